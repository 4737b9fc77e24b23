package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.math.BigDecimal;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Writable Sylk parameter with an input slot and an output slot.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "enableFD",
                type = "boolean",
                defaultValue = "false",
                flags = Flags.READONLY,
                facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
        ),
        @NiagaraProperty(
                name = "writeFlag",
                type = "boolean",
                defaultValue = "false",
                flags = Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN
        ),
        @NiagaraProperty(
                name = "in",
                type = "BStatusNumeric",
                defaultValue = "new BStatusNumeric(Float.NaN, BStatus.nullStatus)",
                flags = 8,
                facets = {@Facet("BFacets.make(BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(9999))))")}
        ),
        @NiagaraProperty(
                name = "OUT",
                type = "BStatusNumeric",
                defaultValue = "new BStatusNumeric(Float.NaN, BStatus.nullStatus)",
                flags = 9,
                facets = {@Facet("BFacets.make(BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(9999))))")}
        )
}
)
public abstract class BSylkInputOutputParam extends BSylkParam {

    // Text pieces of the retry log message
    private static final String[] LOG_TEXT = {decode(toChars("\u0079\u0079\u0002\u0049\u0009\"\u0035\u0002\u0043\u005f\u0035\u0038\u0007\u0052\u001a\u0063\u002b\u000e\u0046\u001b\u0063\u003f\u0019\u0048\u0012\u0063\u002d\u0003\u0042\u005f\u0034\u0038\u0007\u004b\u005f\u002e\u0036\u000f\u0052\u0013\u0026\u0063\u004b")), decode(toChars("\u006f\u0079\u0019\u0042\u001e\u0027\u002a\u004b\u004b\u001a\u0025\u002d\u004b\u0053\u0010\u0063\u0030\u000c\u0049\u0010\u0031\u003c\u0051\u0007"))};

    /* ----------------------------------------------------------------
     * Property declarations
     * ---------------------------------------------------------------- */

   public static final Property enableFD = newProperty(Flags.READONLY, false, BFacets.make(BFacets.make(decode(toChars("")), SylkConstants.YES_TEXT), BFacets.make(decode(toChars("")), SylkConstants.NO_TEXT)));
   public static final Property writeFlag = newProperty(Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN, false, null);
   public static final Property in = newProperty(8, new BStatusNumeric(Float.NaN, BStatus.nullStatus), BFacets.make(BFacets.make(BFacets.make(decode(toChars("")), BDouble.make(0)), BFacets.make(decode(toChars("")), BDouble.make(9999)))));
   public static final Property OUT = newProperty(9, new BStatusNumeric(Float.NaN, BStatus.nullStatus), BFacets.make(BFacets.make(BFacets.make(decode(toChars("")), BDouble.make(0)), BFacets.make(decode(toChars("")), BDouble.make(9999)))));

    public boolean getEnableFD() {
        return getBoolean(enableFD);
    }

    public void setEnableFD(boolean v) {
        setBoolean(enableFD, v, null);
    }

    public boolean getWriteFlag() {
        return getBoolean(writeFlag);
    }

    public void setWriteFlag(boolean v) {
        setBoolean(writeFlag, v, null);
    }

    public BStatusNumeric getIn() {
        return (BStatusNumeric) get(in);
    }

    public void setIn(BStatusNumeric v) {
        set(in, v, null);
    }

    public BStatusNumeric getOUT() {
        return (BStatusNumeric) get(OUT);
    }

    public void setOUT(BStatusNumeric v) {
        set(OUT, v, null);
    }

