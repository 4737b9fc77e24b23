package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.ITransactionalBatchPVIDNotificationHandler;
import com.honeywell.sylkdevice.SylkDeviceAddedContext;
import com.honeywell.sylkdevice.SylkDeviceDeleteContext;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.enums.BTimeComponentEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;
import com.honeywell.versionmanager.BHonVersion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BMonth;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * Sylk component that writes the host time to a Sylk field device, or reads the device's time.
 */
@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "toolVersion", type = "BHonVersion", defaultValue = "BHonVersion.NULL"),
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "icon", type = "baja:Icon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"SylkTime.png\")"),
		@NiagaraProperty(flags = Flags.HIDDEN, name = "timeEditableFromZio", type = "boolean", defaultValue = "false"),
		@NiagaraProperty(name="sylkDevice", type="BEnum", defaultValue = "BDynamicEnum.make(0, BEnumRange.make(new String[]{\"None\"}))", flags = 8),
		@NiagaraProperty(flags = 75, name = "status", type = "BStatus", defaultValue = "BStatus.ok"),
		@NiagaraProperty(flags = 67, name = "faultCause", type = "BString", defaultValue = ""),
		@NiagaraProperty(name = "paramPermissions", type = "BEnum", defaultValue = "BTenantReadWriteParamPermissionsEnum.DEFAULT"),
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "todParam", type="BTimeOfDayParam", defaultValue="new BTimeOfDayParam()"),
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "year", type="BTimeFieldParam", defaultValue="new BTimeFieldParam()"),
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "month", type="BTimeFieldParam", defaultValue="new BTimeFieldParam()"),
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "day", type="BTimeFieldParam", defaultValue="new BTimeFieldParam()"),
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "hour", type="BTimeFieldParam", defaultValue="new BTimeFieldParam()"),
		@NiagaraProperty(flags = Flags.READONLY | Flags.HIDDEN, name = "minute", type="BTimeFieldParam", defaultValue="new BTimeFieldParam()"),
		@NiagaraProperty(flags = Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN, name = "writeFlag", type = "boolean", defaultValue = "false"),
		@NiagaraProperty(flags = 9, name = "OUT", type = "BAbsTime", defaultValue = "BAbsTime.DEFAULT"),
})
public class BSylkTime extends BSylkComponent
        implements ITransactionalBatchPVIDNotificationHandler
{
    // Encoded string literals, decoded at class load
    private static final String[] TEXT = {
            decode("\u0016\u006f\u0004\u0039\u006c\u002a\u006d\u0045\u0029\u006d\u0021\u002a\u0011\u0034\u0068\u0021\u002a\u0003\u002f\u006a\u0029\u002a\u0011\u0035\u0060\u0064\u007d\u0004\u0031\u0069\u0064\u0067\n\u0039\u0070\u0028\u006f\u0045\u003b\u0064\u002d\u0066\u0000\u0039"), decode("\u000c\u0065\u0016\u0029\u0025\u0030\u0063\u0008\u0038\u0025\u0037\u006f\u0011\u007d\u0063\u0036\u0065\u0008\u007d\u0071\u002c\u006f\u0045\u002a\u0064\u0028\u0066\u0045\u0030\u006a\u0020\u007f\u0009\u0038\u003f\u0064\u0073\u0000\u003c\u0077\u0064"), decode("\u0068\u002a\u0008\u0032\u006b\u0030\u0062\u0045"), decode("\u0068\u002a\r\u0032\u0070\u0036\u002a"), decode("\u0068\u002a\u0001\u003c\u007c\u0064"),
            decode("\u0068\u002a\u0008\u0034\u006b\u0031\u007e\u0000\u007d"), decode("\u0068\u002a\u0001\u003c\u007c\u0064"), decode("\u0068\u002a\u0008\u0032\u006b\u0030\u0062\u0045"), decode("\u0068\u002a\u0008\u0034\u006b\u0031\u007e\u0000\u007d"), decode("\u0068\u002a\r\u0032\u0070\u0036\u002a"),
            decode("\u000c\u0065\u0016\u0029\u0025\u0030\u0063\u0008\u0038\u0025\u0028\u0065\u0004\u0039\u0060\u0020\u002a\u0003\u0032\u0077\u0064\u007e\r\u0038\u0025\u0033\u006b\u0009\u0031\u0025\u0029\u0065\u0001\u0028\u0069\u0021\u0030\u0045\u0024\u0060\u0025\u0078\u0045"), decode(""), decode("\u0000\u006b\u0011\u0038"), decode(""), decode("\u0010\u0063\u0008\u0038"),
            decode("\u0010\u0063\u0008\u0038\u004a\"\u004e\u0004\u0024"), decode(""), decode(""), decode("\r\u0064\u0013\u003c\u0069\u002d\u006e\u0045\u0039\u0064\u0030\u006f\u0045\u0032\u0077\u0064\u007e\u000c\u0030\u0060\u0064\u0078\u0000\u003c\u0061\u0064\u006c\u0017\u0032\u0068\u0064\u007e\r\u0038\u0025\u0033\u006b\u0009\u0031\u0025\u0029\u0065\u0001\u0028\u0069\u0021"), decode("\u0013\u0078\u000c\u0029\u006c\u002a\u006d\u0045\u0029\u006d\u0021\u002a\u0011\u0034\u0068\u0021\u002a\u0011\u0032\u0025\u0030\u0062\u0000\u007d\u0072\u0025\u0066\u0009\u007d\u0068\u002b\u006e\u0010\u0031\u0060\u0064\u006c\u0004\u0034\u0069\u0021\u006e"),
            decode("\u0020\u006f\u0013\u0034\u0066\u0021\u0044\u0004\u0030\u0060\u0037"), decode("\u0037\u0073\u0009\u0036\u0041\u0021\u007c\u000c\u003e\u0060\n\u0065\u0011\u001b\u006a\u0031\u0064\u0001"), decode("\n\u0065\u000b\u0038")
    };

    public static final Property toolVersion = newProperty(Flags.READONLY | Flags.HIDDEN, BHonVersion.NULL, null);
    public static final Property icon = newProperty(Flags.READONLY | Flags.HIDDEN, BIcon.make(decode("")), null);

    public static final Property timeEditableFromZio = newProperty(Flags.HIDDEN, false, null);
    public static final Property sylkDevice = newProperty(8,
            BDynamicEnum.make(0, BEnumRange.make(new String[] {decode("\n\u0065\u000b\u0038")})), null);
    public static final Property status = newProperty(75, BStatus.ok, null);
    public static final Property faultCause = newProperty(67, "", null);
    public static final Property paramPermissions = newProperty(0,
            BTenantReadWriteParamPermissionsEnum.DEFAULT, null);
    public static final Property todParam = newProperty(Flags.READONLY | Flags.HIDDEN, new BTimeOfDayParam(), null);
    public static final Property year = newProperty(Flags.READONLY | Flags.HIDDEN, new BTimeFieldParam(), null);
    public static final Property month = newProperty(Flags.READONLY | Flags.HIDDEN, new BTimeFieldParam(), null);
    public static final Property day = newProperty(Flags.READONLY | Flags.HIDDEN, new BTimeFieldParam(), null);
    public static final Property hour = newProperty(Flags.READONLY | Flags.HIDDEN, new BTimeFieldParam(), null);
    public static final Property minute = newProperty(Flags.READONLY | Flags.HIDDEN, new BTimeFieldParam(), null);
    public static final Property writeFlag = newProperty(Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN, false, null);
    public static final Property OUT = newProperty(9, BAbsTime.DEFAULT, null);

    public static final Type TYPE = Sys.loadType(BSylkTime.class);
    
    /**
     * @return the tool version recorded for this component.
     */
    public BHonVersion getToolVersion() { return (BHonVersion)get(toolVersion); }
    
    /**
     * @param toolVersion to set
     */
    public void setToolVersion(BHonVersion toolVersion) { set(BSylkTime.toolVersion, toolVersion, null); }

  //************************************************************************** 
  //Icon
  //**************************************************************************  

    public BIcon getIcon() { return (BIcon)get(icon); }
    public void setIcon(BIcon v) { set(icon, v, null); }

    public boolean getTimeEditableFromZio() { return getBoolean(timeEditableFromZio); }
    
    /*
     * Allow/Disallow the device time to be editable from Zio
     */
    public void setTimeEditableFromZio(boolean val) { setBoolean(timeEditableFromZio, val, null); }
  
    /**
     * This slot property is used to set the associated sylkDeviceName.
     */
    public BEnum getSylkDevice() { return (BEnum)get(sylkDevice); }
      
    public void setSylkDevice(BEnum val) { set(sylkDevice, val, null); }
    
    public BStatus getStatus() { return (BStatus)get(status); }
    public void setStatus(BStatus v) { set(status, v, null); }
    public String getFaultCause() { return getString(faultCause); }
    public void setFaultCause(String v) { setString(faultCause, v, null); }

    /*
     * This enum property will be used as control flag to edit the permissions of the underlining parameters.
     */
    public BEnum getParamPermissions() { return (BEnum)get(paramPermissions); }
    public void setParamPermissions(BEnum ppe) { set(paramPermissions, ppe, null); }

    
    public BTimeOfDayParam getTodParam() { return (BTimeOfDayParam)get(todParam); }
    public void setTodParam(BTimeOfDayParam timeOfDayParam) { set(todParam, timeOfDayParam, null); }

    public BTimeFieldParam getYear() { return (BTimeFieldParam)get(year); }
    public void setYear(BTimeFieldParam year) { set(BSylkTime.year, year, null); }
    
    public BTimeFieldParam getMonth() { return (BTimeFieldParam)get(month); }
    public void setMonth(BTimeFieldParam month) { set(BSylkTime.month, month, null); }
    
    public BTimeFieldParam getDay() { return (BTimeFieldParam)get(day); }
    public void setDay(BTimeFieldParam day) { set(BSylkTime.day, day, null); }
    
    public BTimeFieldParam getHour() { return (BTimeFieldParam)get(hour); }
    public void setHour(BTimeFieldParam hour) { set(BSylkTime.hour, hour, null); }
    
    public BTimeFieldParam getMinute() { return (BTimeFieldParam)get(minute); }
    public void setMinute(BTimeFieldParam minute) { set(BSylkTime.minute, minute, null); }

    public boolean getWriteFlag() { return getBoolean(writeFlag); }
    public void setWriteFlag(boolean writeFlag) { setBoolean(BSylkTime.writeFlag,
                                                                    writeFlag, null); }
   
    /**
     * Holds the time last loaded from the host or read from the device.
     */
    public BAbsTime getOUT() { return (BAbsTime)get(OUT); }
    
    public void setOUT(BAbsTime absTime) { set(OUT, absTime, null); }
    
  //************************************************************************
  // BComponent interface
  //************************************************************************
    
    @Override
    public Type getType() { return TYPE; }

    @Override
    public void changed(Property property, Context context)
    {
        super.changed(property, context);
        if (!Sys.isStation() || !Sys.atSteadyState() 
                || !isRunning())
        {
            return;
        }
        
        if (property == timeEditableFromZio)
        {
            BComplex parent = getParent();
            if (parent instanceof BTR7XSylkDevice)
            {
                if (getTimeEditableFromZio())
                {
                    setSylkDevice(BDynamicEnum.make(0,
                            BEnumRange.make(new String[] {parent.getName()})));
                    if (BSylkParam.DEBUG)
                    {
                        setSylkDevice(BDynamicEnum.make(0,
                                BEnumRange.make(new String[] {TEXT[22]})));
                    }
                }
                else
                {
                    setSylkDevice(BDynamicEnum.make(0,
                            BEnumRange.make(new String[] {TEXT[22]})));
                }
            }
        }
        if (property.getName().equals(sylkDevice.getName()))
        {
            getTodParam().setSylkDevice(getSylkDevice());
            getYear().setSylkDevice(getSylkDevice());
            getMonth().setSylkDevice(getSylkDevice());
            getDay().setSylkDevice(getSylkDevice());
            getHour().setSylkDevice(getSylkDevice());
            getMinute().setSylkDevice(getSylkDevice());
            
            BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
            if (null == sylkContainer)
            {
                return;
            }
            updateStatus(validate(sylkContainer));
            
            // Skip when the change comes from a sylk device being deleted or added
            if ((property == sylkDevice) && ((context instanceof SylkDeviceDeleteContext)
                    || (context instanceof SylkDeviceAddedContext)))
            {
                return;
            }
            BSylkDevice bSylkDevice = BSylkDevice.getSylkDeviceByName(
                    getSylkDevice().getTag(),
                    sylkContainer);

            if (null == bSylkDevice)
            {
                return;
            }
            bSylkDevice.setIsConfigurationDownloaded(false);
        }
        // Permissions changed
        if (property.equals(paramPermissions))
        {
            applyParamPermissions();
            BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
            if (null == sylkContainer)
            {
                return;
            }
            BSylkDevice bSylkDevice = BSylkDevice.getSylkDeviceByName(
                    getSylkDevice().getTag(),
                    sylkContainer);

            if (null == bSylkDevice)
            {
                return;
            }
            bSylkDevice.setIsConfigurationDownloaded(false);
        }
    }
    /**
     * Refreshes the sylkDevice range from the known Sylk device names,
     * keeping the current selection.
     */
    private void updateSylkDeviceEnum()
    {
        String[] devices = removeDuplicates((String[]) BSylkDevice.getSylkDeviceNameMap(getNavOrd())
                .get(TEXT[20]));
        // Keep the index of the currently selected device in the new range
        setSylkDevice(BDynamicEnum.make(BSylkDevice
                .getIndex(getSylkDevice().getTag(),
                        devices), BEnumRange.make(devices)));
    }
    private static String[] removeDuplicates(String[] duplicateStrings)
    {
        Set<String> set = new LinkedHashSet<>(Arrays.asList(duplicateStrings));
        return set.toArray(new String[set.size()]);
    }
    private void applyParamPermissions()
    {
        
        // Set TOD access flag
        if (getParamPermissions().equals(BTenantReadWriteParamPermissionsEnum.tenantReadOnly)
                || getParamPermissions()
                .equals(BTenantReadWriteParamPermissionsEnum.tenantReadWrite))
        {
            getTodParam().setParamPermissions(BTenantReadParamPermissionsEnum
                    .make(BTenantReadParamPermissionsEnum.tenantReadOnly.getOrdinal()));
            if (BSylkParam.DEBUG)
            {
                getTodParam().setParamPermissions(BTenantReadParamPermissionsEnum
                        .make(getParamPermissions().getOrdinal()));
            }
        }
        else
        {
            getTodParam().setParamPermissions(BTenantReadParamPermissionsEnum
                    .make(getParamPermissions().getOrdinal()));
        }
       BTenantReadWriteParamPermissionsEnum permissions = BTenantReadWriteParamPermissionsEnum
                .make(getParamPermissions().getOrdinal());
       getYear().setParamPermissions(permissions);
       getMonth().setParamPermissions(permissions);
       getDay().setParamPermissions(permissions);
       getHour().setParamPermissions(permissions);
       getMinute().setParamPermissions(permissions);
    }
    @Override
    public void started() throws Exception
    {
        super.started();
        setTimeEditableFacets();
        
        if (!Sys.isStation())
        {
            return;
        }
        // Remove the slot if present
        BValue svAction = get(TEXT[13]);
        if (null != svAction)
        {
            remove(TEXT[11]);
        }
        applyParamPermissions();
        BHonVersion currentModuleVersion = BHonVersion.getModuleVersion(TYPE, RuntimeProfile.rt);
        try
        {
            if (!BHonVersion.isNull(getToolVersion())
                    && getToolVersion().compareToolVersion(currentModuleVersion) < 0)
            {
                // No action needed for an older tool version
            }
        }
        finally
        {
            // Record the current module version
            setToolVersion(currentModuleVersion);
        }
        
        getYear().setTimeComponent(BTimeComponentEnum.year);
        getMonth().setTimeComponent(BTimeComponentEnum.month);
        getDay().setTimeComponent(BTimeComponentEnum.day);
        getHour().setTimeComponent(BTimeComponentEnum.hours);
        getMinute().setTimeComponent(BTimeComponentEnum.minutes);
        String todCategory = TEXT[15];
        String timeCategory = TEXT[14];
        String dateCategory = TEXT[12];
        
        getTodParam().setCategory(todCategory);
        getYear().setCategory(dateCategory);
        getMonth().setCategory(dateCategory);
        getDay().setCategory(dateCategory);
        getHour().setCategory(timeCategory);
        getMinute().setCategory(timeCategory);

        updateSylkDeviceEnum();
        getTodParam().setSylkDevice(getSylkDevice());
        getYear().setSylkDevice(getSylkDevice());
        getMonth().setSylkDevice(getSylkDevice());
        getDay().setSylkDevice(getSylkDevice());
        getHour().setSylkDevice(getSylkDevice());
        getMinute().setSylkDevice(getSylkDevice());

        getTodParam().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getYear().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getMonth().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getDay().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getHour().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        getMinute().setReadOnlyFlagToSlot(BSylkParam.sylkDevice.getName());
        
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }
        updateStatus(validate(sylkContainer));
    }
    private void setTimeEditableFacets()
    {
        setFacets(timeEditableFromZio,
                BFacets.make(
                        BFacets.make(TEXT[16],
                                SylkConstants.YES_TEXT),
                        BFacets.make(TEXT[17],
                                SylkConstants.NO_TEXT)));
    } 
    private List<Integer> getHostPVIDs()
    {
        List<Integer> hostPVIDs = new ArrayList<>();
        hostPVIDs.add(getYear().getHostPVID(BSylkInputOutputParam.OUT));
        hostPVIDs.add(getMonth().getHostPVID(BSylkInputOutputParam.OUT));
        hostPVIDs.add(getDay().getHostPVID(BSylkInputOutputParam.OUT));
        hostPVIDs.add(getHour().getHostPVID(BSylkInputOutputParam.OUT));
        hostPVIDs.add(getMinute().getHostPVID(BSylkInputOutputParam.OUT));

        return hostPVIDs;
    }
    private Map<Integer, Float> buildWriteValueMap()
    {
        Map<Integer, Float> writeValuesMap = new HashMap<>();
        writeValuesMap.put(getTodParam().getHostPVID(BSylkInputParam.in),
                toFloatValue(getTodParam().getIn()));
        writeValuesMap.put(getYear().getHostPVID(BSylkInputOutputParam.OUT),
                toFloatValue(getYear().getOUT()));
        writeValuesMap.put(getMonth().getHostPVID(BSylkInputOutputParam.OUT),
                toFloatValue(getMonth().getOUT()));
        writeValuesMap.put(getDay().getHostPVID(BSylkInputOutputParam.OUT),
                toFloatValue(getDay().getOUT()));
        writeValuesMap.put(getHour().getHostPVID(BSylkInputOutputParam.OUT),
                toFloatValue(getHour().getOUT()));
        writeValuesMap.put(getMinute().getHostPVID(BSylkInputOutputParam.OUT),
                toFloatValue(getMinute().getOUT()));
        return writeValuesMap;
    }
    private Float toFloatValue(BStatusNumeric statusNumeric)
    {
        float floatValue = (float)statusNumeric.getValue();
        // Replace NaN or infinite values with MAX_VALUE
        if (Float.isNaN(floatValue) || Float.isInfinite(floatValue))
        {
            floatValue = Float.MAX_VALUE;
        }
        return floatValue;
    }
    private BSylkInputOutputParam getParamByPVID(int pvid)
    {
        
        Property slot = null;
        if (pvid == getYear().getHostPVID(BSylkInputOutputParam.OUT))
        {
            slot = year;
        }
        else if (pvid == getMonth().getHostPVID(BSylkInputOutputParam.OUT))
        {
            slot = month;
        }
        else if (pvid == getDay().getHostPVID(BSylkInputOutputParam.OUT))
        {
            slot = day;
        }
        else if (pvid == getHour().getHostPVID(BSylkInputOutputParam.OUT))
        {
            slot = hour;
        }
        else if (pvid == getMinute().getHostPVID(BSylkInputOutputParam.OUT))
        {
            slot = minute;
        }
        return (BSylkInputOutputParam)get(slot);
    }
  //**************************************************************************
  //device actions
  //**************************************************************************
    /**
     * Reads the time fields from the online Sylk device.
     */
    public void readAndUpdateSylkTimeFromOnlineSylkDevice()
    {
        if (!Sys.isStation())
      {
          return;
      }
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }
        sylkContainer.readSylkBatchPVIDs(this, getHostPVIDs());
    }
    public void writeSylkTimeToOnlineSylkDevice()
    {
        processBatchUpdate(null, null, false);
    }
    @Override
    public void notifyTransactionalReadBatchUpdate(
            ITransactionalBatchPVIDNotificationHandler handler, Map<Integer, Float> update,
            BStatus status)
    {
        processBatchUpdate(update, status, true);
    }

    private synchronized void processBatchUpdate(Map<Integer, Float> update,
                                                 BStatus status,
                                                 boolean isRead)
    {
        if (isRead)
        {
            applyReadValues(update, status);
            if (!BSylkParam.DEBUG)
                return;
        }
        writeTimeToDevice();

    }

    /**
     * Loads the host time into the time fields and writes them to the device.
     */
    private void writeTimeToDevice()
    {
        loadHostTimeIntoParams();
        // Mark that a write was issued
        setWriteFlag(true);
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }
        sylkContainer.writeSylkBatchPVIDs(this, buildWriteValueMap());
    }
    private void applyReadValues(Map<Integer, Float> update,
                                 BStatus status)
    {
        boolean debug = BSylkParam.DEBUG;
        if (SylkUtil.isSylkDeviceModified(getYear()))
        {
            return;
        }
        setStatus(status);
        if (status.equals(BStatus.ok))
        {
            setFaultCause("");
            if (!debug)
            {
                Map<BSylkInputOutputParam, Float> deviceTimeMap = new HashMap<>();
                boolean writePending = getWriteFlag();
                // Thus far, no integrity breaches
                boolean timeIntegrityHeld = true;
                for (Map.Entry<Integer, Float> entry : update.entrySet())
                {
                    BSylkInputOutputParam param = getParamByPVID(entry.getKey());
                    float deviceTimeFragment = entry.getValue();
                    // Do not proceed if NaN/Infinity values returned
                    if (Float.isNaN(deviceTimeFragment)
                            || Float.isInfinite(deviceTimeFragment)
                            ||
                            (BigDecimal.valueOf(deviceTimeFragment)
                                    .compareTo(
                                            BigDecimal.valueOf(Float.MAX_VALUE))
                            == 0))
                    {
                        // Do not write NaN values
                        return;
                    }
                    // Load Time into local map
                    deviceTimeMap.put(param, deviceTimeFragment);
                    // If device time integrity was broke, set the flag
                    if (BigDecimal.valueOf(deviceTimeFragment)
                            .compareTo(
                                    BigDecimal.valueOf((float)param.getOUT().getValue())) != 0)
                    {
                        timeIntegrityHeld = false;
                    }
                    if (debug)
                    {
                        break;
                    }
                }
                if (timeIntegrityHeld && writePending)
                {
                    setWriteFlag(false);
                }
                else if (!timeIntegrityHeld && !writePending)
                {
                    // Write the device values to the parameter slots
                    commitTimeFields(deviceTimeMap);
                }
                return;
            }
        }
        // Device runs into fault
        setFaultCause(TEXT[0]);
    }
    
    private void setHostTime(BAbsTime absTime)
    {
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer)
        {
            return;
        }
        SylkDeviceLogger.getLogger()
                .fine(TEXT[1]
                        + absTime.getYear() + TEXT[2]
                        + (absTime.getMonth().getOrdinal() + 1) + TEXT[4] +
                        absTime.getDay() + TEXT[3] + absTime.getHour() +
                        TEXT[5] + absTime.getMinute());
        sylkContainer.setSylkHostTime(absTime);
    }
    /**
     * Writes the device values to the time field parameters, then builds the OUT time
     * from them and passes it to the container as the host time.
     * @param deviceTimeMap
     */
    private void commitTimeFields(Map<BSylkInputOutputParam, Float> deviceTimeMap)
    {
        boolean valuesAssigned = true;
        // Assign the device values to each parameter
        for (Map.Entry<BSylkInputOutputParam, Float> entryToAssign : deviceTimeMap.entrySet()
                )
        {
            float deviceTimeValue = entryToAssign.getValue();
            // Stop on invalid device values
            if (Float.isNaN(deviceTimeValue) || Float.isInfinite(deviceTimeValue)
                    ||
                    (BigDecimal.valueOf(deviceTimeValue)
                            .compareTo(
                                    BigDecimal.valueOf(Float.MAX_VALUE))
                    == 0))
            {
                valuesAssigned = false;
                break;
            }
            entryToAssign.getKey().getOUT().setValue(deviceTimeValue);
            entryToAssign.getKey().getOUT().setStatus(BStatus.ok);
            if (BSylkParam.DEBUG)
            {
                break;
            }
        }
        // All value assignments successful
        if (valuesAssigned)
        {
            BAbsTime absTime = null;
            try
            {
                // Convert device value of JAN as 1, to MONTH.JAN as 0 respectively
                absTime = BAbsTime.make((int)getYear().getOUT().getValue(),
                        BMonth.make((int)getMonth().getOUT().getValue() - 1),
                        (int)getDay().getOUT().getValue(),
                        (int)getHour().getOUT().getValue(),
                        (int)getMinute().getOUT().getValue());
            }
            catch (Exception e)
            {
                SylkDeviceLogger.getLogger().log(Level.SEVERE, TEXT[18], e);
                return;
            }
            setOUT(absTime);
            setHostTime(absTime);
        }
    }
    @Override
    public void notifyTransactionalWriteBatchUpdate(
            ITransactionalBatchPVIDNotificationHandler handler, Map<Integer, Float> update,
            BStatus status)
    {
        
        if (SylkUtil.isSylkDeviceModified(getYear()))
        {
            return;
        }
        setStatus(status);
        
        if (status.equals(BStatus.ok))
        {
            setFaultCause("");
            if (!BSylkParam.DEBUG)
            {
                return;
            }
        }
        // Device Fault
        setFaultCause(TEXT[19]);
    }
    private void loadHostTimeIntoParams()
    {
        if (!Sys.isStation())
        {
            return;
        }
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if ( null == sylkContainer)
        {
            return;
        }
        BAbsTime hostTime = sylkContainer.getSylkHostTime();
        if (null == hostTime)
        {
            return;
        }
        BAbsTime absTime = BAbsTime.make(hostTime.getYear(), hostTime.getMonth(),
                    hostTime.getDay(), hostTime.getHour(), hostTime.getMinute());
        SylkDeviceLogger.getLogger()
                .fine(TEXT[10]
                        + absTime.getYear() + TEXT[7]
                        + (absTime.getMonth().getOrdinal() + 1) + TEXT[6] +
                        absTime.getDay() + TEXT[9] + absTime.getHour() +
                        TEXT[8] + absTime.getMinute());
        // Time of day in minutes
        getTodParam().getIn().setValue((absTime.getHour() * 60.0) + absTime.getMinute());
        getTodParam().getIn().setStatus(BStatus.ok);
        
        getYear().getOUT().setValue(absTime.getYear());
        getYear().getOUT().setStatus(BStatus.ok);
        // Switch from 0 as Jan to 1 as Jan, for slot view
        getMonth().getOUT().setValue(absTime.getMonth().getOrdinal() + 1);
        getMonth().getOUT().setStatus(BStatus.ok);
        getDay().getOUT().setValue(absTime.getDay());
        getDay().getOUT().setStatus(BStatus.ok);
        getHour().getOUT().setValue(absTime.getHour());
        getHour().getOUT().setStatus(BStatus.ok);
        getMinute().getOUT().setValue(absTime.getMinute());
        getMinute().getOUT().setStatus(BStatus.ok);
        
        setOUT(absTime);
    }  
  //**************************************************************************
  //validation
  //**************************************************************************
    /**
     * Checks that the selected Sylk device exists in the container.
     * @param sylkContainer
     * @return a list of validation error messages
     */
    public List<String> validate(BISylkContainer sylkContainer)
    {
      List<String> messages = new ArrayList<>();
      if (null == BSylkDevice.getSylkDeviceByName(getSylkDevice().getTag(),
              sylkContainer))
      {
          messages.add(SylkDeviceLexicon.getLexicon().getText(TEXT[21]));
      }
      return messages;
    }
    
    public void updateStatus(List<String> messages)
    {
        if (messages.isEmpty())
        {
            setStatus(BStatus.ok);
            setFaultCause("");
            if (!BSylkParam.DEBUG)
            {
                return;
            }
        }
        setStatus(BStatus.fault);
        setFaultCause(messages.get(0));
    }

    /**
     * Decodes a string literal stored in encoded form.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 10;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 93;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
