/*
 * A frozen two-value enum, disabled (0) and enabled (1). Both make methods look a value up through
 * BFrozenEnum, by ordinal or by tag.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Whether the display indicates an out-of-range sensor or a sensor failure. */
@NiagaraType
public final class BAlarmIndicatorEnum extends BFrozenEnum
{
  public static final BAlarmIndicatorEnum disabled = new BAlarmIndicatorEnum(0, "disabled");
  public static final BAlarmIndicatorEnum enabled = new BAlarmIndicatorEnum(1, "enabled");

  /**
   * DEFAULT is enabled, so a slot of this type starts with the indicator on.
   */
  public static final BAlarmIndicatorEnum DEFAULT = enabled;

  public static BAlarmIndicatorEnum make(int ordinal) { return make(BAlarmIndicatorEnum.class, ordinal); }
  public static BAlarmIndicatorEnum make(String tag) { return make(BAlarmIndicatorEnum.class, tag); }

  private BAlarmIndicatorEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmIndicatorEnum.class);
}
