package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * TR7X- Config Manager->Occupancy Override->
 */
@NiagaraType
@NiagaraProperties({
	@NiagaraProperty(name = "overrideToOccupiedSettings", type = "BOccupiedOverrideDetailsConfig", defaultValue = "new BOccupiedOverrideDetailsConfig()"),
	@NiagaraProperty(name = "overrideToUnoccupiedSettings", type = "BUnOccupiedOverrideDetailsConfig", defaultValue = "new BUnOccupiedOverrideDetailsConfig()"),
	@NiagaraProperty(name = "overrideToStandbySettings", type = "BStandbyOverrideDetailsConfig", defaultValue = "new BStandbyOverrideDetailsConfig()"),
	@NiagaraProperty(name = "occupancyValues", type = "BOccupancyValues", defaultValue = "new BOccupancyValues()")
})
public class BTR7XOccupancyOverrideAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig{
	
	// masked strings, unmasked at class load
	private static final String[] TEXTS = {
		decode("\u0055\u0067\u0047"), decode("\u0006\u0029\u0006\u0062\u0034\u0017\u0024\u0028\u007a\u0035\u0007\u002f\u000e\u0068\u0035\u003c\u0033\u0011\u006d\u003c\u001c\u0039"), decode("\u001b\u0032\u0028\u007a\u0035\u0007\u002f\u000e\u0068\u0035\u0030\u0033\u0006\u006e\u003c\u0010\u0039"), decode("\u001a\u003e\u0004\u0079\u0020\u001c\u0038\u0003\u0043\u0026\u0010\u002f\u0015\u0065\u0034\u0010\u0014\u0009\u007a\u0031\u0019\u0034\u0003"), decode("\u0000\u0033\u0008\u006f\u0033\u0000\u002d\u000e\u0069\u0034\u003a\u002b\u0002\u007e\"\u001c\u0039\u0002\u0045\u003e\u0003\u003c\u000b\u0065\u0034")
	};
	/*-
	@formatter:off
	Defines "overrideToOccupiedSettings" property here.
	@formatter:on
	 */
	public static final Property overrideToOccupiedSettings = newProperty(0, new BOccupiedOverrideDetailsConfig(),
		null);

	//getters and setters for property "overrideToOccupiedSettings"
	public BOccupiedOverrideDetailsConfig getOverrideToOccupiedSettings() 
	{ 
		return (BOccupiedOverrideDetailsConfig) get(overrideToOccupiedSettings); 
	}

	public void setOverrideToOccupiedSettings(BOccupiedOverrideDetailsConfig p) 
	{
		set(overrideToOccupiedSettings, p, null); 
	}
	
	/*-
	@formatter:off
	Defines "overrideToUnoccupiedSettings" property here.
	@formatter:on
	 */
	public static final Property overrideToUnoccupiedSettings = newProperty(0, new BUnOccupiedOverrideDetailsConfig(),
		null);
	
	//getters and setters for property "overrideToUnoccupiedSettings"
	public BUnOccupiedOverrideDetailsConfig getOverrideToUnoccupiedSettings() 
	{ 
		return (BUnOccupiedOverrideDetailsConfig) get(overrideToUnoccupiedSettings); 
	}

	public void setOverrideToUnoccupiedSettings(BUnOccupiedOverrideDetailsConfig p) 
	{
		set(overrideToUnoccupiedSettings, p, null); 
	}
	
	/*-
	@formatter:off
	Defines "overrideToStandbySettings" property here.
	@formatter:on
	 */
	public static final Property overrideToStandbySettings = newProperty(0, new BStandbyOverrideDetailsConfig(),
		null);
	
	//getters and setters for property "overrideToStandbySettings"
	public BStandbyOverrideDetailsConfig getOverrideToStandbySettings() 
	{ 
		return (BStandbyOverrideDetailsConfig) get(overrideToStandbySettings); 
	}

	public void setOverrideToStandbySettings(BStandbyOverrideDetailsConfig p) 
	{
		set(overrideToStandbySettings, p, null); 
	}
	
	/*-
	@formatter:off
	Defines "occupancyValues" property here.
	@formatter:on
	 */
	public static final Property occupancyValues = newProperty(0, new BOccupancyValues(),
		null);
	
	//getters and setters for property "occupancyValues"
	public BOccupancyValues getOccupancyValues() 
	{ 
		return (BOccupancyValues) get(occupancyValues); 
	}

	public void setOccupancyValues(BOccupancyValues p) 
	{
		set(occupancyValues, p, null); 
	}
	
	/*-
	@formatter:off
	Defines type here.
	@formatter:on
	 */
	public static final Type TYPE = Sys.loadType(BTR7XOccupancyOverrideAdditionalConfig.class);
	//return type
	@Override
	public Type getType() { return TYPE; }
	
	/*-
	@formatter:off
	Defines changed method here.
	@formatter:on
	 */
	@Override
	public void changed(Property property, Context context) 
	{
		super.changed(property, context);
		if (!Sys.isStation() || !Sys.atSteadyState())
		{
			return;
		}
		if (BSylkDevice.isParantSylkParamAndRunning(this))
		{
			BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
			if (null == sylkParam)
			{
				return;
			}
			sylkParam.validateSylkParam();
		}
	}
	
	@Override
	public List<String> doValidate() 
	{
		List<String> list = super.doValidate();
		
		BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
		if (null == sylkParam)
		{
			return list;
		}
		list.addAll(getOccupancyValues().doValidate());
		if ((!getOverrideToOccupiedSettings().getOverrideOccupiedState()) && (!getOverrideToUnoccupiedSettings().getOverrideUnoccupiedState()) && (!getOverrideToStandbySettings().getOverrideStandbyState())) 
		{
			list.add(SylkDeviceLexicon.getLexicon().getText(TEXTS[2], SylkUtil.getUnescapedStringArray(new String[]{getParamLabel(sylkParam)})));
		}
		for (String errMsg : getOverrideToOccupiedSettings().doValidate())
		{
			list.add(SylkDeviceLexicon.getLexicon().getText(TEXTS[3], SylkUtil.getUnescapedStringArray(new String[]{getParamLabel(sylkParam),errMsg})));
			if (BSylkParam.breakLoops)
			{
				break;
			}
		}
		
		for (String errMsg : getOverrideToUnoccupiedSettings().doValidate())
		{
			list.add(SylkDeviceLexicon.getLexicon().getText(TEXTS[4], SylkUtil.getUnescapedStringArray(new String[]{getParamLabel(sylkParam),errMsg})));
			if (BSylkParam.breakLoops)
			{
				break;
			}
		}
		
		for (String errMsg : getOverrideToStandbySettings().doValidate())
		{
			list.add(SylkDeviceLexicon.getLexicon().getText(TEXTS[1], SylkUtil.getUnescapedStringArray(new String[]{getParamLabel(sylkParam),errMsg})));
			if (BSylkParam.breakLoops)
			{
				break;
			}
		}
		return list;
	}
	private String getParamLabel(BSylkParam sylkParam)
	{
		return sylkParam.getName() + TEXTS[0] + sylkParam.getHandleOrd().toString();
	}

	// unmasks a stored string with a repeating five-character key
	private static String decode(String masked)
	{
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 117;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 103;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 80;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
