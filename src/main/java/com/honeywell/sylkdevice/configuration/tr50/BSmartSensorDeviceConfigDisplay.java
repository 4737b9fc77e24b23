package com.honeywell.sylkdevice.configuration.tr50;

import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Display settings (LED/LCD brightness, cycle, dim and turn-off times, alarm indicator)
 * of a smart sensor device configuration.
 */
@NiagaraType
@NiagaraProperties
({
	@NiagaraProperty(
		name = "ledDimBrightness",
		type = "int",
		defaultValue = "10",
		facets = {
			@Facet( name="SylkConstants.PROPERTY_ID_FACET", value="BInteger.make(SylkConstants.LED_DIM_BRIGHTNESS_ID)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_LED_DIM_BRIGHTNESS)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_LED_DIM_BRIGHTNESS)"),
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")")
		}
	),
	
	@NiagaraProperty(
		name = "displayCycle",
		type = "int",
		defaultValue = "5",
		facets = {
			@Facet( name="SylkConstants.PROPERTY_ID_FACET", value="BInteger.make(SylkConstants.CYCLE_TIME_ID)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_DISPLAY_CYCLE)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_DISPLAY_CYCLE)"),
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(UnitConstants.SECOND)")
		}
	),
	
	@NiagaraProperty(
		name = "turnOffTime",
		type = "int",
		defaultValue = "0",
		facets = {
			@Facet( name="SylkConstants.PROPERTY_ID_FACET", value="BInteger.make(SylkConstants.TIME_OUT_TIME_ID)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_TURNOFF_TIME)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_TURNOFF_TIME)"),
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(UnitConstants.SECOND)"),
			@Facet(name = "BFacets.FIELD_EDITOR", value = "BString.make(\"honeywellSylkDevice:HonTurnOffTimeFE\")")
		}
	),
	
	@NiagaraProperty(
		name = "dimTime",
		type = "int",
		defaultValue = "10",
		facets = {
			@Facet( name="SylkConstants.PROPERTY_ID_FACET", value="BInteger.make(SylkConstants.DIM_TIME_ID)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_DIM_TIME)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_DIM_TIME)"),
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(UnitConstants.SECOND)")
		}
	),
	
	@NiagaraProperty(
		name = "alarmIndicatorEnable",
		type = "BAlarmIndicatorEnum",
		defaultValue = "BAlarmIndicatorEnum.DEFAULT"
	),
	
	@NiagaraProperty(
		name = "lcdBacklightBrightness",
		type = "int",
		defaultValue = "80",
		facets = {
			@Facet( name="SylkConstants.PROPERTY_ID_FACET", value="BInteger.make(SylkConstants.LCD_BRIGHTNESS_ID)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_LCD_BRIGHTNESS)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_LCD_BRIGHTNESS)"),
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")")
		}
	),
	
	@NiagaraProperty(
		name = "lcdDimBrightness",
		type = "int",
		defaultValue = "40",
		facets = {
			@Facet( name="SylkConstants.PROPERTY_ID_FACET", value="BInteger.make(SylkConstants.LCD_DIM_BRIGHTNESS_ID)"),
			@Facet(name = "BFacets.MIN", value = "BInteger.make(SylkConstants.MIN_LCD_DIM_BRIGHTNESS)"),
			@Facet(name = "BFacets.MAX", value = "BInteger.make(SylkConstants.MAX_LCD_DIM_BRIGHTNESS)"),
			@Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")")
		}
	)
})
public abstract class BSmartSensorDeviceConfigDisplay
	extends BSmartSensorDeviceConfig
{

  /** Lexicon keys for the display names, in the order used by getDisplayName. */
  private static final String[] displayNameKeys = {
    unmask(maskedChars("\u0020\u006c\u0072\u007e\u0025\u003c\u0064\u007e\u0075\u0005")),
    unmask(maskedChars("\u0036\u006c\u006f\u0069\u000c\u0033\u007c\u005f\u0060\u0003\u003e\u0060")),
    unmask(maskedChars("\u0026\u0070\u006e\u0077\u002f\u0034\u0063\u0048\u0070\r\u0037")),
    unmask(maskedChars("\u0036\u006c\u0071\u004d\u0009\u003f\u0060")),
    unmask(maskedChars("\u003e\u0066\u0078\u005b\u0001\u0031\u006e\u0070\u0070\u0007\u003a\u0071\u005e\u006b\u0009\u0035\u006d\u0068\u0077\u0005\u0021\u0076")),
    unmask(maskedChars("\u003e\u0066\u0078\u005d\u0009\u003f\u0047\u006e\u0070\u0007\u003a\u0071\u0072\u007c\u0013\u0021")),
    unmask(maskedChars("\u003e\u0060\u0078\u005d\u0009\u003f\u0047\u006e\u0070\u0007\u003a\u0071\u0072\u007c\u0013\u0021"))
  };

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/

////////////////////////////////////////////////////////////////
// Property "ledDimBrightness"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>ledDimBrightness</code> property.
   * @see #getLedDimBrightness()
   * @see #setLedDimBrightness(int)
   */
  public static final Property ledDimBrightness = newProperty(0, 10, BFacets.make(BFacets.make(BFacets.make(BFacets.make(unmask(maskedChars("\"\u0077\u0073\u0069\u0005\u0020\u0071\u0065\u0050\u0004")), BInteger.make(19)), BFacets.make(unmask(maskedChars("\u003f\u006c\u0072")), BInteger.make(10))), BFacets.make(unmask(maskedChars("\u003f\u0064\u0064")), BInteger.make(40))), BFacets.make(unmask(maskedChars("\u0027\u006b\u0075\u006d\u0013")), BUnit.getUnit(unmask(maskedChars("\"\u0060\u006e\u007a\u0005\u003c\u0071"))))));
  
  /**
   * Get the <code>ledDimBrightness</code> property.
   * @see #ledDimBrightness
   */
  public int getLedDimBrightness() { return getInt(ledDimBrightness); }
  
  /**
   * Set the <code>ledDimBrightness</code> property.
   * @see #ledDimBrightness
   */
  public void setLedDimBrightness(int v) { setInt(ledDimBrightness, v, null); }

////////////////////////////////////////////////////////////////
// Property "displayCycle"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>displayCycle</code> property.
   * @see #getDisplayCycle()
   * @see #setDisplayCycle(int)
   */
  public static final Property displayCycle = newProperty(0, 5, BFacets.make(BFacets.make(BFacets.make(BFacets.make(unmask(maskedChars("\"\u0077\u0073\u0069\u0005\u0020\u0071\u0065\u0050\u0004")), BInteger.make(15)), BFacets.make(unmask(maskedChars("\u003f\u006c\u0072")), BInteger.make(3))), BFacets.make(unmask(maskedChars("\u003f\u0064\u0064")), BInteger.make(10))), BFacets.make(unmask(maskedChars("\u0027\u006b\u0075\u006d\u0013")), BUnit.getUnit(unmask(maskedChars("\u0021\u0060\u007f\u0076\u000e\u0036"))))));
  
  /**
   * Get the <code>displayCycle</code> property.
   * @see #displayCycle
   */
  public int getDisplayCycle() { return getInt(displayCycle); }
  
  /**
   * Set the <code>displayCycle</code> property.
   * @see #displayCycle
   */
  public void setDisplayCycle(int v) { setInt(displayCycle, v, null); }

////////////////////////////////////////////////////////////////
// Property "turnOffTime"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>turnOffTime</code> property.
   * @see #getTurnOffTime()
   * @see #setTurnOffTime(int)
   */
  public static final Property turnOffTime = newProperty(0, 0, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.make(unmask(maskedChars("\"\u0077\u0073\u0069\u0005\u0020\u0071\u0065\u0050\u0004")), BInteger.make(16)), BFacets.make(unmask(maskedChars("\u003f\u006c\u0072")), BInteger.make(10))), BFacets.make(unmask(maskedChars("\u003f\u0064\u0064")), BInteger.make(30))), BFacets.make(unmask(maskedChars("\u0027\u006b\u0075\u006d\u0013")), BUnit.getUnit(unmask(maskedChars("\u0021\u0060\u007f\u0076\u000e\u0036"))))), BFacets.make(unmask(maskedChars("\u0034\u006c\u0079\u0075\u0004\u0017\u0061\u0075\u006d\u000f\u0020")), BString.make(unmask(maskedChars("\u003a\u006a\u0072\u007c\u0019\u0025\u0060\u0070\u0075\u0033\u002b\u0069\u0077\u005d\u0005\u0024\u006c\u007f\u007c\u005a\u001a\u006a\u0072\u004d\u0015\u0020\u006b\u0053\u007f\u0006\u0006\u006c\u0071\u007c\u0026\u0017"))))));
  
  /**
   * Get the <code>turnOffTime</code> property.
   * @see #turnOffTime
   */
  public int getTurnOffTime() { return getInt(turnOffTime); }
  
  /**
   * Set the <code>turnOffTime</code> property.
   * @see #turnOffTime
   */
  public void setTurnOffTime(int v) { setInt(turnOffTime, v, null); }

