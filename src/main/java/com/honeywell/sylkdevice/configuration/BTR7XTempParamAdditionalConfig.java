package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.context.SyncValueContext;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * TR7X - Config Manager->Temperature parameter->
 */
@NiagaraType
@NiagaraProperties({
	@NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),
	@NiagaraProperty(name = "defaultSensorOffsetValue", type = "float", defaultValue = "0", 
		facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")),
	@NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig", defaultValue = "new BSylkDeviceLabelDisplayConfig()")
})
public class BTR7XTempParamAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig{
	
	// masked strings, unmasked at class load
	private static final String[] TEXTS = {
		decode("\u004c\u005b\u0007"), decode("\u0005\u000f\u0051\u0017\u003c\u0005\u0005\u0071\u0017\u003c\u0019\u0004"), decode("\u0013")
	};
	/*-
	@formatter:off
	Defines "numberOfDecimals" property here.
	@formatter:on
	 */
	public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT,
		null);
	
	//getters and setters for property "numberOfDecimals"
	public BEnum getNumberOfDecimals() 
	{ 
		return (BEnum) get(numberOfDecimals); 
	}

	public void setNumberOfDecimals(BEnum p) 
	{
		set(numberOfDecimals, p, null); 
	}

	/*-
	@formatter:off
	Defines "defaultSensorOffsetValue" property here.
	@formatter:on
	 */
	public static final Property defaultSensorOffsetValue = newProperty(0, 0f,
		BFacets.make(BFacets.make(decode(""),BDouble.make(-999)), BFacets.make(decode(""), BDouble.make(9999), 
				decode(""), BInteger.make(2))));
	
	//getters and setters for property "defaultSensorOffsetValue"
	public float getDefaultSensorOffsetValue() 
	{ 
		return getFloat(defaultSensorOffsetValue); 
	}

	public void setDefaultSensorOffsetValue(float p) 
	{
		setFloat(defaultSensorOffsetValue, p, null); 
	}
	
	/*-
	@formatter:off
	Defines "selectLabelsToShowOnScreen" property here.
	@formatter:on
	 */
	public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(),
		null);
	
	//getters and setters for property "selectLabelsToShowOnScreen"
	public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() 
	{ 
		return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen); 
	}

	public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig p) 
	{
		set(selectLabelsToShowOnScreen, p, null); 
	}
	
	/*-
	@formatter:off
	Defines type here.
	@formatter:on
	 */
	public static final Type TYPE = Sys.loadType(BTR7XTempParamAdditionalConfig.class);
	//return type
	@Override
	public Type getType() { return TYPE; }
	
	@Override
	public void started() throws Exception {
		super.started();
		if(!Sys.isStation()) 
		{
			return;
		}
		BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
		BISylkContainer container = SylkUtil.getSylkContainer(this);
		if(null == container) 
		{
			return;
		}
		BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(sylkParam, container);
		if (null == sylkDevice) 
		{
			return;
		}
		for (BSylkParam sParam : sylkDevice.getSylkParams(container)) {
			if(sParam instanceof BSensorOffsetParam) {
				BSensorOffsetParam sensorOffsetParam = (BSensorOffsetParam) sParam;
				if(sensorOffsetParam.getSelectSensor().equals(BParamSensorsEnum.temperature)) {
					setDefaultSensorOffsetValue(sensorOffsetParam.getDefaultValue());
				}
			}
			if(BSylkParam.breakLoops) {
				break;
			}
		}
		
	}
	
	/*-
	@formatter:off
	Defines changed method here.
	@formatter:on
	 */
	@Override
	public void changed(Property property, Context context) 
	{
		super.changed(property, context);
		if(context instanceof SyncValueContext) {
			return;
		}
		if (!Sys.isStation() || !Sys.atSteadyState())
		{
			return;
		}

		BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
		if (null == sylkParam)
		{
			return;
		}
		sylkParam.validateSylkParam();
	}

	@Override
	public List<String> doValidate() 
	{
		List<String> list = super.doValidate();
		BTemperatureParam temperatureParam = (BTemperatureParam) getParent();
		if (null == temperatureParam) 
		{
			return new ArrayList<String>();
		}
		float defaultOffsetValue = getDefaultSensorOffsetValue();
		if (Float.isNaN(defaultOffsetValue) || Float.isInfinite(defaultOffsetValue)) {
			list.add(SylkDeviceLexicon.getLexicon().getText(TEXTS[1], SylkUtil.getUnescapedStringArray(new String[]{
					temperatureParam.getName()+ TEXTS[2] + getName() + TEXTS[0] + temperatureParam.getHandleOrd().toString(),defaultOffsetValue+""})));
		}
		return list;
	}

	// unmasks a stored string; a single character carries an extra mask before the repeating five-character key
	private static String decode(String masked)
	{
		char[] chars = masked.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x50;
		}
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 108;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 39;
					break;
				case 3:
					key = 118;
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
