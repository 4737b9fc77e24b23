/*
 * Lays out a four-byte copy row of two u16 PVIDs, sourcePvid at bytes 0-1 and destinationPvid at
 * bytes 2-3. Each is set as a plain int with no context.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the TR7X PVID copy table (2_7): a source PVID copied to a destination PVID. */
@NiagaraType
public class BTR7XTable_2_7_Entry
	extends BTR7XTableEntry
{
	public void setSourcePvid(int v) { setInt(sourcePvid, v, null); }
	public static final Property sourcePvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));

	public void setDestinationPvid(int v) { setInt(destinationPvid, v, null); }
	/**
	 * destinationPvid starts at byte 2 because sourcePvid, a u16 at byte 0, takes two bytes.
	 */
	public static final Property destinationPvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 2, 0, 2, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR7XTable_2_7_Entry.class);
}
