package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BIncrementDecrementValueEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * This class is used to configure ValueFromWall module settings.
 * 
 */
@NiagaraType
//@formatter:off
@NiagaraProperties({ 
	@NiagaraProperty(
			name = "icon",
			type = "BIcon",
			defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"ValueFromWallModule.png\")",
			flags = Flags.HIDDEN | Flags.READONLY
	),
	@NiagaraProperty(
			name = "allowNullValue",
			type = "boolean",
			defaultValue = "false",
			facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), "
					+ "BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
	),
	@NiagaraProperty(
			name = "enumerated", 
			type = "boolean", 
			defaultValue = "false",
			facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT),"
					+ " BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
	),
	@NiagaraProperty(
			name = "enumDefinition", 
			type = "BFacets", 
			defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)"
	),
	@NiagaraProperty(
			name = "defaultEnumValue", 
			type = "BDynamicEnum", 
			defaultValue = "BDynamicEnum.DEFAULT"
	),
	@NiagaraProperty(
			name = "numberOfDecimals", 
			type = "BEnum", 
			defaultValue  = "BParameterDecimalsEnum.DEFAULT"
	),
	@NiagaraProperty(
			name = "incrementDecrement", 
			type = "BEnum", 
			defaultValue  = "BIncrementDecrementValueEnum.one"
	),
	@NiagaraProperty(
			name = "defaultValue", 
			type = "float", 
			defaultValue  = "0",
			facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), "
					+ "BFacets.make(\"max\", BDouble.make(9999), "
					+ "\"precision\", BInteger.make(2)))")
	),
	@NiagaraProperty(name = "limitConfig",
			type = "BParamLimitConfig",
			defaultValue = "new BParamLimitConfig()"
	),
	@NiagaraProperty(name = "selectLabelsToShowOnScreen",
			type = "BSylkDeviceLabelDisplayConfig",
			defaultValue = "new BSylkDeviceLabelDisplayConfig()"
	),

})
//@formatter:on
public class BValueFromWallModuleParam extends BSylkOutputParam implements BITR7XConfig {

	/**
	 * Slot for the <code>icon</code> property.
	 */
	public static final Property icon = newProperty(Flags.HIDDEN | Flags.READONLY,
			BIcon.make(xorString(xorChars(""))), null);

	/**
	 * Property used to track whether the parameter can be Blank or not.
	 */
	public static final Property allowNullValue = newProperty(0, false,
			BFacets.make(
					BFacets.make(xorString(xorChars("")), SylkConstants.YES_TEXT),
					BFacets.make(xorString(xorChars("")), SylkConstants.NO_TEXT)));

	/**
	 * Property used to track whether the parameter is enumerated or not.
	 */
	public static final Property enumerated = newProperty(0, false,
			BFacets.make(
					BFacets.make(xorString(xorChars("")), SylkConstants.YES_TEXT),
					BFacets.make(xorString(xorChars("")), SylkConstants.NO_TEXT)));

	/**
	 * Slot for the <code>enumDefinition</code> property.
	 */
	public static final Property enumDefinition = newProperty(0,
			BFacets.make(xorString(xorChars("\u005d\u0002\r\u0013\u0055")),
					BEnumRange.DEFAULT), null);

	/**
	 * Slot for the <code>defaultEnumValue</code> property.
	 */
	public static final Property defaultEnumValue = newProperty(0,
			BDynamicEnum.DEFAULT, null);

	public static final Property numberOfDecimals = newProperty(0,
			BParameterDecimalsEnum.DEFAULT, null);

	public static final Property incrementDecrement = newProperty(0,
			BIncrementDecrementValueEnum.one, null);

	public static final Property defaultValue = newProperty(0, 0f,
			BFacets.make(
					BFacets.make(xorString(xorChars("")),
							BDouble.make(-999)),
					BFacets.make(xorString(xorChars("")),
							BDouble.make(9999), xorString(xorChars("")),
							BInteger.make(2))));

	/**
	 * Slot for the <code>limitConfig</code> property.
	 */
	public static final Property limitConfig = newProperty(0,
			new BParamLimitConfig(), null);

