/*
 * Lays out one 5-byte parameter row: labelIndex at byte 0, three boolean flags packed into bits 0
 * to 2 of byte 1, a u16 pvid at bytes 2-3 and limitEnumIndex at byte 4. The flags use setBoolean
 * and default to false, while the other fields hold ints.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the TR7X parameter table (2_1); the flags are bits of byte 1. */
@NiagaraType
public class BTR7XTable_2_1_Entry
	extends BTR7XTableEntry
{
	public void setLabelIndex(int v) { setInt(labelIndex, v, null); }
	public static final Property labelIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));

	public void setAM(boolean v) { setBoolean(AM, v, null); }
	/**
	 * AM, colon and editableOnViewMore all name byte 1 and differ only in the bit argument, 0, 1
	 * and 2. A fourth flag would therefore take bit 3 of the same byte.
	 */
	public static final Property AM = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));

	public void setColon(boolean v) { setBoolean(colon, v, null); }
	public static final Property colon = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 1, 1, null));

	public void setEditableOnViewMore(boolean v) { setBoolean(editableOnViewMore, v, null); }
	public static final Property editableOnViewMore = newProperty(0, false, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 2, 1, null));

	public void setPvid(int v) { setInt(pvid, v, null); }
	public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 2, 0, 2, null));

	public void setLimitEnumIndex(int v) { setInt(limitEnumIndex, v, null); }
	public static final Property limitEnumIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 4, 0, 1, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR7XTable_2_1_Entry.class);
}
