/*
 * A frozen Niagara enum of the four step sizes for editing a value on the wall module: one, a
 * half, a tenth and a hundredth. The ordinal rises as the step gets smaller. It has no DEFAULT and
 * no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Step of a value edited on the wall module. */
@NiagaraType
public final class BIncrementDecrementValueEnum extends BFrozenEnum
{
  public static final BIncrementDecrementValueEnum one = new BIncrementDecrementValueEnum(0, "one");
  /**
   * Ordinals 0 and 1 have the same tags as BTR42IncrementDecrementValueEnum, which stops at
   * point_five.
   */
  public static final BIncrementDecrementValueEnum point_five = new BIncrementDecrementValueEnum(1, "point_five");
  public static final BIncrementDecrementValueEnum point_one = new BIncrementDecrementValueEnum(2, "point_one");
  public static final BIncrementDecrementValueEnum point_zero_one = new BIncrementDecrementValueEnum(3, "point_zero_one");

  private BIncrementDecrementValueEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIncrementDecrementValueEnum.class);
}
