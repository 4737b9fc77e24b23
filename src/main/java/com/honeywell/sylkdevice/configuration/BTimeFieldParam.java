/*
 * An input-output parameter tagged, in timeComponent, with which field of a time it carries. It
 * defines a setter for the tag but no getter.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BTimeComponentEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One field of the wall module's clock (year, month, day, hour or minute), a part of BSylkTime.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "timeComponent", type = "BEnum", defaultValue = "BTimeComponentEnum.DEFAULT", flags = 5)
})
public class BTimeFieldParam extends BSylkInputOutputParam
{
    // The annotation and this declaration both use flags 5 and default BTimeComponentEnum.DEFAULT;
    // the annotation describes this slot, so the two must stay in step.
    public static final Property timeComponent = newProperty(5, BTimeComponentEnum.DEFAULT, null);

    public void setTimeComponent(BEnum v) { set(timeComponent, v, null); }

    public static final Type TYPE = Sys.loadType(BTimeFieldParam.class);

    @Override
    public Type getType() { return TYPE; }
}
