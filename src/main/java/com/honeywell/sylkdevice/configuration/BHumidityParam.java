/*
 * Declares the humidity sensor parameter with one settings component per family (tR7XConfig,
 * tR4XConfig and tR5XConfig) and marks it as accepted by TR4X, TR50, TR50 5-sensor and TR7X
 * modules. Validation collects the base errors and then each component's errors, in TR7X, TR4X,
 * TR5X order. The alarm and dynamic-offset interfaces are served almost entirely by delegation to
 * tR5XConfig. isAlarmEnable reports true for every limit-enable ordinal except 1, so ordinals 0
 * and 2 both count as enabled. The high-high and low-low limits are not read from any setting and
 * return SylkConstants.DEFAULT_VALUE.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Humidity sensor parameter of any wall module, with the settings of each device family.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "tR7XConfig", type = "BTR7XHumidityParamAdditionalConfig", defaultValue = "new BTR7XHumidityParamAdditionalConfig()"),
        @NiagaraProperty(name = "tR4XConfig", type = "BTR4XHumidityParamAdditionalConfig", defaultValue = "new BTR4XHumidityParamAdditionalConfig()"),
        @NiagaraProperty(name = "tR5XConfig", type = "BTR5XHumidityParamAdditionalConfig", defaultValue = "new BTR5XHumidityParamAdditionalConfig()")
})
public class BHumidityParam extends BSylkSensorParam
        implements ISylkAlarmSupport, ITr50DynamicOffsetOffsetSupport, BITR4XConfig, BITR50Config, BITR505XConfig, BITR7XConfig
{
    /** Row of the humidity sensor in the wall module's sensor tables. */
    private static final int SENSOR_INDEX = 1;

    // Each property's default is its own new component, so the three family settings are held as
    // separate children of the parameter.
    public static final Property tR7XConfig = newProperty(0, new BTR7XHumidityParamAdditionalConfig(), null);
    public static final Property tR4XConfig = newProperty(0, new BTR4XHumidityParamAdditionalConfig(), null);
    public static final Property tR5XConfig = newProperty(0, new BTR5XHumidityParamAdditionalConfig(), null);

    public BTR7XHumidityParamAdditionalConfig getTR7XConfig() { return (BTR7XHumidityParamAdditionalConfig) get(tR7XConfig); }

    public BTR4XHumidityParamAdditionalConfig getTR4XConfig() { return (BTR4XHumidityParamAdditionalConfig) get(tR4XConfig); }

    public BTR5XHumidityParamAdditionalConfig getTR5XConfig() { return (BTR5XHumidityParamAdditionalConfig) get(tR5XConfig); }

    public static final Type TYPE = Sys.loadType(BHumidityParam.class);

    @Override
    public Type getType() { return TYPE; }

    @Override
    public List<String> doValidate()
    {
        // Every component is validated even when the base checks have already found errors, so one
        // call reports all problems at once.
        List<String> errors = super.doValidate();
        errors.addAll(getTR7XConfig().doValidate());
        errors.addAll(getTR4XConfig().doValidate());
        errors.addAll(getTR5XConfig().doValidate());
        return errors;
    }

    /* ----------------------------------------------------------------
     * ISylkAlarmSupport: the TR50 alarm settings of tR5XConfig
     * ---------------------------------------------------------------- */

    @Override
    public boolean isAlarmEnable() { return getAlarmLimitEnable().getOrdinal() != 1; }

    @Override
    public int getAlarmHighLimit() { return getTR5XConfig().getAlarmHighLimit(); }

    @Override
    public int getAlarmTimeDelay() { return getTR5XConfig().getAlarmTimeDelay(); }

    @Override
    public BEnum getAlarmLimitEnable() { return getTR5XConfig().getAlarmLimitEnable(); }

    @Override
    public int getAlarmDeadband() { return getTR5XConfig().getAlarmDeadband(); }

    @Override
    public int getAlarmHighHighLimit() { return SylkConstants.DEFAULT_VALUE; }

    @Override
    public int getAlarmLowLimit() { return getTR5XConfig().getAlarmLowLimit(); }

    @Override
    public int getAlarmLowLowLimit() { return SylkConstants.DEFAULT_VALUE; }

    // Returns the fixed row 1 from SENSOR_INDEX, so every humidity parameter maps to the same
    // sensor row whichever device holds it.
    @Override
    public int getSensorIndex() { return SENSOR_INDEX; }

    /* ----------------------------------------------------------------
     * ITr50DynamicOffsetOffsetSupport: links of tR5XConfig to values from the controller
     * ---------------------------------------------------------------- */

    @Override
    public boolean tr50DynamicOffsetEnabled() { return SylkUtil.isOrdResolved(getTR5XConfig().getSensorOffsetFromSylkParam()); }

    // Each dynamic flag is true only when the matching ORD in tR5XConfig resolves, as judged by
    // SylkUtil.isOrdResolved, so the three flags can differ from one another.
    @Override
    public boolean tr50DynamicAlarmDeadbandEnabled() { return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmDeadbandFromSylkParam()); }

    @Override
    public boolean tr50DynamicAlarmTimeDelayEnabled() { return SylkUtil.isOrdResolved(getTR5XConfig().getAlarmTimeDelayFromSylkParam()); }

    // The boundaries are returned as Property slots of BTR5XHumidityParamAdditionalConfig, not as
    // values. Reading them needs an instance of that class, such as tR5XConfig.
    @Override
    public Property getAlarmLowerBoundary() { return BTR5XHumidityParamAdditionalConfig.alarmLowLimitFromSylkParam; }

    @Override
    public Property getAlarmHighBoundary() { return BTR5XHumidityParamAdditionalConfig.alarmHighLimitFromSylkParam; }

    // Both PVID lookups pass the slot straight through to tR5XConfig, which decides the PVID; this
    // class adds no mapping of its own.
    @Override
    public int getTr50SylkParamPvid(Slot slot) { return getTR5XConfig().getSylkPVID(slot); }

    @Override
    public int getTr50HostParamPvid(Slot slot) { return getTR5XConfig().getHostPVID(slot); }

    @Override
    public BOrd getTr50DynamicOffset() { return getTR5XConfig().getSensorOffsetFromSylkParam(); }
}
