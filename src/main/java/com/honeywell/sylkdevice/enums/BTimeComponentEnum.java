/*
 * A frozen Niagara enum of the five fields of a wall module time, year to minutes at ordinals 0-4.
 * year is DEFAULT, and there is no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Field of the wall module time. */
@NiagaraType
public final class BTimeComponentEnum extends BFrozenEnum
{
  public static final BTimeComponentEnum year = new BTimeComponentEnum(0, "year");
  public static final BTimeComponentEnum month = new BTimeComponentEnum(1, "month");
  public static final BTimeComponentEnum day = new BTimeComponentEnum(2, "day");
  public static final BTimeComponentEnum hours = new BTimeComponentEnum(3, "hours");
  /**
   * The list ends at minutes, so there is no seconds field to choose.
   */
  public static final BTimeComponentEnum minutes = new BTimeComponentEnum(4, "minutes");

  public static final BTimeComponentEnum DEFAULT = year;

  private BTimeComponentEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeComponentEnum.class);
}
