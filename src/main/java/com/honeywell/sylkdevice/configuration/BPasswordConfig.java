package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BISylkDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.logging.Level;

import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "icon",
                type = "BIcon",
                defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"Password.png\")",
                flags = 5
        ),
        @NiagaraProperty(
                name = "enablePasswordProtection",
                type = "boolean",
                defaultValue = "false",
                facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
        ),
        @NiagaraProperty(
                name = "passwordLabel",
                type = "String",
                defaultValue = ""
        ),
        @NiagaraProperty(
                name = "password",
                type = "String",
                defaultValue = ""
        )
})
public class BPasswordConfig extends BSylkComponent {
    // Lexicon keys and the allowed password pattern, stored obfuscated
    private static final String[] STRINGS = {
            unmask(toMaskedChars("\u001c\u0072\u0037\u007d\u0060\u0003\u0061\u0020\u005a\u0078\u0003\u0040\u002c\u0061\u0065\u0018")),
            unmask(toMaskedChars("\u001c\u0072\u0037\u007d\u0060\u0003\u0061\u0020\u005a\u0078\u0003\u005f\u002b\u0060\u0070")),
            unmask(toMaskedChars("\u001c\u0072\u0037\u007d\u0060\u0003\u0061\u0020\u0040\u0078\u0018\u0057\u002d\u0069\u007e\u0018\u0060")),
            unmask(toMaskedChars("\u0037\u0023\u0069\u0037\u004a\u0046")),
            unmask(toMaskedChars("\u001c\u0072\u0037\u007d\u0060\u0003\u0061\u0020\u0042\u0076\u000e\u0076\u0028\u005a\u0078\u0003\u005f\u002b\u0060\u0070")),
            unmask(toMaskedChars("\u001c\u0072\u0037\u007d\u0060\u0003\u0061\u0020\u0042\u0076\u000e\u0076\u0028\u005d\u0067\u0009\u0070\u002d\u006f\u007b\u002f\u007b\u0025\u007c")),
            unmask(toMaskedChars("\u001c\u0072\u0037\u007d\u0060\u0003\u0061\u0020\u0042\u0076\u000e\u0076\u0028\u004b\u007a\u001c\u0067\u003d")),
            unmask(toMaskedChars("\u0005\u007d\u0032\u006f\u007b\u0005\u0077\u0014\u006f\u0064\u001f\u0064\u002b\u007c\u0073\u003c\u0061\u002b\u007a\u0072\u000f\u0067\u002d\u0061\u0079")),
            unmask(toMaskedChars("\u001c\u0072\u0037\u007d\u0060\u0003\u0061\u0020\u0042\u0076\u000e\u0076\u0028\u004a\u0078\u0000\u007f\u0025\u007c"))
    };
    private static String specialChars;
    static {
        char[] buf = new char[]{'!', '"', '#', '%', '&', '\'', '(', ')', '*', '+', ',', '.', '/', ':', ';', '<', '=', '>', '?',
                '@', '[', '\\', ']', '^', '`', '{', '|', '}', '~'};
        specialChars = new String(buf);
    }
//---------------------------------------------------------------
// Static Initializer
//---------------------------------------------------------------

    static
    {
        icon = newProperty(5, BIcon.make(unmask(toMaskedChars(""))), null);
        enablePasswordProtection = newProperty(0, false, BFacets.make(BFacets.make(unmask(toMaskedChars("")), SylkConstants.YES_TEXT), BFacets.make(unmask(toMaskedChars("")), SylkConstants.NO_TEXT)));
        passwordLabel = newProperty(0, "", null);
        password = newProperty(0, "", null);
        TYPE = Sys.loadType(BPasswordConfig.class);
    }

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
// Property "enablePasswordProtection"
//---------------------------------------------------------------

    public boolean getEnablePasswordProtection() {
        return getBoolean(enablePasswordProtection);
    }

    public void setEnablePasswordProtection(boolean v) {
        setBoolean(enablePasswordProtection, v, null);
    }
    public static final Property enablePasswordProtection;

//---------------------------------------------------------------
// Property "passwordLabel"
//---------------------------------------------------------------

    public String getPasswordLabel() {
        return getString(passwordLabel);
    }

    public void setPasswordLabel(String v) {
        setString(passwordLabel, v, null);
    }
    public static final Property passwordLabel;

//---------------------------------------------------------------
// Property "password"
//---------------------------------------------------------------

    public String getPassword() {
        return getString(password);
    }

