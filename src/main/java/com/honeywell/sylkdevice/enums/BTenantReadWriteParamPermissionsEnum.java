/*
 * A frozen Niagara enum of three tenant access levels, with noTenantAccess as DEFAULT and make
 * resolving an ordinal to the shared instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Tenant access to a parameter: 0 none, 1 read only, 2 read and write. */
@NiagaraType
public final class BTenantReadWriteParamPermissionsEnum extends BFrozenEnum
{
  public static final BTenantReadWriteParamPermissionsEnum noTenantAccess = new BTenantReadWriteParamPermissionsEnum(0, "noTenantAccess");
  public static final BTenantReadWriteParamPermissionsEnum tenantReadOnly = new BTenantReadWriteParamPermissionsEnum(1, "tenantReadOnly");
  /**
   * tenantReadWrite at ordinal 2 is the one level missing from BTenantReadParamPermissionsEnum.
   * Ordinals 0 and 1 have the same tags in both enums, so those two convert by ordinal without a
   * change in meaning.
   */
  public static final BTenantReadWriteParamPermissionsEnum tenantReadWrite = new BTenantReadWriteParamPermissionsEnum(2, "tenantReadWrite");

  public static final BTenantReadWriteParamPermissionsEnum DEFAULT = noTenantAccess;

  public static BTenantReadWriteParamPermissionsEnum make(int ordinal) { return make(BTenantReadWriteParamPermissionsEnum.class, ordinal); }

  private BTenantReadWriteParamPermissionsEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTenantReadWriteParamPermissionsEnum.class);
}
