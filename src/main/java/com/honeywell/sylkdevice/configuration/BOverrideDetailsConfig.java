/*
 * Holds the settings of one override kind as eleven properties: four switches, an override type,
 * and minimum and maximum durations in hours, minutes and days, all zero or false by default. Any
 * edit of them revalidates the enclosing parameter and clears its device's downloaded flag. The
 * hide methods let a subclass mark switches hidden by adding Flags.HIDDEN to their slots.
 * doValidate gives subclasses an empty list to extend.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BOverrideTypeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Settings of one kind of occupancy override on a TR7X wall module (to occupied, unoccupied or standby):
 * whether it is offered, and for how long (timed in hours and minutes, or in days). Each subclass hides the
 * switches of the other kinds.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "overrideOccupiedState", type = "boolean", defaultValue = "false"),
        @NiagaraProperty(name = "overrideUnoccupiedState", type = "boolean", defaultValue = "false"),
        @NiagaraProperty(name = "overrideStandbyState", type = "boolean", defaultValue = "false"),
        @NiagaraProperty(name = "useNetworkBypassTimeOnly", type = "boolean", defaultValue = "false"),
        @NiagaraProperty(name = "overrideType", type = "BEnum", defaultValue = "BOverrideTypeEnum.DEFAULT"),
        @NiagaraProperty(name = "minTimeHours", type = "int", defaultValue = "0"),
        @NiagaraProperty(name = "maxTimeHours", type = "int", defaultValue = "0"),
        @NiagaraProperty(name = "minTimeMinutes", type = "int", defaultValue = "0"),
        @NiagaraProperty(name = "maxTimeMinutes", type = "int", defaultValue = "0"),
        @NiagaraProperty(name = "minTimeDays", type = "int", defaultValue = "0"),
        @NiagaraProperty(name = "maxTimeDays", type = "int", defaultValue = "0")
})
public abstract class BOverrideDetailsConfig extends BSylkComponent
{
    public static final Property overrideOccupiedState = newProperty(0, false, null);
    public static final Property overrideUnoccupiedState = newProperty(0, false, null);
    public static final Property overrideStandbyState = newProperty(0, false, null);
    public static final Property useNetworkBypassTimeOnly = newProperty(0, false, null);
    // overrideType is typed as a plain BEnum, so setOverrideType accepts any enum;
    // BOverrideTypeEnum only supplies the default.
    public static final Property overrideType = newProperty(0, BOverrideTypeEnum.DEFAULT, null);
    // The minimum and maximum durations are separate ints per unit. Nothing here requires a
    // minimum to be at most its maximum or limits minutes to 0-59.
    public static final Property minTimeHours = newProperty(0, 0, null);
    public static final Property maxTimeHours = newProperty(0, 0, null);
    public static final Property minTimeMinutes = newProperty(0, 0, null);
    public static final Property maxTimeMinutes = newProperty(0, 0, null);
    public static final Property minTimeDays = newProperty(0, 0, null);
    public static final Property maxTimeDays = newProperty(0, 0, null);

    public boolean getOverrideOccupiedState() { return getBoolean(overrideOccupiedState); }

    public boolean getOverrideUnoccupiedState() { return getBoolean(overrideUnoccupiedState); }
    public void setOverrideUnoccupiedState(boolean v) { setBoolean(overrideUnoccupiedState, v, null); }

    public boolean getOverrideStandbyState() { return getBoolean(overrideStandbyState); }
    public void setOverrideStandbyState(boolean v) { setBoolean(overrideStandbyState, v, null); }

    public boolean getUseNetworkBypassTimeOnly() { return getBoolean(useNetworkBypassTimeOnly); }
    public void setUseNetworkBypassTimeOnly(boolean v) { setBoolean(useNetworkBypassTimeOnly, v, null); }

    public BEnum getOverrideType() { return (BEnum) get(overrideType); }
    public void setOverrideType(BEnum v) { set(overrideType, v, null); }

    public int getMinTimeHours() { return getInt(minTimeHours); }
    public void setMinTimeHours(int v) { setInt(minTimeHours, v, null); }

    public int getMaxTimeHours() { return getInt(maxTimeHours); }

    public int getMinTimeMinutes() { return getInt(minTimeMinutes); }

    public int getMaxTimeMinutes() { return getInt(maxTimeMinutes); }

    public int getMinTimeDays() { return getInt(minTimeDays); }

    public int getMaxTimeDays() { return getInt(maxTimeDays); }

    public static final Type TYPE = Sys.loadType(BOverrideDetailsConfig.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * An edit revalidates the parameter that holds these settings, and its device no longer holds the
     * station's configuration.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // Changes that isEdit does not accept return here, so values set without an edit context
        // neither revalidate nor touch the downloaded flag.
        if (!isEdit(cx))
        {
            return;
        }
        // Validation runs before the flag update. Both start from this component and look up its
        // parameter and device through BSylkDevice.
        BSylkDevice.getSylkParam(this).validateSylkParam();
        // Passing false together with the changed property marks the device's configuration as no
        // longer downloaded.
        BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }

    /**
     * @return the errors of these settings (a list the subclass adds its checks to)
     */
    public List<String> doValidate()
    {
        // A new list on each call lets a subclass append its own errors without affecting other
        // calls.
        return new ArrayList<>();
    }

    // Each hide method only adds the hidden flag; the property keeps its value and is still
    // returned by its getter.
    public void hideOverrideOccupiedState() { hide(overrideOccupiedState); }

    public void hideOverrideUnoccupiedState() { hide(overrideUnoccupiedState); }

    public void hideOverrideStandbyState() { hide(overrideStandbyState); }

    public void hideUseNetworkBypassTimeOnly() { hide(useNetworkBypassTimeOnly); }

    // Looks the slot up by the property's name and ORs Flags.HIDDEN into its current flags, so
    // other flags stay set and a second call changes nothing.
    private void hide(Property property)
    {
        Slot slot = getSlot(property.getName());
        setFlags(slot, getFlags(slot) | Flags.HIDDEN);
    }
}
