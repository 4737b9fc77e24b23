/*
 * One home screen entry, holding a single setAsDefault flag. The class adds no edit handling. Its
 * doValidate takes the container but performs no check of its own.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One home screen of a TR7X wall module, a child of the device's homeScreenOptions; one of them may be the
 * screen the wall module shows first.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "setAsDefault", type = "boolean", defaultValue = "false")
})
public class BTR7XHomeScreenDetailsConfig extends BSylkComponent
{
    // Defaults to false, so a new home screen is not the default until someone sets it.
    public static final Property setAsDefault = newProperty(0, false, null);

    public boolean getSetAsDefault() { return getBoolean(setAsDefault); }
    public void setSetAsDefault(boolean v) { setBoolean(setAsDefault, v, null); }

    public static final Type TYPE = Sys.loadType(BTR7XHomeScreenDetailsConfig.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * Validates this home screen before a download. It holds no setting that can be wrong on its own; the
     * container checks that at most one screen is the default.
     */
    public void doValidate(BISylkContainer container)
    {
    }
}
