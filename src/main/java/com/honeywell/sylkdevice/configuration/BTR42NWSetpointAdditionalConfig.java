package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.compiler.BTR42PVIDHolder;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import com.honeywell.sylkdevice.enums.BSetpointTypesEnum;
import com.honeywell.sylkdevice.enums.BTR42IncrementDecrementValueEnum;
import com.honeywell.sylkdevice.enums.BTR4XParameterDecimalsEnum;
import com.honeywell.sylkdevice.enums.BTr42SetptTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.math.BigDecimal;
import java.util.List;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperties({
  @NiagaraProperty(name = "displayType", type = "BEnum", defaultValue = "BSetpointTypesEnum.DEFAULT"),
  @NiagaraProperty(name = "setpointType", type = "BEnum", defaultValue = "BTr42SetptTypeEnum.DEFAULT"),
  @NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BTR4XParameterDecimalsEnum.DEFAULT"),
  @NiagaraProperty(name = "wiresheetUnit", type = "BEnum", defaultValue = "BParameterTempUnitsEnum.DEFAULT"),
  @NiagaraProperty(name = "incrementDecrement", type = "BEnum", defaultValue = "BTR42IncrementDecrementValueEnum.one"),
  @NiagaraProperty(name = "lowLimit", type = "float", defaultValue = "50"),
  @NiagaraProperty(name = "highLimit", type = "float", defaultValue = "149"),
  @NiagaraProperty(name = "lowLimitWriteFlag", type = "boolean", defaultValue = "false", flags = 7),
  @NiagaraProperty(name = "highLimitWriteFlag", type = "boolean", defaultValue = "false", flags = 7)
})
public class BTR42NWSetpointAdditionalConfig extends BTR42SylkDeviceAdditionalConfig {
  public static final Property displayType = newProperty(0, BSetpointTypesEnum.DEFAULT, null);
  public static final Property setpointType = newProperty(0, BTr42SetptTypeEnum.DEFAULT, null);
  public static final Property numberOfDecimals = newProperty(0, BTR4XParameterDecimalsEnum.DEFAULT, null);
  public static final Property wiresheetUnit = newProperty(0, BParameterTempUnitsEnum.DEFAULT, null);
  public static final Property incrementDecrement = newProperty(0, BTR42IncrementDecrementValueEnum.one, null);
  public static final Property lowLimit = newProperty(0, 50f, null);
  public static final Property highLimit = newProperty(0, 149f, null);
  public static final Property lowLimitWriteFlag = newProperty(7, false, null);
  public static final Property highLimitWriteFlag = newProperty(7, false, null);
  
//  displayType
  
  /**
   * Get the {@code displayType} property.
   * @see BTR42NWSetpointAdditionalConfig#displayType
   */
  public BEnum getDisplayType() { return (BEnum)get(displayType); }
  
  /**
   * Set the {@code displayType} property.
   * @see BTR42NWSetpointAdditionalConfig#displayType
   */
  public void setDisplayType(BEnum v) { set(displayType, v, null); }
  
//  setpointType
  
  /**
   * Get the {@code setpointType} property.
   * @see BTR42NWSetpointAdditionalConfig#setpointType
   */
  public BEnum getSetpointType() { return (BEnum)get(setpointType); }
  
  /**
   * Set the {@code setpointType} property.
   * @see BTR42NWSetpointAdditionalConfig#setpointType
   */
  public void setSetpointType(BEnum v) { set(setpointType, v, null); }
  
//  numberOfDecimals
  
  /**
   * Get the {@code numberOfDecimals} property.
   * @see BTR42NWSetpointAdditionalConfig#numberOfDecimals
   */
  public BEnum getNumberOfDecimals() { return (BEnum)get(numberOfDecimals); }
  
