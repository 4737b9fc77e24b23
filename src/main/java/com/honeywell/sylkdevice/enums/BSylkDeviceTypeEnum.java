/*
 * A frozen Niagara enum of thirteen wall module models at ordinals 0-12, with tr40 as DEFAULT.
 * There is no make lookup, so models are reached through the constants.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Wall module models. */
@NiagaraType
public final class BSylkDeviceTypeEnum extends BFrozenEnum
{
  /**
   * A model is a value set on a device. TR4XTR5XCompilerTest sets tr40hco2 on a BTR40SylkDevice,
   * and the TR40 compiler there names the model it refuses.
   */
  public static final BSylkDeviceTypeEnum tr40 = new BSylkDeviceTypeEnum(0, "tr40");
  public static final BSylkDeviceTypeEnum tr40h = new BSylkDeviceTypeEnum(1, "tr40h");
  public static final BSylkDeviceTypeEnum tr40co2 = new BSylkDeviceTypeEnum(2, "tr40co2");
  public static final BSylkDeviceTypeEnum tr40hco2 = new BSylkDeviceTypeEnum(3, "tr40hco2");
  public static final BSylkDeviceTypeEnum tr50_3N = new BSylkDeviceTypeEnum(4, "tr50_3N");
  public static final BSylkDeviceTypeEnum tr50_3D = new BSylkDeviceTypeEnum(5, "tr50_3D");
  public static final BSylkDeviceTypeEnum tr50_5N = new BSylkDeviceTypeEnum(6, "tr50_5N");
  public static final BSylkDeviceTypeEnum tr50_5D = new BSylkDeviceTypeEnum(7, "tr50_5D");
  public static final BSylkDeviceTypeEnum tr75 = new BSylkDeviceTypeEnum(8, "tr75");
  public static final BSylkDeviceTypeEnum tr75h = new BSylkDeviceTypeEnum(9, "tr75h");
  public static final BSylkDeviceTypeEnum tr100th_tr75E = new BSylkDeviceTypeEnum(10, "tr100th_tr75E");
  public static final BSylkDeviceTypeEnum tr120_tr75E = new BSylkDeviceTypeEnum(11, "tr120_tr75E");
  public static final BSylkDeviceTypeEnum tr120h_tr75E = new BSylkDeviceTypeEnum(12, "tr120h_tr75E");

  /**
   * DEFAULT is tr40, the first model at ordinal 0.
   */
  public static final BSylkDeviceTypeEnum DEFAULT = tr40;

  private BSylkDeviceTypeEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSylkDeviceTypeEnum.class);
}
