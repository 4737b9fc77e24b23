/*
 * Holds a set of alarm and sensor settings in ppm as Niagara properties: an enable mode, high and
 * high-high limits, deadband, time delay and sensor offset. Five ord slots can each link one of
 * those values to another Sylk parameter. When a property changes on a running station, changed()
 * re-validates the parent BSylkParam, recomputes which slots are read-only from the enable mode,
 * and rewrites a changed link ord through SylkUtil. doValidate() returns lexicon messages for
 * broken links, a high limit above the high-high limit, and links that share a target. Read-only
 * state lives in slot flags and is overridden by the static BSylkParam.sylkFlagEnable switch.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * BTR5XCO2ParamAdditionalConfig defines additional CO2 parameter.
 */

@NiagaraType
@NiagaraProperties
({
	// Defaults are high 1000 and high-high 1400, both bounded 0 to 9999, so a fresh instance
	// passes checkAlarmLimitOrder because 1000 is not above 1400. The deadband default is 100 and
	// it declares no facets, so no range is set for it. The delay default is 60 seconds within 0
	// to 65535, and the offset default is 0 within -1000 to 1000 with no unit.
	@NiagaraProperty(
		name = "alarmLimitEnable",
		type = "BEnum",
		defaultValue = "BAlarmLimitEnableEnum.DEFAULT"
	),
	@NiagaraProperty(
		name = "alarmHighLimit",
		type = "int",
		defaultValue = "BInteger.make(1000)",
		facets = {
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(PPM)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(9999)")
		}
	),
	@NiagaraProperty(
		name = "alarmHighHighLimit",
		type = "int",
		defaultValue = "BInteger.make(1400)",
		facets = {
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(PPM)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(9999)")
		}
	),
	@NiagaraProperty(
		name = "alarmDeadband",
		type = "int",
		defaultValue = "BInteger.make(100)"
	),
	@NiagaraProperty(
		name = "alarmTimeDelay",
		type = "int",
		defaultValue = "BInteger.make(60)",
		facets = {
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(65535)")
		}
	),
	@NiagaraProperty(
		name = "sensorOffset",
		type = "int",
		defaultValue = "BInteger.make(0)",
		facets = {
			@Facet(name = "BFacets.MIN", value = "BInteger.make(-1000)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(1000)")
		}
	),
	@NiagaraProperty(
		name = "alarmHighLimitFromSylkParam",
		type = "",
		defaultValue = "BOrd.DEFAULT"
	),
	@NiagaraProperty(
		name = "alarmHighHighLimitFromSylkParam",
		type = "",
		defaultValue = "BOrd.DEFAULT"
	),
	@NiagaraProperty(
		name = "alarmDeadbandFromSylkParam",
		type = "",
		defaultValue = "BOrd.DEFAULT"
	),
	@NiagaraProperty(
		name = "alarmTimeDelayFromSylkParam",
		type = "",
		defaultValue = "BOrd.DEFAULT"
	),
	@NiagaraProperty(
		name = "sensorOffsetFromSylkParam",
		type = "",
		defaultValue = "BOrd.DEFAULT"
	)
})

public class BTR5XCO2ParamAdditionalConfig extends BTR5XSylkDeviceAdditionalConfig
{
	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmLimitEnable
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmLimitEnable</code>. */
	public static final Property alarmLimitEnable = newProperty(0, BAlarmLimitEnableEnum.DEFAULT, null);

	/**
	 * Get the <code>AlarmLimitEnable</code> property.
	 *
	 * @return Alarm Limit Enable
	 */
	public BEnum getAlarmLimitEnable()
	{
		// The result is cast to BEnum, and updateSlotFlag reads only its ordinal.
		return (BEnum)get(alarmLimitEnable);
	}

