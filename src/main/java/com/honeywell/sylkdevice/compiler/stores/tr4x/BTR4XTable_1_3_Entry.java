/*
 * Defines a three-byte row for the TR4X sensor parameter table: a u16 PVID then a u8 unit index,
 * laid out by the inherited encoder.
 */
package com.honeywell.sylkdevice.compiler.stores.tr4x;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the TR4X sensor parameter table (1_3): sensor PVID and its Sylk unit index. */
@NiagaraType
public class BTR4XTable_1_3_Entry
	extends BSylkDeviceTableEntry
{
	public void setPvid(int v) { setInt(pvid, v, null); }
	/**
	 * Bytes 0 and 1, high byte first; for example, 0x0102 encodes as 0x01, 0x02.
	 */
	public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));

	public void setSylkUnitIndex(int v) { setInt(sylkUnitIndex, v, null); }
	/**
	 * Byte 2 follows directly after the PVID, so getSize gives 2 + 1 = 3; only the low eight bits
	 * of the index are kept.
	 */
	public static final Property sylkUnitIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR4XTable_1_3_Entry.class);
}
