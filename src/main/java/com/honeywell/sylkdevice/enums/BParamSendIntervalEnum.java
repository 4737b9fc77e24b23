/*
 * A frozen Niagara enum of the two ways a parameter value is sent, with cov as DEFAULT and no make
 * lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** When a parameter value is sent: on change of value or every sixty seconds. */
@NiagaraType
public final class BParamSendIntervalEnum extends BFrozenEnum
{
  public static final BParamSendIntervalEnum cov = new BParamSendIntervalEnum(0, "cov");
  /**
   * sixty sits at ordinal 1, so the ordinal is an index and not a number of seconds.
   */
  public static final BParamSendIntervalEnum sixty = new BParamSendIntervalEnum(1, "sixty");

  public static final BParamSendIntervalEnum DEFAULT = cov;

  private BParamSendIntervalEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParamSendIntervalEnum.class);
}