	/**
	 * Set the <code>AlarmLimitEnable</code> property.
	 *
	 * @param alarmLimitEnable
	 *            Alarm Limit Enable
	 */
	public void setAlarmLimitEnable(BEnum alarmLimitEnable)
	{
		set(BTR5XCO2ParamAdditionalConfig.alarmLimitEnable, alarmLimitEnable, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmHighLimit
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmHighLimit</code>. */
	public static final Property alarmHighLimit = newProperty(0, BInteger.make(1000),
		BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("ppm")),
			BFacets.make(BFacets.MIN, BInteger.make(0))),
			BFacets.make(BFacets.MAX, BInteger.make(9999))));

	/**
	 * Get the <code>AlarmHighLimit</code> property.
	 *
	 * @return Alarm High Limit
	 */
	public int getAlarmHighLimit()
	{
		return getInt(alarmHighLimit);
	}

	/**
	 * Set the <code>AlarmHighLimit</code> property.
	 *
	 * @param alarmHighLimit
	 *            Alarm High Limit
	 */
	public void setAlarmHighLimit(int alarmHighLimit)
	{
		// Setting a property fires changed(), so on a running station this edit re-validates the
		// parent parameter.
		setInt(BTR5XCO2ParamAdditionalConfig.alarmHighLimit, alarmHighLimit, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmHighHighLimit
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmHighHighLimit</code>. */
	public static final Property alarmHighHighLimit = newProperty(0, BInteger.make(1400),
		BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("ppm")),
			BFacets.make(BFacets.MIN, BInteger.make(0))),
			BFacets.make(BFacets.MAX, BInteger.make(9999))));

	/**
	 * Get the <code>AlarmHighHighLimit</code> property.
	 *
	 * @return Alarm High High Limit
	 */
	public int getAlarmHighHighLimit()
	{
		return getInt(alarmHighHighLimit);
	}

	/**
	 * Set the <code>AlarmHighHighLimit</code> property.
	 *
	 * @param alarmHighHighLimit
	 *            Alarm High High Limit
	 */
	public void setAlarmHighHighLimit(int alarmHighHighLimit)
	{
		setInt(BTR5XCO2ParamAdditionalConfig.alarmHighHighLimit, alarmHighHighLimit, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmDeadband
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmDeadband</code>. */
	public static final Property alarmDeadband = newProperty(0, BInteger.make(100), null);

	/**
	 * Get the <code>AlarmDeadband</code> property.
	 *
	 * @return Alarm Deadband
	 */
	public int getAlarmDeadband()
	{
		return getInt(alarmDeadband);
	}

	/**
	 * Set the <code>AlarmDeadband</code> property.
	 *
	 * @param alarmDeadband
	 *            Alarm Deadband
	 */
	public void setAlarmDeadband(int alarmDeadband)
	{
		setInt(BTR5XCO2ParamAdditionalConfig.alarmDeadband, alarmDeadband, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmTimeDelay
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmTimeDelay</code>. */
	public static final Property alarmTimeDelay = newProperty(0, BInteger.make(60),
		BFacets.make(BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("second")),
			BFacets.make(BFacets.MIN, BInteger.make(0))),
			BFacets.make(BFacets.MAX, BInteger.make(65535))));

	/**
	 * Get the <code>AlarmTimeDelay</code> property.
	 *
	 * @return Alarm Time Delay
	 */
	public int getAlarmTimeDelay()
	{
		return getInt(alarmTimeDelay);
	}

	/**
	 * Set the <code>AlarmTimeDelay</code> property.
	 *
	 * @param alarmTimeDelay
	 *            Alarm Time Delay
	 */
	public void setAlarmTimeDelay(int alarmTimeDelay)
	{
		setInt(BTR5XCO2ParamAdditionalConfig.alarmTimeDelay, alarmTimeDelay, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: sensorOffset
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>SensorOffset</code>. */
	public static final Property sensorOffset = newProperty(0, BInteger.make(0),
		BFacets.make(BFacets.make(BFacets.MIN, BInteger.make(-1000)),
			BFacets.make(BFacets.MAX, BInteger.make(1000))));

	/**
	 * Get the <code>SensorOffset</code> property.
	 *
	 * @return Sensor Offset
	 */
	public int getSensorOffset()
	{
		return getInt(sensorOffset);
	}

	/**
	 * Set the <code>SensorOffset</code> property.
	 *
	 * @param sensorOffset
	 *            Sensor Offset
	 */
	public void setSensorOffset(int sensorOffset)
	{
		// The declared -1000 to 1000 bounds are facets on the property and are not checked in this
		// setter.
		setInt(BTR5XCO2ParamAdditionalConfig.sensorOffset, sensorOffset, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmHighLimitFromSylkParam
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmHighLimitFromSylkParam</code>. */
	public static final Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

	/**
	 * Get the <code>AlarmHighLimitFromSylkParam</code> property.
	 *
	 * @return Alarm High Limit From Sylk Param
	 */
	public BOrd getAlarmHighLimitFromSylkParam()
	{
		// Returns the raw link as stored; getAlarmHighLimitFromSylkParamOrd returns the same link
		// resolved against the Sylk container.
		return (BOrd)get(alarmHighLimitFromSylkParam);
	}

	/**
	 * Set the <code>AlarmHighLimitFromSylkParam</code> property.
	 *
	 * @param alarmHighLimitFromSylkParam
	 *            Alarm High Limit From Sylk Param
	 */
	public void setAlarmHighLimitFromSylkParam(BOrd alarmHighLimitFromSylkParam)
	{
		set(BTR5XCO2ParamAdditionalConfig.alarmHighLimitFromSylkParam, alarmHighLimitFromSylkParam, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmHighHighLimitFromSylkParam
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmHighHighLimitFromSylkParam</code>. */
	public static final Property alarmHighHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

	/**
	 * Get the <code>AlarmHighHighLimitFromSylkParam</code> property.
	 *
	 * @return Alarm High High Limit From Sylk Param
	 */
	public BOrd getAlarmHighHighLimitFromSylkParam()
	{
		return (BOrd)get(alarmHighHighLimitFromSylkParam);
	}

	/**
	 * Set the <code>AlarmHighHighLimitFromSylkParam</code> property.
	 *
	 * @param alarmHighHighLimitFromSylkParam
	 *            Alarm High High Limit From Sylk Param
	 */
	public void setAlarmHighHighLimitFromSylkParam(BOrd alarmHighHighLimitFromSylkParam)
	{
		set(BTR5XCO2ParamAdditionalConfig.alarmHighHighLimitFromSylkParam, alarmHighHighLimitFromSylkParam, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmDeadbandFromSylkParam
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmDeadbandFromSylkParam</code>. */
	public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

	/**
	 * Get the <code>AlarmDeadbandFromSylkParam</code> property.
	 *
	 * @return Alarm Deadband From Sylk Param
	 */
	public BOrd getAlarmDeadbandFromSylkParam()
	{
		return (BOrd)get(alarmDeadbandFromSylkParam);
	}

	/**
	 * Set the <code>AlarmDeadbandFromSylkParam</code> property.
	 *
	 * @param alarmDeadbandFromSylkParam
	 *            Alarm Deadband From Sylk Param
	 */
	public void setAlarmDeadbandFromSylkParam(BOrd alarmDeadbandFromSylkParam)
	{
		set(BTR5XCO2ParamAdditionalConfig.alarmDeadbandFromSylkParam, alarmDeadbandFromSylkParam, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: alarmTimeDelayFromSylkParam
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>AlarmTimeDelayFromSylkParam</code>. */
	public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

	/**
	 * Get the <code>AlarmTimeDelayFromSylkParam</code> property.
	 *
	 * @return Alarm Time Delay From Sylk Param
	 */
	public BOrd getAlarmTimeDelayFromSylkParam()
	{
		return (BOrd)get(alarmTimeDelayFromSylkParam);
	}

	/**
	 * Set the <code>AlarmTimeDelayFromSylkParam</code> property.
	 *
	 * @param alarmTimeDelayFromSylkParam
	 *            Alarm Time Delay From Sylk Param
	 */
	public void setAlarmTimeDelayFromSylkParam(BOrd alarmTimeDelayFromSylkParam)
	{
		set(BTR5XCO2ParamAdditionalConfig.alarmTimeDelayFromSylkParam, alarmTimeDelayFromSylkParam, null);
	}

	/*-
	 * ----------------------------------------------------------------
	 * Property: sensorOffsetFromSylkParam
	 * ----------------------------------------------------------------
	 * 
	 */
	/** property <code>SensorOffsetFromSylkParam</code>. */
	public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

	/**
	 * Get the <code>SensorOffsetFromSylkParam</code> property.
	 *
	 * @return Sensor Offset From Sylk Param
	 */
	public BOrd getSensorOffsetFromSylkParam()
	{
		return (BOrd)get(sensorOffsetFromSylkParam);
	}

	/**
	 * Set the <code>SensorOffsetFromSylkParam</code> property.
	 *
	 * @param sensorOffsetFromSylkParam
	 *            Sensor Offset From Sylk Param
	 */
	public void setSensorOffsetFromSylkParam(BOrd sensorOffsetFromSylkParam)
	{
		set(BTR5XCO2ParamAdditionalConfig.sensorOffsetFromSylkParam, sensorOffsetFromSylkParam, null);
	}

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	/** {@inheritDoc} */
	@Override
	public Type getType()
	{
		return TYPE;
	}

	// Registered once at class load, and getType returns this same instance.
	public static final Type TYPE = Sys.loadType(BTR5XCO2ParamAdditionalConfig.class);
	
	// Acts only on a station. When the parent is not a running Sylk param (per
	// isParantSylkParamAndRunning), or the change came under a PollFromWallModuleContext, the
	// method returns without calling super.changed.
	@Override
	public void changed(Property property, Context context) {
		if (!Sys.isStation()) {
			return;
		}
		if (BSylkDevice.isParantSylkParamAndRunning(this)
				&& !(context instanceof PollFromWallModuleContext)) {
			// Changes that arrive before the station reaches steady state are dropped entirely,
			// including the base-class handling.
			if (!Sys.atSteadyState()) {
				return;
			}
			// The base class sees the change before the container and param checks, so it runs
			// even when the steps below return early.
			super.changed(property, context);

			BSylkParam param = BSylkDevice.getSylkParam(this);

			// Without a Sylk container or a param for this component, no validation, flag update
			// or ord rewrite happens.
			if (SylkUtil.getSylkContainer(this) == null) {
				return;
			}
			if (param == null) {
				return;
			}

			// validate the parameter at once so its status and fault cause follow the change
			param.validateSylkParam();

			// Only a change to the enable mode recomputes read-only flags; edits to limits or
			// links leave the flags as they are.
			if (property == alarmLimitEnable) {
				updateSlotFlag();
			}

			// Called for every property, but it acts only on the five link slots listed in
			// sylkParamLinkProperties.
			changeSlotPathOrdToHandleOrd(property);
		}
	}
	
	// Fixed membership list filled by the static block below. A new link property must be added
	// here, or its ord is never converted.
	private static final List<Property> sylkParamLinkProperties;
	
	static {
		sylkParamLinkProperties = new ArrayList<Property>();
		sylkParamLinkProperties.add(alarmHighLimitFromSylkParam);
		sylkParamLinkProperties.add(alarmHighHighLimitFromSylkParam);
		sylkParamLinkProperties.add(alarmDeadbandFromSylkParam);
		sylkParamLinkProperties.add(alarmTimeDelayFromSylkParam);
		sylkParamLinkProperties.add(sensorOffsetFromSylkParam);
	}

	public void changeSlotPathOrdToHandleOrd(Property property) {
		if (sylkParamLinkProperties.contains(property)) {
			// Passes a new PollFromWallModuleContext, the same context type that changed() skips.
			// If the conversion writes the slot under this context, that write does not re-enter
			// the validation block.
			SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
		}
	}	
	
	// Maps the enable ordinal to flags. Ordinal 1 locks all ten slots; 2 locks only the high-high
	// pair; 3 locks only the high pair; 4 unlocks everything. Any other ordinal, such as 0, leaves
	// the flags untouched.
	public void updateSlotFlag() {
		boolean isSylkFlagEnable = BSylkParam.sylkFlagEnable;
		boolean alarmDisable = getAlarmLimitEnable().getOrdinal() == 1;
		boolean highLimitEnable = getAlarmLimitEnable().getOrdinal() == 2;
		boolean highHighLimitEnable = getAlarmLimitEnable().getOrdinal() == 3;
		boolean highAndHighHighLimitEnable = getAlarmLimitEnable().getOrdinal() == 4;

		// The ordinal holds one value, so at most one branch can match. The early returns when
		// sylkFlagEnable is false only skip tests that would fail anyway.
		if (alarmDisable) {
			checkDisable();

			if (!isSylkFlagEnable) {
				return;
			}
		}

		if (highLimitEnable) {
			checkHighLimit();

			if (!isSylkFlagEnable) {
				return;
			}
		}

		if (highHighLimitEnable) {
			checkHighHighLimit();

			if (!isSylkFlagEnable) {
				return;
			}
		}

		if (highAndHighHighLimitEnable) {
			checkHighAndHighHighLimit();
		}
	}
	
	// Requests read-only on every setting and link slot, including sensorOffset; markSlotReadOnly
	// may still clear the bit.
	public void checkDisable() {
		markSlotReadOnly(alarmHighLimit, true);
		markSlotReadOnly(alarmHighHighLimit, true);
		markSlotReadOnly(alarmDeadband, true);
		markSlotReadOnly(alarmTimeDelay, true);
		markSlotReadOnly(sensorOffset, true);
		markSlotReadOnly(alarmHighLimitFromSylkParam, true);
		markSlotReadOnly(alarmHighHighLimitFromSylkParam, true);
		markSlotReadOnly(alarmDeadbandFromSylkParam, true);
		markSlotReadOnly(alarmTimeDelayFromSylkParam, true);
		markSlotReadOnly(sensorOffsetFromSylkParam, true);
	}

	// Only the high-high value and its link are locked. Deadband, delay and offset stay editable
	// in every mode except ordinal 1.
	public void checkHighLimit() {
		markSlotReadOnly(alarmHighLimit, false);
		markSlotReadOnly(alarmHighHighLimit, true);
		markSlotReadOnly(alarmDeadband, false);
		markSlotReadOnly(alarmTimeDelay, false);
		markSlotReadOnly(sensorOffset, false);
		markSlotReadOnly(alarmHighLimitFromSylkParam, false);
		markSlotReadOnly(alarmHighHighLimitFromSylkParam, true);
		markSlotReadOnly(alarmDeadbandFromSylkParam, false);
		markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
		markSlotReadOnly(sensorOffsetFromSylkParam, false);
	}

	// Mirror of checkHighLimit: the high value and its link are locked, and the high-high pair is
	// opened.
	public void checkHighHighLimit() {
		markSlotReadOnly(alarmHighLimit, true);
		markSlotReadOnly(alarmHighHighLimit, false);
		markSlotReadOnly(alarmDeadband, false);
		markSlotReadOnly(alarmTimeDelay, false);
		markSlotReadOnly(sensorOffset, false);
		markSlotReadOnly(alarmHighLimitFromSylkParam, true);
		markSlotReadOnly(alarmHighHighLimitFromSylkParam, false);
		markSlotReadOnly(alarmDeadbandFromSylkParam, false);
		markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
		markSlotReadOnly(sensorOffsetFromSylkParam, false);
	}

	// Clears READONLY on all ten slots, undoing whatever an earlier mode set.
	public void checkHighAndHighHighLimit() {
		markSlotReadOnly(alarmHighLimit, false);
		markSlotReadOnly(alarmHighHighLimit, false);
		markSlotReadOnly(alarmDeadband, false);
		markSlotReadOnly(alarmTimeDelay, false);
		markSlotReadOnly(sensorOffset, false);
		markSlotReadOnly(alarmHighLimitFromSylkParam, false);
		markSlotReadOnly(alarmHighHighLimitFromSylkParam, false);
		markSlotReadOnly(alarmDeadbandFromSylkParam, false);
		markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
		markSlotReadOnly(sensorOffsetFromSylkParam, false);
	}
	
	// Changes only the READONLY bit and keeps all other flag bits. When BSylkParam.sylkFlagEnable
	// is true, the bit is cleared even for a read-only request. For example, flags 0 with
	// isReadonly true gives READONLY if the switch is false, and 0 if it is true.
	public void markSlotReadOnly(Property slot, boolean isReadonly) {
		int readonlyFlag = Flags.READONLY;
		int flags = getFlags(slot);
		if (isReadonly) {
			flags |= readonlyFlag;
			if (BSylkParam.sylkFlagEnable) {
				flags &= ~readonlyFlag;
			}
		} else {
			flags &= (~readonlyFlag);
		}
		// Writes back the whole mask, so any other flag changes on this slot are kept.
		setFlags(slot, flags);
	}
	
	// Lexicon keys built at class load by passing each literal through decodeToChars and then
	// decodeToString. The indexes are used as follows: 0 for limit order, 1 for the high link, 2
	// for delay, 3 for offset, 4 for deadband, 5 for high-high and 6 for duplicates. The array
	// order differs from the property order, so existing indexes must stay fixed when keys are
	// added.
	private static final String[] textKeys = new String[] { decodeToString(decodeToChars("H\\rGiH~aU-")),
			decodeToString(decodeToChars("H\\q>quU")),
			decodeToString(decodeToChars("H\\{<jfV$wAW/}P[")),
			decodeToString(decodeToChars("H\\}+.aOw7}xSrYVh|")),
			decodeToString(decodeToChars("H\\~!<kyP$Ek")), decodeToString(decodeToChars("H\\zow~r\\7kcRox")),
			decodeToString(decodeToChars("H\\x&ki")) };
	
	// Adds a message only when high is strictly greater than high-high. For example, 1400 and 1400
	// pass, while 1500 and 1400 add one message.
	private void checkAlarmLimitOrder(List<String> errorList) {
		int highLimit = getAlarmHighLimit();
		int highHighLimit = getAlarmHighHighLimit();

		if (highLimit > highHighLimit) {
			errorList.add(SylkDeviceLexicon.getLexicon().getText(textKeys[0]));
		}
	}

	// Collects messages instead of throwing, and an empty list means valid. It returns an empty
	// list without any checks when the parent is not a BSylkParam. Each link is checked only when
	// its resolved ord is non-null and not a null ord. The raw slot value, not the resolved ord,
	// is what gets passed to checkAndMarkLinkedParam.
	@Override
	public List<String> doValidate() {
		List<String> errorList = new ArrayList<String>();
		if (!(this.getParent() instanceof BSylkParam)) {
			return errorList;
		}
		BSylkParam slotParent = (BSylkParam) this.getParent();
		if (null == slotParent) {
			return errorList;
		}

		if (null != this.getAlarmHighLimitFromSylkParamOrd() && !this.getAlarmHighLimitFromSylkParamOrd().isNull()) {
			slotParent.checkAndMarkLinkedParam(errorList, this.getAlarmHighLimitFromSylkParam(), textKeys[1]);
		}

		if (null != this.getAlarmHighHighLimitFromSylkParamOrd()
				&& !this.getAlarmHighHighLimitFromSylkParamOrd().isNull()) {
			slotParent.checkAndMarkLinkedParam(errorList, this.getAlarmHighHighLimitFromSylkParam(), textKeys[5]);
		}

		if (null != this.getAlarmDeadbandFromSylkParamOrd() && !this.getAlarmDeadbandFromSylkParamOrd().isNull()) {
			slotParent.checkAndMarkLinkedParam(errorList, this.getAlarmDeadbandFromSylkParam(), textKeys[4]);
		}

		if (null != this.getAlarmTimeDelayFromSylkParamOrd() && !this.getAlarmTimeDelayFromSylkParamOrd().isNull()) {
			slotParent.checkAndMarkLinkedParam(errorList, this.getAlarmTimeDelayFromSylkParam(), textKeys[2]);
		}

		if (null != this.getSensorOffsetFromSylkParamOrd() && !this.getSensorOffsetFromSylkParamOrd().isNull()) {
			slotParent.checkAndMarkLinkedParam(errorList, this.getSensorOffsetFromSylkParam(), textKeys[3]);
		}

		// The order and duplicate checks run whether or not any link is set.
		checkAlarmLimitOrder(errorList);

		checkDuplicate(errorList);
		
		return errorList;
	}

	// Compares the string forms of the link ords that are set. If the list is longer than the set
	// built from it, at least two slots share a target. For example, high and deadband both linked
	// to the same ord gives a list size of 2 and a set size of 1. One message is added however
	// many duplicates exist.
	public void checkDuplicate(List<String> errorList) {
		BOrd alarmHighLimitFromSylkParam = getAlarmHighLimitFromSylkParam();
		BOrd alarmHighHighFromSylkParam = getAlarmHighHighLimitFromSylkParam();
		BOrd alarmDeadbandFromSylkParam = getAlarmDeadbandFromSylkParam();
		BOrd alarmTimeDelayFromSylkParam = getAlarmTimeDelayFromSylkParam();
		BOrd sensorOffsetFromSylkParam = getSensorOffsetFromSylkParam();

		List<String> ordList = new ArrayList<String>();
		// Unset links are skipped, so several empty links do not count as duplicates of each
		// other.
		if (!alarmHighLimitFromSylkParam.isNull()) {
			ordList.add(alarmHighLimitFromSylkParam.toString());
		}
		if (!alarmHighHighFromSylkParam.isNull()) {
			ordList.add(alarmHighHighFromSylkParam.toString());
		}
		if (!alarmDeadbandFromSylkParam.isNull()) {
			ordList.add(alarmDeadbandFromSylkParam.toString());
		}
		if (!alarmTimeDelayFromSylkParam.isNull()) {
			ordList.add(alarmTimeDelayFromSylkParam.toString());
		}
		if (!sensorOffsetFromSylkParam.isNull()) {
			ordList.add(sensorOffsetFromSylkParam.toString());
		}

		// The comparison is textual: only ords with identical string forms count as equal.
		Set<String> ordSet = new HashSet<String>(ordList);
		if (ordList.size() != ordSet.size()) {
			errorList.add(SylkDeviceLexicon.getLexicon().getText(textKeys[6]));
		}
	}
	

	// Resolves the raw link against the Sylk container found for this component. doValidate uses
	// the result to decide whether the link is set at all.
	public BOrd getAlarmHighLimitFromSylkParamOrd() {
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighLimitFromSylkParam());
	}

	// Same resolution as the high-limit variant, applied to the high-high link.
	public BOrd getAlarmHighHighLimitFromSylkParamOrd() {
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighHighLimitFromSylkParam());
	}

	// Same resolution applied to the deadband link.
	public BOrd getAlarmDeadbandFromSylkParamOrd() {
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmDeadbandFromSylkParam());
	}

	// Same resolution applied to the time-delay link.
	public BOrd getAlarmTimeDelayFromSylkParamOrd() {
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmTimeDelayFromSylkParam());
	}

	// Same resolution applied to the sensor-offset link.
	public BOrd getSensorOffsetFromSylkParamOrd() {
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSensorOffsetFromSylkParam());
	}
	
	// First decoding step: a single-character string gets its character XORed with 0xd.
	private static char[] decodeToChars(String input) {
		char[] ca = input.toCharArray();
		// Inputs of two or more characters are returned unchanged. Every literal in textKeys is
		// longer than one character, so only decodeToString alters them.
		if (ca.length < 2) {
			ca[0] ^= 0xd;
		}
		return ca;
	}

	// Second decoding step: XOR every character with a repeating five-value key.
	private static String decodeToString(char[] ca) {
		int i;
		// The starting value is overwritten on the first pass, because position 0 selects its own
		// case. After that the key repeats every five positions, so position 7 uses the same value
		// as position 2.
		int mask = 13;
		for (i = 0; i < ca.length; i++) {
			switch (i % 5) {
			case 0:
				mask = 114;
				break;
			case 1:
				mask = 26;
				break;
			case 2:
				mask = 63;
				break;
			case 3:
				mask = 119;
				break;
			default:
				mask = 13;
			}
			// The XOR is applied in place on the array from decodeToChars, so nothing else holds
			// that array afterwards.
			ca[i] = (char) (ca[i] ^ mask);
		}
		// Interning returns the canonical String instance, so each key is shared with any equal
		// string constant.
		return new String(ca).intern();
	}
}
