package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Defines the device values of the system commands
 *
 */
@NiagaraType
@NiagaraProperties(
	  {
	  		@NiagaraProperty(
	  			name = "off",
	  			type = "int",
	  			defaultValue = "255",
	  			facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(255)))")
	  		),
	  		@NiagaraProperty(
	  			name = "auto",
	  			type = "int",
	  			defaultValue = "0",
	  			facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(255)))")
	  		),
	  		@NiagaraProperty(
	  			name = "heat",
	  			type = "int",
	  			defaultValue = "2",
	  			facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(255)))")
	  		),
	  		@NiagaraProperty(
	  			name = "cool",
	  			type = "int",
	  			defaultValue = "1",
	  			facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(255)))")
	  		),
	  		@NiagaraProperty(
	  			name = "emergencyHeat",
	  			type = "int",
	  			defaultValue = "3",
	  			facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(255)))")
	  		)
	  }
)
public class BSystemCommandValues
  extends BSylkComponent {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "off"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code off} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#getOff
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#setOff
   */
  public static final Property off = newProperty(0, 255,BFacets.make(BFacets.make(decode(""),BDouble.make(0)), BFacets.make(decode(""), BDouble.make(255))));
  
  /**
   * Get the {@code off} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#off
   */
  public int getOff() { return getInt(off); }
  
  /**
   * Set the {@code off} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#off
   */
  public void setOff(int v) { setInt(off, v, null); }

////////////////////////////////////////////////////////////////
// Property "auto"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code auto} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#getAuto
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#setAuto
   */
  public static final Property auto = newProperty(0, 0,BFacets.make(BFacets.make(decode(""),BDouble.make(0)), BFacets.make(decode(""), BDouble.make(255))));
  
  /**
   * Get the {@code auto} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#auto
   */
  public int getAuto() { return getInt(auto); }
  
  /**
   * Set the {@code auto} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#auto
   */
  public void setAuto(int v) { setInt(auto, v, null); }

////////////////////////////////////////////////////////////////
// Property "heat"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code heat} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#getHeat
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#setHeat
   */
  public static final Property heat = newProperty(0, 2,BFacets.make(BFacets.make(decode(""),BDouble.make(0)), BFacets.make(decode(""), BDouble.make(255))));
  
  /**
   * Get the {@code heat} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#heat
   */
  public int getHeat() { return getInt(heat); }
  
  /**
   * Set the {@code heat} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#heat
   */
  public void setHeat(int v) { setInt(heat, v, null); }

////////////////////////////////////////////////////////////////
// Property "cool"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code cool} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#getCool
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#setCool
   */
  public static final Property cool = newProperty(0, 1,BFacets.make(BFacets.make(decode(""),BDouble.make(0)), BFacets.make(decode(""), BDouble.make(255))));
  
  /**
   * Get the {@code cool} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#cool
   */
  public int getCool() { return getInt(cool); }
  
  /**
   * Set the {@code cool} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#cool
   */
  public void setCool(int v) { setInt(cool, v, null); }

////////////////////////////////////////////////////////////////
// Property "emergencyHeat"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code emergencyHeat} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#getEmergencyHeat
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#setEmergencyHeat
   */
  public static final Property emergencyHeat = newProperty(0, 3,BFacets.make(BFacets.make(decode(""),BDouble.make(0)), BFacets.make(decode(""), BDouble.make(255))));
  
  /**
   * Get the {@code emergencyHeat} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#emergencyHeat
   */
  public int getEmergencyHeat() { return getInt(emergencyHeat); }
  
  /**
   * Set the {@code emergencyHeat} property.
   * @see com.honeywell.sylkdevice.configuration.BSystemCommandValues#emergencyHeat
   */
  public void setEmergencyHeat(int v) { setInt(emergencyHeat, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BSystemCommandValues.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

 
	/** Validation message key */
	private static final String validationMessageKey = decode("\u0035\u0077\u006b\u004a\u004e\u002b\u004d\u0077\u0053\u0046\u0027\u0060\u007c\u0068\u004a\u002a\u007b\u007d\u004d\u0065\u0029\u007a\u004d\u0050\u0042\u0037\u007b\u007d"); 

	@Override
	public void changed(Property p, Context c)
	{
		super.changed(p, c);
//		Validate only in a running station with a running parent Sylk parameter
		if(!Sys.isStation() || !Sys.atSteadyState() ||
				!BSylkDevice.isParantSylkParamAndRunning(this) )
			return;
		
		BSylkParam parentSylkParam = BSylkDevice.getSylkParam(this);
		parentSylkParam.validateSylkParam();
		
		BSylkDevice currentSylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(parentSylkParam);
		if(null==currentSylkDevice) return;

		BSylkDevice.updateConfigurationDownloadedFlag(parentSylkParam, p, false); //mark the configuration as not downloaded
	}
	
	public List<String> doValidate()
	{
		List<String> validationErrors = new ArrayList<String>();
		int[] commandValues  =  new int[5];
		commandValues[0] = getOff();
		commandValues[1] = getAuto();
		commandValues[2] = getHeat();
		commandValues[3] = getCool();
		commandValues[4] = getEmergencyHeat();
		
		if(!SylkUtil.isValuesUniqueinArray(commandValues))
		{
		    validationErrors.add(SylkDeviceLexicon.getLexicon().getText(validationMessageKey));
		}
		
		return validationErrors;
	}

//	Decoding of the masked string constants of this class
	private static String decode(String masked)
	{
		char[] chars = masked.toCharArray();
		for(int index = 0; index < chars.length; index++) {
			int key;
			switch(index % 5) {
				case 0 : key = 70; break;
				case 1 : key = 14; break;
				case 2 : key = 24; break;
				case 3 : key = 62; break;
				default : key = 43; break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
