/*
 * A frozen Niagara enum of the five command sets a wall module can offer, with none as DEFAULT and
 * no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** System commands a wall module offers; ordinal 0 allows any default command. */
@NiagaraType
public final class BSystemCommandEnum extends BFrozenEnum
{
  public static final BSystemCommandEnum none = new BSystemCommandEnum(0, "none");
  public static final BSystemCommandEnum heatOnly = new BSystemCommandEnum(1, "heatOnly");
  public static final BSystemCommandEnum coolOnly = new BSystemCommandEnum(2, "coolOnly");
  public static final BSystemCommandEnum heatCool = new BSystemCommandEnum(3, "heatCool");
  /**
   * Ordinals 1-4 here do not match the ordinals 1-4 of BDefaultSystemCommandEnum (off, auto, heat,
   * cool), so the two enums do not convert into each other by ordinal.
   */
  public static final BSystemCommandEnum autoHeatCool = new BSystemCommandEnum(4, "autoHeatCool");

  public static final BSystemCommandEnum DEFAULT = none;

  private BSystemCommandEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemCommandEnum.class);
}
