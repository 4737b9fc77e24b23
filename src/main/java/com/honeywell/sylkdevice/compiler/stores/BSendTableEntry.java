/*
 * Defines a five-byte send-table row: a one-byte group index followed by two u16 PVIDs. The
 * inherited encoder lays these out high byte first.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the send table: a local PVID sent to a destination PVID with the group of the row. */
@NiagaraType
public class BSendTableEntry
	extends BSylkDeviceTableEntry
{
	public void setGroupIndex(int v) { setInt(groupIndex, v, null); }
	/**
	 * Byte 0; the u8 encoding keeps only the low eight bits of the index.
	 */
	public static final Property groupIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));

	public int getLocalPvid() { return getInt(localPvid); }
	public void setLocalPvid(int v) { setInt(localPvid, v, null); }
	/**
	 * Bytes 1 and 2, high byte first: a local PVID of 0x1234 encodes as 0x12, 0x34.
	 */
	public static final Property localPvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 1, 0, 2, null));

	public int getDestinationPvid() { return getInt(destinationPvid); }
	public void setDestinationPvid(int v) { setInt(destinationPvid, v, null); }
	/**
	 * Bytes 3 and 4 end the row, so getSize gives 3 + 2 = 5. Values above 0xFFFF keep only their
	 * low 16 bits.
	 */
	public static final Property destinationPvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 3, 0, 2, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSendTableEntry.class);
}
