/*
 * A frozen Niagara enum of the two setpoint steps for a TR42, one and a half. It has no DEFAULT
 * and no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Step of a TR42 setpoint edited on the wall module. */
@NiagaraType
public final class BTR42IncrementDecrementValueEnum extends BFrozenEnum
{
  public static final BTR42IncrementDecrementValueEnum one = new BTR42IncrementDecrementValueEnum(0, "one");
  /**
   * Ordinals and tags match the first two values of BIncrementDecrementValueEnum, which goes on to
   * the tenth and hundredth steps.
   */
  public static final BTR42IncrementDecrementValueEnum point_five = new BTR42IncrementDecrementValueEnum(1, "point_five");

  private BTR42IncrementDecrementValueEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR42IncrementDecrementValueEnum.class);
}
