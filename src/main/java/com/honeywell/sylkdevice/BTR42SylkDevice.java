/*
 * Adds to the TR4X device a hidden, read-only struct that keeps the host PVIDs of the TR42's own
 * values; only a getter is given, so the PVIDs are changed through the struct's own setters.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.BTR42PVIDHolder;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TR42 wall module.
 */
@NiagaraType
@NiagaraProperty(name = "tr42PvidHolder", type = "BTR42PVIDHolder", defaultValue = "new BTR42PVIDHolder()", flags = Flags.READONLY | Flags.HIDDEN)
public class BTR42SylkDevice extends BTR4XSylkDevice
{
    /**
     * Slot for the {@code tr42PvidHolder} property: the host PVIDs of the device's own values.
     */
    public static final Property tr42PvidHolder = newProperty(Flags.READONLY | Flags.HIDDEN, new BTR42PVIDHolder(), null);

    /**
     * Returns the struct held in the slot, so setting a PVID on it changes this device's value.
     */
    public BTR42PVIDHolder getTr42PvidHolder() { return (BTR42PVIDHolder) get(tr42PvidHolder); }

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTR42SylkDevice.class);
}