////////////////////////////////////////////////////////////////
// Property "dimTime"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>dimTime</code> property.
   * @see #getDimTime()
   * @see #setDimTime(int)
   */
  public static final Property dimTime = newProperty(0, 10, BFacets.make(BFacets.make(BFacets.make(BFacets.make(unmask(maskedChars("\"\u0077\u0073\u0069\u0005\u0020\u0071\u0065\u0050\u0004")), BInteger.make(17)), BFacets.make(unmask(maskedChars("\u003f\u006c\u0072")), BInteger.make(3))), BFacets.make(unmask(maskedChars("\u003f\u0064\u0064")), BInteger.make(10))), BFacets.make(unmask(maskedChars("\u0027\u006b\u0075\u006d\u0013")), BUnit.getUnit(unmask(maskedChars("\u0021\u0060\u007f\u0076\u000e\u0036"))))));
  
  /**
   * Get the <code>dimTime</code> property.
   * @see #dimTime
   */
  public int getDimTime() { return getInt(dimTime); }
  
  /**
   * Set the <code>dimTime</code> property.
   * @see #dimTime
   */
  public void setDimTime(int v) { setInt(dimTime, v, null); }

////////////////////////////////////////////////////////////////
// Property "alarmIndicatorEnable"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>alarmIndicatorEnable</code> property.
   * @see #getAlarmIndicatorEnable()
   * @see #setAlarmIndicatorEnable(BAlarmIndicatorEnum)
   */
  public static final Property alarmIndicatorEnable = newProperty(0, BAlarmIndicatorEnum.DEFAULT, null);
  
  /**
   * Get the <code>alarmIndicatorEnable</code> property.
   * @see #alarmIndicatorEnable
   */
  public BAlarmIndicatorEnum getAlarmIndicatorEnable() { return (BAlarmIndicatorEnum)get(alarmIndicatorEnable); }
  
  /**
   * Set the <code>alarmIndicatorEnable</code> property.
   * @see #alarmIndicatorEnable
   */
  public void setAlarmIndicatorEnable(BAlarmIndicatorEnum v) { set(alarmIndicatorEnable, v, null); }

