/*
 * A frozen Niagara enum of zero to two displayed decimals, where each ordinal equals its decimal
 * count, so ordinal() can be used as that count directly. zero is DEFAULT.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Number of decimals a wall module shows (the ordinal). */
@NiagaraType
public final class BParameterDecimalsEnum extends BFrozenEnum
{
  public static final BParameterDecimalsEnum zero = new BParameterDecimalsEnum(0, "zero");
  public static final BParameterDecimalsEnum one = new BParameterDecimalsEnum(1, "one");
  /**
   * two at ordinal 2 has no counterpart in BTR4XParameterDecimalsEnum, which stops at one.
   */
  public static final BParameterDecimalsEnum two = new BParameterDecimalsEnum(2, "two");

  public static final BParameterDecimalsEnum DEFAULT = zero;

  private BParameterDecimalsEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParameterDecimalsEnum.class);
}
