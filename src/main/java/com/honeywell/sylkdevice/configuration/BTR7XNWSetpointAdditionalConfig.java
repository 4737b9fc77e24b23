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
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTR7XNWSetpointAdditionalConfig
 * 
 * Additional configuration of a setpoint parameter: enum definition,
 * decimals, increment/decrement step, limits and displayed labels.
 */
@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(name = "enumerated", type = "boolean", defaultValue = "false", 
				facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")),
		@NiagaraProperty(name = "enumDefinition", type = "BFacets", defaultValue = "BFacets.make(BFacets.RANGE,BEnumRange.DEFAULT)"),
		@NiagaraProperty(name = "defaultEnumValue", type = "BDynamicEnum", defaultValue = "BDynamicEnum.DEFAULT"),
		@NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),
		@NiagaraProperty(name = "incrementDecrement", type = "BEnum", defaultValue = "BIncrementDecrementValueEnum.one"),
		@NiagaraProperty(name = "limitConfig", type = "BParamLimitConfig", defaultValue = "new BParamLimitConfig()"),
		@NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig", defaultValue = "new BSylkDeviceLabelDisplayConfig()")
})
public class BTR7XNWSetpointAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig {

	/*
	 * AUTO-GENERATED CODE BELOW - MANUAL CHANGES OUTSIDE DESIGNATED 
	 * BLOCK WILL BE LOST!
	 */
	
	//region Property "enumerated"