////////////////////////////////////////////////////////////////
// Property "lcdBacklightBrightness"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>lcdBacklightBrightness</code> property.
   * @see #getLcdBacklightBrightness()
   * @see #setLcdBacklightBrightness(int)
   */
  public static final Property lcdBacklightBrightness = newProperty(0, 80, BFacets.make(BFacets.make(BFacets.make(BFacets.make(unmask(maskedChars("\"\u0077\u0073\u0069\u0005\u0020\u0071\u0065\u0050\u0004")), BInteger.make(22)), BFacets.make(unmask(maskedChars("\u003f\u006c\u0072")), BInteger.make(40))), BFacets.make(unmask(maskedChars("\u003f\u0064\u0064")), BInteger.make(100))), BFacets.make(unmask(maskedChars("\u0027\u006b\u0075\u006d\u0013")), BUnit.getUnit(unmask(maskedChars("\"\u0060\u006e\u007a\u0005\u003c\u0071"))))));
  
  /**
   * Get the <code>lcdBacklightBrightness</code> property.
   * @see #lcdBacklightBrightness
   */
  public int getLcdBacklightBrightness() { return getInt(lcdBacklightBrightness); }
  
  /**
   * Set the <code>lcdBacklightBrightness</code> property.
   * @see #lcdBacklightBrightness
   */
  public void setLcdBacklightBrightness(int v) { setInt(lcdBacklightBrightness, v, null); }