    public void setPassword(String v) {
        setString(password, v, null);
    }
    public static final Property password;

//---------------------------------------------------------------
// Type
//---------------------------------------------------------------

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE;

    /** Marks the configuration as not downloaded when a property is changed in a running station **/
    @Override
    public void changed(Property property, Context context) {
        
            if(!Sys.isStation()) return;
            if(!Sys.atSteadyState()) return;
            if(context instanceof PollFromWallModuleContext)
                return;
            else
                super.changed(property, context);
            BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
            
    }
    
    public void doValidate(BISylkContainer container){
    	
	    	if(!getEnablePasswordProtection())
	    		return;
	    	BSylkDevice device = (BSylkDevice) getParent();
	    	if(null == device)
	    		return;
	    	final String deviceName = device.getName();
			boolean isError = false;
	    	
	    	//Password Label should not contain the $ character
	    	if(SylkUtil.isNameContainsDollerCharacter(getPasswordLabel())){
				isError = true;
				logAndSend(Level.SEVERE,SylkDeviceLexicon.getLexicon().getText(STRINGS[8],SylkUtil.getUnescapedStringArray(new String[]{device.getName()})) ,container);
			}
			//Password Label should not be an empty String after unescaping the label
			else if(SlotPath.unescape(getPasswordLabel()).isEmpty()){
				isError = true;
				logAndSend(Level.SEVERE,SylkDeviceLexicon.getLexicon().getText(STRINGS[6],new String[]{deviceName}) ,container);
			}
			else {
				//Password Label should not contain any special character after unescaping the label
				if(containsSpecialChar(SlotPath.unescape(getPasswordLabel()))){
					isError = true;
					logAndSend(Level.SEVERE,SylkDeviceLexicon.getLexicon().getText(STRINGS[5],SylkUtil.getUnescapedStringArray(new String[]{device.getName()})) ,container);
				}

				//Password Label should not contain more than described characters
				if(SlotPath.unescape(getPasswordLabel()).length()>8){
					isError = true;
					logAndSend(Level.SEVERE,SylkDeviceLexicon.getLexicon().getText(STRINGS[4],new String[]{deviceName,SlotPath.unescape(getPasswordLabel()).length()+"",Integer.toString(8)}) ,container);
				}
			}
			
			isError = validatePasswordRules(container, isError, deviceName);

			//If there is any error it is reported by throwing
			if(isError)
				throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(),SylkDeviceLexicon.getLexicon().getText(STRINGS[7])); 
    }
    
	private boolean validatePasswordRules(BISylkContainer container, boolean isError, final String deviceName) {
		if(getPassword().length()>4){
			isError = true;
			logAndSend(Level.SEVERE,SylkDeviceLexicon.getLexicon().getText(STRINGS[1],new String[]{deviceName,getPassword().length()+"",Integer.toString(4)}) ,container);
		}

		if(getPassword().length()<4){
			isError = true;
			logAndSend(Level.SEVERE,SylkDeviceLexicon.getLexicon().getText(STRINGS[0],new String[]{deviceName,""}) ,container);
		}

		if(!getPassword().matches(STRINGS[3])){
			isError = true;
			logAndSend(Level.SEVERE,SylkDeviceLexicon.getLexicon().getText(STRINGS[2],new String[]{password.getName(),deviceName}) ,container);
		}
		return isError;
	}
    private boolean containsSpecialChar(String label) {
    	boolean result = false;
    	for(char c : label.toCharArray()){
    		if(specialChars.indexOf(c) > -1){
    			result = true;
    			break;
    		}
    	}
		return result;
	}
    private void logAndSend(Level level,String cause, BISylkContainer container){
		//Log the message
		SylkDeviceLogger.getLogger().log(level,cause);
		//Send the message to the container
		container.logSylkMessage(level, cause);
    }

    // First decoding step: a single character gets its own key
    private static char[] toMaskedChars(String s) {
        char[] buf = s.toCharArray();
        if (buf.length < 2) {
            if (buf.length != 0) {
                buf[0] ^= 0x17;
            }
        }
        return buf;
    }

    // Second decoding step: every character is xored with a five-value key cycle
    private static String unmask(char[] buf) {
        int idx = 0;
        while (idx < buf.length) {
            char k;
            switch (idx % 5) {
                case 0  : k = 108; break;
                case 1  : k = 19;  break;
                case 2  : k = 68;  break;
                case 3  : k = 14;  break;
                default : k = 23;  break;
            }
            buf[idx] ^= k;
            idx++;
        }
        return new String(buf).intern();
    }
}
