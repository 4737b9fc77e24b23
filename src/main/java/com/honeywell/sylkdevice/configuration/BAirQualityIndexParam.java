/*
 * Declares a sensor parameter that adds no settings of its own to BSylkSensorParam; its interfaces
 * mark it as accepted by the TR50 and TR50 5-sensor modules.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Air quality index (air score) that a TR50 wall module computes from its sensors, sent to the host in OUT.
 */
@NiagaraType
public class BAirQualityIndexParam extends BSylkSensorParam implements BITR50Config, BITR505XConfig
{
    public static final Type TYPE = Sys.loadType(BAirQualityIndexParam.class);

    @Override
    public Type getType() { return TYPE; }
}
