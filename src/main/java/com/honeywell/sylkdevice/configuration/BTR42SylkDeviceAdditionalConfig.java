/*
 * Shared behaviour of the per-parameter settings components that subclass it. A user edit clears
 * the device's downloaded-configuration flag through BSylkDevice. doValidate starts an empty error
 * list that subclasses extend. notify copies a read reply's status and fault cause onto the owning
 * parameter, which BSylkDevice.getSylkParam finds. BTR4XTempParamAdditionalConfig calls this
 * notify before its own handling, so the status is recorded even when it rejects the value.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the TR4X (TR40/TR42) settings of a parameter. Values of these settings that live in the wall module
 * are read and written through the container; a reply sets the parameter's status and fault cause.
 */
@NiagaraType
public abstract class BTR42SylkDeviceAdditionalConfig extends BSylkComponent implements INotificationHandler
{
    public static final Type TYPE = Sys.loadType(BTR42SylkDeviceAdditionalConfig.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * An edit of the settings: the device no longer holds the station's configuration.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // Changes that isEdit does not count as edits leave the flag as it is.
        if (!isEdit(cx))
        {
            return;
        }
        // The false value marks the device as no longer holding the station's configuration for
        // this slot.
        BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }

    /**
     * @return the errors of these settings (a list the subclass adds its checks to)
     */
    public List<String> doValidate()
    {
        return new ArrayList<>();
    }

    @Override
    public void notify(INotificationHandler handler, Property property, BStatus status, String faultCause, float value)
    {
        // When SylkUtil reports the device as modified for this handler, the reply changes
        // nothing.
        if (SylkUtil.isSylkDeviceModified(handler))
        {
            return;
        }
        BSylkParam param = BSylkDevice.getSylkParam(this);
        // Without an owning parameter the reply is dropped and nothing else is touched.
        if (null == param)
        {
            return;
        }
        param.updateStatus(status);
        param.setFaultCause(faultCause);
    }
}
