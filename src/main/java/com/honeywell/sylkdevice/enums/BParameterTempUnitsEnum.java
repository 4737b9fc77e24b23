/*
 * A frozen Niagara enum of the two temperature units, with Fahrenheit as DEFAULT. make turns a
 * unit index back into the shared instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Temperature unit; the ordinal is the Sylk unit index (0 Fahrenheit, 1 Celsius). */
@NiagaraType
public final class BParameterTempUnitsEnum extends BFrozenEnum
{
  public static final BParameterTempUnitsEnum fahrenheit = new BParameterTempUnitsEnum(0, "fahrenheit");
  public static final BParameterTempUnitsEnum celsius = new BParameterTempUnitsEnum(1, "celsius");

  public static final BParameterTempUnitsEnum DEFAULT = fahrenheit;

  /**
   * In TR4XTR5XCompilerTest, a temperature set to celsius appears with unit index 1 in its sensor
   * parameter row, which matches ordinal 1 here.
   */
  public static BParameterTempUnitsEnum make(int ordinal) { return make(BParameterTempUnitsEnum.class, ordinal); }

  private BParameterTempUnitsEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParameterTempUnitsEnum.class);
}
