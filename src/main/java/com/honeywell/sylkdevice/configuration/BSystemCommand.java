package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.enums.BDefaultSystemCommandEnum;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSystemCommandEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sylk parameter for the system command.
 *
 */
@NiagaraType
@NiagaraProperties(
        {
          @NiagaraProperty(
                  name = "icon",
                  type = "BIcon",
                  defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"System.png\")",
                  flags = Flags.READONLY | Flags.HIDDEN
          ),
          @NiagaraProperty(
                  name = "systemCommands",
                  type = "BEnum",
                  defaultValue = "BSystemCommandEnum.DEFAULT"
          ),
          @NiagaraProperty(
                  name = "defaultSystemCommand",
                  type = "BEnum",
                  defaultValue = "BDefaultSystemCommandEnum.DEFAULT"
          ),
          @NiagaraProperty(
                  name = "systemCommandValues",
                  type = "BSystemCommandValues",
                  defaultValue = "new BSystemCommandValues()"
          ),
          @NiagaraProperty(
                  name = "setAsNetworkSetpoint",
                  type = "boolean",
                  defaultValue = "false",
                  facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
          ),
          @NiagaraProperty(
                  name = "isConfiguredAsSetpoint",
                  type = "boolean",
                  defaultValue = "false",
                  flags = Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN
          )
        }
)

public class BSystemCommand
  extends BSylkInputOutputParam
  implements BITR7XConfig
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "icon"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code icon} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#getIcon
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setIcon
   */
  public static final Property icon = newProperty(Flags.READONLY | Flags.HIDDEN, BIcon.make(decodeChars(prepareChars(""))), null);
  
  /**
   * Get the {@code icon} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#icon
   */
  public BIcon getIcon() { return (BIcon)get(icon); }
  
  /**
   * Set the {@code icon} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#icon
   */
  public void setIcon(BIcon v) { set(icon, v, null); }

////////////////////////////////////////////////////////////////
// Property "systemCommands"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code systemCommands} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#getSystemCommands
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setSystemCommands
   */
  public static final Property systemCommands = newProperty(0, BSystemCommandEnum.DEFAULT, null);
  
  /**
   * Get the {@code systemCommands} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#systemCommands
   */
  public BEnum getSystemCommands() { return (BEnum)get(systemCommands); }
  
  /**
   * Set the {@code systemCommands} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#systemCommands
   */
  public void setSystemCommands(BEnum v) { set(systemCommands, v, null); }

////////////////////////////////////////////////////////////////
// Property "defaultSystemCommand"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code defaultSystemCommand} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#getDefaultSystemCommand
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setDefaultSystemCommand
   */
  public static final Property defaultSystemCommand = newProperty(0, BDefaultSystemCommandEnum.DEFAULT, null);
  
  /**
   * Get the {@code defaultSystemCommand} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#defaultSystemCommand
   */
  public BEnum getDefaultSystemCommand() { return (BEnum)get(defaultSystemCommand); }
  
  /**
   * Set the {@code defaultSystemCommand} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#defaultSystemCommand
   */
  public void setDefaultSystemCommand(BEnum v) { set(defaultSystemCommand, v, null); }

////////////////////////////////////////////////////////////////
// Property "systemCommandValues"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code systemCommandValues} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#getSystemCommandValues
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setSystemCommandValues
   */
  public static final Property systemCommandValues = newProperty(0, new BSystemCommandValues(), null);
  
  /**
   * Get the {@code systemCommandValues} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#systemCommandValues
   */
  public BSystemCommandValues getSystemCommandValues() { return (BSystemCommandValues)get(systemCommandValues); }
  
  /**
   * Set the {@code systemCommandValues} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#systemCommandValues
   */
  public void setSystemCommandValues(BSystemCommandValues v) { set(systemCommandValues, v, null); }

////////////////////////////////////////////////////////////////
// Property "setAsNetworkSetpoint"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code setAsNetworkSetpoint} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#getSetAsNetworkSetpoint
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setSetAsNetworkSetpoint
   */
  public static final Property setAsNetworkSetpoint = newProperty(0, false, BFacets.make(BFacets.make(decodeChars(prepareChars("")), SylkConstants.YES_TEXT), BFacets.make(decodeChars(prepareChars("")), SylkConstants.NO_TEXT)));
  
  /**
   * Get the {@code setAsNetworkSetpoint} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setAsNetworkSetpoint
   */
  public boolean getSetAsNetworkSetpoint() { return getBoolean(setAsNetworkSetpoint); }
  
  /**
   * Set the {@code setAsNetworkSetpoint} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setAsNetworkSetpoint
   */
  public void setSetAsNetworkSetpoint(boolean v) { setBoolean(setAsNetworkSetpoint, v, null); }

