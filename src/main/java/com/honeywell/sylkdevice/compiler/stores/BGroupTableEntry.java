/*
 * Defines a group-table row as two u8 fields, which the inherited encoder lays out byte by byte
 * into a two-byte row.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the group table: send interval (in 5 s) and destination address of a send group. */
@NiagaraType
public class BGroupTableEntry
	extends BSylkDeviceTableEntry
{
	public void setInterval(int v) { setInt(interval, v, null); }
	/**
	 * Byte 0 of the row; a u8 is OR-ed into a zeroed byte at bit offset 0, so values above 255
	 * lose their high bits.
	 */
	public static final Property interval = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));

	public void setDestinationAddress(int v) { setInt(destinationAddress, v, null); }
	/**
	 * Byte 1 is the last field, so getSize returns 1 + 1 = 2.
	 */
	public static final Property destinationAddress = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BGroupTableEntry.class);
}
