/*
 * TR75 device with a schedule: it sets the model default to tr75, adds a schedule slot, and
 * overrides isScheduleBlockPresent to ask the container whether it has schedule PVIDs for this
 * device.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.BScheduleConfig;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A TR75 wall module with a schedule (models tr75, tr75h, and the TR100/TR120 in TR75 emulation).
 */
@NiagaraType
@NiagaraProperties(
        {
                @NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr75", override = true),
                @NiagaraProperty(name = "schedule", type = "BScheduleConfig", defaultValue = "new BScheduleConfig()")
        }
)
public class BTR75XSylkDevice extends BTR7XSylkDevice
{
    // Redeclares the inherited model slot with default tr75.
    public static final Property model = newProperty(0, BSylkDeviceTypeEnum.tr75, null);

    /**
     * Slot for the {@code schedule} property: the schedule shown and edited on the wall module.
     */
    public static final Property schedule = newProperty(0, new BScheduleConfig(), null);

    public BScheduleConfig getSchedule() { return (BScheduleConfig) get(schedule); }

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BTR75XSylkDevice.class);

    /**
     * @return true if the container holds a schedule block for this device (it hands out its schedule PVIDs)
     */
    @Override
    public boolean isScheduleBlockPresent(BISylkContainer container)
    {
        // The container answers -1 when it holds no schedule PVID for the device, so probing the
        // default day's event 0 is enough: any other result means a schedule block is there.
        return -1 != container.getSylkSchedulePVID(this, BSylkWeekDayEnum.DEFAULT, 0);
    }
}
