/*
 * Common base for the sensor-parameter settings components under BITR50Config. An edit of any slot
 * clears the device's downloaded-configuration flag through BSylkDevice. doValidate hands out a
 * fresh empty error list that subclasses fill with their own checks.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the TR50 settings of a sensor parameter (alarm limits and offset, each given or linked to a value
 * from the controller). The PVIDs of its slots are kept as their facets.
 */
@NiagaraType
public abstract class BTR5XSylkDeviceAdditionalConfig extends BSylkComponent implements BITR50Config
{
    public static final Type TYPE = Sys.loadType(BTR5XSylkDeviceAdditionalConfig.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * An edit of the settings: the device no longer holds the station's configuration.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // Changes that isEdit rejects keep the downloaded flag as it is.
        if (!isEdit(cx))
        {
            return;
        }
        BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }

    /**
     * @return the errors of these settings (a list the subclass adds its checks to)
     */
    public List<String> doValidate()
    {
        // A new list on each call, so a subclass can add to it without touching other results.
        return new ArrayList<>();
    }
}