	/**
	 * Slot for the {@code enumerated} property.
	 * @see #getEnumerated
	 * @see #setEnumerated
	 */
	public static final Property enumerated = newProperty(0, false, 
			BFacets.make(
					BFacets.make(SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), 
					BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT)
			)
	);

	/**
	 * Get the {@code enumerated} property.
	 * @see #enumerated
	 */
	public boolean getEnumerated() {
		return getBoolean(enumerated);
	}

	/**
	 * Set the {@code enumerated} property.
	 * @see #enumerated
	 */
	public void setEnumerated(boolean v) {
		setBoolean(enumerated, v, null);
	}

	//endregion Property "enumerated"

	//region Property "enumDefinition"

	/**
	 * Slot for the {@code enumDefinition} property.
	 * @see #getEnumDefinition
	 * @see #setEnumDefinition
	 */
	public static final Property enumDefinition = newProperty(0, BFacets.make(BFacets.RANGE, BEnumRange.DEFAULT), null);

	/**
	 * Get the {@code enumDefinition} property.
	 * @see #enumDefinition
	 */
	public BFacets getEnumDefinition() {
		return (BFacets) get(enumDefinition);
	}

	/**
	 * Set the {@code enumDefinition} property.
	 * @see #enumDefinition
	 */
	public void setEnumDefinition(BFacets v) {
		set(enumDefinition, v, null);
	}

	//endregion Property "enumDefinition"

	//region Property "defaultEnumValue"

	/**
	 * Slot for the {@code defaultEnumValue} property.
	 * @see #getDefaultEnumValue
	 * @see #setDefaultEnumValue
	 */
	public static final Property defaultEnumValue = newProperty(0, BDynamicEnum.DEFAULT, null);

	/**
	 * Get the {@code defaultEnumValue} property.
	 * @see #defaultEnumValue
	 */
	public BDynamicEnum getDefaultEnumValue() {
		return (BDynamicEnum) get(defaultEnumValue);
	}

	/**
	 * Set the {@code defaultEnumValue} property.
	 * @see #defaultEnumValue
	 */
	public void setDefaultEnumValue(BDynamicEnum v) {
		set(defaultEnumValue, v, null);
	}

	//endregion Property "defaultEnumValue"

	//region Property "numberOfDecimals"

	/**
	 * Slot for the {@code numberOfDecimals} property.
	 * @see #getNumberOfDecimals
	 * @see #setNumberOfDecimals
	 */
	public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT, null);

	/**
	 * Get the {@code numberOfDecimals} property.
	 * @see #numberOfDecimals
	 */
	public BEnum getNumberOfDecimals() {
		return (BEnum) get(numberOfDecimals);
	}

	/**
	 * Set the {@code numberOfDecimals} property.
	 * @see #numberOfDecimals
	 */
	public void setNumberOfDecimals(BEnum v) {
		set(numberOfDecimals, v, null);
	}

	//endregion Property "numberOfDecimals"

	//region Property "incrementDecrement"

	/**
	 * Slot for the {@code incrementDecrement} property.
	 * @see #getIncrementDecrement
	 * @see #setIncrementDecrement
	 */
	public static final Property incrementDecrement = newProperty(0, BIncrementDecrementValueEnum.one, null);

	/**
	 * Get the {@code incrementDecrement} property.
	 * @see #incrementDecrement
	 */
	public BEnum getIncrementDecrement() {
		return (BEnum) get(incrementDecrement);
	}

	/**
	 * Set the {@code incrementDecrement} property.
	 * @see #incrementDecrement
	 */
	public void setIncrementDecrement(BEnum v) {
		set(incrementDecrement, v, null);
	}

	//endregion Property "incrementDecrement"

	//region Property "limitConfig"

	/**
	 * Slot for the {@code limitConfig} property.
	 * @see #getLimitConfig
	 * @see #setLimitConfig
	 */
	public static final Property limitConfig = newProperty(0, new BParamLimitConfig(), null);

	/**
	 * Get the {@code limitConfig} property.
	 * @see #limitConfig
	 */
	public BParamLimitConfig getLimitConfig() {
		return (BParamLimitConfig) get(limitConfig);
	}

	/**
	 * Set the {@code limitConfig} property.
	 * @see #limitConfig
	 */
	public void setLimitConfig(BParamLimitConfig v) {
		set(limitConfig, v, null);
	}

	//endregion Property "limitConfig"

	//region Property "selectLabelsToShowOnScreen"

	/**
	 * Slot for the {@code selectLabelsToShowOnScreen} property.
	 * @see #getSelectLabelsToShowOnScreen
	 * @see #setSelectLabelsToShowOnScreen
	 */
	public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(),null);

	/**
	 * Get the {@code selectLabelsToShowOnScreen} property.
	 * @see #selectLabelsToShowOnScreen
	 */
	public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() {
		return (BSylkDeviceLabelDisplayConfig) get(selectLabelsToShowOnScreen);
	}

	/**
	 * Set the {@code selectLabelsToShowOnScreen} property.
	 * @see #selectLabelsToShowOnScreen
	 */
	public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v) {
		set(selectLabelsToShowOnScreen, v, null);
	}

	//endregion Property "selectLabelsToShowOnScreen"

	//region Type

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BTR7XNWSetpointAdditionalConfig.class);

	//endregion Type

	/*
	 * AUTO-GENERATED CODE ABOVE - MANUAL CHANGES OUTSIDE DESIGNATED 
	 * BLOCK WILL BE LOST!
	 */

	/** Encoded texts, decoded once when the class is loaded. */
	private static final String[] STRINGS = {
			decode("\u0050\\\\\u0035\u0028\u0054\u005e\u0040\u003c\u001f\u0041\u005b\u0046\u0036\u0038\u0054\u005b\u0045\u003d\u001a"), decode("\u0051\u0057\u004f\u0039\u000b\u0059\u0046\u006c\u0036\u000b\u0058\u007d\\\u002c\u0031\u0053\u0060\u0048\u0036\u0019\u0050"), decode("\u0047\u0053\u0047\u003f\u001b"), decode("\u0047\u0053\u0047\u003f\u001b"), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode("\\\\\u004a\u002a\u001b\u0058\u0057\u0047\u002c\u0037\u005b\u0044\u0048\u0034\u0017\u0051\u0074\u0046\u002a\u0031\u005b\u0057\u006d\u003d\u001d\\\u005f\u0048\u0034"), decode("\\\\\u004a\u002a\u001b\u0058\u0057\u0047\u002c\u0037\u005b\u0044\u0048\u0034\u0017\u0051\u0074\u0046\u002a\u0030\u005a\u0076\u004c\u003b\u0017\u0058\u0053\u0045\u002b"), decode("\u0047\u0053\u0047\u003f\u001b"), decode("\u0047\u0053\u0047\u003f\u001b"), decode("\u0047\u0053\u0047\u003f\u001b"), decode("\u0047\u0053\u0047\u003f\u001b")
	};

	/**
	 * Decodes a text by masking each character with a rotating mask;
	 * single-character texts carry an additional mask.
	 */
	private static String decode(String encoded) {

		char[] chars = encoded.toCharArray();

		if (chars.length == 1) {
			chars[0] ^= 0x7e;
		}

		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 53;
				break;
			case 1:
				mask = 50;
				break;
			case 2:
				mask = 41;
				break;
			case 3:
				mask = 88;
				break;
			default:
				mask = 126;
				break;
			}
			chars[i] ^= mask;
		}

		return new String(chars).intern();

	}

	@Override
	public void atSteadyState() throws Exception {

		super.atSteadyState();

		BISylkContainer container = SylkUtil.getSylkContainer(this);

		if(null == container){

			return;

		}

		if(null!=get(STRINGS[10])){

			BValue enumDef = get(STRINGS[6]);

			if(enumDef instanceof BEnumRange){

				setEnumDefinition(BFacets.make(STRINGS[11],(BEnumRange) enumDef));
				remove(STRINGS[7]);

			} 

		}                
		if(null!=get(STRINGS[4])){

			remove(STRINGS[5]);                    

		}

		if(null!=get(STRINGS[9])){

			remove(STRINGS[8]);

		}

	}

	@Override
	public void changed(Property property, Context context) 
	{

		if (Sys.isStation() && Sys.atSteadyState()
				&& !(context instanceof PollFromWallModuleContext)) {

			super.changed(property, context);

			if (Sys.isStation()) {

				if (BSylkDevice.isParantSylkParamAndRunning(this)) {

					BSylkParam sylkParam = BSylkDevice.getSylkParam(this);

					if (property == enumDefinition) {

						BFacets enumFacets = getEnumDefinition();
						BEnumRange originalEnumRange = (BEnumRange) enumFacets.get(STRINGS[15]);

						List<String> addresses = SylkUtil.validateEnumRange(sylkParam, originalEnumRange);

						if (addresses.isEmpty()) {

							BEnumRange uniqueEnum = SylkUtil
									.getEnumRangeInSylkSupportedCharector((BEnumRange) enumFacets.get(STRINGS[16]));
							setEnumDefinition(BFacets.make(STRINGS[17], uniqueEnum));
							if (SylkUtil.isDefaultEnumOrdinalWithinEnumRange((BEnumRange) getEnumDefinition()
									.get(STRINGS[14]), getDefaultEnumValue().getOrdinal())) {
								setDefaultEnumValue(
										BDynamicEnum.make(getDefaultEnumValue().getOrdinal(), uniqueEnum));
								if(BSylkParam.alternateFlow) {
									setDefaultEnumValue(
											BDynamicEnum.make(uniqueEnum.getOrdinals()[0], uniqueEnum));
								}
							} else {
								setDefaultEnumValue(BDynamicEnum.make(uniqueEnum.getOrdinals()[0], uniqueEnum));
							}
						}

					}

					sylkParam.validateSylkParam();

				}

			}

		}

	}

	/**
	 * Do validate.
	 *
	 * @return the list<string>
	 */
	@Override
	public List<String> doValidate() {

		List<String> errorList = super.doValidate();

		if (getEnumerated()) {
			errorList.addAll(collectEnumErrors());
			if (!BSylkParam.alternateFlow) {
				return errorList;
			}
		}

		errorList.addAll(collectDecimalErrors());

		errorList.addAll(getLimitConfig().doValidate());

		return errorList;

	}

	/**
	 * Check selected default enum and enum definition.
	 *
	 * @return the list< string>
	 */
	private List<String> collectEnumErrors() {

		List<String> errorList = new ArrayList<String>();

		if(getParent() instanceof BSylkParam)
		{

			BSylkParam sylkParam = (BSylkParam)getParent();

			if(null==sylkParam)
			{

				return errorList;

			}

			BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(sylkParam);

			if(null==sylkDevice){

				return errorList;
			}

			try {


				if(!SylkUtil.isDefaultEnumOrdinalWithinEnumRange((BEnumRange)getEnumDefinition().get(STRINGS[3]), 
						getDefaultEnumValue().getOrdinal())){

					errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[1],
							SylkUtil.getUnescapedStringArray(new String[]{sylkParam.getName(),sylkParam.getHandleOrd().toString(),sylkDevice.getName()})
							));

				}

				List<String> addressCollisionMsgs = SylkUtil.validateEnumRange(sylkParam,(BEnumRange)getEnumDefinition().get(STRINGS[2]));

				for(String addressCollisionMsg : addressCollisionMsgs)
				{

					errorList.add(addressCollisionMsg);

					if(BSylkParam.alternateFlow)
					{

						break;

					}

				}


			} catch (Exception e) {

				SylkDeviceLogger.getLogger().log(Level.SEVERE,e.getMessage(),e);
				errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[0],
						SylkUtil.getUnescapedStringArray(new String[]{sylkParam.getName(),sylkParam.getHandleOrd().toString(),sylkDevice.getName()})
						));

			}


		}

		return errorList;

	}

	/**
	 * Checks the increment/decrement step against the number of decimals: no fractional step
	 * without decimals, no step of 0.01 with one decimal.
	 *
	 * @return the list<string>
	 */
	private List<String> collectDecimalErrors() {

		List<String> errorList = new ArrayList<String>();
		BIncrementDecrementValueEnum selectIncrement = (BIncrementDecrementValueEnum)getIncrementDecrement();
		
		switch (getNumberOfDecimals().getOrdinal()) {
		
		case 0:
			if(!(selectIncrement.equals(BIncrementDecrementValueEnum.point_one)
				|| selectIncrement.equals(BIncrementDecrementValueEnum.point_five)
				|| selectIncrement.equals(BIncrementDecrementValueEnum.point_zero_one))) {
				
				return errorList;
				
			}
			
			errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[13], 
					new String[]{Integer.toString(0)}));
			
			if(BSylkParam.alternateFlow) {
				
				break;

			}
			
			return errorList;
			
		case 1:
			break;
			
		default:
			return errorList;

		}
		
		if(selectIncrement.equals(BIncrementDecrementValueEnum.point_zero_one)) {
			
			errorList.add(SylkDeviceLexicon.getLexicon().getText(STRINGS[12], 
					new String[]{Integer.toString(1)}));
			
		}
		
		return errorList;

	}

}
