package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.context.SyncValueContext;
import com.honeywell.sylkdevice.enums.BIncrementDecrementValueEnum;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Defines the sensor offset param.
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(name = "icon", type = "BIcon", defaultValue = "BIcon.make(SylkConstants.ICON_DIR + \"SensorOffset.png\")", flags = Flags.READONLY | Flags.HIDDEN),
    @NiagaraProperty(name = "selectSensor", type = "BEnum", defaultValue = "BParamSensorsEnum.DEFAULT"),
    @NiagaraProperty(name = "incrementDecrement", type = "BEnum", defaultValue = "BIncrementDecrementValueEnum.one"),
    @NiagaraProperty(name = "defaultValue", type = "float", defaultValue = "0", 
        facets = @Facet("BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), "
            + "BFacets.make(\"max\", BDouble.make(9999), \"precision\", BInteger.make(2)))")),
    @NiagaraProperty(name = "writeFlag", type = "boolean", defaultValue = "false", flags = Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN),
    @NiagaraProperty(name = "limitConfig", type = "BParamLimitConfig", defaultValue = "new BParamLimitConfig()"),
    @NiagaraProperty(name = "numberOfDecimals", type = "BEnum", defaultValue = "BParameterDecimalsEnum.DEFAULT"),
    @NiagaraProperty(name = "selectLabelsToShowOnScreen", type = "BSylkDeviceLabelDisplayConfig", defaultValue = "new BSylkDeviceLabelDisplayConfig()")
})

public class BSensorOffsetParam extends BSylkParam implements BITR7XConfig
{

  /**
   * Slot for the {@code icon} property.
   */
  public static final Property icon = newProperty(Flags.READONLY | Flags.HIDDEN, BIcon.make(decode(prepareChars("\u0077\u0016\"\u0025\u001a\u007f\u0043\u0069\u007f\u001e\u0075\u0017\u0023\u0029\u0001\u007f\u0015\u002a\u0003\u000f\u0076\u0012\u0002\u0035\u0000\u0073\u001a\u0023\u007f\u001f\u0079\u0016\u0028\u0023\u0059\u0049\u001c\u0028\u0023\u0019\u0068\u0036\u0020\u0036\u0005\u007f\r\u0068\u0020\u0018\u007d"))), null);
  
  /** Slot for the {@code selectSensor} property. */
  public static final Property selectSensor = newProperty(0, BParamSensorsEnum.DEFAULT, null);
  
  /** Slot for the {@code incrementDecrement} property. */
  public static final Property incrementDecrement = newProperty(0, BIncrementDecrementValueEnum.one, null);
  
  /** Slot for the {@code defaultValue} property. */
  public static final Property defaultValue = newProperty(0 , 0f, 
      BFacets.make(BFacets.make(decode(prepareChars("\u0077\u0010\u0028")), BDouble.make(-999.0)),
          BFacets.make(decode(prepareChars("\u0077\u0018\u003e")), BDouble.make(9999.0),
          decode(prepareChars("\u006a\u000b\u0023\u0033\u001f\u0069\u0010\u0029\u003e")), BInteger.make(2))));
  
  /** Slot for the {@code writeFlag} property. */
  public static final Property writeFlag = newProperty(Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN, false, null);
  
  /** Slot for the {@code limitConfig} property. */
  public static final Property limitConfig = newProperty(0, new BParamLimitConfig(), null);
  
