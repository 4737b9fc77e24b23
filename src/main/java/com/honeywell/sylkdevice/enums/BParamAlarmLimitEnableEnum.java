/*
 * A frozen Niagara enum of the alarm-limit choices for a sensor that has both a low and a high
 * limit. make resolves a device value to the shared instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Alarm limits enabled on a low/high-limit sensor; ordinals 1-4 are the device values. */
@NiagaraType
public final class BParamAlarmLimitEnableEnum extends BFrozenEnum
{
  public static final BParamAlarmLimitEnableEnum disabled = new BParamAlarmLimitEnableEnum(1, "disabled");
  public static final BParamAlarmLimitEnableEnum lowLimit = new BParamAlarmLimitEnableEnum(2, "lowLimit");
  public static final BParamAlarmLimitEnableEnum highLimit = new BParamAlarmLimitEnableEnum(3, "highLimit");
  /**
   * The order differs from BAlarmLimitEnableEnum. Ordinal 3 is highLimit here but highHighLimit
   * there, and highLimit is 2 there. Carrying a value between the two enums by ordinal therefore
   * changes its meaning.
   */
  public static final BParamAlarmLimitEnableEnum lowAndHighLimit = new BParamAlarmLimitEnableEnum(4, "lowAndHighLimit");

  /**
   * DEFAULT is disabled at ordinal 1; no value exists at ordinal 0.
   */
  public static final BParamAlarmLimitEnableEnum DEFAULT = disabled;

  public static BParamAlarmLimitEnableEnum make(int ordinal) { return make(BParamAlarmLimitEnableEnum.class, ordinal); }

  private BParamAlarmLimitEnableEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParamAlarmLimitEnableEnum.class);
}
