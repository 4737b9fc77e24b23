/*
 * A frozen Niagara enum of the two sensors an offset can apply to, temperature and humidity.
 * temperature is DEFAULT, and there is no make lookup.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Sensor a sensor offset parameter applies to. */
@NiagaraType
public final class BParamSensorsEnum extends BFrozenEnum
{
  public static final BParamSensorsEnum temperature = new BParamSensorsEnum(0, "temperature");
  public static final BParamSensorsEnum humidity = new BParamSensorsEnum(1, "humidity");

  /**
   * DEFAULT is the temperature instance itself, at ordinal 0.
   */
  public static final BParamSensorsEnum DEFAULT = temperature;

  private BParamSensorsEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BParamSensorsEnum.class);
}
