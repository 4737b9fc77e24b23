/*
 * A frozen Niagara enum holding only none at ordinal -1, which is also DEFAULT.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Bus address of a TR7X wall module; ordinal -1 is unassigned. */
@NiagaraType
public final class BTR7XWallModuleAddressEnum extends BFrozenEnum
{
  /**
   * The negative ordinal keeps the unassigned value apart from any address at ordinal 0 or above.
   * There is no make lookup.
   */
  public static final BTR7XWallModuleAddressEnum none = new BTR7XWallModuleAddressEnum(-1, "none");

  public static final BTR7XWallModuleAddressEnum DEFAULT = none;

  private BTR7XWallModuleAddressEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR7XWallModuleAddressEnum.class);
}