	public static final Property selectLabelsToShowOnScreen = newProperty(0,
			new BSylkDeviceLabelDisplayConfig(), null);

	/*--------------------------------------------------------------------------------
	 ------ Getters and Setters -------
	---------------------------------------------------------------------------------*/

	/**
	 * Get the <code>icon</code> property.
	 */
	public BIcon getIcon() {
		return (BIcon) get(icon);
	}

	/**
	 * Set the <code>icon</code> property.
	 */
	public void setIcon(BIcon v) {
		set(icon, v, null);
	}

	/**
	 * Get the <code>allowNullValue</code> property.
	 */
	public boolean getAllowNullValue() {
		return getBoolean(allowNullValue);
	}

	/**
	 * Set the <code>allowNullValue</code> property.
	 */
	public void setAllowNullValue(boolean v) {
		setBoolean(allowNullValue, v, null);
	}

	/**
	 * Get the <code>enumerated</code> property.
	 */
	public boolean getEnumerated() {
		return getBoolean(enumerated);
	}

	/**
	 * Set the <code>enumerated</code> property.
	 */
	public void setEnumerated(boolean v) {
		setBoolean(enumerated, v, null);
	}

	/**
	 * Get the <code>enumDefinition</code> property.
	 */
	public BFacets getEnumDefinition() {
		return (BFacets) get(enumDefinition);
	}

	/**
	 * Set the <code>enumDefinition</code> property.
	 */
	public void setEnumDefinition(BFacets v) {
		set(enumDefinition, v, null);
	}

	/**
	 * Get the <code>defaultEnumValue</code> property.
	 */
	public BDynamicEnum getDefaultEnumValue() {
		return (BDynamicEnum) get(defaultEnumValue);
	}

	/**
	 * Set the <code>defaultEnumValue</code> property.
	 */
	public void setDefaultEnumValue(BDynamicEnum v) {
		set(defaultEnumValue, v, null);
	}

	/**
	 * Get the <code>numberOfDecimals</code> property.
	 */
	public BEnum getNumberOfDecimals() {
		return (BEnum) get(numberOfDecimals);
	}

	/**
	 * Set the <code>numberOfDecimals</code> property.
	 */
	public void setNumberOfDecimals(BEnum v) {
		set(numberOfDecimals, v, null);
	}

	/**
	 * Get the <code>incrementDecrement</code> property.
	 */
	public BEnum getIncrementDecrement() {
		return (BEnum) get(incrementDecrement);
	}

	/**
	 * Set the <code>incrementDecrement</code> property.
	 */
	public void setIncrementDecrement(BEnum v) {
		set(incrementDecrement, v, null);
	}

	/**
	 * Get the <code>defaultValue</code> property.
	 */
	public float getDefaultValue() {
		return getFloat(defaultValue);
	}

	/**
	 * Set the <code>defaultValue</code> property.
	 */
	public void setDefaultValue(float v) {
		setFloat(defaultValue, v, null);
	}

	/**
	 * Get the <code>limitConfig</code> property.
	 */
	public BParamLimitConfig getLimitConfig() {
		return (BParamLimitConfig) get(limitConfig);
	}

	/**
	 * Set the <code>limitConfig</code> property.
	 */
	public void setLimitConfig(BParamLimitConfig v) {
		set(limitConfig, v, null);
	}

	public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() {
		return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
	}

