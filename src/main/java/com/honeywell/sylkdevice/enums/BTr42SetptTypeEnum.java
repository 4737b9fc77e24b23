/*
 * A frozen Niagara enum of absolute or relative TR42 setpoint limits, with absolute as DEFAULT and
 * no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Kind of the TR42 setpoint limits. */
@NiagaraType
public final class BTr42SetptTypeEnum extends BFrozenEnum
{
  public static final BTr42SetptTypeEnum absolute = new BTr42SetptTypeEnum(0, "absolute");
  /**
   * Same tags and ordinals as BSetpointTypesEnum, so the two enums convert into each other by
   * ordinal.
   */
  public static final BTr42SetptTypeEnum relative = new BTr42SetptTypeEnum(1, "relative");

  public static final BTr42SetptTypeEnum DEFAULT = absolute;

  private BTr42SetptTypeEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTr42SetptTypeEnum.class);
}
