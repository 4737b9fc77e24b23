package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
	    
)

@NiagaraProperties({
	@NiagaraProperty(
			name = "sylkParameter",
			type = "",
			defaultValue = "BOrd.DEFAULT"
	),
	@NiagaraProperty(
			name = "paramPermissions",
			type = "BEnum",
			defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT",
			flags = Flags.HIDDEN,
			override = true
	),
	@NiagaraProperty(
			name = "category",
			type = "String",
			defaultValue = "Category",
			flags = 12,
			override = true
	),
	@NiagaraProperty(
			name = "enableFD",
			type = "boolean",
			defaultValue = "false",
			flags = Flags.READONLY | Flags.HIDDEN,
			facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))"),
			override = true
	),
	@NiagaraProperty(
			name = "pollInterval",
			type = "BParamSendIntervalEnum",
			defaultValue = "BParamSendIntervalEnum.DEFAULT",
			flags = 13,
			override = true
	),
	@NiagaraProperty(
			name = "icon",
			type = "BIcon",
			defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"SensorAlarm.png\")",
			flags = Flags.READONLY | Flags.HIDDEN
	)
})
public class BSensorAlarmParam extends BSylkOutputParam implements BITR50Config,BITR505XConfig{
//---------------------------------------------------------------
// Static Initializer
//---------------------------------------------------------------

static
{
    sylkParameter = newProperty(0, BOrd.DEFAULT, null);
    paramPermissions = newProperty(Flags.HIDDEN, BTenantReadParamPermissionsEnum.DEFAULT, null);
    category = newProperty(12, unmask(toMaskedChars("")), null);
    enableFD = newProperty(Flags.READONLY | Flags.HIDDEN, false, BFacets.make(BFacets.make(unmask(toMaskedChars("")), SylkConstants.YES_TEXT), BFacets.make(unmask(toMaskedChars("")), SylkConstants.NO_TEXT)));
    pollInterval = newProperty(13, BParamSendIntervalEnum.DEFAULT, null);
    icon = newProperty(Flags.READONLY | Flags.HIDDEN, BIcon.make(unmask(toMaskedChars(""))), null);
    TYPE = Sys.loadType(BSensorAlarmParam.class);
}

//---------------------------------------------------------------
// Property "sylkParameter"
//---------------------------------------------------------------

public BOrd getSylkParameter() {
    return (BOrd)get(sylkParameter);
}

public void setSylkParameter(BOrd v) {
    set(sylkParameter, v, null);
}
public static final Property sylkParameter;
public static final Property paramPermissions, category, enableFD, pollInterval;

//---------------------------------------------------------------
// Property "icon"
//---------------------------------------------------------------

public BIcon getIcon() {
    return (BIcon)get(icon);
}

public void setIcon(BIcon v) {
    set(icon, v, null);
}
public static final Property icon;

//---------------------------------------------------------------
// Type
//---------------------------------------------------------------

@Override
public Type getType() { return TYPE; }
public static final Type TYPE;

	private static final String alarmParamName = unmask(toMaskedChars("\u0027\u007d\u0028\u004a\u0006\u0006\u0038\u0027\u0055\u0008\u0006\u0075\u007c\u0019"));
    @Override
    public void changed(Property p, Context cx)
	{
    	if(Sys.isStation()){
        	if(BSylkDevice.isParantSylkParamAndRunning(this) && !(cx instanceof PollFromWallModuleContext)){
			   if(!Sys.atSteadyState())
    			return;
        		super.changed(p, cx);
        		//The SylkContainer may not be available yet
        		if(SylkUtil.getSylkContainer(this) == null)
        			return;
        		BSylkParam parentSylkParam = BSylkDevice.getSylkParam(this);
        		if(parentSylkParam == null)
        			return;
        		parentSylkParam.validateSylkParam();
        		if(p == sylkParameter)
        		//Convert a slot path ord to a handle ord
        			SylkUtil.changeToHandleOrdFromSlotpathOrd(this,sylkParameter,new PollFromWallModuleContext());
        	}
    	}
	}
    
    @Override
    public void stationStarted() throws Exception {
    	super.stationStarted();
    	this.hideCategory();
    }

	@Override
	public List<String> doValidate() {
		List<String> validationFailedReasons = new ArrayList<>();
		if(null==getSylkParameterOrd() || getSylkParameterOrd().isNull())
			return validationFailedReasons;
		validationFailedReasons.addAll(SylkUtil.isValidSylkSensorParamForSensorAlarmAndSensorFailure(getSylkParameterOrd().getOrd(),this,alarmParamName));
		return validationFailedReasons;
	}

	 public BOrd getSylkParameterOrd() {
		return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this),getSylkParameter());
	}

	    // First decoding step: a single character gets its own key
	    private static char[] toMaskedChars(String s) {
	        char[] buf = s.toCharArray();
	        if (buf.length < 2) {
	            if (buf.length != 0) buf[0] ^= 0x69;
	        }
	        return buf;
	    }

	    // Second decoding step: every character is xored with a five-value key cycle
	    private static String unmask(char[] buf) {
	        int idx = 0;
	        while (idx < buf.length) {
	            char k;
	            switch (idx % 5) {
	                case 0  : k = 't';  break;
	                case 1  : k = '\030'; break;
	                case 2  : k = 'F';  break;
	                case 3  : k = '9';  break;
	                default : k = 'i';  break;
	            }
	            buf[idx] ^= k;
	            idx++;
	        }
	        return new String(buf).intern();
	    }
}
