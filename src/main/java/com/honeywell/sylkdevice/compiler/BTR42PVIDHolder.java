/*
 * Struct kept on a TR42 device that holds the host PVID of its temperature setpoint type; -1 is
 * the default and reads as unassigned.
 */
package com.honeywell.sylkdevice.compiler;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The host PVIDs of a TR42 device's own values, kept on the device (-1 while none is assigned).
 */
@NiagaraType
@NiagaraProperty(name = "tempSetPointTypeHostPvid", type = "int", defaultValue = "-1", flags = Flags.READONLY)
public class BTR42PVIDHolder extends BStruct
{
    /**
     * Slot for the {@code tempSetPointTypeHostPvid} property: host PVID of the temperature setpoint type.
     */
    public static final Property tempSetPointTypeHostPvid = newProperty(Flags.READONLY, -1, null);

    /**
     * Returns -1 until setTempSetPointTypeHostPvid stores a PVID.
     */
    public int getTempSetPointTypeHostPvid() { return getInt(tempSetPointTypeHostPvid); }

    public void setTempSetPointTypeHostPvid(int v) { setInt(tempSetPointTypeHostPvid, v, null); }

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTR42PVIDHolder.class);
}