  /**
   * Set the {@code numberOfDecimals} property.
   * @see BTR42NWSetpointAdditionalConfig#numberOfDecimals
   */
  public void setNumberOfDecimals(BEnum v) { set(numberOfDecimals, v, null); }
  
//  wiresheetUnit
  
  /**
   * Get the {@code wiresheetUnit} property.
   * @see BTR42NWSetpointAdditionalConfig#wiresheetUnit
   */
  public BEnum getWiresheetUnit() { return (BEnum)get(wiresheetUnit); }
  
  /**
   * Set the {@code wiresheetUnit} property.
   * @see BTR42NWSetpointAdditionalConfig#wiresheetUnit
   */
  public void setWiresheetUnit(BEnum v) { set(wiresheetUnit, v, null); }
  
//  incrementDecrement
  
  /**
   * Get the {@code incrementDecrement} property.
   * @see BTR42NWSetpointAdditionalConfig#incrementDecrement
   */
  public BEnum getIncrementDecrement() { return (BEnum)get(incrementDecrement); }
  
  /**
   * Set the {@code incrementDecrement} property.
   * @see BTR42NWSetpointAdditionalConfig#incrementDecrement
   */
  public void setIncrementDecrement(BEnum v) { set(incrementDecrement, v, null); }
  
//  lowLimit
  
  /**
   * Get the {@code lowLimit} property.
   * @see BTR42NWSetpointAdditionalConfig#lowLimit
   */
  public float getLowLimit() { return getFloat(lowLimit); }
  
  /**
   * Set the {@code lowLimit} property.
   * @see BTR42NWSetpointAdditionalConfig#lowLimit
   */
  public void setLowLimit(float v) { setFloat(lowLimit, v, null); }
  
//  highLimit
  
  /**
   * Get the {@code highLimit} property.
   * @see BTR42NWSetpointAdditionalConfig#highLimit
   */
  public float getHighLimit() { return getFloat(highLimit); }
  
  /**
   * Set the {@code highLimit} property.
   * @see BTR42NWSetpointAdditionalConfig#highLimit
   */
  public void setHighLimit(float v) { setFloat(highLimit, v, null); }
  
//  lowLimitWriteFlag
  
  /**
   * Get the {@code lowLimitWriteFlag} property.
   * @see BTR42NWSetpointAdditionalConfig#lowLimitWriteFlag
   */
  public boolean getLowLimitWriteFlag() { return getBoolean(lowLimitWriteFlag); }
  
  /**
   * Set the {@code lowLimitWriteFlag} property.
   * @see BTR42NWSetpointAdditionalConfig#lowLimitWriteFlag
   */
  public void setLowLimitWriteFlag(boolean v) { setBoolean(lowLimitWriteFlag, v, null); }
  
  //  highLimitWriteFlag
  
  /**
   * Get the {@code highLimitWriteFlag} property.
   * @see BTR42NWSetpointAdditionalConfig#highLimitWriteFlag
   */
  public boolean getHighLimitWriteFlag() { return getBoolean(highLimitWriteFlag); }
  
  /**
   * Set the {@code highLimitWriteFlag} property.
   * @see BTR42NWSetpointAdditionalConfig#highLimitWriteFlag
   */
  public void setHighLimitWriteFlag(boolean v) { setBoolean(highLimitWriteFlag, v, null); }

  public static final Type TYPE = Sys.loadType(BTR42NWSetpointAdditionalConfig.class);

  //region Type

  @Override
  public Type getType() { return TYPE; }

  //endregion Type


