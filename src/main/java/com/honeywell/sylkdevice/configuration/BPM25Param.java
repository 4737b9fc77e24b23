package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/*
 * Configuration parameters of a PM25 sensor.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name = "icon", override = false, type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"PM2_5.png\")", flags = 5),
  @NiagaraProperty(name = "alarmLimitEnable", override = false, type = "BEnum", defaultValue = "BAlarmLimitEnableEnum.DEFAULT"),
  @NiagaraProperty(name = "alarmHighLimit", override = false, type = "int", defaultValue = "BInteger.make(35)",
      facets = {@Facet(name = "BFacets.UNITS",
                       value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
                @Facet(name = "BFacets.MIN",
                value = "BInteger.make(0)"),@Facet(name = "BFacets.MAX",
                value = "BInteger.make(5000)")}),
  @NiagaraProperty(name = "alarmHighHighLimit", override = false, type = "int", defaultValue = "BInteger.make(55)",
      facets = {@Facet(name = "BFacets.UNITS",
                       value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
                @Facet(name = "BFacets.MIN",
                value = "BInteger.make(0)"),@Facet(name = "BFacets.MAX",
                value = "BInteger.make(5000)")}),
  @NiagaraProperty(name = "alarmDeadband", override = false, type = "int", defaultValue = "BInteger.make(5)"),
  @NiagaraProperty(name = "alarmTimeDelay", override = false, type = "int", defaultValue = "BInteger.make(60)",
      facets = {@Facet(name = "BFacets.UNITS",
                       value = "BUnit.getUnit(\"second\")"),
                @Facet(name = "BFacets.MIN",
                value = "BInteger.make(0)"),@Facet(name = "BFacets.MAX",
                value = "BInteger.make(65535)")}),
  @NiagaraProperty(name = "sensorOffset", override = false, type = "int", defaultValue = "BInteger.make(0)",
      facets = {@Facet(name = "BFacets.UNITS",
                       value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
                @Facet(name = "BFacets.MIN",
                value = "BInteger.make(-32768)"),@Facet(name = "BFacets.MAX",
                value = "BInteger.make(32767)")}),
  @NiagaraProperty(name = "paramPermissions", override = true, type = "BEnum",  defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT", flags = 4), 
  @NiagaraProperty(name = "alarmHighLimitFromSylkParam", override = false, type = "", defaultValue = "BOrd.DEFAULT"),
  @NiagaraProperty(name = "alarmHighHighLimitFromSylkParam", override = false, type = "", defaultValue = "BOrd.DEFAULT"),
  @NiagaraProperty(name = "alarmDeadbandFromSylkParam", override = false, type = "", defaultValue = "BOrd.DEFAULT"),
  @NiagaraProperty(name = "alarmTimeDelayFromSylkParam", override = false, type = "", defaultValue = "BOrd.DEFAULT"),
  @NiagaraProperty(name = "sensorOffsetFromSylkParam", override = false, type = "", defaultValue = "BOrd.DEFAULT"),
  @NiagaraProperty(name = "enableFD", override = true, type = "boolean", defaultValue = "false",
  facets = {@Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")}, flags = 5),
  @NiagaraProperty(name = "category", override = true, type = "String", defaultValue = "Category", flags = 12)
})
public class BPM25Param extends BSylkSensorParam implements ISylkAlarmSupport, ITr50DynamicOffsetOffsetSupport,BITR505XConfig {

    public BIcon getIcon() { return (BIcon)get(icon); }
    public void setIcon(BIcon v) { set(icon, v, null); }
    /** Slot for the {@code icon} property. */
    public static final Property icon = newProperty(5, BIcon.make(decodeToString(decodeToChars("\u001b\u000f\u004e\u002b\u006f\u0013\u005a\u0005\u0071\u006b\u0019\u000e\u004f\u0027\u0074\u0013\u000c\u0046\r\u007a\u001a\u000b\u006e\u003b\u0075\u001f\u0003\u004f\u0071\u006a\u0015\u000f\u0044\u002d\u002c\u0026\u002d\u0018\u0001\u0036\u0058\u0010\u0044\u0039"))), null);

    @Override
    public BEnum getAlarmLimitEnable() { return (BEnum)get(alarmLimitEnable); }
    public void setAlarmLimitEnable(BEnum v) { set(alarmLimitEnable, v, null); }
    /** Slot for the {@code alarmLimitEnable} property. */
    public static final Property alarmLimitEnable = newProperty(0, BAlarmLimitEnableEnum.DEFAULT, null);

    @Override
    public int getAlarmHighLimit() { return getInt(alarmHighLimit); }
    public void setAlarmHighLimit(int val) { setInt(alarmHighLimit, val, null); }
    /** Slot for the {@code alarmHighLimit} property. */
    public static final Property alarmHighLimit = newProperty(0, BInteger.make(35), 
        BFacets.make(BFacets.make(BFacets.make(decodeToString(decodeToChars("\u0003\u000e\u0043\u002a\u0070")), BUnit.getUnit(decodeToString(decodeToChars("\u001b\u0009\u0049\u002c\u006c\u0011\u0012\u004b\u0033\u0070\u0056\u0010\u004f\u002c\u0023\u0015\u0015\u0048\u0037\u0060\u0056\r\u004f\u002a\u0066\u0004")))),
                                  BFacets.make(decodeToString(decodeToChars("\u001b\u0009\u0044")), BInteger.make(0))),
                     BFacets.make(decodeToString(decodeToChars("\u001b\u0001\u0052")), BInteger.make(5000))) );
  
    @Override
    public int getAlarmHighHighLimit() { return getInt(alarmHighHighLimit); }
    public void setAlarmHighHighLimit(int val) { setInt(alarmHighHighLimit, val, null); }
    /** Slot for the {@code alarmHighHighLimit} property. */
    public static final Property alarmHighHighLimit = newProperty(0, BInteger.make(55), 
        BFacets.make(BFacets.make(BFacets.make(decodeToString(decodeToChars("\u0003\u000e\u0043\u002a\u0070")), BUnit.getUnit(decodeToString(decodeToChars("\u001b\u0009\u0049\u002c\u006c\u0011\u0012\u004b\u0033\u0070\u0056\u0010\u004f\u002c\u0023\u0015\u0015\u0048\u0037\u0060\u0056\r\u004f\u002a\u0066\u0004")))),
                                  BFacets.make(decodeToString(decodeToChars("\u001b\u0009\u0044")), BInteger.make(0))),
                     BFacets.make(decodeToString(decodeToChars("\u001b\u0001\u0052")), BInteger.make(5000))) );
  
    @Override
    public int getAlarmDeadband() { return getInt(alarmDeadband); }
    public void setAlarmDeadband(int val) { setInt(alarmDeadband, val, null); }
    /** Slot for the {@code alarmDeadband} property. */
    public static final Property alarmDeadband = newProperty(0, BInteger.make(5), null);
    
    @Override
    public int getAlarmTimeDelay() { return getInt(alarmTimeDelay); }
    public void setAlarmTimeDelay(int val) { setInt(alarmTimeDelay, val, null); }
    /** Slot for the {@code alarmTimeDelay} property. */
    public static final Property alarmTimeDelay = newProperty(0, BInteger.make(60), 
        BFacets.make(BFacets.make(BFacets.make(decodeToString(decodeToChars("\u0003\u000e\u0043\u002a\u0070")), BUnit.getUnit(decodeToString(decodeToChars("\u0005\u0005\u0049\u0031\u006d\u0012")))),
                                  BFacets.make(decodeToString(decodeToChars("\u001b\u0009\u0044")), BInteger.make(0))),
                     BFacets.make(decodeToString(decodeToChars("\u001b\u0001\u0052")), BInteger.make(65535))) );
  
    public int getSensorOffset() { return getInt(sensorOffset); }
    public void setSensorOffset(int val) { setInt(sensorOffset, val, null); }
    /** Slot for the {@code sensorOffset} property. */
    public static final Property sensorOffset = newProperty(0, BInteger.make(0), 
        BFacets.make(BFacets.make(BFacets.make(decodeToString(decodeToChars("\u0003\u000e\u0043\u002a\u0070")), BUnit.getUnit(decodeToString(decodeToChars("\u001b\u0009\u0049\u002c\u006c\u0011\u0012\u004b\u0033\u0070\u0056\u0010\u004f\u002c\u0023\u0015\u0015\u0048\u0037\u0060\u0056\r\u004f\u002a\u0066\u0004")))),
                                  BFacets.make(decodeToString(decodeToChars("\u001b\u0009\u0044")), BInteger.make(-32768))),
                     BFacets.make(decodeToString(decodeToChars("\u001b\u0001\u0052")), BInteger.make(32767))) );

    /** Slot for the {@code paramPermissions} property. */
    public static final Property paramPermissions = newProperty(4, BTenantReadParamPermissionsEnum.DEFAULT, null);
    
    public BOrd getAlarmHighLimitFromSylkParam() { return (BOrd)get(alarmHighLimitFromSylkParam); }
    public void setAlarmHighLimitFromSylkParam(BOrd v) { set(alarmHighLimitFromSylkParam, v, null); }
    
    /** Slot for the {@code alarmHighLimitFromSylkParam} property. */
    public static final Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    
    public BOrd getAlarmHighHighLimitFromSylkParam() { return (BOrd)get(alarmHighHighLimitFromSylkParam); }
    public void setAlarmHighHighLimitFromSylkParam(BOrd v) { set(alarmHighHighLimitFromSylkParam, v, null); }
    
    /** Slot for the {@code alarmHighHighLimitFromSylkParam} property. */
    public static final Property alarmHighHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    
    public BOrd getAlarmDeadbandFromSylkParam() { return (BOrd)get(alarmDeadbandFromSylkParam); }
    public void setAlarmDeadbandFromSylkParam(BOrd v) { set(alarmDeadbandFromSylkParam, v, null); }
    
    /** Slot for the {@code alarmDeadbandFromSylkParam} property. */
    public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    
    public BOrd getAlarmTimeDelayFromSylkParam() { return (BOrd)get(alarmTimeDelayFromSylkParam); }
    public void setAlarmTimeDelayFromSylkParam(BOrd v) { set(alarmTimeDelayFromSylkParam, v, null); }
    
    /** Slot for the {@code alarmTimeDelayFromSylkParam} property. */
    public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    
    public BOrd getSensorOffsetFromSylkParam() { return (BOrd)get(sensorOffsetFromSylkParam); }
    public void setSensorOffsetFromSylkParam(BOrd v) { set(sensorOffsetFromSylkParam, v, null); }
    
    /** Slot for the {@code sensorOffsetFromSylkParam} property. */
    public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
   
    public static final Property enableFD = newProperty(5, false,
        BFacets.make(BFacets.make(decodeToString(decodeToChars("\u0002\u0012\u005f\u003b\u0057\u0013\u0018\u005e")), SylkConstants.YES_TEXT),
                     BFacets.make(decodeToString(decodeToChars("\u0010\u0001\u0046\u002d\u0066\"\u0005\u0052\u002a")), SylkConstants.NO_TEXT)));
  
    public static final Property category = newProperty(12, decodeToString(decodeToChars("\u0035\u0001\u005e\u003b\u0064\u0019\u0012\u0053")), null);
    
    private static final List<Property> linkedParamProperties = new ArrayList<Property>();
    
    static {
        linkedParamProperties.add(alarmHighLimitFromSylkParam);
        linkedParamProperties.add(alarmHighHighLimitFromSylkParam);
        linkedParamProperties.add(alarmDeadbandFromSylkParam);
        linkedParamProperties.add(alarmTimeDelayFromSylkParam);
        linkedParamProperties.add(sensorOffsetFromSylkParam);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Type
    ///////////////////////////////////////////////////////////////////////////

    /**
     * get the BType that represents this object at runtime.
     */
    @Override
    public Type getType() { return TYPE; }
    /** The runtime type that represents this object at runtime. */
    public static final Type TYPE = Sys.loadType(BPM25Param.class);
    /**
     * Hides the category property once started.
     */
    @Override
    public void started() throws Exception {
        super.started();
        hideCategory();
    }
    
    @Override
    public void changed( Property property, Context context) {
        if (Sys.isStation() && BSylkDevice.isParantSylkParamAndRunning(this) && ! (context instanceof PollFromWallModuleContext)) {
            if (!Sys.atSteadyState()) return;
            super.changed(property, context);
        } else {
            return;
        }

        BISylkContainer sylkNetwork = SylkUtil.getSylkContainer(this);
        if (null == sylkNetwork) return;

        if (null == SylkUtil.getSylkDeviceFromSylkParam(this, sylkNetwork)) return;

        if (property == alarmLimitEnable) {    
            applyAlarmLimitEnable();
        }
        
        changeSlotPathOrdToHandleOrd(property);
    } 
    
    public void changeSlotPathOrdToHandleOrd( Property property) {
        if (linkedParamProperties.contains(property)) {
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
        }
    }
    
    private void applyAlarmLimitEnable() {
        boolean disabled = getAlarmLimitEnable().getOrdinal() == 1;
        boolean highLimitOnly = getAlarmLimitEnable().getOrdinal() == 2;
        boolean highHighLimitOnly= getAlarmLimitEnable().getOrdinal() == 3;
        boolean highAndHighHighLimit = getAlarmLimitEnable().getOrdinal() == 4;
        if (disabled) {
            markAllAlarmLimitsReadOnly();
            return;
        }
        
        if (highLimitOnly) {
            markOnlyHighHighLimitReadOnly();
            return;
        }
        
        if (highHighLimitOnly) {
            markOnlyHighLimitReadOnly();
            return;
        }
        
        if (highAndHighHighLimit) {
            markNoAlarmLimitReadOnly();
            return;
        }
    }
    
    private void markAllAlarmLimitsReadOnly() {
        setAlarmFlag(alarmHighLimit, true);    
        setAlarmFlag(alarmHighHighLimit, true);
        setAlarmFlag(alarmDeadband, true);
        setAlarmFlag(alarmTimeDelay, true);
        setAlarmFlag(sensorOffset, true);
        
        setAlarmFlag(alarmHighLimitFromSylkParam, true);    
        setAlarmFlag(alarmHighHighLimitFromSylkParam, true);
        setAlarmFlag(alarmDeadbandFromSylkParam, true);
        setAlarmFlag(alarmTimeDelayFromSylkParam, true);
        setAlarmFlag(sensorOffsetFromSylkParam, true);
    }
    
    private void markOnlyHighHighLimitReadOnly() {
        setAlarmFlag(alarmHighLimit, false);    
        setAlarmFlag(alarmHighHighLimit, true);
        setAlarmFlag(alarmDeadband, false);
        setAlarmFlag(alarmTimeDelay, false);
        setAlarmFlag(sensorOffset, false);
        
        setAlarmFlag(alarmHighLimitFromSylkParam, false);    
        setAlarmFlag(alarmHighHighLimitFromSylkParam, true);
        setAlarmFlag(alarmDeadbandFromSylkParam, false);
        setAlarmFlag(alarmTimeDelayFromSylkParam, false);
        setAlarmFlag(sensorOffsetFromSylkParam, false);
    }
    
    private void markOnlyHighLimitReadOnly() {
        setAlarmFlag(alarmHighLimit, true);    
        setAlarmFlag(alarmHighHighLimit, false);
        setAlarmFlag(alarmDeadband, false);
        setAlarmFlag(alarmTimeDelay, false);
        setAlarmFlag(sensorOffset, false);
        
        setAlarmFlag(alarmHighLimitFromSylkParam, true);    
        setAlarmFlag(alarmHighHighLimitFromSylkParam, false);
        setAlarmFlag(alarmDeadbandFromSylkParam, false);
        setAlarmFlag(alarmTimeDelayFromSylkParam, false);
        setAlarmFlag(sensorOffsetFromSylkParam, false); 
    }
    
    private void markNoAlarmLimitReadOnly() {
        setAlarmFlag(alarmHighLimit, false);    
        setAlarmFlag(alarmHighHighLimit, false);
        setAlarmFlag(alarmDeadband, false);
        setAlarmFlag(alarmTimeDelay, false);
        setAlarmFlag(sensorOffset, false);
        
        setAlarmFlag(alarmHighLimitFromSylkParam, false);    
        setAlarmFlag(alarmHighHighLimitFromSylkParam, false);
        setAlarmFlag(alarmDeadbandFromSylkParam, false);
        setAlarmFlag(alarmTimeDelayFromSylkParam, false);
        setAlarmFlag(sensorOffsetFromSylkParam, false); 
    }
    
    // Sets or clears the read-only flag of the given property.
    private void setAlarmFlag(Property property,boolean readOnly){
        int currentFlag = this.getFlags(property); 
        if(readOnly){
            currentFlag = currentFlag | Flags.READONLY;
        }else{
            currentFlag = currentFlag & ~Flags.READONLY;
        }
        setFlags(property,currentFlag);
    }
    
    @Override
    public List<String> doValidate() {
        List<String> errors = new ArrayList<String>();
        
        if (null != getAlarmHighLimitFromSylkParamOrd() &&
            ! getAlarmHighLimitFromSylkParamOrd().isNull()) {
            checkAndMarkLinkedParam(errors, getAlarmHighLimitFromSylkParam(), decodedStrings[3]);
        }
        
        if (null != getAlarmHighHighLimitFromSylkParamOrd() &&
            ! getAlarmHighHighLimitFromSylkParamOrd().isNull()) {
            checkAndMarkLinkedParam(errors, getAlarmHighHighLimitFromSylkParam(), decodedStrings[1]);
        }
        
        if (null != getAlarmDeadbandFromSylkParamOrd() &&
            ! getAlarmDeadbandFromSylkParamOrd().isNull()) {
            checkAndMarkLinkedParam(errors, getAlarmDeadbandFromSylkParam(), decodedStrings[4]);
        }
        
        if (null != getAlarmTimeDelayFromSylkParamOrd() &&
            ! getAlarmTimeDelayFromSylkParamOrd().isNull()) {
            checkAndMarkLinkedParam(errors, getAlarmTimeDelayFromSylkParam(), decodedStrings[2]);
        }
        
        if (null != getSensorOffsetFromSylkParamOrd() &&
            ! getSensorOffsetFromSylkParamOrd().isNull()) {
            checkAndMarkLinkedParam(errors, getSensorOffsetFromSylkParam(), decodedStrings[5]);
        }
        checkLimitOrder(errors);
        checkDuplicate(errors);
        return errors;
    }
    
    private void checkLimitOrder( List<String> errors) {
        if (getAlarmHighLimit() >= getAlarmHighHighLimit()) {
            errors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[7]));
        }
    }
    
    @Override
    public BFacets getSlotFacets( Slot slot) {
        BFacets fcts = super.getSlotFacets(slot);
        if (BSylkOutputParam.OUT.getName().equals(slot.getName())) {
            fcts = BFacets.make(fcts, BFacets.make(decodedStrings[8], BUnit.getUnit(decodedStrings[9])));
        }
        return fcts;
    }
    
    @Override
    @NiagaraRpc(transports = {@Transport(type = TransportType.web), @Transport(type = TransportType.box)}, permissions = "RWI")
    public String getUnitsFromSylkOut( Context cx) {
        return decodedStrings[6];
    }

    public BOrd getAlarmHighLimitFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighLimitFromSylkParam());
    }

    public BOrd getAlarmHighHighLimitFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmHighHighLimitFromSylkParam());
    }

    public BOrd getAlarmDeadbandFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmDeadbandFromSylkParam());
    }

    public BOrd getAlarmTimeDelayFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getAlarmTimeDelayFromSylkParam());
    }
    
    public BOrd getSensorOffsetFromSylkParamOrd() {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSensorOffsetFromSylkParam());
    }
    
    public void checkDuplicate(List<String> errors) {
        BOrd alarmHighLimitOrd = getAlarmHighLimitFromSylkParam();
        BOrd alarmHighHighLimitOrd = getAlarmHighHighLimitFromSylkParam();
        BOrd alarmDeadbandOrd = getAlarmDeadbandFromSylkParam();
        BOrd timeDelayOrd = getAlarmTimeDelayFromSylkParam();
        BOrd offsetOrd = getSensorOffsetFromSylkParam();
        List<String> checkList = new ArrayList<String>();
        if (! alarmHighLimitOrd.isNull()) {
            checkList.add(alarmHighLimitOrd.toString());
        }
        if (! alarmHighHighLimitOrd.isNull()) {
            checkList.add(alarmHighHighLimitOrd.toString());
        }
        if (! alarmDeadbandOrd.isNull()) {
            checkList.add(alarmDeadbandOrd.toString());
        }
        if (! timeDelayOrd.isNull()) {
            checkList.add(timeDelayOrd.toString());
        }
        if (! offsetOrd.isNull()) {
            checkList.add(offsetOrd.toString());
        }
        Set<String> checkSet = new HashSet<String>(checkList);
        if (checkList.size() != checkSet.size()) {
            errors.add(SylkDeviceLexicon.getLexicon().getText(decodedStrings[0]));
        }
    }
    
    @Override
    public boolean tr50DynamicOffsetEnabled() {
        return SylkUtil.isOrdResolved(getSensorOffsetFromSylkParam());
    }
    
    @Override
    public BOrd getTr50DynamicOffset() {
        return getSensorOffsetFromSylkParam();
    }
    
    @Override
    public boolean tr50DynamicAlarmDeadbandEnabled() {
        return SylkUtil.isOrdResolved(getAlarmDeadbandFromSylkParam());
    }

    @Override
    public boolean tr50DynamicAlarmTimeDelayEnabled() {
        return SylkUtil.isOrdResolved(getAlarmTimeDelayFromSylkParam());
    }
    
    @Override
    public int getSensorIndex() {
        return 3;
    }
    
    @Override
    public boolean isAlarmEnable() {
        return getAlarmLimitEnable().getOrdinal() != 1;
    }
    
    @Override
    public Property getAlarmHighBoundary() {
        return alarmHighHighLimitFromSylkParam;
    }
    
    @Override
    public Property getAlarmLowerBoundary() {
        return alarmHighLimitFromSylkParam;
    }
    
    @Override
    public int getAlarmLowLimit() { return SylkConstants.DEFAULT_VALUE; }

    @Override
    public int getAlarmLowLowLimit() { return SylkConstants.DEFAULT_VALUE; }
    
    @Override
    public int getTr50SylkParamPvid(Slot slot){
        return this.getSylkPVID(slot);
    }
	
    @Override
    public int getTr50HostParamPvid(Slot slot){
        return this.getHostPVID(slot);
    }
    
    private static final String[] decodedStrings;
    
    static
    {
      String[] rawStrings = new String[10];
      rawStrings[0] = decodeToString(decodeToChars("\u0012\u0015\u005a\u0032\u006a\u0015\u0001\u005e\u003b\u004f\u001f\u000e\u0041\u003b\u0067\u0026\u0001\u0058\u003f\u006e\u0005"));
      rawStrings[1] = decodeToString(decodeToChars("\u0017\u000c\u004b\u002c\u006e\u003e\u0009\u004d\u0036\u004b\u001f\u0007\u0042\u0012\u006a\u001b\u0009\u005e\u0018\u0071\u0019\r\u0079\u0027\u006f\u001d\u0030\u004b\u002c\u0062\u001b"));
      rawStrings[2] = decodeToString(decodeToChars("\u0017\u000c\u004b\u002c\u006e\"\u0009\u0047\u003b\u0047\u0013\u000c\u004b\u0027\u0045\u0004\u000f\u0047\r\u007a\u001a\u000b\u007a\u003f\u0071\u0017\r"));
      rawStrings[3] = decodeToString(decodeToChars("\u0017\u000c\u004b\u002c\u006e\u003e\u0009\u004d\u0036\u004f\u001f\r\u0043\u002a\u0045\u0004\u000f\u0047\r\u007a\u001a\u000b\u007a\u003f\u0071\u0017\r"));
      rawStrings[4] = decodeToString(decodeToChars("\u0017\u000c\u004b\u002c\u006e\u0032\u0005\u004b\u003a\u0061\u0017\u000e\u004e\u0018\u0071\u0019\r\u0079\u0027\u006f\u001d\u0030\u004b\u002c\u0062\u001b"));
      rawStrings[5] = decodeToString(decodeToChars("\u0005\u0005\u0044\u002d\u006c\u0004\u002f\u004c\u0038\u0070\u0013\u0014\u006c\u002c\u006c\u001b\u0033\u0053\u0032\u0068\u0026\u0001\u0058\u003f\u006e"));
      rawStrings[6] = decodeToString(decodeToChars("\u0003\u0007\u0005\u0033\u0030"));
      rawStrings[7] = decodeToString(decodeToChars("\u0017\u000c\u004b\u002c\u006e\u003e\u0009\u004d\u0036\u004f\u001f\r\u0043\u002a\u004d\u0019\u0014\u0068\u003b\u006f\u0019\u0017\u0062\u0037\u0064\u001e\u0028\u0043\u0039\u006b\u003a\u0009\u0047\u0037\u0077"));
      rawStrings[8] = decodeToString(decodeToChars("\u0003\u000e\u0043\u002a\u0070"));
      rawStrings[9] = decodeToString(decodeToChars("\u001b\u0009\u0049\u002c\u006c\u0011\u0012\u004b\u0033\u0070\u0056\u0010\u004f\u002c\u0023\u0015\u0015\u0048\u0037\u0060\u0056\r\u004f\u002a\u0066\u0004"));
      decodedStrings = rawStrings;
    }
    
    // First decoding step: single-character data gets its character XORed with 3.
    private static char[] decodeToChars(String data)
    {
      char[] chars = data.toCharArray();
      if (chars.length < 2) {
        chars[0] ^= 3;
      }
      return chars;
    }
    
    // Second decoding step: XORs every character with a five-value repeating key.
    private static String decodeToString(char[] array)
    {
      int length = array.length;
      int index = 0;
      do
      {
        int currentKey;
        switch (index % 5)
        {
        case 0: 
          currentKey = 118;
          break;
        case 1: 
          currentKey = 96;
          break;
        case 2: 
          currentKey = 42;
          break;
        case 3: 
          currentKey = 94;
          break;
        default: 
          currentKey = 3;
          break;
        }
        array[index] = ((char)(array[index] ^ currentKey));
        index++;
      } while (index < length);
      return new String(array).intern();
    }
}
