/*
 * A frozen Niagara enum of the two TVOC display units, with parts per billion as DEFAULT at
 * ordinal 0 and no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** TVOC unit; the ordinal is the device display unit. */
@NiagaraType
public final class BTVOCUnitsEnum extends BFrozenEnum
{
  public static final BTVOCUnitsEnum partsPerBillion = new BTVOCUnitsEnum(0, "partsPerBillion");
  public static final BTVOCUnitsEnum microgramsPerCubicMeter = new BTVOCUnitsEnum(1, "microgramsPerCubicMeter");

  /**
   * DEFAULT is the partsPerBillion instance itself.
   */
  public static final BTVOCUnitsEnum DEFAULT = partsPerBillion;

  private BTVOCUnitsEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTVOCUnitsEnum.class);
}
