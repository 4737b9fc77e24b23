/*
 * Registers an input parameter type that also carries the BITR7XConfig marker; every slot and
 * behaviour comes from BSylkInputParam, and it adds none.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * System status (the controller's running mode) sent to a TR7X wall module for display.
 */
@NiagaraType
public class BSystemStatus extends BSylkInputParam implements BITR7XConfig
{
    public static final Type TYPE = Sys.loadType(BSystemStatus.class);

    @Override
    public Type getType() { return TYPE; }
}
