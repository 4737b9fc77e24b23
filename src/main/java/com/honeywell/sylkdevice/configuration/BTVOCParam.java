/*
 * The TVOC sensor parameter, with a unit, an integer offset and an ord that can link the offset to
 * another parameter. It implements ITr50DynamicOffsetOffsetSupport, so code using that interface
 * can ask which settings are dynamic and which PVIDs to use. Edits of the link are rewritten to
 * handle ords, and validation checks a link that resolves. The dynamic offset counts as enabled
 * when the link ord resolves; deadband and time delay report false and the alarm limits null.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BTVOCUnitsEnum;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TVOC sensor parameter of the TR50 5-sensor models: its unit, and an offset given or taken from a value
 * from the controller.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "unit", type = "BEnum", defaultValue = "BTVOCUnitsEnum.DEFAULT"),
        @NiagaraProperty(name = "sensorOffset", type = "int", defaultValue = "0"),
        @NiagaraProperty(name = "sensorOffsetFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
})
public class BTVOCParam extends BSylkSensorParam implements BITR505XConfig, ITr50DynamicOffsetOffsetSupport
{
    public static final Property unit = newProperty(0, BTVOCUnitsEnum.DEFAULT, null);
    // The offset is an int here, unlike the float offsets of the temperature settings.
    public static final Property sensorOffset = newProperty(0, 0, null);
    public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    public BEnum getUnit() { return (BEnum) get(unit); }

    public int getSensorOffset() { return getInt(sensorOffset); }

    public BOrd getSensorOffsetFromSylkParam() { return (BOrd) get(sensorOffsetFromSylkParam); }

    public static final Type TYPE = Sys.loadType(BTVOCParam.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * An offset parameter given by its slot path is kept by its handle ord.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // The rewrite runs only in a running station at steady state, only for the link slot, and
        // not for changes already tagged PollFromWallModuleContext. Because the rewrite uses that
        // same context, the change it makes does not trigger it again.
        if (Sys.isStation() && Sys.atSteadyState() && isRunning() && property == sensorOffsetFromSylkParam
                && !(cx instanceof PollFromWallModuleContext))
        {
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, sensorOffsetFromSylkParam, new PollFromWallModuleContext());
        }
    }

    @Override
    public List<String> doValidate()
    {
        List<String> errors = super.doValidate();
        // An unset or unresolvable link gives null or a null ord and adds no errors.
        BOrd ord = SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSensorOffsetFromSylkParam());
        if (null != ord && !ord.isNull())
        {
            // The check inherited from the parameter gets the stored ord itself, not the resolved
            // one, together with the slot's name.
            checkAndMarkLinkedParam(errors, getSensorOffsetFromSylkParam(), sensorOffsetFromSylkParam.getName());
        }
        return errors;
    }

    @Override
    public boolean tr50DynamicOffsetEnabled() { return SylkUtil.isOrdResolved(getSensorOffsetFromSylkParam()); }

    @Override
    public boolean tr50DynamicAlarmDeadbandEnabled() { return false; }

    @Override
    public boolean tr50DynamicAlarmTimeDelayEnabled() { return false; }

    /** TVOC has no alarm limits. */
    @Override
    public Property getAlarmLowerBoundary() { return null; }

    @Override
    public Property getAlarmHighBoundary() { return null; }

    // Both PVID lookups hand the given slot to the inherited getSylkPVID and getHostPVID.
    @Override
    public int getTr50SylkParamPvid(Slot slot) { return getSylkPVID(slot); }

    @Override
    public int getTr50HostParamPvid(Slot slot) { return getHostPVID(slot); }

    @Override
    public BOrd getTr50DynamicOffset() { return getSensorOffsetFromSylkParam(); }
}
