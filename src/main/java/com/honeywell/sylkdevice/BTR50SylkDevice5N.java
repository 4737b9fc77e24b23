/*
 * Five-sensor variant without display, built on the 3N type; only the model default changes, to
 * tr50_5N, so it keeps the 3N deviceConfiguration default.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TR50 smart sensor without display, five sensors (adds TVOC and PM2.5).
 */
@NiagaraType
@NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr50_5N", override = true)
public class BTR50SylkDevice5N extends BTR50SylkDevice3N
{
    /**
     * Redeclares the model slot; it must match the annotation's override.
     */
    public static final Property model = newProperty(0, BSylkDeviceTypeEnum.tr50_5N, null);

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTR50SylkDevice5N.class);
}
