package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BOverrideTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BUnOccupiedOverrideDetailsConfig sylk parameter is used to configure Override times
 * in the un-occupied condition.
 *
 * @see BOverrideDetailsConfig
 */
@NiagaraType
public class BUnOccupiedOverrideDetailsConfig extends BOverrideDetailsConfig {

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BUnOccupiedOverrideDetailsConfig.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public void started() throws Exception {
    super.started();
    hideOverrideOccupiedState();
    hideOverrideStandbyState();
    hideUseNetworkBypassTimeOnly();
  }

  @Override
  public List<String> doValidate() {
    List<String> errorList = new ArrayList<>();

    if (null == BSylkDevice.getSylkParam(this)) {
      return errorList;
    }
    if (getOverrideUnoccupiedState()) {
      errorList = validateOverrideTimes();
    }
    return errorList;
  }

  /**
   * It validates Override times supplied in configuration screen.
   *
   * @return List with error messages for empty fields.
   */
  private List<String> validateOverrideTimes() {
    List<String> errorList = super.doValidate();

    if (getOverrideType().equals(BOverrideTypeEnum.timedHours) && isHoursUnset()
        && isMinutesUnset()) {
      errorList.add(SylkDeviceLexicon.getLexicon()
          .getText(messageKeys[1],
              new String[] { minTimeHours.getName(), maxTimeHours.getName(),
                  minTimeMinutes.getName(), maxTimeMinutes.getName() }));
      if (!BSylkParam.alternateFlow) {
        return errorList;
      }
    }
    if (getOverrideType().equals(BOverrideTypeEnum.timedDays) && getMinTimeDays() == 0
        && getMaxTimeDays() == 0) {
      errorList.add(SylkDeviceLexicon.getLexicon()
          .getText(messageKeys[0], new String[] { minTimeDays.getName(), maxTimeDays.getName()}));
    }
    return errorList;
  }

  private boolean isHoursUnset() {
    return getMinTimeHours() == 0 && getMaxTimeHours() == 0;
  }

  private boolean isMinutesUnset() {
    return getMinTimeMinutes() == 0 && getMaxTimeMinutes() == 0;
  }

  private static final String[] messageKeys = new String[] { decode("\u005e\u0013\u0042\u0036\u0014\u0058\u0001\u0042\u0000\u0007\u0048\u0016\u0069\u002b\u0012\u0062\u0000\u0053"),
      decode("\u005e\u0013\u0042\u0036\u0014\u0058\u0001\u0042\u000c\u0009\u0044\u0017\u0054\n\u0009\u0045\u0036\u0042\u0030") };

  // The strings above are stored masked; this restores their text.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 49;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 68;
          break;
        default:
          key = 102;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
