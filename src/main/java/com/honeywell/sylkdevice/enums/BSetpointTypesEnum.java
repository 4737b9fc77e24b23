/*
 * A frozen Niagara enum of absolute or relative setpoints for a TR42, with absolute as DEFAULT.
 * make resolves a device value to the shared instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Setpoint type shown by a TR42; the ordinal is the device value. */
@NiagaraType
public final class BSetpointTypesEnum extends BFrozenEnum
{
  public static final BSetpointTypesEnum absolute = new BSetpointTypesEnum(0, "absolute");
  /**
   * BTr42SetptTypeEnum uses the same two tags and ordinals but has no make lookup.
   */
  public static final BSetpointTypesEnum relative = new BSetpointTypesEnum(1, "relative");

  public static final BSetpointTypesEnum DEFAULT = absolute;

  public static BSetpointTypesEnum make(int ordinal) { return make(BSetpointTypesEnum.class, ordinal); }

  private BSetpointTypesEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSetpointTypesEnum.class);
}
