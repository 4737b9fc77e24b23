package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BOverrideTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BStandbyOverrideDetailsConfig extends BOverrideDetailsConfig {


  @Override
  public Type getType() { return TYPE; }
  
  @Override
  public void started() throws Exception {
    super.started();
    
    hideOverrideOccupiedState(); 
    hideOverrideUnoccupiedState(); 
    hideUseNetworkBypassTimeOnly(); 
  }

  
  @Override
  public List<String> doValidate()
  {
    List<String> errorList = new ArrayList<>();
    BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
    if (null == sylkParam)
    {
      return errorList;
    }
    if (getOverrideStandbyState())
    {
      errorList = super.doValidate();
      if (getOverrideType().equals(BOverrideTypeEnum.timedHours))
      {
        if (isTimedHoursUnset() && isTimedMinutesUnset())
        {
          errorList.add(SylkDeviceLexicon.getLexicon().getText(strings[0], 
              new String[] {minTimeHours.getName(), maxTimeHours.getName(), minTimeMinutes.getName(), maxTimeMinutes.getName()}));
        }
      }
      if (getOverrideType().equals(BOverrideTypeEnum.timedDays) && getMinTimeDays() == 0 && getMaxTimeDays() == 0)
      {
        errorList.add(SylkDeviceLexicon.getLexicon().getText(strings[1], 
            new String[] {minTimeDays.getName(), maxTimeDays.getName()}));
      }
    }
    
    return errorList;
  }
  
  private boolean isTimedHoursUnset()
  {
    return (getMinTimeHours() == 0 && getMaxTimeHours() == 0);
  }
  
  private boolean isTimedMinutesUnset()
  {
    return (getMinTimeMinutes() == 0 && getMaxTimeMinutes() == 0);
  }
  
  /**
   * The type for this class.
   * */
  public static final Type TYPE = Sys.loadType(BStandbyOverrideDetailsConfig.class);

  private static final String[] strings = new String[2];

  static
  {
    strings[0] = decode("\u0024\u0042\u0009\u0039\u0010\"\u0050\u0009\u0003\r\u003e\u0046\u001f\u0005\r\u003f\u0067\u0009\u003f");
    strings[1] = decode("\u0024\u0042\u0009\u0039\u0010\"\u0050\u0009\u000f\u0003\u0032\u0047\"\u0024\u0016\u0018\u0051\u0018");
  }

  /**
   * Restores an encoded string constant with a five-character XOR key.
   */
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 75;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 108;
          break;
        case 3:
          key = 75;
          break;
        default:
          key = 98;
          break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }
    while (index < chars.length);
    return new String(chars).intern();
  }
}
