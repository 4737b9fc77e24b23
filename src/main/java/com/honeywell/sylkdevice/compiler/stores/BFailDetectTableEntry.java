/*
 * Describes one fail-detect row for the table encoder in BSylkDeviceTableEntry: a single u16 PVID
 * at byte 0. Each row therefore encodes to two bytes, high byte first, because the row keeps the
 * default big-endian order.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the fail-detect table: a PVID whose value is watched for missing updates. */
@NiagaraType
public class BFailDetectTableEntry
	extends BSylkDeviceTableEntry
{
	public void setPvid(int v) { setInt(pvid, v, null); }
	public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFailDetectTableEntry.class);
}
