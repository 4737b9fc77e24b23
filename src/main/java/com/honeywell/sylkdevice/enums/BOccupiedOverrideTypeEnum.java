/*
 * A frozen Niagara enum of three occupied-override kinds, two timed and one continuous. make
 * resolves an ordinal to the shared instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Kind of an occupied override; ordinals 0 and 1 are those of BOverrideTypeEnum. */
@NiagaraType
public final class BOccupiedOverrideTypeEnum extends BFrozenEnum
{
  public static final BOccupiedOverrideTypeEnum timedHoursOccupied = new BOccupiedOverrideTypeEnum(0, "timedHoursOccupied");
  public static final BOccupiedOverrideTypeEnum timedDaysOccupied = new BOccupiedOverrideTypeEnum(1, "timedDaysOccupied");
  /**
   * continuous at ordinal 2 has no counterpart in BOverrideTypeEnum, which stops at ordinal 1, so
   * this value cannot be carried across to that enum by ordinal.
   */
  public static final BOccupiedOverrideTypeEnum continuous = new BOccupiedOverrideTypeEnum(2, "continuous");

  public static BOccupiedOverrideTypeEnum make(int ordinal) { return make(BOccupiedOverrideTypeEnum.class, ordinal); }

  private BOccupiedOverrideTypeEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOccupiedOverrideTypeEnum.class);
}
