package com.honeywell.sylkdevice.configuration.parameters.organize;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BTimeFieldParam;
import com.honeywell.sylkdevice.configuration.BTimeOfDayParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.baja.collection.BITable;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

// A node in the SylkDevice which organizes its parameters by category
@NiagaraType
@NiagaraAction(name = "loadCategoriesAndParameters")
public class BCategoriesAndParametersNode extends BSylkComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Action "loadCategoriesAndParameters"

  /**
   * Slot for the <code>loadCategoriesAndParameters</code> action.
   * @see com.honeywell.sylkdevice.configuration.parameters.organize.BCategoriesAndParametersNode#loadCategoriesAndParameters()
   */
  public static final Action loadCategoriesAndParameters = newAction(0, null);

  /**
   * Invoke the <code>loadCategoriesAndParameters</code> action.
   * @see com.honeywell.sylkdevice.configuration.parameters.organize.BCategoriesAndParametersNode#loadCategoriesAndParameters
   */
  public void loadCategoriesAndParameters() { invoke(loadCategoriesAndParameters, null, null); }

  //endregion Action "loadCategoriesAndParameters"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoriesAndParametersNode.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    // lookup texts, stored XOR-encoded
    private static final String[] TEXTS = decode(new String[] { "\u002b\u0042\u0029\u006b\u0064\u0023", "\u0012\u0042\u002a\u007b\u005f\u0020\u006f\u0026\u0067", "\u0012\u0042\u002a\u007b", "\u0002\u004a\u0033\u007b", "\u0032\u0044\u0023\u004e\u0071\u0034\u004a\u002a", "\"\u004a\u003e", "\u002b\u0044\u0029\u006a\u0078", "\u003f\u004e\u0026\u006c", "\u002e\u0044\u0032\u006c", "\u0008\u0044\u0029\u007b", "\u0066\\\u002f\u007b\u0062\u0023\u000b\u0034\u0067\u007c\u002d\u006f\"\u0068\u0079\u0025\u004e\u0069\u006a\u0071\u0021\u000b\u007a\u003e\u0037", "\u003a\u0049\u0036\u0072\u002a\u0035\u004e\u002b\u007b\u0073\u0032\u000b\u006d\u003e\u0076\u0034\u0044\u002a\u003e\u0078\u0029\u0045\"\u0067\u0067\u0023\u0047\u002b\u004d\u0069\u002a\u0040\u0003\u007b\u0066\u002f\u0048\"\u0024\u0043\u003f\u0047\u002c\u004e\u0071\u0034\u004a\u002a" });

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
                    case 0: key = 70; break;
                    case 1: key = 43; break;
                    case 2: key = 71; break;
                    case 3: key = 30; break;
                    default: key = 16; break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            oDecoded[i] = new String(chars).intern();
        }
        return oDecoded;
    }

  //////////////////////////////////////////////////
  // Component
  ////////////////////////////////////////////////// 
	@Override
	public boolean isChildLegal(BComponent oPossibleChild)
	{
		return oPossibleChild instanceof BCategoryNode;
	}
    @Override
    public void removed(Property property, BValue old, Context context)
    {
    	super.removed(property, old, context);
    	if (context instanceof BCategoryAndParamterOrganizeContext)
    	{
    		return;
    	}

        for (BParameterNode node : ((BCategoryNode) old).getChildren(BParameterNode.class))
        {
            resetParameterRange(node);
        }
    }

    // select the SylkDevice range entry whose tag matches the lookup text
    private void resetParameterRange(BParameterNode iParamNode)
    {
        try
        {
            BSylkParam oParam = (BSylkParam) iParamNode.getParameterOrd().resolve(Sys.getStation()).get();
            BEnumRange oEnumRange = oParam.getSylkDevice().getRange();
            int nOrdinal = 0;
            for (int i : oEnumRange.getOrdinals())
            {
            	 if (TEXTS[9].equals(oEnumRange.getTag(i)))
                 {
                     nOrdinal = i;
                     break;
                 }
            }
            oParam.setSylkDevice(BDynamicEnum.make(nOrdinal, oEnumRange));
        }
        catch (Exception e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
        }
    }
    
    @Override
    public void renamed(Property property, String oldName, Context context)
    {
    	super.renamed(property, oldName, context);
    	BCategoryNode node = (BCategoryNode) get(property);
    	for (BParameterNode pNode : node.getChildren(BParameterNode.class))
    	{
    		try
    		{
    			((BSylkParam) pNode.getParameterOrd().resolve(Sys.getStation()).get())
    				.set(BSylkParam.category, BString.make(node.getName()), new BCategoryAndParamterOrganizeContext());
    		}
    		catch (Exception e)
    		{
    			SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
    		}
    	}
    }
    
    //////////////////////////////////////////////////
  	// Action
  	//////////////////////////////////////////////////
    public void doLoadCategoriesAndParameters()
    {
        if (!Sys.isStation()) return;

        BComplex oParent = getParent();
        if (!(oParent instanceof BTR7XSylkDevice)) return;

        // only when the container enables the categories node on the device
        if (SylkUtil.getSylkContainer((BComponent) oParent).enableCategoriesParamsNodeOnSylkDevice()) updateCategoriesAndParametersNode((BTR7XSylkDevice) oParent);
   }
    
    /**
     * Update the Node, add or remove the categories and parameters
     * in the node as their parameterOrds in the container
     *
     */
    public void updateCategoriesAndParametersNode(BTR7XSylkDevice device)
    {
        BCategoriesAndParametersNode oNode = device.getCategoriesAndParametersNode();
        //把oNode中无法获取的parameterOrd移除
        removeUnresolvedParameters(oNode);
        // the category map holds the categories and their parameterOrds
        Map<String, Map<String, BOrd>> oCategoriesAndParametersOrd = getParameterOrdsByCategory(device);
        // the category map holds the categories and their parameterNames
        Map<String, List<String>> oCategoriesAndParametersName = getParameterNamesByCategory(oNode);

        for (String cName : oCategoriesAndParametersOrd.keySet())
        {
        	if (cName.trim().length() <= 0) continue;
        	
            Map<String, BOrd> oParamsOrd = oCategoriesAndParametersOrd.get(cName);
            List<String> oParamsName = oCategoriesAndParametersName.get(cName);
            BCategoryNode cNode;
            // if no nodes in the Node have this category, add the category
            if (null == oParamsName)
            {
                cNode = new BCategoryNode();
                oParamsName = new ArrayList<String>();
                oNode.add(cName, cNode, new BCategoryAndParamterOrganizeContext());
            }
            else
            {
                cNode = (BCategoryNode) oNode.get(cName);
            }

            // add parameters
            for (String pName : oParamsOrd.keySet())
            {
                if (!oParamsName.contains(pName)) addParameterNode(cName, cNode, pName, oParamsOrd.get(pName));
            }

            // remove parameters
            Set<String> oParamOrdNames = oParamsOrd.keySet();
            for (String pName : oParamsName)
            {
                if(!oParamOrdNames.contains(pName)) cNode.remove(pName, new BCategoryAndParamterOrganizeContext());
            }
        }

        // remove categories
        Set<String> oCategories = oCategoriesAndParametersOrd.keySet();
        for (String categoryName : oCategoriesAndParametersName.keySet())
        {
            if(!oCategories.contains(categoryName)) oNode.remove(categoryName, new BCategoryAndParamterOrganizeContext());
        }
    }

    private void removeUnresolvedParameters(BCategoriesAndParametersNode iNode)
    {
        for (BCategoryNode oCNode : iNode.getChildren(BCategoryNode.class))
        {
            for (BParameterNode oPNode : oCNode.getChildren(BParameterNode.class))
            {
                try
                {
                    oPNode.getParameterOrd().resolve(Sys.getStation());
                }
                catch (Exception e)
                {
                	oCNode.remove(oPNode.getName(), new BCategoryAndParamterOrganizeContext());
                }
            }
        }
    }
    
    private void addParameterNode(String iCategoryName, BCategoryNode iCategoryNode, String iParamName, BOrd iParamOrd)
    {
        BParameterNode oParamNode = new BParameterNode();
        oParamNode.setParameterOrd(iParamOrd);
        if (isSpecialParameter(iCategoryName, iParamName))
        {
            iCategoryNode.add(iParamName, oParamNode, Flags.HIDDEN, new BCategoryAndParamterOrganizeContext());
            return;
        }
        iCategoryNode.add(iParamName, oParamNode, new BCategoryAndParamterOrganizeContext());
    }

    private boolean isSpecialParameter(String iCategoryName, String iParamName)
    {
        if (TEXTS[1].equals(iCategoryName)
                && TEXTS[4].equals(iParamName)) return true;

        if (TEXTS[3].equals(iCategoryName) && (
                TEXTS[7].equals(iParamName)
                        || TEXTS[6].equals(iParamName)
                        || TEXTS[5].equals(iParamName))) return true;

        if (TEXTS[2].equals(iCategoryName) && (
                TEXTS[8].equals(iParamName)
                        || TEXTS[0].equals(iParamName))) return true;

        return false;
    }
    
    private Map<String, List<String>> getParameterNamesByCategory(BCategoriesAndParametersNode node)
    {
        Map<String, List<String>> categoryNodeChildrenName = new LinkedHashMap<>();

        BCategoryNode[] oCategoryNodes = node.getChildren(BCategoryNode.class);
        for (int i = 0; i < oCategoryNodes.length; ++i)
        {
            BParameterNode[] oParamNodes = oCategoryNodes[i].getChildren(BParameterNode.class);

            List<String> paramNames = new ArrayList<>();
            for (int j = 0; j < oParamNodes.length; ++j)
            {
                paramNames.add(oParamNodes[j].getName());
            }
            categoryNodeChildrenName.put(oCategoryNodes[i].getName(), paramNames);
        }
        return categoryNodeChildrenName;
    }
    
    private Map<String, Map<String, BOrd>> getParameterOrdsByCategory(BTR7XSylkDevice iDevice)
    {
        LinkedHashMap<String, Map<String, BOrd>> oResultMap = new LinkedHashMap<String, Map<String, BOrd>>();
        List<BSylkParam> oParams = getVisibleParams(SylkUtil.getSylkContainer(this), iDevice);
        for (BSylkParam bSylkParam : oParams)
        {
        	if (!isCategorizable(bSylkParam)) continue;
        	
            addParamToCategory(bSylkParam, oResultMap);
        }
        return oResultMap;
    }
    
    private boolean isCategorizable(BSylkParam bSylkParam){
        boolean setpointOrTimeField = bSylkParam instanceof BNetworkSetpointParam || bSylkParam instanceof BTimeFieldParam;
        boolean valueFromControllerOrTimeOfDayParam = bSylkParam instanceof BTimeOfDayParam || bSylkParam instanceof BSensorOffsetParam || bSylkParam instanceof BValueFromControllerParam;
        boolean valueFromWallModuleOrSensor = bSylkParam instanceof BSylkSensorParam || bSylkParam instanceof BValueFromWallModuleParam;

        return valueFromWallModuleOrSensor || setpointOrTimeField || valueFromControllerOrTimeOfDayParam;
    }
    
    private List<BSylkParam> getVisibleParams(BISylkContainer iSylkContainer, BTR7XSylkDevice iDevice)
    {
        if (null == iSylkContainer) return new ArrayList<BSylkParam>();
        BOrd oParamsBOrd = BOrd.make(((BComponent) iSylkContainer).getNavOrd().toString() + TEXTS[11] + TEXTS[10] + iDevice.getName() + "'");
        BITable<BSylkParam> oParams = (BITable<BSylkParam>) oParamsBOrd.resolve(Sys.getStation()).get();

        Cursor<BSylkParam> oCursor = oParams.cursor();
        List<BSylkParam> oResultList = new ArrayList<BSylkParam>();
        while (oCursor.next())
        {
        	BSylkParam oSylkParam = oCursor.get();
        	if (oSylkParam == null) continue;

            if (!oSylkParam.getHidden()) oResultList.add(oCursor.get());
        }
        return oResultList;
    }
    
    private void addParamToCategory(BSylkParam param, Map<String, Map<String, BOrd>> categoryMap)
    {
        Map<String, BOrd> map = categoryMap.get(param.getCategory());
        if (null == map)
        {
            map = new LinkedHashMap<String, BOrd>();
            map.put(param.getName(), param.getSlotPathOrd());
            categoryMap.put(param.getCategory(), map);
            return;
        }

        map.put(param.getName(), param.getSlotPathOrd());
    }
    
    @Override
    public void reordered(Context cx)
    {
    	super.reordered(cx);
    	
    	if (Sys.isStation() && Sys.atSteadyState())
    	{
    		 ((BSylkDevice)getParent()).setIsConfigurationDownloaded(false);
    	}
    }
}
