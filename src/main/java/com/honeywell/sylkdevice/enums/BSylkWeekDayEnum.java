/*
 * A frozen Niagara enum of the eight days of a wall module schedule, with Sunday as DEFAULT at
 * ordinal 0. make resolves an ordinal to the shared instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Day of a wall module schedule: 0 Sunday to 6 Saturday, 7 holiday. */
@NiagaraType
public final class BSylkWeekDayEnum extends BFrozenEnum
{
  public static final BSylkWeekDayEnum sunday = new BSylkWeekDayEnum(0, "sunday");
  public static final BSylkWeekDayEnum monday = new BSylkWeekDayEnum(1, "monday");
  public static final BSylkWeekDayEnum tuesday = new BSylkWeekDayEnum(2, "tuesday");
  public static final BSylkWeekDayEnum wednesday = new BSylkWeekDayEnum(3, "wednesday");
  public static final BSylkWeekDayEnum thursday = new BSylkWeekDayEnum(4, "thursday");
  public static final BSylkWeekDayEnum friday = new BSylkWeekDayEnum(5, "friday");
  public static final BSylkWeekDayEnum saturday = new BSylkWeekDayEnum(6, "saturday");
  /**
   * holiday at 7 comes after Saturday, so counting ordinals 0 to 7 covers the week and then the
   * holiday. The same ordinals name the day rows in BEnumScheduleLabels.
   */
  public static final BSylkWeekDayEnum holiday = new BSylkWeekDayEnum(7, "holiday");

  public static final BSylkWeekDayEnum DEFAULT = sunday;

  /**
   * Only ordinals 0-7 have an instance.
   */
  public static BSylkWeekDayEnum make(int ordinal) { return make(BSylkWeekDayEnum.class, ordinal); }

  private BSylkWeekDayEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSylkWeekDayEnum.class);
}