  /** Slot for the {@code numberOfDecimals} property. */
  public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT, null);

  /** Slot for the {@code selectLabelsToShowOnScreen} property. */
  public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(), null);

  /**
   * Gets the {@code icon} property.
   * @return icon
   */
  public BIcon getIcon() 
  {
    return (BIcon)get(icon);
  }
  
  /**
   * Sets the {@code icon} property.
   * @param icon icon
   */
  public void setIcon(BIcon icon) 
  {
    set(BSensorOffsetParam.icon, icon, null);
  }
  
  /**
   * Gets the {@code selectSensor} property.
   * @return selectSensor
   */
  public BEnum getSelectSensor() 
  {
    return (BEnum)get(selectSensor);
  }

  /**
   * Sets the {@code selectSensor} property.
   * @param be selectSensor
   */
  public void setSelectSensor(BEnum be) 
  {
    set(selectSensor, be, null);
  }
  
  /**
   * Gets the {@code incrementDecrement} property.
   * @return incrementDecrement
   */
  public BEnum getIncrementDecrement() 
  {
    return (BEnum)get(incrementDecrement);
  }

  /**
   * Sets the {@code incrementDecrement} property.
   * @param be incrementDecrement
   */
  public void setIncrementDecrement(BEnum be) 
  {
    set(incrementDecrement, be, null);
  }
  
  /**
   * Gets the {@code defaultValue} property.
   * @return float
   */
  public float getDefaultValue() 
  {
    return getFloat(defaultValue);
  }

  /**
   * Sets the {@code defaultValue} property.
   * @param f float
   */
  public void setDefaultValue(float f) 
  {
    setFloat(defaultValue, f, null);
  }
  
  /**
   * Gets the {@code writeFlag} property.
   * @return boolean
   */
  public boolean getWriteFlag() 
  {
    return getBoolean(writeFlag);
  }

  /**
   * Sets the {@code writeFlag} property.
   * @param flag boolean
   */
  public void setWriteFlag(boolean flag) 
  {
    setBoolean(writeFlag, flag, null);
  }
  
  /**
   * Gets the {@code limitConfig} property.
   * @return BParamLimitConfig
   */
  public BParamLimitConfig getLimitConfig() 
  {
    return (BParamLimitConfig)get(limitConfig);
  }

  /**
   * Sets the {@code limitConfig} property.
   * @param paramLimit  object of limitConfig.
   */
  public void setLimitConfig(BParamLimitConfig paramLimit) 
  {
    set(limitConfig, paramLimit, null);
  }
  
  /**
   * Gets the {@code numberOfDecimals} property.
   * @return BEnum
   */
  public BEnum getNumberOfDecimals() 
  {
    return (BEnum)get(numberOfDecimals);
  }

  /**
   * Sets the {@code numberOfDecimals} property.
   * @param bEnum  object of numberOfDecimals.
   */
  public void setNumberOfDecimals(BEnum bEnum) 
  {
    set(numberOfDecimals, bEnum, null);
  }
  
  /**
   * Gets the {@code selectLabelsToShowOnScreen} property.
   * @return BSylkDeviceLabelDisplayConfig
   */
  public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen()
  {
    return (BSylkDeviceLabelDisplayConfig)get(selectLabelsToShowOnScreen);
  }

  /**
   * Sets the {@code selectLabelsToShowOnScreen} property.
   * @param bSylkDeviceLabelDisplayConfig selectLabelsToShowOnScreen
   */
  public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig bSylkDeviceLabelDisplayConfig) 
  {
    set(selectLabelsToShowOnScreen, bSylkDeviceLabelDisplayConfig, null);
  }
  
  /////////////////////////////////////////////////////////////////
  // Type
  /////////////////////////////////////////////////////////////////
  
  /** The type for this class. */
  public static final Type TYPE = Sys.loadType(BSensorOffsetParam.class);
  
  @Override
  public Type getType() { return TYPE; }

  @Override
  public void started() throws Exception {
    super.started();
    setParamPermissions(BTenantReadWriteParamPermissionsEnum.make(getParamPermissions().getOrdinal()));
    if (!Sys.isStation())
    {
      return;
    }
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (null == sylkContainer)
    {
      return;
    }
    BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
    if (null == sylkDevice)
    {
      return;
    }
    List<BSylkParam> sylkParamList = sylkDevice.getSylkParams(sylkContainer);
    for (BSylkParam sylkParam : sylkParamList)
    {
      if (sylkParam instanceof BTemperatureParam)
      {
        if (getSelectSensor().equals(BParamSensorsEnum.temperature))
        {
          BTemperatureParam tempParam = (BTemperatureParam)sylkParam;
          setDefaultValue(tempParam.getTR7XConfig().getDefaultSensorOffsetValue());
        }
      }  
      else if (sylkParam instanceof BHumidityParam) 
      {
        if (getSelectSensor().equals(BParamSensorsEnum.humidity))
        {
          BHumidityParam humParam = (BHumidityParam)sylkParam;
          setDefaultValue(humParam.getTR7XConfig().getDefaultSensorOffsetValue());
        }
      }
    }    
  }
  
  
  /**
   * Override changed method.
   * @param p Property
   * @param cx Context
   * */
  @Override
  public void changed(final Property p, final Context cx)
  {
    if (Sys.isStation() && !(cx instanceof SyncValueContext))
    {
      if (isRunning())
      {
        if (p != writeFlag)
        {
          if (Sys.atSteadyState())
          {
            super.changed(p, cx);
          }
        }
      }
    }
  }
  
  @Override
  public List<String> doValidate()
  {
    List<String> errorList = validateIncrementDecrement();
    errorList.addAll(validateDefaultValue());
    errorList.addAll(getLimitConfig().doValidate());
    checkOffsetMismatches();
    return errorList;
  }
  /**
   * To log the sensor offset value mismatches
   */
  private void checkOffsetMismatches() 
  {
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (null == sylkContainer) 
    {
      return;
    }
    BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
    if (sylkDevice instanceof BTR7XSylkDevice)
    {
      List<BSylkParam> sylkParamList = sylkDevice.getSylkParams(sylkContainer);
      logOffsetMismatches(sylkContainer, sylkParamList);
    }    
  }

  /**
   * To log the offset values mismatch.
   * @param sylkContainer BISylkContainer
   * @param sylkParamList List of BSylkParam used as list of Paramslots in SylkDevice.
   * */
  private void logOffsetMismatches(BISylkContainer sylkContainer, List<BSylkParam> sylkParamList) 
  {
    // get all the sylkParams of sylkDevice
    for (BSylkParam sylkParam : sylkParamList) 
    {
      boolean isMismatch = false;
      /**Settings check for the temperature sensor offset.*/
      if (sylkParam instanceof BTemperatureParam && getSelectSensor().equals(BParamSensorsEnum.temperature))
      {
        if (Float.compare(((BTemperatureParam) sylkParam).getTR7XConfig().getDefaultSensorOffsetValue(), getDefaultValue()) != 0)
        {
          sylkContainer.logSylkMessage(Level.FINE, SylkDeviceLexicon.getLexicon().getText(strings[3], 
              SylkUtil.getUnescapedStringArray(new String[]{sylkParam.getName(), sylkParam.getHandleOrd().toString(), 
                  getName(), getHandleOrd().toString()})));
          isMismatch = true;
        }
      }
      
      /** Settings check for the humidity sensor offset.*/
      if (sylkParam instanceof BHumidityParam && getSelectSensor().equals(BParamSensorsEnum.humidity)) 
      {
        if (Float.compare(((BHumidityParam) sylkParam).getTR7XConfig().getDefaultSensorOffsetValue(), getDefaultValue()) != 0)
        {
          sylkContainer.logSylkMessage(Level.FINE, SylkDeviceLexicon.getLexicon().getText(strings[2], 
              SylkUtil.getUnescapedStringArray(new String[]{sylkParam.getName(), sylkParam.getHandleOrd().toString(), 
                  getName(), getHandleOrd().toString()})));
          isMismatch = true;
        }
      }
      
      if (isMismatch)
      {
        break; // no need to check further condition
      }
    }
  }

  /**
   * @return errorMessage
   */
  private List<String> validateIncrementDecrement()
  {
    List<String> errorMessage = new ArrayList<>();
    final BIncrementDecrementValueEnum selectedValue = ((BIncrementDecrementValueEnum)getIncrementDecrement());
    switch (getNumberOfDecimals().getOrdinal())
    {
      case 0:
        if (selectedValue.equals(BIncrementDecrementValueEnum.point_zero_one) 
            || selectedValue.equals(BIncrementDecrementValueEnum.point_one)
            || selectedValue.equals(BIncrementDecrementValueEnum.point_five))
        {
          errorMessage.add(SylkDeviceLexicon.getLexicon().getText(strings[1], new String[] {Integer.toString(0)}));
        }
        break;
      case 1:
        if (selectedValue.equals(BIncrementDecrementValueEnum.point_zero_one))
        {
          errorMessage.add(SylkDeviceLexicon.getLexicon().getText(strings[0], new String[] {Integer.toString(1)}));
        }
        break;
      default:
        // default added
    }
    
    return errorMessage;
  }
  
  @Override
  public void writeSylkParameterValueToOnlineSylkDevice()
  {
    writeSylkParameterValueToOnlineSylkDevice(defaultValue);
  }

  protected void writeSylkParameterValueToOnlineSylkDevice(Property prop)
  {
    if (prop != defaultValue)
    {
      return;
    }

    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (null == sylkContainer)
    {
      return;
    }
    
    BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(this, sylkContainer);
    if (SylkUtil.isSylkDeviceNullOrNotAssigned(sylkDevice))
    {
      return;
    }

    int hostPvid = SylkUtil.getHostPVIDsForSlot(this, prop);
    sylkContainer.writeSylkPVID(this, prop, hostPvid, getDefaultValue());
    setWriteFlag(true);
  }

  @Override
  public void readAndUpdateParameterValueFromOnlineSylkDevice()
  {
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if (null == sylkContainer)
    {
      return;
    }

    int hostPvid = SylkUtil.getHostPVIDsForSlot(this, defaultValue);
    sylkContainer.readSylkPVID(this, defaultValue, hostPvid);
  }

  @Override
  public void notify(INotificationHandler notificationHandler, Property slot, BStatus status, String faultCause, float pollValue)
  {
    if (SylkUtil.isSylkDeviceModified(notificationHandler))
    {
      return;
    }
    
    updateStatus(status);
    this.setFaultCause(faultCause);

    if (status != BStatus.ok)
    {
      return;
    }
    if (Float.isNaN(pollValue) || Float.isInfinite(pollValue) ||  BigDecimal.valueOf(pollValue).compareTo(BigDecimal.valueOf(Float.MAX_VALUE))==0)
    {
      return;
    }
    if (slot == defaultValue)
    {
      if (!getWriteFlag() || BigDecimal.valueOf(pollValue).compareTo(BigDecimal.valueOf(getDefaultValue()))==0)
      { 
        setWriteFlag(false);
        set(defaultValue, BFloat.make(pollValue), getPollFromWallModuleContext());
      }
    }
  }
  
  private List<String> validateDefaultValue()
  {
    List<String> errorMessage = new ArrayList<>();
    float value = getDefaultValue();
    if (Float.isNaN(value) || Float.isInfinite(value))
    {
      errorMessage.add(SylkDeviceLexicon.getLexicon().getText(strings[5], 
          SylkUtil.getUnescapedStringArray(new String[] {getName() + strings[6]+getHandleOrd().toString(), value + "" })));
      return errorMessage;
    }
    if (value < getLimitConfig().getLowLimit() || value > getLimitConfig().getHighLimit())
    {
      errorMessage
          .add(SylkDeviceLexicon.getLexicon().getText(strings[4]));
    }
    
    return errorMessage;
  }

  private static final String[] strings = new String[7];

  static
  {
    strings[0] = decode(prepareChars("\u0073\u0017\u0025\"\u0013\u0077\u001c\u0028\u0024\u003f\u0074\u000f\u0027\u003c\u001f\u007e\u003f\u0029\"\u0039\u0074\u001c\u0002\u0035\u0015\u0073\u0014\u0027\u003c"));
    strings[1] = decode(prepareChars("\u0073\u0017\u0025\"\u0013\u0077\u001c\u0028\u0024\u003f\u0074\u000f\u0027\u003c\u001f\u007e\u003f\u0029\"\u0038\u0075\u003d\u0023\u0033\u001f\u0077\u0018\u002a\u0023"));
    strings[2] = decode(prepareChars("\u0072\u000c\u002b\u0039\u0012\u0073\r\u003f\u0003\u0013\u0074\n\u0029\"\u0039\u007c\u001f\u0035\u0035\u0002\u0057\u0010\u0035\u003d\u0017\u006e\u001a\u002e"));
    strings[3] = decode(prepareChars("\u006e\u001c\u002b\u0020\u0013\u0068\u0018\u0032\u0025\u0004\u007f\u002a\u0023\u003e\u0005\u0075\u000b\u0009\u0036\u0010\u0069\u001c\u0032\u001d\u001f\u0069\u0014\u0027\u0024\u0015\u0072"));
    strings[4] = decode(prepareChars("\u007e\u001c\u0020\u0031\u0003\u0076\r\u0010\u0031\u001a\u006f\u001c\u0009\u0025\u0002\u0055\u001f\n\u0039\u001b\u0073\r\u0035"));
    strings[5] = decode(prepareChars("\u0073\u0017\u0030\u0031\u001a\u0073\u001d\u0010\u0031\u001a\u006f\u001c"));
    strings[6] = decode(prepareChars("\u003a\u0043\u0066"));
  }

  /**
   * Masks the first character of single-character constants before decoding.
   */
  private static char[] prepareChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x76;
    }
    return chars;
  }

  /**
   * Restores an encoded string constant with a five-character XOR key.
   */
  private static String decode(char[] chars)
  {
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 26;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 70;
          break;
        case 3:
          key = 80;
          break;
        default:
          key = 118;
          break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }
    while (index < chars.length);
    return new String(chars).intern();
  }
}
