/*
 * A frozen Niagara enum of the labels for schedule day rows and event rows. make turns a computed
 * ordinal back into the shared instance, so the tags can serve as lexicon keys.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Schedule labels: ordinals 0-9 name the day rows (0 Sunday to 6 Saturday, 7 holiday, 8 weekdays, 9 weekend), 10-19 the event labels of days 1-6, 0, 7, 8 and 9; the tags are lexicon keys. */
@NiagaraType
public final class BEnumScheduleLabels extends BFrozenEnum
{
  /**
   * Ordinals 0-7 are the same day ordinals that BSylkWeekDayEnum uses, so the ordinal of a day
   * from that enum selects the label of its row here.
   */
  public static final BEnumScheduleLabels sun = new BEnumScheduleLabels(0, "sun");
  public static final BEnumScheduleLabels mon = new BEnumScheduleLabels(1, "mon");
  public static final BEnumScheduleLabels tue = new BEnumScheduleLabels(2, "tue");
  public static final BEnumScheduleLabels wed = new BEnumScheduleLabels(3, "wed");
  public static final BEnumScheduleLabels thu = new BEnumScheduleLabels(4, "thu");
  public static final BEnumScheduleLabels fri = new BEnumScheduleLabels(5, "fri");
  public static final BEnumScheduleLabels sat = new BEnumScheduleLabels(6, "sat");
  public static final BEnumScheduleLabels hol = new BEnumScheduleLabels(7, "hol");
  public static final BEnumScheduleLabels wkdy = new BEnumScheduleLabels(8, "wkdy");
  public static final BEnumScheduleLabels wknd = new BEnumScheduleLabels(9, "wknd");
  /**
   * The event labels are not in day order. Day d from 1 to 6 maps to 9 + d, so Monday (1) gives 10
   * and Saturday (6) gives 15. Sunday (0) gives 16, and rows 7, 8 and 9 give 17, 18 and 19.
   */
  public static final BEnumScheduleLabels monEvt = new BEnumScheduleLabels(10, "monEvt");
  public static final BEnumScheduleLabels tueEvt = new BEnumScheduleLabels(11, "tueEvt");
  public static final BEnumScheduleLabels wedEvt = new BEnumScheduleLabels(12, "wedEvt");
  public static final BEnumScheduleLabels thuEvt = new BEnumScheduleLabels(13, "thuEvt");
  public static final BEnumScheduleLabels friEvt = new BEnumScheduleLabels(14, "friEvt");
  public static final BEnumScheduleLabels satEvt = new BEnumScheduleLabels(15, "satEvt");
  public static final BEnumScheduleLabels sunEvt = new BEnumScheduleLabels(16, "sunEvt");
  public static final BEnumScheduleLabels holEvt = new BEnumScheduleLabels(17, "holEvt");
  public static final BEnumScheduleLabels wkdyEvt = new BEnumScheduleLabels(18, "wkdyEvt");
  public static final BEnumScheduleLabels wkndEvt = new BEnumScheduleLabels(19, "wkndEvt");

  /**
   * Resolves an ordinal to the shared constant; for example, make(16) returns sunEvt itself rather
   * than a new object.
   */
  public static BEnumScheduleLabels make(int ordinal) { return make(BEnumScheduleLabels.class, ordinal); }

  private BEnumScheduleLabels(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumScheduleLabels.class);
}
