package com.honeywell.sylkdevice.configuration.parameters.organize;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

// A Node represent category
@NiagaraType
public class BCategoryNode extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryNode.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	// lookup texts, stored XOR-encoded
	private static final String[] TEXTS = decode(new String[] { "\u005b\u002e\u0016\u002e\u000f\u006c\u006f\u000b\u0025\u0014\u0038\u003b\u0010\u0025\u0040\u007b\u002e\u000c\u0025\u0007\u0077\u003d\u0001\u0060\u000f\u007e\u006f\u000c\u0028\u0005\u0038\u003f\u0019\u0032\u0001\u0075\u002a\u000c\u0025\u0012\u0038", "\u0068\u002e\n\u0021\r\u007d\u003b\u001d\u0032\u0021\u0074\u003d\u001d\u0021\u0004\u0061\u0006\u0016\u0003\u0001\u006c\u002a\u001f\u002f\u0012\u0061", "\u0056\u0020\u0016\u0025" });

	private static String[] decode(String[] iEncoded)
	{
		String[] oDecoded = new String[iEncoded.length];
		for (int i = 0; i < iEncoded.length; ++i)
		{
			char[] chars = iEncoded[i].toCharArray();
			for (int j = 0; j < chars.length; ++j)
			{
				int key;
				switch (j % 5)
				{
					case 0: key = 24; break;
					case 1: key = 79; break;
					case 2: key = 120; break;
					case 3: key = 64; break;
					default: key = 96; break;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			oDecoded[i] = new String(chars).intern();
		}
		return oDecoded;
	}

	@Override
	public boolean isChildLegal(BComponent oPossibleChild)
	{
		return oPossibleChild instanceof BParameterNode;
	}
	
	@Override
	public boolean isParentLegal(BComponent oPossibleParent)
	{
		return oPossibleParent instanceof BCategoriesAndParametersNode;
	}
	
	@Override
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx)
	{
		if (!(cx instanceof BCategoryAndParamterOrganizeContext) && value instanceof BParameterNode && Sys.isStation())
		{
			BParameterNode pNode = (BParameterNode) value;
			// a parameter node that is not being moved skips the remaining checks
			if (!pNode.getIsParameterMovePending()) return;

			List<String> oNames = getChildNames();
			if (oNames.contains(pNode.getName()))
			{
				pNode.setIsParameterMovePending(false);
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
						SylkDeviceLexicon.getLexicon().getText(TEXTS[1]));
			}
		}
		
		super.checkAdd(name, value, flags, facets, cx);
    }
	
	@Override
	public void added(Property property, Context context)
	{
		super.added(property, context);
		
		BValue value = get(property);
		if (value instanceof BParameterNode)
		{
			BParameterNode node = (BParameterNode) value;
			if (node.getIsParameterMovePending())
			{
				node.setIsParameterMovePending(false);
				try
				{
					((BSylkParam) node.getParameterOrd().resolve(Sys.getStation()).get())
						.set(BSylkParam.category, BString.make(getName()), new BCategoryAndParamterOrganizeContext());
				}
				catch (Exception e)
				{
					SylkDeviceLogger.getLogger().log(Level.SEVERE,
							TEXTS[0] + node.getParameterOrd(), e);
				}
			}
		}
	}
	
	@Override
	public void renamed(Property property, String oldName, Context context)
	{
		super.renamed(property, oldName, context);
		
		BParameterNode node = (BParameterNode) get(property);
		try
		{
			BSylkParam param = (BSylkParam) node.getParameterOrd().resolve(Sys.getStation()).get();
			BComponent parent = (BComponent) param.getParent();
				
			Property bProperty = parent.getProperty(oldName);
			parent.rename(bProperty, node.getName());
			node.setParameterOrd(param.getSlotPathOrd());
		}
		catch (Exception e)
		{
			SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
		}
	}
	
	@Override
    public void removed(Property property, BValue old, Context context)
    {
        super.removed(property, old, context);
        if (context instanceof BCategoryAndParamterOrganizeContext) return;
       
        BParameterNode node = (BParameterNode) old;
        // point the parameter's SylkDevice back at the matching range entry
        if (!node.getIsParameterMovePending()) resetParameterRange(node);
    } 
	
	private void resetParameterRange(BParameterNode iNode)
    {
        try
        {
            BSylkParam oParam = (BSylkParam) iNode.getParameterOrd().resolve(Sys.getStation()).get();
            BEnumRange oEnumRange = oParam.getSylkDevice().getRange();
            int ordinal = 0;
            for (int i : oEnumRange.getOrdinals())
            {
            	 if (TEXTS[2].equals(oEnumRange.getTag(i)))
                 {
                     ordinal = i;
                     break;
                 }
            }
            oParam.setSylkDevice(BDynamicEnum.make(ordinal, oEnumRange));
        }
        catch (Exception e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
        }
    }

	private List<String> getChildNames()
	{
		List<String> result = new ArrayList<>();
		for (BParameterNode node : getChildren(BParameterNode.class))
		{
			result.add(node.getName());
		}
		return result;
	}
	
	@Override
	public void reordered(Context cx)
	{	
		super.reordered(cx);
		
		if (Sys.isStation() && Sys.atSteadyState())
		{
			((BSylkDevice)getParent().getParent()).setIsConfigurationDownloaded(false);
		}
	}
}