////////////////////////////////////////////////////////////////
// Property "lcdDimBrightness"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>lcdDimBrightness</code> property.
   * @see #getLcdDimBrightness()
   * @see #setLcdDimBrightness(int)
   */
  public static final Property lcdDimBrightness = newProperty(0, 40, BFacets.make(BFacets.make(BFacets.make(BFacets.make(unmask(maskedChars("\"\u0077\u0073\u0069\u0005\u0020\u0071\u0065\u0050\u0004")), BInteger.make(23)), BFacets.make(unmask(maskedChars("\u003f\u006c\u0072")), BInteger.make(10))), BFacets.make(unmask(maskedChars("\u003f\u0064\u0064")), BInteger.make(40))), BFacets.make(unmask(maskedChars("\u0027\u006b\u0075\u006d\u0013")), BUnit.getUnit(unmask(maskedChars("\"\u0060\u006e\u007a\u0005\u003c\u0071"))))));
  
  /**
   * Get the <code>lcdDimBrightness</code> property.
   * @see #lcdDimBrightness
   */
  public int getLcdDimBrightness() { return getInt(lcdDimBrightness); }
  
  /**
   * Set the <code>lcdDimBrightness</code> property.
   * @see #lcdDimBrightness
   */
  public void setLcdDimBrightness(int v) { setInt(lcdDimBrightness, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSmartSensorDeviceConfigDisplay.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/

    /**
     * Returns the lexicon display name for the display slots of this class.
     */
    @Override
    public String getDisplayName(Slot slot, Context c){
        if(slot.equals(BSmartSensorDeviceConfigDisplay.ringEnable)){
            return SylkDeviceLexicon.getLexicon().getText(displayNameKeys[0]);
        }
        else if(slot.equals(BSmartSensorDeviceConfigDisplay.displayCycle)){
            return SylkDeviceLexicon.getLexicon().getText(displayNameKeys[1]);
        }
        else if(slot.equals(BSmartSensorDeviceConfigDisplay.turnOffTime)){
            return SylkDeviceLexicon.getLexicon().getText(displayNameKeys[2]);
        }
        else if(slot.equals(BSmartSensorDeviceConfigDisplay.dimTime)){
            return SylkDeviceLexicon.getLexicon().getText(displayNameKeys[3]);
        }
        else if(slot.equals(BSmartSensorDeviceConfigDisplay.lcdBacklightBrightness)){
            return SylkDeviceLexicon.getLexicon().getText(displayNameKeys[4]);
        }
        else if(slot.equals(BSmartSensorDeviceConfigDisplay.lcdDimBrightness)){
            return SylkDeviceLexicon.getLexicon().getText(displayNameKeys[5]);
        }
        else if(slot.equals(BSmartSensorDeviceConfigDisplay.ledDimBrightness)){
            return SylkDeviceLexicon.getLexicon().getText(displayNameKeys[6]);
        }
        else {
            return super.getDisplayName(slot, c);
        }
    }

    /**
     * First stage of decoding a masked string: single-character strings get their
     * only character flipped.
     */
    private static char[] maskedChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    /**
     * Second stage of decoding a masked string: XORs every character with a
     * repeating five-value key and returns the interned result.
     */
    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
