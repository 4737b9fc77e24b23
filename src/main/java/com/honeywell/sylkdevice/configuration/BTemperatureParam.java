package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Represents the configuration parameter of a temperature sensor of a sylk
 * device.
 */
@NiagaraType
@NiagaraProperties({ @NiagaraProperty(name = "icon", type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Temperature.png\")", flags = 5), @NiagaraProperty(name = "temperatureUnit", type = "BEnum", defaultValue = "BParameterTempUnitsEnum.DEFAULT"), @NiagaraProperty(name = "tR7XConfig", type = "BTR7XTempParamAdditionalConfig", defaultValue = "new BTR7XTempParamAdditionalConfig()"), @NiagaraProperty(name = "tR4XConfig", type = "BTR4XTempParamAdditionalConfig", defaultValue = "new BTR4XTempParamAdditionalConfig()"), @NiagaraProperty(name = "tR5XConfig", type = "BTR5XTempParamAdditionalConfig", defaultValue = "new BTR5XTempParamAdditionalConfig()") })
public class BTemperatureParam extends BSylkSensorParam implements ISylkAlarmSupport, ITr50DynamicOffsetOffsetSupport {
	/**
	 * gets the Icon.
	 * 
	 * @return the Icon
	 */
	public BIcon getIcon() {
		return (BIcon) get(icon);
	}

	/**
	 * Sets the Icon.
	 * 
	 * @param icon
	 */
	public void setIcon(BIcon icon) {
		set(BTemperatureParam.icon, icon, null);
	}

	/**
	 * Slot for the <code>icon</code> property.
	 * 
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#getIcon()
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#setIcon(BIcon)
	 */
	public static final Property icon = newProperty(5, BIcon.make(decode("")), null);

	/**
	 * gets the temperatureUnit.
	 * 
	 * @return the temperatureUnit
	 */
	public BEnum getTemperatureUnit() {
		return (BEnum) get(temperatureUnit);
	}

	/**
	 * Sets the temperatureUnit.
	 * 
	 * @param temperatureUnit
	 */
	public void setTemperatureUnit(BEnum temperatureUnit) {
		set(BTemperatureParam.temperatureUnit, temperatureUnit, null);
	}

	/**
	 * Slot for the <code>temperatureUnit</code> property.
	 * 
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#getTemperatureUnit()
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#setTemperatureUnit(BEnum)
	 */
	public static final Property temperatureUnit = newProperty(0, BParameterTempUnitsEnum.DEFAULT, null);

	/**
	 * gets the tR7XConfig.
	 * 
	 * @return the tR7XConfig
	 */
	public BTR7XTempParamAdditionalConfig getTR7XConfig() {
		return (BTR7XTempParamAdditionalConfig) get(tR7XConfig);
	}

	/**
	 * Sets the tR7XConfig.
	 * 
	 * @param tR7XConfig
	 */
	public void setTR7XConfig(BTR7XTempParamAdditionalConfig tR7XConfig) {
		set(BTemperatureParam.tR7XConfig, tR7XConfig, null);
	}

	/**
	 * Slot for the <code>tR7XConfig</code> property.
	 * 
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#getTR7XConfig()
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#setTR7XConfig(BTR7XTempParamAdditionalConfig)
	 */
	public static final Property tR7XConfig = newProperty(0, new BTR7XTempParamAdditionalConfig(), null);

	/**
	 * gets the tR4XConfig.
	 * 
	 * @return the tR4XConfig
	 */
	public BTR4XTempParamAdditionalConfig getTR4XConfig() {
		return (BTR4XTempParamAdditionalConfig) get(tR4XConfig);
	}

	/**
	 * Sets the tR4XConfig.
	 * 
	 * @param tR4XConfig
	 */
	public void setTR4XConfig(BTR4XTempParamAdditionalConfig tR4XConfig) {
		set(BTemperatureParam.tR4XConfig, tR4XConfig, null);
	}

	/**
	 * Slot for the <code>tR4XConfig</code> property.
	 * 
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#getTR4XConfig()
	 * @see com.honeywell.sylkdevice.configuration.BTemperatureParam#setTR4XConfig(BTR4XTempParamAdditionalConfig)
	 */
	public static final Property tR4XConfig = newProperty(0, new BTR4XTempParamAdditionalConfig(), null);

	/**
	 * Slot for the <code>tR5XConfig</code> property.
	 */
	public static final Property tR5XConfig = newProperty(0, new BTR5XTempParamAdditionalConfig(), null);
	
	/**
	 * gets the tR5XConfig.
	 * @return the tR5XConfig
	 */
	public BTR5XTempParamAdditionalConfig getTR5XConfig() { return (BTR5XTempParamAdditionalConfig)get(tR5XConfig); }
	/**
	 * Sets the tR5XConfig.
	 */
	public void setTR5XConfig(BTR5XTempParamAdditionalConfig tR5XConfig) { set(BTemperatureParam.tR5XConfig, tR5XConfig, null); }  
	
