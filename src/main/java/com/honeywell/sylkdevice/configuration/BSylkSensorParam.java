/*
 * Abstract base of the parameters that carry a reading of the wall module's own sensors; it adds
 * only its type to BSylkOutputParam.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Reading of one of the wall module's own sensors (temperature, humidity, CO2, ...), sent to the host in OUT.
 */
@NiagaraType
public abstract class BSylkSensorParam extends BSylkOutputParam
{
    public static final Type TYPE = Sys.loadType(BSylkSensorParam.class);

    @Override
    public Type getType() { return TYPE; }
}
