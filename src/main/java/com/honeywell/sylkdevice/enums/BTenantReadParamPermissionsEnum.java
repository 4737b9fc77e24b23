/*
 * A frozen Niagara enum of the two tenant access levels for a read-only parameter, with make
 * resolving an ordinal to the shared instance.
 */
package com.honeywell.sylkdevice.enums;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Tenant access to a read-only parameter; ordinals shared with BTenantReadWriteParamPermissionsEnum. */
@NiagaraType
public final class BTenantReadParamPermissionsEnum extends BFrozenEnum
{
  public static final BTenantReadParamPermissionsEnum noTenantAccess = new BTenantReadParamPermissionsEnum(0, "noTenantAccess");
  /**
   * Ordinal 2 (read and write) exists only in BTenantReadWriteParamPermissionsEnum. A value
   * carried over from that enum by ordinal therefore has a counterpart here only when it is 0 or
   * 1.
   */
  public static final BTenantReadParamPermissionsEnum tenantReadOnly = new BTenantReadParamPermissionsEnum(1, "tenantReadOnly");

  public static final BTenantReadParamPermissionsEnum DEFAULT = noTenantAccess;

  public static BTenantReadParamPermissionsEnum make(int ordinal) { return make(BTenantReadParamPermissionsEnum.class, ordinal); }

  private BTenantReadParamPermissionsEnum(int ordinal, String tag) { super(ordinal, tag); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTenantReadParamPermissionsEnum.class);
}