	  private static final String[] lookupStrings = {
	  decode("\u0061\u007b\u0068\u0046\u0018\u007a\u0068\u0061\u006b\u0005\u007e\u0077\u0070\u0054\u0023\u0066\u006a\u004b\u0041\u003e\u0072\u0070\u0063\u0042"), decode("\u0061\u007b\u0068\u0046\u0018\u007a\u0068\u0061\u006b\u0005\u007e\u0077\u0070\u0054\u0023\u0066\u006a\u004b\u0041\u003e\u0072\u0070\u0063\u0042"), decode("\u0067\u006c\u0030\u0015\u003c\u0065\u0077\u0060\u006f\u0003\u007f\u007a\u0061\u0055"), decode("\u0072\u007c\u0077\u0048\u0000\u0066\u006a\u0061\u006b\u0005\u007e\u0077\u0070\u0054\u0023\u0066\u006a\u004b\u0041\u003e\u0072\u0070\u0063\u0042"), decode("\u0072\u007c\u0077\u0048\u0000\u0066\u006a\u0061\u006b\u0005\u007e\u0077\u0070\u0054\u0023\u0066\u006a\u004b\u0041\u003e\u0072\u0070\u0063\u0042"),
	  decode("\u0067\u006c\u0030\u0015\u003c\u0065\u0077\u0060\u006f\u0003\u007f\u007a\u0061\u0055"), decode("\u0033\u0024\u0024"), decode("\u007a\u0070\u0067\u0055\u0009\u007e\u007b\u006a\u0053\u0025\u007d\u0068\u0065\u004b\u0005\u0077\u0058\u006b\u0055\"\u007c\u005a\u0061\u0044\u0005\u007e\u007f\u0068\u0054"), decode("\u007f\u0071\u0073\u006b\u0005\u007e\u0077\u0070\u006e\u0002\u0065\u007f\u0068\u004e\u0008"), decode("\u007f\u0071\u0073\u006b\u0005\u007e\u0077\u0070\u0069\u0003\u0067\\\u0061\u004b\u0003\u0064\u0056\u006d\u0040\u0004\u005f\u0077\u0069\u004e\u0018"),
	  decode("\u007b\u0077\u0063\u004f\u0020\u007a\u0073\u006d\u0053\u0025\u007d\u0068\u0065\u004b\u0005\u0077"), decode("\u0033\u0024\u0024"), decode("\u003c"), decode("\u003c")};

	/**
	 * Decodes an encoded string by XOR-ing each character with a rotating key.
	 * @param encoded String
	 * @return String
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 4;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 108;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void changed(Property property, Context context) {
		// ignore if poll from wall module is being executed.
		if (Sys.isStation()) {
			if ((context instanceof PollFromWallModuleContext)
					|| property == lowLimitWriteFlag
					|| property == highLimitWriteFlag) {
				return;
			}
		} else {
			return;
		}
		if (!Sys.atSteadyState()) {
			return;
		}
		super.changed(property, context);
		if(!BSylkDevice.isParantSylkParamAndRunning(this)) {
			return;
		}

        if(property == wiresheetUnit) {
			final BISylkContainer container = SylkUtil.getSylkContainer(this);
			if(null == container) {
				return;
			}
			final BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam((BSylkParam) this.getParent(), container);
			if(null == sylkDevice) {
				return;
			}
			if(sylkDevice instanceof BTR42SylkDevice) {
				applyWiresheetUnitToDevice(container, sylkDevice);
			}
		}
		final BSylkParam param = BSylkDevice.getSylkParam(this);
		param.validateSylkParam();
	}

    private void applyWiresheetUnitToDevice(final BISylkContainer container, final BSylkDevice sylkDevice) {
        for(final BSylkParam param : sylkDevice.getSylkParams(container)) {
            if(param instanceof BTemperatureParam) {
				((BTemperatureParam)param).setTemperatureUnit(BParameterTempUnitsEnum.make(getWiresheetUnit().getOrdinal()));
			}
        }
    }
	
	@Override
	public void started() throws Exception {
		if(!Sys.isStation()) {
			return;
		}
		super.started();
		final BISylkContainer container = SylkUtil.getSylkContainer(this);
		if(null == container) {
			return;
		}
		final BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam((BSylkParam) this.getParent(), container);
		if(null == sylkDevice) {
			return;
		}
		if(sylkDevice instanceof BTR42SylkDevice) {
			for (final BSylkParam param: sylkDevice.getSylkParams(container)) {				
				if(param instanceof BTemperatureParam) {
					setWiresheetUnit(BParameterTempUnitsEnum.make(((BTemperatureParam)param).getTemperatureUnit().getOrdinal()));
				}
			}
		}
	}
	
	//region writing sylk device Parameter value
	/**
	 * Method writeSylkParameterValueToOnlineSylkDevice.
	 */
	public void writeSylkParameterValueToOnlineSylkDevice() {
		final BISylkContainer container = SylkUtil.getSylkContainer(this);
		if (null == container) {
			return;
		}
		final BSylkParam param = BSylkDevice.getSylkParam(this);
		if(null == param) {
			return;
		}
		final BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(param, container);
		if (SylkUtil.isSylkDeviceNullOrNotAssigned(sylkDevice)) {
			return;
		}
		int hostPvid = SylkUtil.getHostPVIDsForSlot(this, lowLimit);
		container.writeSylkPVID(param, lowLimit, hostPvid, getLowLimit());
		setLowLimitWriteFlag(true);
		
		hostPvid = SylkUtil.getHostPVIDsForSlot(this, highLimit);
		container.writeSylkPVID(param, highLimit, hostPvid, getHighLimit());
		setHighLimitWriteFlag(true);
		
		hostPvid = ((BTR42PVIDHolder)sylkDevice.get(lookupStrings[5])).getTempSetPointTypeHostPvid();
		container.writeSylkPVID(sylkDevice, displayType, hostPvid, getDisplayType().getOrdinal());
	}

