/*
 * Declares an input parameter with one TR7X settings component, tR7XConfig, which by default is a
 * new instance. Validation runs the base checks and then appends the component's errors to the
 * same list, so an empty result means both passed.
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
 * Occupancy status (occupied, unoccupied, standby) sent to a TR7X wall module for display.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "tR7XConfig", type = "BTR7XOccupancyStatusAdditionalConfig", defaultValue = "new BTR7XOccupancyStatusAdditionalConfig()")
})
public class BOccupancyStatus extends BSylkInputParam implements BITR7XConfig
{
    public static final Property tR7XConfig = newProperty(0, new BTR7XOccupancyStatusAdditionalConfig(), null);

    public BTR7XOccupancyStatusAdditionalConfig getTR7XConfig() { return (BTR7XOccupancyStatusAdditionalConfig) get(tR7XConfig); }

    public static final Type TYPE = Sys.loadType(BOccupancyStatus.class);

    @Override
    public Type getType() { return TYPE; }

    @Override
    public List<String> doValidate()
    {
        // The base list is reused rather than copied, so super.doValidate must return a list that
        // accepts addAll.
        List<String> errors = super.doValidate();
        errors.addAll(getTR7XConfig().doValidate());
        return errors;
    }
}
