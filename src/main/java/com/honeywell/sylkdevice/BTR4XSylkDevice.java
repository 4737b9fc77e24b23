/*
 * Abstract type shared by the TR40 and TR42 devices, and through BTR40SylkDevice by the TR50
 * sensors, so one instanceof tests for the whole family.
 */
package com.honeywell.sylkdevice;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TR40/TR42 family wall module (the TR50 smart sensors belong to it through the TR40).
 */
@NiagaraType
public abstract class BTR4XSylkDevice extends BSylkDevice
{
    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTR4XSylkDevice.class);
}
