/*
 * A frozen Niagara enum with a single value, on at ordinal 0, so a slot of this type can hold no
 * other value.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Fan state a wall module starts with. */
@NiagaraType
public final class BDefaultFanStateEnum extends BFrozenEnum
{
  public static final BDefaultFanStateEnum on = new BDefaultFanStateEnum(0, "on");

  private BDefaultFanStateEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  /**
   * Loaded once from the class; getType returns it for the single instance.
   */
  public static final Type TYPE = Sys.loadType(BDefaultFanStateEnum.class);
}
