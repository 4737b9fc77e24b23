/*
 * A frozen Niagara enum with a single value, show at ordinal 0, which DEFAULT also names.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** How the wall module shows the occupancy status. */
@NiagaraType
public final class BOccupancyStatusDisplayEnum extends BFrozenEnum
{
  public static final BOccupancyStatusDisplayEnum show = new BOccupancyStatusDisplayEnum(0, "show");

  /**
   * DEFAULT is the show instance itself, so the two always compare equal by identity.
   */
  public static final BOccupancyStatusDisplayEnum DEFAULT = show;

  private BOccupancyStatusDisplayEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOccupancyStatusDisplayEnum.class);
}