    //region Type
    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BSylkInputOutputParam.class);

    //endregion

    /* ----------------------------------------------------------------
     * Fields
     * ---------------------------------------------------------------- */
    //region Fields
    private int retryCount = 0;
    //endregion

    /**
     * Called when the slot value is changed.
     *
     * @param property changed property
     * @param cx context of changed property.
     */
    @Override
    public void changed(Property property, Context cx) {
        if(!Sys.isStation() || cx instanceof PollFromWallModuleContext ||  property == writeFlag) {
            return;
        }
        if(!Sys.atSteadyState()) {
            return;
        }
        if((property != in) && (property != OUT)){
            super.changed(property, cx);
        }
        if(property.equals(in)) {
            // write the value of 'in' to 'OUT' and sync with the device property value
            getOUT().setValue(getIn().getValue());
            getOUT().setStatus(getIn().getStatus());
            BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
            if (null == sylkContainer) {
                return;
            }
            BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
            if (null == sylkDevice) {
                return;
            }
            if (!sylkDevice.getIsConfigurationDownloaded() || sylkDevice.getStatus().isDown()) {
                return;
            }
            writeSylkParameterValueToOnlineSylkDevice(property);
        }
    }

    /**
     * Checks whether the parameter is of Setpoint Input type.
     *
     *
     * @param param BSylkInputOutputParam instance.
     * @return true if the 'in' slot of the instance has links
     */
    protected boolean isSylkParamSetpointType(BSylkInputOutputParam param) {
        if(0 < param.getLinks(in).length){
            return true;
        }
        return false;
    }

    /**
     * At Steady State method. */
    @Override
    public void atSteadyState() throws Exception {
        boolean flowFlag = BSylkParam.flowFlag;
        super.atSteadyState();
        BLink[] links = getChildren(BLink.class);
        for(int i=0;i<links.length; i++){
            BLink link = links[i];
            // Mark the slot linked by this link as non-critical
            SylkUtil.setNonCriticalFlagToLinkedSlot(this, link);
            if (flowFlag) {
                break;
            }
        }

    }

    @Override
    public void started() throws Exception {
        super.started();
        setParamPermissions(BTenantReadWriteParamPermissionsEnum.make(this.getParamPermissions().getOrdinal()));
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer) {
            return;
        }
        retryCount = sylkContainer.getRetryCountToIgnoreInvalidReadSylkValues();
    }

    /**
     * Called when the slot is added.
     *
     * @param property added property
     * @param cx context of added property.
     */
    @Override
    public void added(Property property, Context cx) {
        if(!Sys.isStation() || !isRunning()) {
            return;
        }
        super.added(property, cx);
        if ((property.getType() == null) || !property.getType().is(BLink.TYPE)) {
            return;
        }

        BLink link = (BLink) get(property);
        SylkUtil.setNonCriticalFlagToLinkedSlot(this, link);
    }

    /**
     * Called when the slot is removed.
     *
     * @param property removed property
     * @param oldValue Value which is being removed.
     * @param cx context of removed property.
     */
    @Override
    public void removed(Property property, BValue oldValue, Context cx) {
        if(!Sys.isStation() || !isRunning()) {
            return;
        }
        super.removed(property, oldValue, cx);
        if ((property.getType() == null) || !property.getType().is(BLink.TYPE)) {
            return;
        }

        BLink link = (BLink) oldValue;
        Slot slot = getSlot(link.getTargetSlotName());

        // Clear the non-critical flag (0x10000) that setNonCriticalFlagToLinkedSlot set on the link's target slot
        int flags = getFlags(slot);
        flags &= ~0x10000;

        setFlags(slot, flags);
    }

    @Override
    public void readAndUpdateParameterValueFromOnlineSylkDevice() {
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer) {
            return;
        }
        int hostPvid = SylkUtil.getHostPVIDsForSlot(this, OUT);
        sylkContainer.readSylkPVID(this, OUT, hostPvid);
    }

    /**
     * Handles the value read from the device and updates OUT with it
     */
    @Override
    public void notify(INotificationHandler nh, Property property, BStatus status, String faultCause, float value) {
        if(SylkUtil.isSylkDeviceModified(nh)) {
            return;
        }
        updateStatus(status);
        setFaultCause(faultCause);
        if(status != BStatus.ok) {
            return;
        }
        if (property != OUT) {
            return;
        }
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer) {
            return;
        }

        BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
        if (null == sylkDevice) {
            return;
        }

        if (!sylkDevice.getIsConfigurationDownloaded() || sylkDevice.getStatus().isDown()) {
            return;
        }

        BigDecimal bdPVIDValue = BigDecimal.valueOf(value);
        BigDecimal bdMaxFloat = BigDecimal.valueOf(Float.MAX_VALUE);

        if(bdPVIDValue.compareTo(bdMaxFloat) == 0) {
            if((retryCount > 0) ){
                retryCount--;
                SylkDeviceLogger.getLogger().fine(getSlotPath() + LOG_TEXT[0] + value + LOG_TEXT[1] + retryCount);
                return;
            }
            value = Float.NaN;
            if(BSylkParam.flowFlag) {
                retryCount = sylkContainer.getRetryCountToIgnoreInvalidReadSylkValues();
            }
        } else {
            retryCount = sylkContainer.getRetryCountToIgnoreInvalidReadSylkValues();
        }
        if(isNanEcho(value) || isInfiniteEcho(value)) {
            setWriteFlag(false);
            return;
        }
        if(getWriteFlag()) {
            if(BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf((float) getOUT().getValue())) != 0) {
                return;
            }
        }
        setWriteFlag(false);
        set(OUT, new BStatusNumeric(value, BStatus.ok), getPollFromWallModuleContext());
    }


    private boolean isNanEcho(float value) {
        return getWriteFlag() && Float.isNaN(value) && Float.isNaN((float) getOUT().getValue());
    }

    private boolean isInfiniteEcho(float value) {
        return getWriteFlag() && Float.isInfinite(value) && Float.isInfinite((float) getOUT().getValue());
    }

    @Override
    public void writeSylkParameterValueToOnlineSylkDevice() {
        writeSylkParameterValueToOnlineSylkDevice(in);
    }

    /**
     * Write the value of paramater to SylkDevice if connected
     */
    protected void writeSylkParameterValueToOnlineSylkDevice(Property property) {
        if (property != in) {
            return;
        }
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer) {
            return;
        }
        BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
        if (SylkUtil.isSylkDeviceNullOrNotAssigned(sylkDevice)) {
            return;
        }
        int hostPvid = SylkUtil.getHostPVIDsForSlot(this, property);
        float value = (float) getOUT().getValue();
        if (Float.isNaN(value) || Float.isInfinite(value) || getOUT().getStatus().isNull()) {
            value = Float.MAX_VALUE;
        }
        sylkContainer.writeSylkPVID(this, property, hostPvid, value);
        setWriteFlag(true);
    }

    /**
     * Method to check the parameter type is Setpoint
     *
     * @return true if setpoint
     */
    public boolean isConfiguredAsNetworkSetpoint() {
        return true;
    }

    // First step of decoding an encoded string literal
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x7f;
        }
        return chars;
    }

    // Second step of decoding an encoded string literal
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 67;
                    break;
                case 1:
                    mask = 89;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 39;
                    break;
                default:
                    mask = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