	/**
	 * Set the <code>selectLabelsToShowOnScreen</code> property.
	 */
	public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v) {
		set(selectLabelsToShowOnScreen, v, null);
	}

	// //////////////////////////////////////////////////////////////
	// Type
	// //////////////////////////////////////////////////////////////
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BValueFromWallModuleParam.class);

	// //////////////////////////////////////////////////////////////
	// Override methods
	// //////////////////////////////////////////////////////////////
	@Override
	public void atSteadyState() throws Exception {
		super.atSteadyState();
		BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);

		if (sylkContainer == null) {
			return;
		}
		if (get(decodedStrings[6]) != null) {
			BValue value = get(decodedStrings[4]);
			if (value instanceof BEnumRange) {
				setEnumDefinition(BFacets.make(decodedStrings[5], (BEnumRange) value));
				remove(decodedStrings[7]);
			} 

		}

		if (get(decodedStrings[8]) != null) {
			remove(decodedStrings[2]);
		}

		if (get(decodedStrings[9]) != null) {
			remove(decodedStrings[3]);
		}

	}

	/**
	 * Override of changed method.
	 * If we detect an enum range change, validate it against the sylk definition(fixed set of characters).
	 */
	@Override
	public void changed(Property property, Context context) {
		super.changed(property, context);
		// If we aren't started, return
		if (!Sys.atSteadyState()) {
			return;
		}
		// Check to see if we are on a station
		if (Sys.isStation()) {
			// Get the parent Sylk device and see if it exists and is running
			if (!BSylkDevice.isParantSylkParamAndRunning(this)) {
				return;
			}
		} else {
			return;
		}
		// Check the property that was changed to see if it is the enum range,
		// and if that enumeration definition should fail transformation))
		if (property == enumDefinition) {
			BEnumRange oldEnumRange = (BEnumRange) getEnumDefinition().get(decodedStrings[12]);
			List<String> rangeErrors = SylkUtil.validateEnumRange(this, oldEnumRange);

			// The enum range range was changed, but transformation is possible
			if (rangeErrors.isEmpty()) {

				// Convert enum range characters to Sylk-supported characters
				BEnumRange newEnumRange = SylkUtil.getEnumRangeInSylkSupportedCharector(
						(BEnumRange) getEnumDefinition().get(decodedStrings[13]));

				setEnumDefinition(BFacets.make(decodedStrings[15], newEnumRange));

				// Check that the default is still in this list of ordinals in this range now
				boolean defaultInRange = SylkUtil.isDefaultEnumOrdinalWithinEnumRange(
						(BEnumRange) getEnumDefinition().get(decodedStrings[14]),
						getDefaultEnumValue().getOrdinal());

				// If the default is within the range, we need to set it to the proper ordinal
				if (defaultInRange) {
					setDefaultEnumValue(BDynamicEnum.make(getDefaultEnumValue().getOrdinal(),
							newEnumRange));
					if (BSylkParam.controlFlag) {
						setDefaultEnumValue(BDynamicEnum.make(newEnumRange.getOrdinals()[0], newEnumRange));
					}
					// If it is no longer within the range, use the first ordinal
				} else {
					setDefaultEnumValue(BDynamicEnum.make(newEnumRange.getOrdinals()[0], newEnumRange));
				}

				//Check the updated parameter
				validateSylkParam();
			}
		}
	}

	// //////////////////////////////////////////////////////////////
	// Public methods
	// //////////////////////////////////////////////////////////////

	@Override
	public List<String> doValidate() {

		List<String> outputList = new ArrayList<String>();
		if (this.getEnumerated()) {
			// We need to validate the default enum range and the range items found therein
			outputList.addAll(validateEnumerated());
			if (!BSylkParam.controlFlag) {
				return outputList;
			}
		}

		//validate decimal and increment value
		outputList.addAll(validateDecimalsAndIncrement());

		// We need to to validate the parameter limits
		outputList.addAll(this.getLimitConfig().doValidate());

		// We need to validate default value
		outputList.addAll(this.validateDefaultValue());

		return outputList;
	}

	// //////////////////////////////////////////////////////////////
	// Private methods
	// //////////////////////////////////////////////////////////////

	private List<String> validateEnumerated() {

		List<String> outputList = new ArrayList<String>();

		BSylkDevice parentSylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(this);

		// This should not be null, but in the even it is, return now
		if (parentSylkDevice == null) {
			return outputList;
		}

		try {

			// If the default value is not within the enum count, add an error
			boolean isDefaultValueInRange = SylkUtil.isDefaultEnumOrdinalWithinEnumRange(
					(BEnumRange) getEnumDefinition().get(decodedStrings[17]),
					getDefaultEnumValue().getOrdinal());

			if (!isDefaultValueInRange) {

				String parameters[] = { getName(), getHandleOrd().toString(),
						parentSylkDevice.getName() };
				String message = SylkDeviceLexicon.getLexicon().getText(
						decodedStrings[19], SylkUtil.getUnescapedStringArray(parameters));

				outputList.add(message);
			}

			// Add the validation messages for the enum range items
			Iterator<String> iterator = SylkUtil.validateEnumRange(this,
					(BEnumRange) getEnumDefinition().get(decodedStrings[16])).iterator();
			while (iterator.hasNext()) {
				outputList.add(iterator.next());
				if (BSylkParam.controlFlag) {
					break;
				}
			}

		} catch (Exception e) {
			SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);

			String parameters[] = { getName(), getHandleOrd().toString(),
					parentSylkDevice.getName() };
			String message = SylkDeviceLexicon.getLexicon().getText(
					decodedStrings[18], SylkUtil.getUnescapedStringArray(parameters));
			outputList.add(message);
		}

		return outputList;
	}

	/**
	 * This method is used to validate the default value to check if this value not between limits or null value
	 *
	 * @return
	 */
	private List<String> validateDefaultValue() {
		List<String> outputList = new ArrayList<String>();
		if (Float.isNaN(this.getDefaultValue()) && !getAllowNullValue()) {
			String message = SylkDeviceLexicon.getLexicon().getText(
					decodedStrings[11],
					new String[] { this.getDefaultValue() + "" });
			outputList.add(message);
			if (!BSylkParam.controlFlag) {
				return outputList;
			}
		}
		if (!Float.isNaN(this.getDefaultValue())) {
			if (!(this.getDefaultValue() >= this.getLimitConfig().getLowLimit() && this.getDefaultValue() <= this.getLimitConfig().getHighLimit())) {
				String message = SylkDeviceLexicon.getLexicon().getText(
						decodedStrings[10]);
				outputList.add(message);
			} 
		} 
		return outputList;
	}

	private List<String> validateDecimalsAndIncrement() {
		List<String> outputList = new ArrayList<String>();
		BIncrementDecrementValueEnum incrementDecrement = (BIncrementDecrementValueEnum) this.getIncrementDecrement();
		switch (this.getNumberOfDecimals().getOrdinal()) {
		case 0:
			if (incrementDecrement.equals(BIncrementDecrementValueEnum.point_zero_one)
					|| incrementDecrement.equals(BIncrementDecrementValueEnum.point_one)
					|| incrementDecrement.equals(BIncrementDecrementValueEnum.point_five)) {
				String message = SylkDeviceLexicon.getLexicon().getText(
						decodedStrings[1], new String[] { 0 + "" });
				outputList.add(message);
				if (!BSylkParam.controlFlag) {
					return outputList;
				}
			}
		case 1:
			if (incrementDecrement.equals(BIncrementDecrementValueEnum.point_zero_one)) {
				String message = SylkDeviceLexicon.getLexicon().getText(
						decodedStrings[0], new String[] { 1 + "" });
				outputList.add(message);
			}
			break;
		default:
			break;
		}
		return outputList;
	}

	private static final String[] decodedStrings = new String[20];

	static {
		String target[] = decodedStrings;
		int index = 0;
		String encoded = "\u0046\r\u0000\u0006\u0055\u0042\u0006\r\u0000\u0079\u0041\u0015\u0002\u0018\u0059\u004b\u0025\u000c\u0006\u007f\u0041\u0006\u0027\u0011\u0053\u0046\u000e\u0002\u0018";
		int step = -1;

		decodeLoop: for (;;) {
			String decoded = xorString(xorChars(encoded));

			switch (step) {
			default:
				target[index] = decoded;
				target = decodedStrings;
				index = 1;
				encoded = "\u0046\r\u0000\u0006\u0055\u0042\u0006\r\u0000\u0079\u0041\u0015\u0002\u0018\u0059\u004b\u0025\u000c\u0006\u007e\u0040\u0027\u0006\u0017\u0059\u0042\u0002\u000f\u0007";
				step = 0;
				continue;

			case 0:
				target[index] = decoded;
				target = decodedStrings;
				index = 2;
				encoded = "";
				step = 1;
				continue;

			case 1:
				target[index] = decoded;
				target = decodedStrings;
				index = 3;
				encoded = "";
				step = 2;
				continue;

			case 2:
				target[index] = decoded;
				target = decodedStrings;
				index = 4;
				encoded = "";
				step = 3;
				continue;

			case 3:
				target[index] = decoded;
				target = decodedStrings;
				index = 5;
				encoded = "";
				step = 4;
				continue;

			case 4:
				target[index] = decoded;
				target = decodedStrings;
				index = 6;
				encoded = "";
				step = 5;
				continue;

			case 5:
				target[index] = decoded;
				target = decodedStrings;
				index = 7;
				encoded = "";
				step = 6;
				continue;

			case 6:
				target[index] = decoded;
				target = decodedStrings;
				index = 8;
				encoded = "";
				step = 7;
				continue;

			case 7:
				target[index] = decoded;
				target = decodedStrings;
				index = 9;
				encoded = "";
				step = 8;
				continue;

			case 8:
				target[index] = decoded;
				target = decodedStrings;
				index = 10;
				encoded = "\u004b\u0006\u0005\u0015\u0045\u0043\u0017\u0035\u0015\\\u005a\u0006\u002c\u0001\u0044\u0060\u0005\u002f\u001d\u005d\u0046\u0017\u0010";
				step = 9;
				continue;

			case 9:
				target[index] = decoded;
				target = decodedStrings;
				index = 11;
				encoded = "\u0041\u0016\u000f\u0018\u0074\u004a\u0005\u0002\u0001\\\u005b\u0035\u0002\u0018\u0045\u004a\u002d\u000c\u0000\u0071\u0043\u000f\u000c\u0003\u0055\u004b";
				step = 10;
				continue;

			case 10:
				target[index] = decoded;
				target = decodedStrings;
				index = 12;
				encoded = "\u005d\u0002\r\u0013\u0055";
				step = 11;
				continue;

			case 11:
				target[index] = decoded;
				target = decodedStrings;
				index = 13;
				encoded = "\u005d\u0002\r\u0013\u0055";
				step = 12;
				continue;

			case 12:
				target[index] = decoded;
				target = decodedStrings;
				index = 14;
				encoded = "\u005d\u0002\r\u0013\u0055";
				step = 13;
				continue;

			case 13:
				target[index] = decoded;
				target = decodedStrings;
				index = 15;
				encoded = "\u005d\u0002\r\u0013\u0055";
				step = 14;
				continue;

			case 14:
				target[index] = decoded;
				target = decodedStrings;
				index = 16;
				encoded = "\u005d\u0002\r\u0013\u0055";
				step = 15;
				continue;

			case 15:
				target[index] = decoded;
				target = decodedStrings;
				index = 17;
				encoded = "\u005d\u0002\r\u0013\u0055";
				step = 16;
				continue;

			case 16:
				target[index] = decoded;
				target = decodedStrings;
				index = 18;
				encoded = "\u004a\r\u0016\u0019\u0066\u004e\u000f\n\u0010\u0051\u005b\n\u000c\u001a\u0076\u004e\n\u000f\u0011\u0054";
				step = 17;
				continue;

			case 17:
				target[index] = decoded;
				target = decodedStrings;
				index = 19;
				encoded = "\u004b\u0006\u0005\u0015\u0045\u0043\u0017\u0026\u001a\u0045\u0042\u002c\u0016\u0000\u007f\u0049\u0031\u0002\u001a\u0057\u004a";
				step = 18;
				continue;

			case 18:
				decodedStrings[index] = decoded;
				break decodeLoop;
			}
		}
	}

	/**
	 * Applies the extra mask to the only character of a one-character string.
	 */
	private static char[] xorChars(String s) {
		char chars[] = s.toCharArray();
		int length = chars.length;
		if (length < 2) {
			if (length != 0) {
				chars[0] ^= 48;
			}
		}
		return chars;
	}

	/**
	 * Removes the position-dependent XOR mask and returns the interned string.
	 */
	private static String xorString(char chars[]) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 47;
				break;

			case 1:
				key = 99;
				break;

			case 2:
				key = 99;
				break;

			case 3:
				key = 116;
				break;

			default:
				key = 48;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
