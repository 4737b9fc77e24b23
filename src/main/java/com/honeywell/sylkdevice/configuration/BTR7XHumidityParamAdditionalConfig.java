package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.context.SyncValueContext;
import com.honeywell.sylkdevice.enums.BParamSensorsEnum;
import com.honeywell.sylkdevice.enums.BParameterDecimalsEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperties({
@NiagaraProperty(
  name = "numberOfDecimals",
  type = "BEnum",
  defaultValue = "BParameterDecimalsEnum.DEFAULT"
),

@NiagaraProperty(
  name = "defaultSensorOffsetValue",
  type = "float",
  defaultValue = "0",
  facets = @Facet( "BFacets.make(BFacets.make(\"min\",BDouble.make(-999)), " +
      "BFacets.make(\"max\", BDouble.make(9999), " +
      "\"precision\", BInteger.make(2)))")
),

@NiagaraProperty(
  name = "selectLabelsToShowOnScreen",
  type = "BSylkDeviceLabelDisplayConfig",
  defaultValue = "new BSylkDeviceLabelDisplayConfig()"
)
})
public class BTR7XHumidityParamAdditionalConfig
  extends BTR7XSylkDeviceAdditionalConfig
{

  public BEnum getNumberOfDecimals() {  return (BEnum)get(numberOfDecimals); }

  public void setNumberOfDecimals(BEnum v) {  set(numberOfDecimals, v, null); }

  /////////////////////////////////////////////////////////////////
  // Property "numberOfDecimals"
  /////////////////////////////////////////////////////////////////

  public static final Property numberOfDecimals = newProperty(0, BParameterDecimalsEnum.DEFAULT, null);

  public float getDefaultSensorOffsetValue() {  return getFloat(defaultSensorOffsetValue); }

  public void setDefaultSensorOffsetValue(float v) {  setFloat(defaultSensorOffsetValue, v, null); }

  /////////////////////////////////////////////////////////////////
  // Property "defaultSensorOffsetValue"
  /////////////////////////////////////////////////////////////////

  public static final Property defaultSensorOffsetValue = newProperty(0, 0f, BFacets.make(BFacets.make(decode(toChars("")),BDouble.make(-999)), BFacets.make(decode(toChars("")), BDouble.make(9999), decode(toChars("")), BInteger.make(2))));

  public BSylkDeviceLabelDisplayConfig getSelectLabelsToShowOnScreen() {  return (BSylkDeviceLabelDisplayConfig)get(selectLabelsToShowOnScreen); }

  public void setSelectLabelsToShowOnScreen(BSylkDeviceLabelDisplayConfig v) {  set(selectLabelsToShowOnScreen, v, null); }

  /////////////////////////////////////////////////////////////////
  // Property "selectLabelsToShowOnScreen"
  /////////////////////////////////////////////////////////////////

  public static final Property selectLabelsToShowOnScreen = newProperty(0, new BSylkDeviceLabelDisplayConfig(), null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR7XHumidityParamAdditionalConfig.class);

  @Override
  public void started() throws Exception {
    super.started();
    if(!Sys.isStation())
      return;

    BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
    BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
    if(null == sylkContainer)
      return;
    BSylkDevice sylkDevice = SylkUtil.getSylkDeviceFromSylkParam(sylkParam, sylkContainer);
    if(null == sylkDevice)
      return;
    for(BSylkParam param : sylkDevice.getSylkParams(sylkContainer))
    {
      if(param instanceof BSensorOffsetParam)
      {

        BSensorOffsetParam sensorOffsetParam = (BSensorOffsetParam)param;

        if(sensorOffsetParam.getSelectSensor().equals(BParamSensorsEnum.humidity))
        {
          setDefaultSensorOffsetValue(sensorOffsetParam.getDefaultValue());
        }
      }
    }
  }

  
  
  @Override
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if(!Sys.isStation() || !Sys.atSteadyState())
      return;
    if(cx instanceof SyncValueContext)
      return;
    BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
    if (null == sylkParam)
      return;
    sylkParam.validateSylkParam();
  }

  @Override
  public List<String> doValidate()
  {
    List<String> lstMsgs = super.doValidate();
    BHumidityParam humidityParam = (BHumidityParam)getParent();
    if(null == humidityParam)
      return new ArrayList<String>();
    
    float defaultOffsetValue = getDefaultSensorOffsetValue();
  
    if (Float.isNaN(defaultOffsetValue) || Float.isInfinite(defaultOffsetValue))
    {
      String[] replaceArgs = new String[] { humidityParam.getName() + 
                                            messageKeys[0] + 
                                            getName() + 
                                            messageKeys[2] + 
                                            humidityParam.getHandleOrd().toString(), 
                                            defaultOffsetValue + "" };

      lstMsgs.add(SylkDeviceLexicon.getLexicon().
                  getText(messageKeys[1], SylkUtil.getUnescapedStringArray(replaceArgs)));
    }
    return lstMsgs;
  }

  // a single-character masked string gets an extra XOR before decoding
  private static char[] toChars(String masked)
  {
    char[] chars = masked.toCharArray();
    if (chars.length == 1)
      chars[0] ^= 0x13;
    return chars;
  }

  // strings are stored XOR-masked and unmasked when the class loads
  private static String decode(char[] chars)
  {
    int[] key = { 98, 75, 23, 102, 19 };
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ key[i % 5]);
    return new String(chars).intern();
  }
  
  private static final String[] messageKeys = { decode(toChars("\u005e")), decode(toChars("\u000b\u0025\u0061\u0007\u007f\u000b\u002f\u0041\u0007\u007f\u0017\u002e")), decode(toChars("\u0042\u0071\u0037")) };
}
