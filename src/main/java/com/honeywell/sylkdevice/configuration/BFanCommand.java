/*
 * Declares an input-output parameter that carries one TR7X settings component, tR7XConfig, which
 * by default is a new instance for each parameter. Validation combines the base checks with those
 * of that component.
 */
package com.honeywell.sylkdevice.configuration;

import java.util.List;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Fan command of a TR7X wall module: the controller drives in, the wall module's fan choice comes back in OUT.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "tR7XConfig", type = "BTR7XFanCommandAdditionalConfig", defaultValue = "new BTR7XFanCommandAdditionalConfig()")
})
public class BFanCommand extends BSylkInputOutputParam implements BITR7XConfig
{
    public static final Property tR7XConfig = newProperty(0, new BTR7XFanCommandAdditionalConfig(), null);

    public BTR7XFanCommandAdditionalConfig getTR7XConfig() { return (BTR7XFanCommandAdditionalConfig) get(tR7XConfig); }

    public static final Type TYPE = Sys.loadType(BFanCommand.class);

    @Override
    public Type getType() { return TYPE; }

    @Override
    public List<String> doValidate()
    {
        // The base list comes first and the TR7X errors are appended to it, so the result holds
        // both sets in that order. An empty list means both passed.
        List<String> errors = super.doValidate();
        errors.addAll(getTR7XConfig().doValidate());
        return errors;
    }
}
