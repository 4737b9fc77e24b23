/*
 * Base of all Sylk device types: it holds the bus address, model, download flag, status and
 * compiled store. It finds its parameters by searching the whole container tree for ones whose
 * sylkDevice tag equals its own name. Validation, reading values from the live device and bus
 * results all work over that list. Static helpers walk from any component to its parameter, device
 * or container, and build the device-name list, always headed by None, that parameter editors pick
 * from.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTR7XWallModuleAddressEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Sylk wall module held by a Sylk container. Its parameters are held in the container (anywhere in its tree)
 * and name the device they belong to in their sylkDevice slot.
 */
@NiagaraType
@NiagaraProperties(
        {
                // Declares the slots that the static Property fields below create; name, default
                // and flags must match on both sides.
                @NiagaraProperty(name = "address", type = "BEnum", defaultValue = "BTR7XWallModuleAddressEnum.DEFAULT"),
                @NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.DEFAULT"),
                @NiagaraProperty(name = "isConfigurationDownloaded", type = "boolean", defaultValue = "false", flags = Flags.READONLY),
                @NiagaraProperty(name = "status", type = "BStatus", defaultValue = "BStatus.ok", flags = Flags.READONLY | Flags.TRANSIENT),
                @NiagaraProperty(name = "sylkDeviceStore", type = "BSylkDeviceStore", defaultValue = "null", flags = Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN)
        }
)
public abstract class BSylkDevice extends BComponent implements BISylkDevice, INotificationHandler
{
    /** Key of the device names in the map of {@link #getSylkDeviceNameMap(BOrd)}. */
    public static final String DEVICE_NAMES_KEY = "deviceNames";

    /** The name that a parameter's sylkDevice slot holds while it belongs to no device. */
    public static final String NO_DEVICE = "None";

    /**
     * Slot for the {@code address} property: the bus address, ordinal -1 while unassigned.
     */
    public static final Property address = newProperty(0, BTR7XWallModuleAddressEnum.DEFAULT, null);

    /**
     * Slot for the {@code model} property.
     */
    public static final Property model = newProperty(0, BSylkDeviceTypeEnum.DEFAULT, null);

    /**
     * Slot for the {@code isConfigurationDownloaded} property: the device holds the station's configuration.
     */
    public static final Property isConfigurationDownloaded = newProperty(Flags.READONLY, false, null);

