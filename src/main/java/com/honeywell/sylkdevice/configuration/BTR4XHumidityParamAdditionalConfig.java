/*
 * Adds one float slot, the initial sensor offset with default 0, to the common settings base.
 * Unlike the temperature variant it defines no setter and no read path from the device. Edits
 * reach the base's changed handling like any other slot.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TR4X settings of a humidity parameter: the sensor offset the wall module starts with.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "defaultSensorOffsetValue", type = "float", defaultValue = "0")
})
public class BTR4XHumidityParamAdditionalConfig extends BTR42SylkDeviceAdditionalConfig implements BITR4XConfig
{
    public static final Property defaultSensorOffsetValue = newProperty(0, 0f, null);

    public float getDefaultSensorOffsetValue() { return getFloat(defaultSensorOffsetValue); }

    public static final Type TYPE = Sys.loadType(BTR4XHumidityParamAdditionalConfig.class);

    @Override
    public Type getType() { return TYPE; }
}
