/*
 * Base of all wall-module parameters, tying validation and the device's configuration-downloaded
 * flag to the component lifecycle. started() rebuilds the sylkDevice choices from the container's
 * devices, and atSteadyState() runs the first validation. After that, each user edit passes
 * through changed(), which revalidates and clears the owning device's downloaded flag.
 * validateSylkParam calls the subclass hook doValidate and writes the outcome into status and
 * faultCause. notify() fills the same pair with the result of a transfer to or from the wall
 * module. Values applied under PollFromWallModuleContext are never taken as edits.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.SylkDeviceAddedContext;
import com.honeywell.sylkdevice.SylkDeviceDeleteContext;
import com.honeywell.sylkdevice.configuration.parameters.organize.BCategoryAndParamterOrganizeContext;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of every parameter of a Sylk wall module. The parameter sits in the Sylk container and names the
 * device it belongs to by the tag of its sylkDevice enum (the device's name); the tag "None" means it belongs
 * to no device. Its status and fault cause show the result of its validation and of its reads and writes.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "sylkDevice", type = "BEnum", defaultValue = "BDynamicEnum.make(0, BEnumRange.make(new String[]{\"None\"}))", flags = 8),
        @NiagaraProperty(name = "category", type = "String", defaultValue = ""),
        @NiagaraProperty(name = "paramPermissions", type = "BEnum", defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT"),
        @NiagaraProperty(name = "pollInterval", type = "BParamSendIntervalEnum", defaultValue = "BParamSendIntervalEnum.DEFAULT", flags = Flags.READONLY | Flags.HIDDEN),
        @NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = 75),
        @NiagaraProperty(name = "faultCause", type = "String", defaultValue = "", flags = 67),
        @NiagaraProperty(name = "hidden", type = "boolean", defaultValue = "false", flags = Flags.HIDDEN)
})
public abstract class BSylkParam extends BSylkComponent implements INotificationHandler
{
    // Switches of alternative flows; all stay off
    public static boolean DEBUG = false;
    public static boolean flowFlag = false;
    public static boolean alternateFlow = false;
    public static boolean breakFlag = false;
    public static boolean breakLoops = false;
    public static boolean controlFlag = false;
    public static boolean sylkFlagEnable = false;

    /* ----------------------------------------------------------------
     * Property declarations
     * ---------------------------------------------------------------- */
    public static final Property sylkDevice = newProperty(8, BDynamicEnum.make(0, BEnumRange.make(new String[] {"None"})), null);
    public static final Property category = newProperty(0, "", null);
    public static final Property paramPermissions = newProperty(0, BTenantReadParamPermissionsEnum.DEFAULT, null);
    public static final Property pollInterval = newProperty(Flags.READONLY | Flags.HIDDEN, BParamSendIntervalEnum.DEFAULT, null);
    // status and faultCause are written by validateSylkParam and notify(); changed() ignores both.
    public static final Property status = newProperty(75, BStatus.ok, null);
    public static final Property faultCause = newProperty(67, "", null);
    public static final Property hidden = newProperty(Flags.HIDDEN, false, null);

    public BEnum getSylkDevice() { return (BEnum) get(sylkDevice); }
    public void setSylkDevice(BEnum v) { set(sylkDevice, v, null); }

    public String getCategory() { return getString(category); }
    public void setCategory(String v) { setString(category, v, null); }

    public BEnum getParamPermissions() { return (BEnum) get(paramPermissions); }
    public void setParamPermissions(BEnum v) { set(paramPermissions, v, null); }

    public BParamSendIntervalEnum getPollInterval() { return (BParamSendIntervalEnum) get(pollInterval); }
    public void setPollInterval(BParamSendIntervalEnum v) { set(pollInterval, v, null); }

    public BStatus getStatus() { return (BStatus) get(status); }
    public void setStatus(BStatus v) { set(status, v, null); }

    public String getFaultCause() { return getString(faultCause); }
    public void setFaultCause(String v) { setString(faultCause, v, null); }

    public boolean getHidden() { return getBoolean(hidden); }

    public static final Type TYPE = Sys.loadType(BSylkParam.class);

    @Override
    public Type getType() { return TYPE; }

    /* ----------------------------------------------------------------
     * Lifecycle
     * ---------------------------------------------------------------- */

    /**
     * Refreshes the range of sylkDevice from the names of the container's devices, keeping the selection.
     */
    @Override
    public void started() throws Exception
    {
        super.started();
        if (!Sys.isStation())
        {
            return;
        }
        // The names come from a map under DEVICE_NAMES_KEY; the cast expects a String[] there.
        String[] devices = (String[]) BSylkDevice.getSylkDeviceNameMap(getNavOrd()).get(BSylkDevice.DEVICE_NAMES_KEY);
        // Duplicate names collapse to one tag in first-seen order, so [A, B, A] becomes [A, B].
        String[] range = new LinkedHashSet<>(Arrays.asList(devices)).toArray(new String[0]);
        // The selection is carried over by tag, not by ordinal, since ordinals shift when the list
        // of devices changes.
        setSylkDevice(BDynamicEnum.make(BSylkDevice.getIndex(getSylkDevice().getTag(), range), BEnumRange.make(range)));
    }

    /**
     * Validates the parameter once the whole station runs.
     */
    @Override
    public void atSteadyState() throws Exception
    {
        super.atSteadyState();
        if (Sys.isStation())
        {
            // changed() ignores edits before steady state, so this is the first validation of a
            // parameter loaded with the station.
            validateSylkParam();
        }
    }

    /**
     * An edit of the configuration revalidates the parameter, and the device it belongs to no longer holds
     * the configuration of the station (unless the edit only refreshes the device names after a device was
     * added or deleted).
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // Only a user's edit of a running parameter in a station at steady state counts; values
        // applied from a wall-module poll are skipped.
        if (!Sys.isStation() || !Sys.atSteadyState() || !isRunning() || cx instanceof PollFromWallModuleContext)
        {
            return;
        }
        String name = property.getName();
        // validateSylkParam itself writes these two slots, so without this return its own writes
        // would start validation again.
        if (name.equals(status.getName()) || name.equals(faultCause.getName()))
        {
            return;
        }
        // The category set by the organizer of a TR7X device's tree is not revalidated: validation reloads that tree
        if (!(cx instanceof BCategoryAndParamterOrganizeContext))
        {
            validateSylkParam();
        }
        // A device added or deleted only refreshes the choice of devices
        if (cx instanceof SylkDeviceAddedContext || cx instanceof SylkDeviceDeleteContext)
        {
            return;
        }
        // Only a device marked as holding the configuration is reset; no device, or one already
        // marked stale, is left unchanged.
        BSylkDevice device = BSylkDevice.getSylkDeviceFromSylkParam(this);
        if (null != device && device.getIsConfigurationDownloaded())
        {
            device.setIsConfigurationDownloaded(false);
        }
    }

    /* ----------------------------------------------------------------
     * Validation and status
     * ---------------------------------------------------------------- */

    /**
     * Runs doValidate(): no error sets the status ok and clears the fault cause, else the status is fault and
     * the fault cause holds the errors.
     */
    public void validateSylkParam()
    {
        List<String> errors = doValidate();
        // A null list counts as no errors, the same as an empty one.
        if (null == errors || errors.isEmpty())
        {
            updateStatus(BStatus.ok);
            setFaultCause("");
            return;
        }
        updateStatus(BStatus.fault);
        // Errors are joined with "; ", so ["range", "link"] becomes "range; link".
        setFaultCause(String.join("; ", errors));
    }

    /**
     * @return the errors of this parameter's configuration (a list the caller may add to)
     */
    protected List<String> doValidate()
    {
        // The base has nothing to check and returns a new mutable list that subclasses can add
        // their own errors to.
        return new ArrayList<>();
    }

    public BStatus fetchStatus()
    {
        return getStatus();
    }

    // Single point where the status is written, used by validation and by notify(); fetchStatus
    // reads it back.
    public void updateStatus(BStatus s)
    {
        setStatus(s);
    }

    /**
     * Checks the parameter that a link of this one names by ord: it must lie in the container, be a value from
     * the controller and belong to the same device. Each error found is added, marked with the link's name.
     */
    public void checkAndMarkLinkedParam(List<String> errors, BOrd linkedParamOrd, String linkName)
    {
        BISylkContainer container = SylkUtil.getSylkContainer(this);
        List<String> linkErrors = SylkUtil.validateOrdBelongsToSylkContainer(container, this, linkedParamOrd);
        BSylkParam linkedParam = SylkUtil.getSylkParam(this, linkedParamOrd);
        // The later checks run only when the ord lies in the container and resolves to a
        // parameter. The same-device check runs only after the value check passed, so one failing
        // stage hides the stages after it.
        if (linkErrors.isEmpty() && null != linkedParam)
        {
            linkErrors.addAll(SylkUtil.isValidControllerValueParam(linkedParam, ""));
            if (linkErrors.isEmpty())
            {
                SylkUtil.isConfiguredSylkParamBelongToSameDevice(this, linkErrors, linkedParam);
            }
        }
        for (String error : linkErrors)
        {
            // Each error carries the link's name, so linkName "heatSp" and error "x" give "heatSp:
            // x".
            errors.add(linkName + ": " + error);
        }
    }

    /* ----------------------------------------------------------------
     * Slot flags
     * ---------------------------------------------------------------- */

    public void hideCategory()
    {
        addFlags(category.getName(), Flags.HIDDEN);
    }

    public void hideParamPermissions()
    {
        addFlags(paramPermissions.getName(), Flags.HIDDEN);
    }

    public void setReadOnlyFlagToSlot(String slotName)
    {
        addFlags(slotName, Flags.READONLY);
    }

    private void addFlags(String slotName, int flags)
    {
        Slot slot = getSlot(slotName);
        if (null != slot)
        {
            // Flags are OR-ed into the slot's current ones, so existing flags stay and none is
            // ever cleared here; an unknown slot name is ignored.
            setFlags(slot, getFlags(slot) | flags);
        }
    }

    /* ----------------------------------------------------------------
     * Online values
     * ---------------------------------------------------------------- */

    /**
     * @return the context of values that come from the wall module, which changed() does not take as edits
     */
    public Context getPollFromWallModuleContext()
    {
        // A new instance is made on each call; changed() tests the context by type, so any
        // instance will do.
        return new PollFromWallModuleContext();
    }

    /**
     * Asks the container to read this parameter's value from the wall module; the answer comes through
     * notify(). A parameter without a value of the wall module reads nothing.
     */
    public void readAndUpdateParameterValueFromOnlineSylkDevice()
    {
    }

    /**
     * Asks the container to write this parameter's value to the wall module. A parameter without a value of
     * the wall module writes nothing.
     */
    public void writeSylkParameterValueToOnlineSylkDevice()
    {
    }

    /**
     * Result of a read or write: the status and fault cause of the transfer, unless the device no longer holds
     * the station's configuration.
     */
    @Override
    public void notify(INotificationHandler handler, Property property, BStatus s, String cause, float value)
    {
        // In that case the transfer's result is dropped, and the status and fault cause from
        // validation stay in place.
        if (SylkUtil.isSylkDeviceModified(handler))
        {
            return;
        }
        updateStatus(s);
        setFaultCause(cause);
    }
}
