package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParamAlarmLimitEnableEnum;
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
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Additional humidity alarm and offset settings of a Sylk param.
 *
 */
@NiagaraType
@NiagaraProperties
({
//Alarm Limit Enable
@NiagaraProperty(name = "alarmLimitEnable", type = "BEnum", defaultValue = "BParamAlarmLimitEnableEnum.DEFAULT"),

//Low Alarm Limit
@NiagaraProperty(name = "alarmLowLimit", type = "int", defaultValue = "BInteger.make(10)",
facets = {@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(PERCENT)"),
		@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
@Facet(name = "BFacets.MAX", value = "BInteger.make(100)")}),

//High Alarm Limit
@NiagaraProperty(name = "alarmHighLimit", type = "int", defaultValue = "BInteger.make(80)",
facets = {@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(PERCENT)"),
		@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
@Facet(name = "BFacets.MAX", value = "BInteger.make(100)")}),

//Alarm Deadband
@NiagaraProperty(name = "alarmDeadband", type = "int", defaultValue = "BInteger.make(2)"),

//Alarm Time Delay
@NiagaraProperty(name = "alarmTimeDelay", type = "int", defaultValue = "BInteger.make(60)",
facets = {@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"second\")"),
		@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"),
		@Facet(name = "BFacets.MAX", value = "BInteger.make(65535)")}),

//offset value
@NiagaraProperty(name = "sensorOffset", type = "int", defaultValue = "BInteger.make(0)",
facets = {@Facet(name = "BFacets.MIN", value = "BInteger.make(-9)"),
		@Facet(name = "BFacets.MAX", value = "BInteger.make(9)")}),

//Low Limit ord from Defined Sylk Param
@NiagaraProperty(name = "alarmLowLimitFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),

//High Limit ord from Defined Sylk Param
@NiagaraProperty(name = "alarmHighLimitFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),

//Alarm Deadband ord from Defined Sylk Param
@NiagaraProperty(name = "alarmDeadbandFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),

//Alarm Time Delay ord from Defined Sylk Param
@NiagaraProperty(name = "alarmTimeDelayFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT"),

//Sensor Offset ord from Defined Sylk Param
@NiagaraProperty(name = "sensorOffsetFromSylkParam", type = "", defaultValue = "BOrd.DEFAULT")

})
public class BTR5XHumidityParamAdditionalConfig extends BTR5XSylkDeviceAdditionalConfig {

    /**
     * Slot for the {@code alarmLimitEnable} property.
     * @see #getAlarmLimitEnable
     * @see #setAlarmLimitEnable
     */
    public static final Property alarmLimitEnable = newProperty(0, BParamAlarmLimitEnableEnum.DEFAULT, null);

    /**
     * Get the {@code alarmLimitEnable} property.
     * @see #alarmLimitEnable
     */
    public BEnum getAlarmLimitEnable() { return (BEnum)get(alarmLimitEnable); }

    /**
     * Set the {@code alarmLimitEnable} property.
     * @see #alarmLimitEnable
     */
    public void setAlarmLimitEnable(BEnum v) { set(alarmLimitEnable, v, null); }


    /**
     * Slot for the {@code alarmLowLimit} property.
     * @see #getAlarmLowLimit
     * @see #setAlarmLowLimit
     */
    public static final Property alarmLowLimit = newProperty(0, BInteger.make(10), 
    		BFacets.make(BFacets.make(BFacets.make(xorToString(toXorChars("\u0047\u0041\u007d\u0068\u002b")), BUnit.getUnit(xorToString(toXorChars("\u0042\u004a\u0066\u007f\u003d\\\u005b")))),
    				BFacets.make(xorToString(toXorChars("\u005f\u0046\u007a")), BInteger.make(0))), 
    				BFacets.make(xorToString(toXorChars("\u005f\u004e\u006c")), BInteger.make(100))));

    /**
     * Get the {@code alarmLowLimit} property.
     * @see #alarmLowLimit
     */
    public int getAlarmLowLimit() { return getInt(alarmLowLimit); }

    /**
     * Set the {@code alarmLowLimit} property.
     * @see #alarmLowLimit
     */
    public void setAlarmLowLimit(int v) { setInt(alarmLowLimit, v, null); }


    /**
     * Slot for the {@code alarmHighLimit} property.
     * @see #getAlarmHighLimit
     * @see #setAlarmHighLimit
     */
    public static final Property alarmHighLimit = newProperty(0, BInteger.make(80), 
    		BFacets.make(BFacets.make(BFacets.make(xorToString(toXorChars("\u0047\u0041\u007d\u0068\u002b")), BUnit.getUnit(xorToString(toXorChars("\u0042\u004a\u0066\u007f\u003d\\\u005b")))),
    				BFacets.make(xorToString(toXorChars("\u005f\u0046\u007a")), BInteger.make(0))), 
    				BFacets.make(xorToString(toXorChars("\u005f\u004e\u006c")), BInteger.make(100))));

    /**
     * Get the {@code alarmHighLimit} property.
     * @see #alarmHighLimit
     */
    public int getAlarmHighLimit() { return getInt(alarmHighLimit); }

    /**
     * Set the {@code alarmHighLimit} property.
     * @see #alarmHighLimit
     */
    public void setAlarmHighLimit(int v) { setInt(alarmHighLimit, v, null); }


    /**
     * Slot for the {@code alarmDeadband} property.
     * @see #getAlarmDeadband
     * @see #setAlarmDeadband
     */
    public static final Property alarmDeadband = newProperty(0, BInteger.make(2), null);

    /**
     * Get the {@code alarmDeadband} property.
     * @see #alarmDeadband
     */
    public int getAlarmDeadband() { return getInt(alarmDeadband); }

    /**
     * Set the {@code alarmDeadband} property.
     * @see #alarmDeadband
     */
    public void setAlarmDeadband(int v) { setInt(alarmDeadband, v, null); }


    /**
     * Slot for the {@code alarmTimeDelay} property.
     * @see #getAlarmTimeDelay
     * @see #setAlarmTimeDelay
     */
    public static final Property alarmTimeDelay = newProperty(0, BInteger.make(60), 
    		BFacets.make(BFacets.make(BFacets.make(xorToString(toXorChars("\u0047\u0041\u007d\u0068\u002b")), BUnit.getUnit(xorToString(toXorChars("\u0041\u004a\u0077\u0073\u0036\u0056")))),
    				BFacets.make(xorToString(toXorChars("\u005f\u0046\u007a")), BInteger.make(0))), 
    				BFacets.make(xorToString(toXorChars("\u005f\u004e\u006c")), BInteger.make(65535))));

    /**
     * Get the {@code alarmTimeDelay} property.
     * @see #alarmTimeDelay
     */
    public int getAlarmTimeDelay() { return getInt(alarmTimeDelay); }

    /**
     * Set the {@code alarmTimeDelay} property.
     * @see #alarmTimeDelay
     */
    public void setAlarmTimeDelay(int v) { setInt(alarmTimeDelay, v, null); }

    /**
     * Slot for the {@code sensorOffset} property.
     * @see #getSensorOffset
     * @see #setSensorOffset
     */
    public static final Property sensorOffset = newProperty(0, BInteger.make(0), 
    		BFacets.make(BFacets.make(xorToString(toXorChars("\u005f\u0046\u007a")), BInteger.make(-9)), 
    				BFacets.make(xorToString(toXorChars("\u005f\u004e\u006c")), BInteger.make(9))));

    /**
     * Get the {@code sensorOffset} property.
     * @see #sensorOffset
     */
    public int getSensorOffset() { return getInt(sensorOffset); }

    /**
     * Set the {@code sensorOffset} property.
     * @see #sensorOffset
     */
    public void setSensorOffset(int v) { setInt(sensorOffset, v, null); }
    
    /**
     * Slot for the {@code alarmLowLimitFromSylkParam} property.
     * @see #getAlarmLowLimitFromSylkParam
     * @see #setAlarmLowLimitFromSylkParam
     */
    public static final Property alarmLowLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmLowLimitFromSylkParam} property.
     * @see #alarmLowLimitFromSylkParam
     */
    public BOrd getAlarmLowLimitFromSylkParam() { return (BOrd)get(alarmLowLimitFromSylkParam); }

    /**
     * Set the {@code alarmLowLimitFromSylkParam} property.
     * @see #alarmLowLimitFromSylkParam
     */
    public void setAlarmLowLimitFromSylkParam(BOrd v) { set(alarmLowLimitFromSylkParam, v, null); }


    /**
     * Slot for the {@code alarmHighLimitFromSylkParam} property.
     * @see #getAlarmHighLimitFromSylkParam
     * @see #setAlarmHighLimitFromSylkParam
     */
    public static final Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmHighLimitFromSylkParam} property.
     * @see #alarmHighLimitFromSylkParam
     */
    public BOrd getAlarmHighLimitFromSylkParam() { return (BOrd)get(alarmHighLimitFromSylkParam); }

    /**
     * Set the {@code alarmHighLimitFromSylkParam} property.
     * @see #alarmHighLimitFromSylkParam
     */
    public void setAlarmHighLimitFromSylkParam(BOrd v) { set(alarmHighLimitFromSylkParam, v, null); }


    /**
     * Slot for the {@code alarmDeadbandFromSylkParam} property.
     * @see #getAlarmDeadbandFromSylkParam
     * @see #setAlarmDeadbandFromSylkParam
     */
    public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmDeadbandFromSylkParam} property.
     * @see #alarmDeadbandFromSylkParam
     */
    public BOrd getAlarmDeadbandFromSylkParam() { return (BOrd)get(alarmDeadbandFromSylkParam); }

    /**
     * Set the {@code alarmDeadbandFromSylkParam} property.
     * @see #alarmDeadbandFromSylkParam
     */
    public void setAlarmDeadbandFromSylkParam(BOrd v) { set(alarmDeadbandFromSylkParam, v, null); }


    /**
     * Slot for the {@code alarmTimeDelayFromSylkParam} property.
     * @see #getAlarmTimeDelayFromSylkParam
     * @see #setAlarmTimeDelayFromSylkParam
     */
    public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code alarmTimeDelayFromSylkParam} property.
     * @see #alarmTimeDelayFromSylkParam
     */
    public BOrd getAlarmTimeDelayFromSylkParam() { return (BOrd)get(alarmTimeDelayFromSylkParam); }

    /**
     * Set the {@code alarmTimeDelayFromSylkParam} property.
     * @see #alarmTimeDelayFromSylkParam
     */
    public void setAlarmTimeDelayFromSylkParam(BOrd v) { set(alarmTimeDelayFromSylkParam, v, null); }


    /**
     * Slot for the {@code sensorOffsetFromSylkParam} property.
     * @see #getSensorOffsetFromSylkParam
     * @see #setSensorOffsetFromSylkParam
     */
    public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /**
     * Get the {@code sensorOffsetFromSylkParam} property.
     * @see #sensorOffsetFromSylkParam
     */
    public BOrd getSensorOffsetFromSylkParam() { return (BOrd)get(sensorOffsetFromSylkParam); }

    /**
     * Set the {@code sensorOffsetFromSylkParam} property.
     * @see #sensorOffsetFromSylkParam
     */
    public void setSensorOffsetFromSylkParam(BOrd v) { set(sensorOffsetFromSylkParam, v, null); }
    
    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BTR5XHumidityParamAdditionalConfig.class);
    
    @Override
    public void changed(Property p, Context c) {
    	if (Sys.isStation() && (BSylkDevice.isParantSylkParamAndRunning(this) && !(c instanceof PollFromWallModuleContext))) {
    		if (!Sys.atSteadyState()) {
    			return;
    		}
    		
    		super.changed(p, c);
    	    
    		//Get BSylkParam and check if with the new property the param is valid
    		BSylkParam param = BSylkDevice.getSylkParam(this);
    				
    		if (SylkUtil.getSylkContainer(this) == null) {
    			return;
    		}
    				
    		if (param == null) {
    			return;
    		}
    		
    		param.validateSylkParam();
    		
    		if (p==alarmLimitEnable) {
    			this.updateSlotFlag();
    		}
    		
    		changeSlotPathOrdToHandleOrd(p);
    	}
    	
    }

    //Ord properties whose slot path ords get converted to handle ords
    private static final List<Property> sylkParamProperties = new ArrayList<Property>();
    
    static {
    	sylkParamProperties.add(alarmLowLimitFromSylkParam);
        sylkParamProperties.add(alarmHighLimitFromSylkParam);
        sylkParamProperties.add(alarmDeadbandFromSylkParam);
        sylkParamProperties.add(alarmTimeDelayFromSylkParam);
        sylkParamProperties.add(sensorOffsetFromSylkParam);
    }
    
    public void changeSlotPathOrdToHandleOrd(Property p) 
    {
    	if (sylkParamProperties.contains(p)) {		
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, p, new PollFromWallModuleContext());
        }
    }
    
    //Disable one slot if boolean flag set for it
    //Write protect the disabled 
    public void markSlotReadOnly(Property p, boolean readOnly) 
    {
    	int propertyFlag = this.getFlags(p);
    	if (readOnly) {
    		//setting the read only bit 
    		propertyFlag = propertyFlag | Flags.READONLY;
    		if (BSylkParam.controlFlag) {
    			propertyFlag = propertyFlag &~Flags.READONLY;
    		}
    	} else {
    		//unsetting the read only bit
    		propertyFlag = propertyFlag & ~Flags.READONLY;
    	}
    		
    	this.setFlags(p, propertyFlag);
    }
    
    //update RO/RW flags on properties based on the alarm limit enable setting
    public void updateSlotFlag() {
    	boolean controlFlag = BSylkParam.controlFlag;
    	boolean disable = (this.getAlarmLimitEnable().getOrdinal() == 1) ;
    	boolean lowLimitEnable = (this.getAlarmLimitEnable().getOrdinal() == 2);
    	boolean highLimitEnable = (this.getAlarmLimitEnable().getOrdinal() == 3);
    	boolean lowAndhighLimitEnable = (this.getAlarmLimitEnable().getOrdinal() == 4);
    	if (disable) {
    		this.checkDisable();
    		if (!controlFlag) return;
    	}
    	
    	if (lowLimitEnable) {
    		this.checkLowLimit();
    		if (!controlFlag) return;
    	}
    	
    	if (highLimitEnable) {
    		this.checkHighLimit();
    		if (!controlFlag) return;
    	}
    	
    	if (lowAndhighLimitEnable) {
    		this.checkLowHighLimit();
    	}
    }
    
    public void checkDisable() 
    {
    	this.markSlotReadOnly(alarmLowLimit, true);
		this.markSlotReadOnly(alarmHighLimit, true);
		this.markSlotReadOnly(alarmDeadband, true);
		this.markSlotReadOnly(alarmTimeDelay, true);
		this.markSlotReadOnly(sensorOffset, true);
		this.markSlotReadOnly(alarmLowLimitFromSylkParam, true);
		this.markSlotReadOnly(alarmHighLimitFromSylkParam, true);
		this.markSlotReadOnly(alarmDeadbandFromSylkParam, true);
		this.markSlotReadOnly(alarmTimeDelayFromSylkParam, true);
		this.markSlotReadOnly(sensorOffsetFromSylkParam, true);
    }
    
    public void checkLowLimit() 
    {
    	this.markSlotReadOnly(alarmLowLimit, false);
		this.markSlotReadOnly(alarmHighLimit, true);
		this.markSlotReadOnly(alarmDeadband, false);
		this.markSlotReadOnly(alarmTimeDelay, false);
		this.markSlotReadOnly(sensorOffset, false);
		this.markSlotReadOnly(alarmLowLimitFromSylkParam, false);
		this.markSlotReadOnly(alarmHighLimitFromSylkParam, true);
		this.markSlotReadOnly(alarmDeadbandFromSylkParam, false);
		this.markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
		this.markSlotReadOnly(sensorOffsetFromSylkParam, false);
    }
    
    public void checkHighLimit()
    {
    	this.markSlotReadOnly(alarmLowLimit, true);
		this.markSlotReadOnly(alarmHighLimit, false);
		this.markSlotReadOnly(alarmDeadband, false);
		this.markSlotReadOnly(alarmTimeDelay, false);
		this.markSlotReadOnly(sensorOffset, false);
		this.markSlotReadOnly(alarmLowLimitFromSylkParam, true);
		this.markSlotReadOnly(alarmHighLimitFromSylkParam, false);
		this.markSlotReadOnly(alarmDeadbandFromSylkParam, false);
		this.markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
		this.markSlotReadOnly(sensorOffsetFromSylkParam, false);
    }
    
    public void checkLowHighLimit()
    {
    	this.markSlotReadOnly(alarmLowLimit, false);
		this.markSlotReadOnly(alarmHighLimit, false);
		this.markSlotReadOnly(alarmDeadband, false);
		this.markSlotReadOnly(alarmTimeDelay, false);
		this.markSlotReadOnly(sensorOffset, false);
		this.markSlotReadOnly(alarmLowLimitFromSylkParam, false);
		this.markSlotReadOnly(alarmHighLimitFromSylkParam, false);
		this.markSlotReadOnly(alarmDeadbandFromSylkParam, false);
		this.markSlotReadOnly(alarmTimeDelayFromSylkParam, false);
		this.markSlotReadOnly(sensorOffsetFromSylkParam, false);
    }
    
    private void checkLowLimitNotAboveHigh(List<String> list) 
    {
    	int lowLimit = this.getAlarmLowLimit();
		int highLimit = this.getAlarmHighLimit();
		//Making sure low alarm limit is not above high limit
		if (lowLimit > highLimit) {			
			list.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[6]));					
		}
    }

    //For any ord that has slotPath in it, it needs to be added to this checkvalidate list
    @Override
    public List<String> doValidate()
	{
    	List<String> list = new ArrayList<String>();
    	
    	if(!(this.getParent() instanceof BSylkParam)) {
    		return list;
    	}

    	BSylkParam param = (BSylkParam)this.getParent();
    	if (null == param) {
    		return list;
    	}
    	
    	if (null != this.getAlarmLowLimitFromSylkParamOrd() && !this.getAlarmLowLimitFromSylkParamOrd().isNull()) {
    		param.checkAndMarkLinkedParam(list, this.getAlarmLowLimitFromSylkParam(), lookupStrings[1]);
    	}
    	if (null != this.getAlarmHighLimitFromSylkParamOrd() && !this.getAlarmHighLimitFromSylkParamOrd().isNull()) {
    		param.checkAndMarkLinkedParam(list, this.getAlarmHighLimitFromSylkParam(), lookupStrings[2]);
    	}
        if (null != this.getAlarmDeadbandFromSylkParamOrd() && !this.getAlarmDeadbandFromSylkParamOrd().isNull()) {
        	param.checkAndMarkLinkedParam(list, this.getAlarmDeadbandFromSylkParam(), lookupStrings[5]);
        }
        if (null != this.getAlarmTimeDelayFromSylkParamOrd() && !this.getAlarmTimeDelayFromSylkParamOrd().isNull()) {
        	param.checkAndMarkLinkedParam(list, this.getAlarmTimeDelayFromSylkParam(), lookupStrings[3]);
        }        
        if (null != this.getSensorOffsetFromSylkParamOrd() && !this.getSensorOffsetFromSylkParamOrd().isNull()) {
        	param.checkAndMarkLinkedParam(list, this.getSensorOffsetFromSylkParam(), lookupStrings[4]);
        }
        
        this.checkLowLimitNotAboveHigh(list);
        
        checkDuplicateOrd(list);
    	
    	return list;
	}
    
    //Make sure the ord in box are not duplicate
    public void checkDuplicateOrd(List<String> list) 
    {
    	boolean controlFlag = BSylkParam.controlFlag;
    	BOrd lowLimitOrd = this.getAlarmLowLimitFromSylkParam();
    	BOrd highLimitOrd = this.getAlarmHighLimitFromSylkParam();
    	BOrd deadbandLimitOrd = this.getAlarmDeadbandFromSylkParam();
    	BOrd timeDelayOrd = this.getAlarmTimeDelayFromSylkParam();
    	BOrd sensorOffsetOrd = this.getSensorOffsetFromSylkParam();
    	List<String> ordList = new ArrayList<String>();

    	
    	if (!lowLimitOrd.isNull()) {
    		ordList.add(lowLimitOrd.toString());
    	}
    	if (!highLimitOrd.isNull()) {
    		ordList.add(highLimitOrd.toString());
    	}
    	if (!deadbandLimitOrd.isNull()) {
    		ordList.add(deadbandLimitOrd.toString());
    	}
    	if (!timeDelayOrd.isNull()) {
    		ordList.add(timeDelayOrd.toString());
    	}
    	if (!sensorOffsetOrd.isNull()) {
    		ordList.add(sensorOffsetOrd.toString());
    	}
    	
    	Set<String> set = new HashSet<String>(ordList);
    	
    	if (ordList.size() != set.size()) {
    		//there is duplicate using set to remove duplicate will just remove one of it. so size of set is smaller than list
    		list.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[0]));
    	}
    	if (controlFlag) {
    		BSylkComponent.toggleFlag = !BSylkComponent.toggleFlag;
    	}
    	
    }
    
    public BOrd getAlarmLowLimitFromSylkParamOrd() 
	{		
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getAlarmLowLimitFromSylkParam());
	}	
    public BOrd getAlarmHighLimitFromSylkParamOrd() 
	{		
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getAlarmHighLimitFromSylkParam());
	}
    public BOrd getAlarmDeadbandFromSylkParamOrd() 
	{		
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getAlarmDeadbandFromSylkParam());
	}
    public BOrd getAlarmTimeDelayFromSylkParamOrd() 
	{		
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getAlarmTimeDelayFromSylkParam());
	}
    public BOrd getSensorOffsetFromSylkParamOrd() 
	{		
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), this.getSensorOffsetFromSylkParam());
	}
    
    //First step of decoding the obfuscated strings
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        while (true) {
            int x = chars.length;
            if (x >= 2)
                break;
            chars = text.toCharArray();
            switch (x) {
                case 0: continue;
            }
            chars[0] ^= 0x58;
            break;
        }
        return chars;
    }

    //Second step of decoding the obfuscated strings
    private static String xorToString(char[] chars) {
        boolean loop = chars.length > 1;
        int n = 0, m = chars.length;
        char[] a0 = chars;

        while (true) {
            if (loop) {
                m = m; 
                if (m <= n)
                	return new String(a0).intern();
                loop = false; 
                continue; 
            }

            char[] a = a0;
            int i = n;

            while (true) {
                switch (n % 5) {
                case 0: a[i] ^= 0x32; break;
                case 1: a[i] ^= 0x2f; break;
                case 2: a[i] ^= 0x14; break;
                case 3: a[i] ^= 0x1c; break;
                default: a[i] ^= 0x58; break;
                }

                m = m; 
                n++;

                if (m == 0) {
                    a = a0;
                    i = m;
                } else {
                	break;
            	}
            }

            loop = true;
        }
    }

    private static final String[] lookupStrings;

    static {

        String lstrings[] = new String[7];

        String[] localStrings = lstrings;
        String curStr = "\u0056\u005a\u0064\u0070\u0031\u0051\u004e\u0060\u0079\u0014\u005b\u0041\u007f\u0079\u003c\u0062\u004e\u0066\u007d\u0035\u0041";
        int stringNum = -1;
        int charNum = 0;

        for (;;) {
            String decoded = xorToString(toXorChars(curStr));
            switch (stringNum) {
                case -1: localStrings[charNum] = decoded; localStrings = lstrings; charNum = 1; curStr = "\u0053\u0043\u0075\u006e\u0035\u007e\u0040\u0063\u0050\u0031\u005f\u0046\u0060\u005a\u002a\u005d\u0042\u0047\u0065\u0034\u0059\u007f\u0075\u006e\u0039\u005f"; stringNum = 0; continue;
                case 0: localStrings[charNum] = decoded; localStrings = lstrings; charNum = 2; curStr = "\u0053\u0043\u0075\u006e\u0035\u007a\u0046\u0073\u0074\u0014\u005b\u0042\u007d\u0068\u001e\u0040\u0040\u0079\u004f\u0021\u005e\u0044\u0044\u007d\u002a\u0053\u0042"; stringNum = 1; continue;
                case 1: localStrings[charNum] = decoded; localStrings = lstrings; charNum = 3; curStr = "\u0053\u0043\u0075\u006e\u0035\u0066\u0046\u0079\u0079\u001c\u0057\u0043\u0075\u0065\u001e\u0040\u0040\u0079\u004f\u0021\u005e\u0044\u0044\u007d\u002a\u0053\u0042"; stringNum = 2; continue;
                case 2: localStrings[charNum] = decoded; localStrings = lstrings; charNum = 4; curStr = "\u0041\u004a\u007a\u006f\u0037\u0040\u0060\u0072\u007a\u002b\u0057\u005b\u0052\u006e\u0037\u005f\u007c\u006d\u0070\u0033\u0062\u004e\u0066\u007d\u0035"; stringNum = 3; continue;
                case 3: localStrings[charNum] = decoded; localStrings = lstrings; charNum = 5; curStr = "\u0053\u0043\u0075\u006e\u0035\u0076\u004a\u0075\u0078\u003a\u0053\u0041\u0070\u005a\u002a\u005d\u0042\u0047\u0065\u0034\u0059\u007f\u0075\u006e\u0039\u005f"; stringNum = 4; continue;
                case 4: localStrings[charNum] = decoded; localStrings = lstrings; charNum = 6; curStr = "\u0053\u0043\u0075\u006e\u0035\u007e\u0040\u0063\u0050\u0031\u005f\u0046\u0060\u005d\u003a\u005d\u0059\u0071\u0054\u0031\u0055\u0047\u0058\u0075\u0035\u005b\u005b"; stringNum = 5; continue;
                case 5: localStrings[charNum] = decoded; break;
            }
            break;
        }
        lookupStrings = lstrings;
    }

}