	/**
	 * @return the type of the object
	 */
	@Override
	public Type getType() {
		return TYPE;
	}

	@Override
	public List<String> doValidate() {
		List<String> errors = super.doValidate();

		errors.addAll(this.getTR7XConfig().doValidate());
		errors.addAll(this.getTR4XConfig().doValidate());
		errors.addAll(this.getTR5XConfig().doValidate());
		validateDevice(errors);
		return errors;
	}

	private void validateDevice(List<String> errors) {
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) {
			return;
		}

		BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
		if (null == sylkDevice) {
			return;
		}

		if (sylkDevice instanceof BTR7XSylkDevice) {
			logSensorOffsetMismatch(sylkContainer, sylkDevice);
			return;
		}

		if (sylkDevice instanceof BTR4XSylkDevice) {
			checkTemperatureUnitMismatch(errors, sylkContainer, sylkDevice);
		}
	}

	private void checkTemperatureUnitMismatch(List<String> errors, BISylkContainer sylkContainer,
			BSylkDevice sylkDevice) {
		BNetworkSetpointParam networkSetpointParam = findNetworkSetpointParam(sylkContainer, sylkDevice);
		if (null == networkSetpointParam) {
			return;
		}

		BParameterTempUnitsEnum networkSetpointParamUnit = (BParameterTempUnitsEnum) networkSetpointParam
				.getTR4XConfig().getWiresheetUnit();
		if (networkSetpointParamUnit.equals(this.getTemperatureUnit())) {
			return;
		}

		errors.add(SylkDeviceLexicon.getLexicon().getText(
				STRINGS[0],
				SylkUtil.getUnescapedStringArray(
						new String[] { sylkDevice.getName(), this.getName(), networkSetpointParam.getName() })));
	}

	private void logSensorOffsetMismatch(BISylkContainer sylkContainer, BSylkDevice sylkDevice) {
		List<BSylkParam> sylkParams = sylkDevice.getSylkParams(sylkContainer);
		for (BSylkParam param : sylkParams) {
			if (!(param instanceof BSensorOffsetParam)) {
				continue;
			}

			BSensorOffsetParam sensorOffsetParam = (BSensorOffsetParam) param;
			if (!sensorOffsetParam.getSelectSensor().equals(BParamSensorsEnum.temperature)) {
				continue;
			}

			float sensorOffsetParamValue = sensorOffsetParam.getDefaultValue();
			float temperatureParamValue = this.getTR7XConfig().getDefaultSensorOffsetValue();

			if (Float.compare(sensorOffsetParamValue, temperatureParamValue) != 0) {
				sylkContainer.logSylkMessage(Level.FINE, SylkDeviceLexicon.getLexicon().getText(
						STRINGS[6],
						SylkUtil.getUnescapedStringArray(new String[] { this.getName(), this.getHandleOrd().toString(),
								sensorOffsetParam.getName(), sensorOffsetParam.getHandleOrd().toString() })));
				return;
			}
		}
	}

	@Override
	public void changed(Property property, Context context) {

		if (!Sys.isStation() || context instanceof PollFromWallModuleContext) {
			return;
		}

		if (property == BSylkOutputParam.OUT) {
			return;
		}

		if (!isRunning()) {
			return;
		}

		if (!Sys.atSteadyState()) {
			return;
		}

		super.changed(property, context);

		if (property == temperatureUnit) {
			BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
			if (null == sylkContainer) {
				return;
			}

			BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
			if (null == sylkDevice) {
				return;
			}

			if (context == facetContext) {
				return;
			}

			if (getTemperatureUnit().getOrdinal() == 0) {
				assignFacets(fahrenheitUnit);
				setAlarmLimitToFahrenheit();
			}
			if (getTemperatureUnit().getOrdinal() == 1) {
				assignFacets(celsiusUnit);
				setAlarmLimitToCelsius();
			}

			BNetworkSetpointParam networkSetpointParam = findNetworkSetpointParam(sylkContainer, sylkDevice);
			if (null != networkSetpointParam) {
				networkSetpointParam.getTR4XConfig()
						.setWiresheetUnit(BParameterTempUnitsEnum.make(this.getTemperatureUnit().getOrdinal()));
			}
		}
	}

	public void setAlarmLimitToFahrenheit() {
		double convertVal = celsiusUnit.convertTo(fahrenheitUnit, this.getTR5XConfig().getAlarmLowLimit());
		double convertHighVal = celsiusUnit.convertTo(fahrenheitUnit, this.getTR5XConfig().getAlarmHighLimit());
		setAlarmLowLimit(convertVal);
		setAlarmHighLimit(convertHighVal);
	}

	public void setAlarmLimitToCelsius() {
		double convertVal = fahrenheitUnit.convertTo(celsiusUnit, this.getTR5XConfig().getAlarmLowLimit());
		double convertHighVal = fahrenheitUnit.convertTo(celsiusUnit, this.getTR5XConfig().getAlarmHighLimit());
		setAlarmLowLimit(convertVal);
		setAlarmHighLimit(convertHighVal);
	}

	private BNetworkSetpointParam findNetworkSetpointParam(BISylkContainer sylkContainer, BSylkDevice sylkDevice) {
		if (!(sylkDevice instanceof BTR42SylkDevice)) {
			return null;
		}

		List<BSylkParam> sylkParams = sylkDevice.getSylkParams(sylkContainer);
		for (BSylkParam param : sylkParams) {
			if (param instanceof BNetworkSetpointParam) {
				return (BNetworkSetpointParam) param;
			}
		}
		return null;
	}

	/*
	 * Assigns the alarm limit facets for the selected unit and takes the unit
	 * over from the network setpoint parameters of a TR42 device.
	 */
	@Override
	public void started() throws Exception {

		if (!Sys.isStation()) {
			return;
		}

		if (getTemperatureUnit().getOrdinal() == 0) {
			assignFacets(fahrenheitUnit);
		} else if (getTemperatureUnit().getOrdinal() == 1) {
			assignFacets(celsiusUnit);
		}
		super.started();
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) {
			return;
		}

		BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
		if (null == sylkDevice) {
			return;
		}

		if (!(sylkDevice instanceof BTR42SylkDevice)) {
			return;
		}
		List<BSylkParam> sylkParams = sylkDevice.getSylkParams(sylkContainer);
		for (BSylkParam param : sylkParams) {
			if (param instanceof BNetworkSetpointParam) {
				BNetworkSetpointParam networkSetpointParam = (BNetworkSetpointParam) param;
				this.setTemperatureUnit(
						BParameterTempUnitsEnum.make(networkSetpointParam.getTR4XConfig().getWiresheetUnit().getOrdinal()));
			}
		}
	}

	@Override
	public void readAndUpdateParameterValueFromOnlineSylkDevice() {
		super.readAndUpdateParameterValueFromOnlineSylkDevice();
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) {
			return;
		}

		BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
		if (null == sylkDevice) {
			return;
		}

		if (sylkDevice instanceof BTR4XSylkDevice && !(sylkDevice instanceof BTR50SylkDevice3N)) {
			getTR4XConfig().readAndUpdateParameterValueFromOnlineSylkDevice(sylkContainer);
		}
	}

	@Override
	public BFacets getSlotFacets(Slot slot) {

		BFacets facets = super.getSlotFacets(slot);

		if (BSylkOutputParam.OUT.getName().equals(slot.getName())) {

			if (null == getSelectedUnit()) {
				return facets;
			}

			facets = BFacets.make(facets,
					BFacets.make(STRINGS[3], getSelectedUnit()));
		}

		return facets;
	}

	private BUnit getSelectedUnit() {
		if (this.getTemperatureUnit().equals(BParameterTempUnitsEnum.celsius)) {
			return BUnit.getUnit(STRINGS[1]);
		}

		if (this.getTemperatureUnit().equals(BParameterTempUnitsEnum.fahrenheit)) {
			return BUnit.getUnit(STRINGS[2]);
		}
		return null;
	}


	public void assignFacets(BUnit unit) {
		BFacets facets = null;
		BFacets highFacets = null;
		if (fahrenheitUnit == unit) {
			facets = BFacets.makeNumeric(fahrenheitUnit, 1, 31.0, 122.0);
			highFacets = BFacets.makeNumeric(fahrenheitUnit, 1, 31.0, 122.0);
		} else if (celsiusUnit == unit) {
			facets = BFacets.makeNumeric(celsiusUnit, 1, 0.0, 50.0);
			highFacets = BFacets.makeNumeric(celsiusUnit, 1, 0.0, 50.0);
		}
		this.getTR5XConfig().setFacets(BTR5XTempParamAdditionalConfig.alarmLowLimit, facets, facetContext);
		this.getTR5XConfig().setFacets(BTR5XTempParamAdditionalConfig.alarmHighLimit, highFacets, facetContext);
	}

	@Override
	@NiagaraRpc(permissions = "RWI", transports = { @Transport(type = TransportType.web), @Transport(type = TransportType.box) })
	public String getUnitsFromSylkOut(Context cx) {
		return this.getTemperatureUnit().getDisplayTag(cx);
	}

	/*
	 * ISylkAlarmSupport interface methods implementation.
	 */

	@Override
	public boolean isAlarmEnable() {
		return this.getAlarmLimitEnable().getOrdinal() != 1;
	}

	@Override
	public int getAlarmHighLimit() {
		return (int) this.getTR5XConfig().getAlarmHighLimit();
	}

	@Override
	public int getAlarmTimeDelay() {
		return this.getTR5XConfig().getAlarmTimeDelay();
	}

	@Override
	public BEnum getAlarmLimitEnable() {
		return this.getTR5XConfig().getAlarmLimitEnable();
	}

	@Override
	public int getAlarmDeadband() {
		return (int) this.getTR5XConfig().getAlarmDeadband();
	}

	@Override
	public int getAlarmHighHighLimit() {
		return SylkConstants.DEFAULT_VALUE;
	}

	@Override
	public int getAlarmLowLimit() {
		return (int) this.getTR5XConfig().getAlarmLowLimit();
	}

	public void setAlarmLowLimit(double alarmLowLimit) {
		this.getTR5XConfig().setAlarmLowLimit(alarmLowLimit);
	}

	public void setAlarmHighLimit(double alarmHighLimit) {
		this.getTR5XConfig().setAlarmHighLimit(alarmHighLimit);
	}

	@Override
	public int getAlarmLowLowLimit() {
		return SylkConstants.DEFAULT_VALUE;
	}

	@Override
	public int getSensorIndex() {
		return 0;
	}
	
	@Override
	public boolean tr50DynamicOffsetEnabled() {
		return SylkUtil.isOrdResolved(this.getTR5XConfig().getSensorOffsetFromSylkParam());
	}
	
	@Override
	public BOrd getTr50DynamicOffset() {
		return this.getTR5XConfig().getSensorOffsetFromSylkParam();
	}
	
	@Override
	public boolean tr50DynamicAlarmDeadbandEnabled() {
		return SylkUtil.isOrdResolved(this.getTR5XConfig().getAlarmDeadbandFromSylkParam());
	}
	
	@Override
	public boolean tr50DynamicAlarmTimeDelayEnabled() {
		return SylkUtil.isOrdResolved(this.getTR5XConfig().getAlarmTimeDelayFromSylkParam());
	}
	
	@Override
	public Property getAlarmLowerBoundary() {
		return BTR5XTempParamAdditionalConfig.alarmLowLimitFromSylkParam;
	}
	
	@Override
	public Property getAlarmHighBoundary() {
		return BTR5XTempParamAdditionalConfig.alarmHighLimitFromSylkParam;
	}
	
	@Override
	public int getTr50SylkParamPvid(Slot slot) {
		return this.getTR5XConfig().getSlotFacets(slot).geti(STRINGS[4], -1);
	}
	
	@Override
	public int getTr50HostParamPvid(Slot slot) {
		return this.getTR5XConfig().getSlotFacets(slot).geti(STRINGS[5], -1);
	}

	// Strings are stored XOR-encoded and decoded once at class initialization.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 39;
				break;
			case 1:
				key = 32;
				break;
			case 2:
				key = 38;
				break;
			case 3:
				key = 69;
				break;
			default:
				key = 88;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	// Type definition for BTemperatureParam.
	public static final Type TYPE = Sys.loadType(BTemperatureParam.class);

	// Temperature unit
	private static final BUnit fahrenheitUnit = BUnit.getUnit(decode("\u0041\u0041\u004e\u0037\u003d\u0049\u0048\u0043\u002c\u002c"));
	private static final BUnit celsiusUnit = BUnit.getUnit(decode("\u0044\u0045\u004a\u0036\u0031\u0052\u0053"));

	private static final BasicContext facetContext = new BasicContext();

	private static final String[] STRINGS = { decode("\u0053\u0045\u004b\u0035\u003d\u0055\u0041\u0052\u0030\u002a\u0042\u0075\u0048\u002c\u002c\u006a\u0049\u0055\u0028\u0039\u0053\u0043\u004e"), decode("\u0044\u0045\u004a\u0036\u0031\u0052\u0053"), decode("\u0041\u0041\u004e\u0037\u003d\u0049\u0048\u0043\u002c\u002c"), decode("\u0052\u004e\u004f\u0031\u002b"), decode("\u0054\u0059\u004a\u002e\u0008\u0051\u0049\u0042"),
			decode("\u004f\u004f\u0055\u0031\u0008\u0051\u0049\u0042"), decode("\u0053\u0045\u004b\u0035\u003d\u0055\u0041\u0052\u0030\u002a\u0042\u0073\u0043\u002b\u002b\u0048\u0052\u0069\u0023\u003e\u0054\u0045\u0052\u0008\u0031\u0054\u004d\u0047\u0031\u003b\u004f") };
}
