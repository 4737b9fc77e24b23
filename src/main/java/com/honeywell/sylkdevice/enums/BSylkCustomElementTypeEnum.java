/*
 * A frozen Niagara enum of the five element types in the device store, looked up by tag rather
 * than by ordinal.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Element type of a value in the device store: unsigned 8/16/32 bits, 32-bit float, string. */
@NiagaraType
public final class BSylkCustomElementTypeEnum extends BFrozenEnum
{
  public static final BSylkCustomElementTypeEnum u8 = new BSylkCustomElementTypeEnum(0, "u8");
  public static final BSylkCustomElementTypeEnum u16 = new BSylkCustomElementTypeEnum(1, "u16");
  public static final BSylkCustomElementTypeEnum u32 = new BSylkCustomElementTypeEnum(2, "u32");
  public static final BSylkCustomElementTypeEnum f32 = new BSylkCustomElementTypeEnum(3, "f32");
  public static final BSylkCustomElementTypeEnum st = new BSylkCustomElementTypeEnum(4, "st");

  /**
   * make matches on the tag text, so u8, u16, u32, f32 and st are the keys that callers pass.
   * Renaming a tag breaks those lookups even if the ordinals stay the same.
   */
  public static BSylkCustomElementTypeEnum make(String tag) { return make(BSylkCustomElementTypeEnum.class, tag); }

  private BSylkCustomElementTypeEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSylkCustomElementTypeEnum.class);
}
