/*
 * Extends the four-flag struct with two more boolean flags, both true by default. An instance
 * therefore holds six flags: the four inherited ones, then these two.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Readings that a TR50 5D display cycles through: those of the 3D and PM2.5 and TVOC.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "pM25Enabled", type = "boolean", defaultValue = "true"),
        @NiagaraProperty(name = "tVOCEnabled", type = "boolean", defaultValue = "true")
})
public class BParametersDisplayConfig5D extends BParametersDisplayConfig3D
{
    // BSmartSensorDeviceConfig5D holds this type as its parametersDisplayConfig, so all six flags
    // live in that one slot.
    public static final Property pM25Enabled = newProperty(0, true, null);
    public static final Property tVOCEnabled = newProperty(0, true, null);

    public boolean getPM25Enabled() { return getBoolean(pM25Enabled); }

    public boolean getTVOCEnabled() { return getBoolean(tVOCEnabled); }

    public static final Type TYPE = Sys.loadType(BParametersDisplayConfig5D.class);

    @Override
    public Type getType() { return TYPE; }
}