	/**
	 * Method readAndUpdateParameterValueFromSylkDevice.
	 * @param container BISylkContainer
	 */
	public void readAndUpdateParameterValueFromSylkDevice(final BISylkContainer container) {
		readDisplayType(container);
		readHighLimit(container);
		readLowLimit(container);
	}

	//region Reading methods
	/**
	 * Method readDisplayType.
	 * @param container BISylkContainer
	 */
	private void readDisplayType(final BISylkContainer container) {
		final BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam((BSylkParam) this.getParent(), container);
		if(null == sylkDevice) {
			return;
		}
		final int hostPvid = ((BTR42PVIDHolder)sylkDevice.get(lookupStrings[2])).getTempSetPointTypeHostPvid();
		container.readSylkPVID(this, displayType, hostPvid);
	}

	/**
	 * Method readHighLimit.
	 * @param container BISylkContainer
	 */
	private void readHighLimit(final BISylkContainer container) {
		final int hostPvid = SylkUtil.getHostPVIDsForSlot(this, highLimit);
		container.readSylkPVID(this, highLimit, hostPvid);
	}
	
	/**
	 * Method readLowLimit.
	 * @param container BISylkContainer
	 */
	private void readLowLimit(final BISylkContainer container) {
		final int hostPvid = SylkUtil.getHostPVIDsForSlot(this, lowLimit);
		container.readSylkPVID(this, lowLimit, hostPvid);
	}
	//endregion Reading methods
	//endregion writing sylk device Parameter value
	
	//region Notify
	@Override
	public void notify(final INotificationHandler notificationHandler, final Property property, final BStatus status, final String faultCause, final float value) {
		if(SylkUtil.isSylkDeviceModified(notificationHandler)) {
			return;
		}
		final BSylkParam param = BSylkDevice.getSylkParam(this);
		if(null == param) {
			return;
		}
		param.updateStatus(status);
		param.setFaultCause(faultCause);
		if(status != BStatus.ok) {
			return;
		}
		if (!Float.isNaN(value)
				&& !Float.isInfinite(value)
				&& BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf(Float.MAX_VALUE)) != 0) {
			final PollFromWallModuleContext context =  new PollFromWallModuleContext();

			if(property == displayType) {
				set(displayType, BSetpointTypesEnum.make((int)value), context);
			}

			if(property == highLimit) {
				if(getHighLimitWriteFlag() && BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf(getHighLimit())) != 0 ) {
					return;
				}
				set(highLimit, BFloat.make(value), context);
				setHighLimitWriteFlag(false);
			}

