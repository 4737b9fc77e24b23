/*
 * Reports a sensor failure for the sensor parameter named by its sylkParameter ord. When a user
 * edits the ord, changed() rewrites a slot-path ord into a handle ord, which keeps naming the same
 * component when slot paths change. Validation checks the named sensor through SylkUtil.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TR50 parameter that shows whether a sensor of the wall module (the sensor parameter named by sylkParameter)
 * has failed; OUT is fed by the wall module's send table.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "sylkParameter", type = "BOrd", defaultValue = "BOrd.DEFAULT")
})
public class BSensorFailureParam extends BSylkOutputParam implements BITR50Config, BITR505XConfig
{
    // Ord of the sensor whose failure is reported; a null or empty ord means no sensor is chosen,
    // and validation then passes.
    public static final Property sylkParameter = newProperty(0, BOrd.DEFAULT, null);

    public BOrd getSylkParameter() { return (BOrd) get(sylkParameter); }

    public static final Type TYPE = Sys.loadType(BSensorFailureParam.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * A sensor given by its slot path is kept by its handle ord.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        if (Sys.isStation() && Sys.atSteadyState() && isRunning() && property == sylkParameter
                && !(cx instanceof PollFromWallModuleContext))
        {
            // The rewrite is set under PollFromWallModuleContext, which the guard above excludes,
            // so storing the converted ord does not start another conversion.
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, sylkParameter, new PollFromWallModuleContext());
        }
    }

    /**
     * The sensor, when given, must be an alarm-capable sensor parameter of the same device.
     */
    @Override
    public List<String> doValidate()
    {
        List<String> errors = new ArrayList<>();
        BOrd ord = SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSylkParameter());
        if (null == ord || ord.isNull())
        {
            // With no sensor chosen there is nothing to check.
            return errors;
        }
        // The prefix is handed to the check so its errors can name this parameter's role.
        errors.addAll(SylkUtil.isValidSylkSensorParamForSensorAlarmAndSensorFailure(ord, this, "Sensor failure: "));
        return errors;
    }
}
