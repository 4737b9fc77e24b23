/*
 * A struct of four boolean flags, one per reading, all true by default, with getters only. As a
 * BStruct it is held by value inside the device configuration that contains it.
 * BParametersDisplayConfig5D extends it with two more flags.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Readings that a TR50 3D display cycles through.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "temperatureEnabled", type = "boolean", defaultValue = "true"),
        @NiagaraProperty(name = "humidityEnabled", type = "boolean", defaultValue = "true"),
        @NiagaraProperty(name = "cO2Enabled", type = "boolean", defaultValue = "true"),
        @NiagaraProperty(name = "airScoreEnabled", type = "boolean", defaultValue = "true")
})
public class BParametersDisplayConfig3D extends BStruct
{
    // All four flags default to true, so a fresh configuration shows every reading until one is
    // turned off.
    public static final Property temperatureEnabled = newProperty(0, true, null);
    public static final Property humidityEnabled = newProperty(0, true, null);
    public static final Property cO2Enabled = newProperty(0, true, null);
    public static final Property airScoreEnabled = newProperty(0, true, null);

    public boolean getTemperatureEnabled() { return getBoolean(temperatureEnabled); }

    public boolean getHumidityEnabled() { return getBoolean(humidityEnabled); }

    // The slot name starts with a lowercase c, while its getter is getCO2Enabled.
    public boolean getCO2Enabled() { return getBoolean(cO2Enabled); }

    public boolean getAirScoreEnabled() { return getBoolean(airScoreEnabled); }

    public static final Type TYPE = Sys.loadType(BParametersDisplayConfig3D.class);

    @Override
    public Type getType() { return TYPE; }
}
