/*
 * Keeps the initial sensor offset of a temperature parameter and refreshes it from the device.
 * readAndUpdateParameterValueFromOnlineSylkDevice asks the container to read the slot's host
 * PVIDs, and the reply comes back through notify. notify first lets the base record the status and
 * fault cause, then stores an acceptable value. The stored value is tagged with
 * PollFromWallModuleContext, the context these classes use for values taken from the wall module.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.util.SylkUtil;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BFloat;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TR4X settings of a temperature parameter: the sensor offset the wall module starts with, which the user may
 * change on the wall module, so it is read back.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "defaultSensorOffsetValue", type = "float", defaultValue = "0")
})
public class BTR4XTempParamAdditionalConfig extends BTR42SylkDeviceAdditionalConfig implements BITR4XConfig
{
    public static final Property defaultSensorOffsetValue = newProperty(0, 0f, null);

    public float getDefaultSensorOffsetValue() { return getFloat(defaultSensorOffsetValue); }
    public void setDefaultSensorOffsetValue(float v) { setFloat(defaultSensorOffsetValue, v, null); }

    public static final Type TYPE = Sys.loadType(BTR4XTempParamAdditionalConfig.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * Asks the container to read the sensor offset from the wall module; the answer comes through notify().
     */
    public void readAndUpdateParameterValueFromOnlineSylkDevice(BISylkContainer container)
    {
        // The PVIDs are looked up by SylkUtil for this very slot, and the slot itself is passed
        // along so the reply can be matched to it in notify.
        container.readSylkPVID(this, defaultSensorOffsetValue, SylkUtil.getHostPVIDsForSlot(this, defaultSensorOffsetValue));
    }

    /**
     * Takes a valid offset read from the wall module, marked as coming from the wall module.
     */
    @Override
    public void notify(INotificationHandler handler, Property property, BStatus status, String faultCause, float value)
    {
        // Status and fault cause are recorded before the value checks, so a rejected value still
        // updates the parameter's status.
        super.notify(handler, property, status, faultCause, value);
        // A reply is ignored when the device is marked modified, the status is not ok, the reply
        // names another slot (compared by name), or the value is NaN, infinite or Float.MAX_VALUE.
        // For example, an ok reply of 1.5 for defaultSensorOffsetValue is stored, while an ok
        // reply of Float.MAX_VALUE is not.
        if (SylkUtil.isSylkDeviceModified(handler) || status != BStatus.ok || !property.getName().equals(defaultSensorOffsetValue.getName())
                || Float.isNaN(value) || Float.isInfinite(value) || Float.MAX_VALUE == value)
        {
            return;
        }
        set(defaultSensorOffsetValue, BFloat.make(value), new PollFromWallModuleContext());
    }
}
