/*
 * A frozen Niagara enum of the two timed override kinds, hours and days. timedHours is DEFAULT,
 * and there is no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Kind of an unoccupied or standby override; its ordinals are those of BOccupiedOverrideTypeEnum. */
@NiagaraType
public final class BOverrideTypeEnum extends BFrozenEnum
{
  public static final BOverrideTypeEnum timedHours = new BOverrideTypeEnum(0, "timedHours");
  /**
   * Only ordinals 0 and 1 exist here. The continuous kind of an occupied override (ordinal 2) has
   * no value in this enum.
   */
  public static final BOverrideTypeEnum timedDays = new BOverrideTypeEnum(1, "timedDays");

  public static final BOverrideTypeEnum DEFAULT = timedHours;

  private BOverrideTypeEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOverrideTypeEnum.class);
}
