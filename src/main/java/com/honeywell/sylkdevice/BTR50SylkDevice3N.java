/*
 * TR50 sensor without display, built on the TR40 device, that sets its model default to tr50_3N
 * and adds a deviceConfiguration slot; the 5N, 3D and 5D types extend it and keep using its
 * getter.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TR50 smart sensor without display, three sensors (temperature, humidity, CO2).
 */
@NiagaraType
@NiagaraProperties(
        {
                @NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr50_3N", override = true),
                @NiagaraProperty(name = "deviceConfiguration", type = "BSmartSensorDeviceConfig", defaultValue = "new BSmartSensorDeviceConfig()")
        }
)
public class BTR50SylkDevice3N extends BTR40SylkDevice
{
    // Redeclares the inherited model slot with default tr50_3N, matching the annotation.
    public static final Property model = newProperty(0, BSylkDeviceTypeEnum.tr50_3N, null);

    /**
     * Slot for the {@code deviceConfiguration} property: the LED ring and display settings.
     */
    public static final Property deviceConfiguration = newProperty(0, new BSmartSensorDeviceConfig(), null);

    // Subclasses that override the slot's default keep this getter, so their default must be a
    // BSmartSensorDeviceConfig or the cast fails.
    public BSmartSensorDeviceConfig getDeviceConfiguration() { return (BSmartSensorDeviceConfig) get(deviceConfiguration); }

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTR50SylkDevice3N.class);
}
