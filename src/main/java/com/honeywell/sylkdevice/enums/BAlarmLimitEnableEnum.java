/*
 * A frozen Niagara enum of the alarm limits that can be switched on for a high-limit sensor. Its
 * four instances are built once when the class loads and are shared, so callers compare them by
 * identity. There is no make lookup, so code reaches the values through the constants.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Alarm limits enabled on a high-limit sensor; ordinals 1-4 are the device values. */
@NiagaraType
public final class BAlarmLimitEnableEnum extends BFrozenEnum
{
  /**
   * No value sits at ordinal 0, so the ordinal can be passed to the device as it is, with no
   * offset.
   */
  public static final BAlarmLimitEnableEnum disabled = new BAlarmLimitEnableEnum(1, "disabled");
  public static final BAlarmLimitEnableEnum highLimit = new BAlarmLimitEnableEnum(2, "highLimit");
  public static final BAlarmLimitEnableEnum highHighLimit = new BAlarmLimitEnableEnum(3, "highHighLimit");
  public static final BAlarmLimitEnableEnum highAndHighHighLimit = new BAlarmLimitEnableEnum(4, "highAndHighHighLimit");

  /**
   * DEFAULT is the disabled instance itself, so a slot default and a test against disabled always
   * agree.
   */
  public static final BAlarmLimitEnableEnum DEFAULT = disabled;

  private BAlarmLimitEnableEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmLimitEnableEnum.class);
}