    /**
     * Slot for the {@code status} property.
     */
    public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);

    /**
     * Slot for the {@code sylkDeviceStore} property: the store last compiled for this device.
     */
    public static final Property sylkDeviceStore = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN, (BValue) null, null);

    // Callers use the ordinal as the bus address; for example, TR71Compiler puts it in each file
    // descriptor and host send entry.
    public BEnum getAddress() { return (BEnum) get(address); }

    public void setAddress(BEnum v) { set(address, v, null); }

    public BEnum getModel() { return (BEnum) get(model); }

    public void setModel(BEnum v) { set(model, v, null); }

    public boolean getIsConfigurationDownloaded() { return getBoolean(isConfigurationDownloaded); }

    public void setIsConfigurationDownloaded(boolean v) { setBoolean(isConfigurationDownloaded, v, null); }

    public BStatus getStatus() { return (BStatus) get(status); }

    public void setStatus(BStatus v) { set(status, v, null); }

    // Transient, so the store is not saved with the station and stays null until a compile sets it
    // again.
    public BSylkDeviceStore getSylkDeviceStore() { return (BSylkDeviceStore) get(sylkDeviceStore); }

    public void setSylkDeviceStore(BSylkDeviceStore v) { set(sylkDeviceStore, v, null); }

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BSylkDevice.class);

    /**
     * @return the parameters in the container that belong to this device, in the container's slot order
     */
    public List<BSylkParam> getSylkParams(BISylkContainer container)
    {
        // Hidden parameters count here; use the two-argument form to leave them out.
        return getSylkParams(container, true);
    }

    /**
     * @param includeHidden false leaves out the hidden parameters
     * @return the parameters in the container that belong to this device, in the container's slot order
     */
    public List<BSylkParam> getSylkParams(BISylkContainer container, boolean includeHidden)
    {
        // A null container gives an empty list, not an exception.
        List<BSylkParam> params = new ArrayList<>();
        if (null != container)
        {
            // The cast needs every container implementation to be a BComponent.
            collectSylkParams((BComponent) container, includeHidden, params);
        }
        return params;
    }

    private void collectSylkParams(BComplex parent, boolean includeHidden, List<BSylkParam> params)
    {
        // Every complex child is visited, structs and parameters included, so parameters nested in
        // folders or in other parameters are found, in depth-first slot order.
        for (BComplex child : parent.getChildren(BComplex.class))
        {
            if (child instanceof BSylkParam)
            {
                BSylkParam param = (BSylkParam) child;
                // Ownership is by name: a parameter belongs to this device when its sylkDevice tag
                // equals the device's slot name, so renaming a device leaves its parameters
                // pointing at the old name until their tags change.
                if (getName().equals(param.getSylkDevice().getTag()) && (includeHidden || !param.getHidden()))
                {
                    params.add(param);
                }
            }
            // Recursion also runs below a matched parameter, so a parameter inside it is judged on
            // its own tag.
            collectSylkParams(child, includeHidden, params);
        }
    }

    /**
     * @return true if the container holds a schedule block for this device
     */
    public boolean isScheduleBlockPresent(BISylkContainer container)
    {
        // No schedule block by default; BTR75XSylkDevice asks the container instead.
        return false;
    }

    /**
     * Validates each parameter of this device; every fault is logged to the container.
     * @throws LocalizableRuntimeException if a parameter is invalid
     */
    public void doValidate(BISylkContainer container)
    {
        // Faults are gathered first so every parameter is validated and every fault logged before
        // the single exception is thrown.
        List<String> faults = new ArrayList<>();
        for (BSylkParam param : getSylkParams(container))
        {
            // The status and fault cause read next are the ones this call leaves on the parameter.
            param.validateSylkParam();
            if (param.getStatus() == BStatus.fault)
            {
                faults.add(param.getName() + ": " + param.getFaultCause());
            }
        }
        for (String fault : faults)
        {
            container.logSylkMessage(Level.SEVERE, fault);
        }
        if (!faults.isEmpty())
        {
            // One exception carries all faults, one per line, under this module's name.
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), String.join("\n", faults));
        }
    }

    /**
     * Asks each parameter of this device to read its value from the online device.
     */
    public void readAndUpdateParameterValuesFromOnlineSylkDevice()
    {
        // A device outside any container has nothing to read from, so the call does nothing.
        BISylkContainer container = SylkUtil.getSylkContainer(this);
        if (null == container)
        {
            return;
        }
        for (BSylkParam param : getSylkParams(container))
        {
            param.readAndUpdateParameterValueFromOnlineSylkDevice();
        }
    }

    /**
     * Result of a read or write the container did for the device itself: the device takes the bus status.
     */
    @Override
    public void notify(INotificationHandler handler, Property property, BStatus status, String faultCause, float value)
    {
        // Handler, property and value are ignored: a result for the device itself only sets its
        // status.
        setStatus(status);
        if (status != BStatus.ok)
        {
            // Only a status other than ok is logged, at WARNING, prefixed with the device name.
            SylkDeviceLogger.getLogger().log(Level.WARNING, getName() + ": " + faultCause);
        }
    }

    /**
     * @return the component itself if it is a parameter, else its nearest parameter ancestor, else null
     */
    public static BSylkParam getSylkParam(BComplex component)
    {
        // Starts at the component itself and walks up the parents until the first parameter or the
        // root.
        for (BComplex c = component; null != c; c = c.getParent())
        {
            if (c instanceof BSylkParam)
            {
                return (BSylkParam) c;
            }
        }
        return null;
    }

    /**
     * @return true if the component is or sits under a parameter, and that parameter is running
     */
    public static boolean isParantSylkParamAndRunning(BComponent component)
    {
        // False when there is no parameter at or above the component.
        BSylkParam param = getSylkParam(component);
        return null != param && param.isRunning();
    }

    /**
     * @return the device the parameter belongs to in its container, null if none
     */
    public static BSylkDevice getSylkDeviceFromSylkParam(BSylkParam param)
    {
        // Null when the parameter sits in no container; otherwise the lookup is left to SylkUtil
        // with that container.
        BISylkContainer container = SylkUtil.getSylkContainer(param);
        if (null == container)
        {
            return null;
        }
        return SylkUtil.getSylkDeviceFromSylkParam(param, container);
    }

    /**
     * @return the component itself if it is a device, else its nearest device ancestor, else null
     */
    public static BSylkDevice getSylkDevice(BComplex component)
    {
        // Unlike getSylkDeviceFromSylkParam this goes by tree position: the nearest device at or
        // above the component.
        for (BComplex c = component; null != c; c = c.getParent())
        {
            if (c instanceof BSylkDevice)
            {
                return (BSylkDevice) c;
            }
        }
        return null;
    }

    /**
     * @return the container's device of that name, null if none
     */
    public static BSylkDevice getSylkDeviceByName(String name, BISylkContainer container)
    {
        // A null name or container returns null instead of failing.
        if (null == container || null == name)
        {
            return null;
        }
        // The first device in getSylkDevices order whose slot name matches wins.
        for (BSylkDevice device : container.getSylkDevices())
        {
            if (name.equals(device.getName()))
            {
                return device;
            }
        }
        return null;
    }

    /**
     * @param ord of a component in a Sylk container
     * @return under {@link #DEVICE_NAMES_KEY}: "None" followed by the names of the container's devices
     */
    public static Map<String, Object> getSylkDeviceNameMap(BOrd ord)
    {
        // None always comes first, so index 0 of the list means no device and getIndex's fallback
        // lands on it.
        List<String> names = new ArrayList<>();
        names.add(NO_DEVICE);
        BISylkContainer container = null;
        try
        {
            // The ord is resolved against the station; any runtime failure is logged at FINE and
            // leaves only None in the list.
            BObject target = ord.get(Sys.getStation());
            // The target may be the container itself or any component inside one; anything else
            // yields no container.
            container = target instanceof BISylkContainer ? (BISylkContainer) target
                    : target instanceof BComponent ? SylkUtil.getSylkContainer((BComponent) target) : null;
        }
        catch (RuntimeException e)
        {
            SylkDeviceLogger.getLogger().log(Level.FINE, e.getMessage(), e);
        }
        if (null != container)
        {
            for (BSylkDevice device : container.getSylkDevices())
            {
                names.add(device.getName());
            }
        }
        Map<String, Object> map = new HashMap<>();
        // The names go in as a String array under DEVICE_NAMES_KEY, e.g. {"None", "TR40_1",
        // "TR75_1"}.
        map.put(DEVICE_NAMES_KEY, names.toArray(new String[0]));
        return map;
    }

    /**
     * @return the index of the tag in names, 0 (the first name) if it is not there
     */
    public static int getIndex(String tag, String[] names)
    {
        // Example: tag "TR75_1" in {"None", "TR40_1", "TR75_1"} gives 2; an unknown or null tag
        // gives 0.
        for (int i = 0; i < names.length; i++)
        {
            if (names[i].equals(tag))
            {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sets the isConfigurationDownloaded flag of the device that owns the component: the device the parameter
     * at or above it belongs to, else the device above it.
     */
    public static void updateConfigurationDownloadedFlag(BComponent component, Property property, boolean downloaded)
    {
        BSylkParam param = getSylkParam(component);
        // A parameter's own device, found through its container, comes before the device it sits
        // under in the tree; with neither, nothing changes.
        BSylkDevice device = null != param ? getSylkDeviceFromSylkParam(param) : getSylkDevice(component);
        if (null != device)
        {
            device.setIsConfigurationDownloaded(downloaded);
        }
    }
}
