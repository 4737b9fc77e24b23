/*
 * A frozen Niagara enum of zero or one displayed decimal for a TR4X. The ordinal is the decimal
 * count, and zero is DEFAULT.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Number of decimals a TR4X wall module shows (the ordinal). */
@NiagaraType
public final class BTR4XParameterDecimalsEnum extends BFrozenEnum
{
  public static final BTR4XParameterDecimalsEnum zero = new BTR4XParameterDecimalsEnum(0, "zero");
  /**
   * The enum stops at one, while BParameterDecimalsEnum goes on to two, so a two-decimal setting
   * has no TR4X counterpart.
   */
  public static final BTR4XParameterDecimalsEnum one = new BTR4XParameterDecimalsEnum(1, "one");

  public static final BTR4XParameterDecimalsEnum DEFAULT = zero;

  private BTR4XParameterDecimalsEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR4XParameterDecimalsEnum.class);
}
