/*
 * Registers an input parameter type for the time of day; it adds no slots or behaviour beyond
 * BSylkInputParam.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Time of day sent to the wall module (in: minutes after midnight), a part of BSylkTime.
 */
@NiagaraType
public class BTimeOfDayParam extends BSylkInputParam
{
    public static final Type TYPE = Sys.loadType(BTimeOfDayParam.class);

    @Override
    public Type getType() { return TYPE; }
}