			if(property == lowLimit) {
				if(getLowLimitWriteFlag() && BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf(getLowLimit())) != 0 ) {
					return;
				}
				set(lowLimit, BFloat.make(value), context);
				setLowLimitWriteFlag(false);
			}
		}
	}
	//endregion Notify
	
	/**
	* Method doValidate.
	* @return List<String>
	**/
	@Override
	public List<String> doValidate() {
	    final List<String> messages = super.doValidate();
      final BSylkParam param = BSylkDevice.getSylkParam(this);
      if(null == param) {
        return messages;
      }
      if(Float.isNaN(getLowLimit())) {
        messages.add(SylkDeviceLexicon.getLexicon().getText(
            lookupStrings[8],
            new String[] {
                param.getName()+lookupStrings[12]+getName()+lookupStrings[11]+param.getHandleOrd().toString(),
                getLowLimit()+"",
                lowLimit.getName()
            }));
        return messages;
      }

      if(Float.isNaN(getHighLimit())) {
        messages.add(SylkDeviceLexicon.getLexicon().getText(
            lookupStrings[10],
            new String[] {
                param.getName()+lookupStrings[13]+getName()+lookupStrings[6]+param.getHandleOrd().toString(),
                getHighLimit()+"",
                highLimit.getName()
            }));
        return messages;
      }

      if(getSetpointType().equals(BTr42SetptTypeEnum.absolute)){
			    validateAbsoluteLimits(messages);
      } else if(getSetpointType().equals(BTr42SetptTypeEnum.relative)) {
			    validateRelativeLimits(messages);
      }
		
		if(getLowLimit() > getHighLimit()) {
      messages.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[9]));
		}
		final BTR42IncrementDecrementValueEnum incrementDecrement = (BTR42IncrementDecrementValueEnum) getIncrementDecrement();
		if(getNumberOfDecimals().getOrdinal() == 0 && incrementDecrement.equals(BTR42IncrementDecrementValueEnum.point_five)) {
      messages.add(SylkDeviceLexicon.getLexicon().getText(
          lookupStrings[7],
          new String[] {Integer.toString(0)}));
		}
	    return messages;
	}

	/**
	 * Checks the limits of a relative setpoint against the range of the wiresheet unit.
	 * @param messages validation messages to add to
	 */
	private void validateRelativeLimits(final List<String> messages) {
		if (getWiresheetUnit().equals(BParameterTempUnitsEnum.fahrenheit)) {
			if (getLowLimit() < -9.0F || getHighLimit() > 9.0F) {
			  messages.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[1], new String[] {String.valueOf(-9), String.valueOf(9)}));
			}
		} else if (getLowLimit() < -5.0F
				|| getHighLimit() > 5.0F) {
		  messages.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[0], new String[] {String.valueOf(-5), String.valueOf(5)}));
		}
	}

	/**
	 * Checks the limits of an absolute setpoint against the range of the wiresheet unit.
	 * @param messages validation messages to add to
	 */
	private void validateAbsoluteLimits(final List<String> messages) {
		if (getWiresheetUnit().equals(BParameterTempUnitsEnum.fahrenheit)) {
			if (getLowLimit() < 50.0F || getHighLimit() > 149.0F) {
			  messages.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[3], new String[] {String.valueOf(50), String.valueOf(149)}));
			}
		} else if (getLowLimit() < 10.0F
				|| getHighLimit() > 65.0F) {
		  messages.add(SylkDeviceLexicon.getLexicon().getText(lookupStrings[4], new String[] {String.valueOf(10), String.valueOf(65)}));
		}
	}
}
