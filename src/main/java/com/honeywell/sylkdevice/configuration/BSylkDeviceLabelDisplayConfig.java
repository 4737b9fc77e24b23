/*
 * A struct type with no properties of its own, registered with the type system so it can be held
 * as a parameter's label-display value.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Labels a parameter shows on the wall module's screen (selectLabelsToShowOnScreen of the TR7X parameters).
 */
@NiagaraType
public class BSylkDeviceLabelDisplayConfig extends BStruct
{
    public static final Type TYPE = Sys.loadType(BSylkDeviceLabelDisplayConfig.class);

    @Override
    public Type getType() { return TYPE; }
}
