/*
 * A frozen Niagara enum of the four system commands a wall module may start with. Its instances
 * are shared singletons, and there is no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** System command a wall module starts with; ordinals 1-4 are checked against the allowed commands. */
@NiagaraType
public final class BDefaultSystemCommandEnum extends BFrozenEnum
{
  /**
   * Ordinal 0 is not used here, while BSystemCommandEnum gives ordinal 0 to none, so the two enums
   * do not line up by ordinal.
   */
  public static final BDefaultSystemCommandEnum off = new BDefaultSystemCommandEnum(1, "off");
  public static final BDefaultSystemCommandEnum auto = new BDefaultSystemCommandEnum(2, "auto");
  public static final BDefaultSystemCommandEnum heat = new BDefaultSystemCommandEnum(3, "heat");
  public static final BDefaultSystemCommandEnum cool = new BDefaultSystemCommandEnum(4, "cool");

  /**
   * DEFAULT is off, the lowest ordinal in use.
   */
  public static final BDefaultSystemCommandEnum DEFAULT = off;

  private BDefaultSystemCommandEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDefaultSystemCommandEnum.class);
}