////////////////////////////////////////////////////////////////
// Property "isConfiguredAsSetpoint"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code isConfiguredAsSetpoint} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#getIsConfiguredAsSetpoint
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#setIsConfiguredAsSetpoint
   */
  public static final Property isConfiguredAsSetpoint = newProperty(Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN, false, null);
  
  /**
   * Get the {@code isConfiguredAsSetpoint} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#isConfiguredAsSetpoint
   */
  public boolean getIsConfiguredAsSetpoint() { return getBoolean(isConfiguredAsSetpoint); }
  
  /**
   * Set the {@code isConfiguredAsSetpoint} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommand#isConfiguredAsSetpoint
   */
  public void setIsConfiguredAsSetpoint(boolean v) { setBoolean(isConfiguredAsSetpoint, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BSystemCommand.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

/*----------------------------------------
       Constants
------------------------------------------*/
	
	// Default system command ordinals allowed for each system command setting
	private static final int [] validOrdinalsCase1 = 
		{
			1,
			3
		};
	private static final int [] validOrdinalsCase2 = 
		{
			1,
			4
		};
	private static final int [] validOrdinalsCase3 = 
		{
			1,
			3,
			4
		};
	private static final int [] validOrdinalsCase4 = 
		{
			1,
			2,
			3,
			4
		};

	private static final String [] validationMessageKeys =
				{
						decodeChars(prepareChars("\u0052\u0026\u000f\u0065\u0043\u005a\u0037\u003a\u007d\u0045\u0042\u0026\u0004\u0047\u0059\u005b\u002e\u0008\u006a\u0052\u0075\u002c\u0006\u0068\u0079\u0058\u002f\u0010")),
						decodeChars(prepareChars("\u0052\u0026\u000f\u0065\u0043\u005a\u0037\u003a\u007d\u0045\u0042\u0026\u0004\u0047\u0059\u005b\u002e\u0008\u006a\u0052\u007e\u0026\u0008\u0070\u0075\u0059\u002c\u0005")),
						decodeChars(prepareChars("\u0052\u0026\u000f\u0065\u0043\u005a\u0037\u003a\u007d\u0045\u0042\u0026\u0004\u0047\u0059\u005b\u002e\u0008\u006a\u0052\u007e\u0026\u0008\u0070\u0079\u0058\u002f\u0010")),
						decodeChars(prepareChars("\u0052\u0026\u000f\u0065\u0043\u005a\u0037\u003a\u007d\u0045\u0042\u0026\u0004\u0047\u0059\u005b\u002e\u0008\u006a\u0052\u0077\u0036\u001d\u006b\u007e\u0053\"\u001d\u0047\u0059\u0059\u002f"))
				};
	
/*----------------------------------------
          Methods
------------------------------------------*/
	/**
	 * Sets the poll interval and configures the slots for the assigned Sylk device
	 */
	@Override
	public void started() throws Exception
	{
		super.started();
		
		hideCategory();
		hideParamPermissions();
		
	    if(getSetAsNetworkSetpoint())	setPollInterval(BParamSendIntervalEnum.cov);
	    else							setPollInterval(BParamSendIntervalEnum.sixty);
		
	    BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(this);
	    if (null == sylkDevice) return;
	    
	    configureForDevice(sylkDevice);
	}
	
	/**
	 * Makes the property read-only or editable
	 * @param prop
	 * @param readOnly true makes the property read-only
	 */
	private void setFlagOnProperty(Property prop, boolean readOnly)
	{
			int flags = getFlags(prop);
			if(readOnly)		flags = flags |  Flags.READONLY;
			else				flags = flags & ~Flags.READONLY;
			this.setFlags(prop, flags);
	}

	@Override
	public void changed(Property p, Context c)
	{
		if(!Sys.isStation() || c instanceof PollFromWallModuleContext || p == writeFlag || p == isConfiguredAsSetpoint) return;
		if(!Sys.atSteadyState()) return;
		
		if(p != in || getSetAsNetworkSetpoint()) {
			super.changed(p, c);
		}
		
		if (p == sylkDevice || p == setAsNetworkSetpoint) {
			BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(this);
			if (null == sylkDevice)  return;
			configureForDevice(sylkDevice); 
		}
	}

	private void configureForDevice(BSylkDevice sylkDevice) {
		// A TR42 always uses the system command as network setpoint; the option is then read-only.
		if(sylkDevice instanceof BTR42SylkDevice) {
			setFlagOnProperty(BSystemCommand.in, false);
			setSetAsNetworkSetpoint(true);
			setPollInterval(BParamSendIntervalEnum.cov);
			setFlagOnProperty(BSystemCommand.setAsNetworkSetpoint, true);
		} else if (sylkDevice instanceof BTR7XSylkDevice) {
			if(getSetAsNetworkSetpoint()) {
				setFlagOnProperty(BSystemCommand.in, false);
				setPollInterval(BParamSendIntervalEnum.cov);
			}
			else {
				setFlagOnProperty(BSystemCommand.in, true);
				setPollInterval(BParamSendIntervalEnum.sixty);
			}
			setFlagOnProperty(BSystemCommand.setAsNetworkSetpoint, false);
		} else {
			setFlagOnProperty(BSystemCommand.in, false);
			if(getSetAsNetworkSetpoint()) {
				setPollInterval(BParamSendIntervalEnum.cov);
			}
			else 	setPollInterval(BParamSendIntervalEnum.sixty);
			setFlagOnProperty(BSystemCommand.setAsNetworkSetpoint, false);
		}
	}

	@Override
	public List<String> doValidate()
	{
		List<String> validationErrors = getSystemCommandValues().doValidate();

		//Checks for system command values (SystemCommands & DefaultSystemCommand)
		if(!isConfiguredAsNetworkSetpoint()) validationErrors.addAll(validateSystemCommand());
		
		return validationErrors;
	}
	
	@Override
	protected void writeSylkParameterValueToOnlineSylkDevice(Property prop) 
	{
		if(prop != BSystemCommand.in) return;
//		Return from Write to Sylk device if device is not set as Network Setpoint
		if(!isConfiguredAsNetworkSetpoint()) 
			return;
		
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
		if (null == sylkContainer) return;
//		Return from Write if no sylk device is assigned to Sylk parameter
		if (SylkUtil.isSylkDeviceNullOrNotAssigned(SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer)))	
			return;
		
		int pvid = SylkUtil.getHostPVIDsForSlot(this, prop);
		float finalValue = (float) (getOUT().getValue()); 
		
		// NaN and infinite values are written as MAX float
		if(Float.isNaN(finalValue) || Float.isInfinite(finalValue))
				finalValue = Float.MAX_VALUE;
		sylkContainer.writeSylkPVID(this, prop, pvid, finalValue);
		
		// Set Write flag to true
		setWriteFlag(true);
	}

//	Checks whether the array contains the given ordinal
	private boolean containsOrdinal(int[] arr, int targetValue) {
	    for(int ordinal: arr){
	        if(ordinal == targetValue){
	            return true;
	        }
	    }
	    return false;
	}
//	Helper method for validating System command values (SystemCommands & DefaultSystemCommand)
	protected List<String> validateSystemCommand()
	{
		List<String> validationErrors = new ArrayList<String>();
		switch(getSystemCommands().getOrdinal()){
			case 0 : break;
			case 1 : if(!containsOrdinal(validOrdinalsCase1, (getDefaultSystemCommand()).getOrdinal()))
								validationErrors.add(SylkDeviceLexicon.getLexicon().getText(validationMessageKeys[2]));
							break;  
						
			case 2 : if(!containsOrdinal(validOrdinalsCase2, (getDefaultSystemCommand()).getOrdinal()))
								validationErrors.add(SylkDeviceLexicon.getLexicon().getText(validationMessageKeys[0]));
							break;  
					
			case 3 : if(!containsOrdinal(validOrdinalsCase3, (getDefaultSystemCommand()).getOrdinal()))
								validationErrors.add(SylkDeviceLexicon.getLexicon().getText(validationMessageKeys[1]));
							break;  

			case 4 : if(!containsOrdinal(validOrdinalsCase4, (getDefaultSystemCommand()).getOrdinal()))
								validationErrors.add(SylkDeviceLexicon.getLexicon().getText(validationMessageKeys[3]));
							break;  
		}
		return validationErrors;
	}

	@Override
	public boolean isConfiguredAsNetworkSetpoint() { return getSetAsNetworkSetpoint(); }

//	Decoding of the masked string constants of this class
	private static char[] prepareChars(String masked)
	{
		char[] chars = masked.toCharArray();
		if(chars.length == 1) chars[0] ^= 0x36;
		return chars;
	}

	private static String decodeChars(char[] chars)
	{
		for(int index = 0; index < chars.length; index++) {
			int key;
			switch(index % 5) {
				case 0 : key = 54; break;
				case 1 : key = 67; break;
				case 2 : key = 105; break;
				case 3 : key = 4; break;
				default : key = 54; break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
