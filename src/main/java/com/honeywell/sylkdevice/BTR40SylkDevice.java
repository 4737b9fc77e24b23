/*
 * Concrete TR40 device whose only change to BTR4XSylkDevice is the model slot's default, tr40; the
 * TR50 sensor types extend it.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TR40 wall module (models tr40, tr40h, tr40co2, tr40hco2).
 */
@NiagaraType
@NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr40", override = true)
public class BTR40SylkDevice extends BTR4XSylkDevice
{
    /**
     * Redeclares the inherited model slot so a new device starts as tr40; it must match the
     * override in the annotation.
     */
    public static final Property model = newProperty(0, BSylkDeviceTypeEnum.tr40, null);

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTR40SylkDevice.class);
}
