/*
 * Defines a 16-byte row of four f32 values at byte offsets 0, 4, 8 and 12. The inherited encoder
 * writes each value as its IEEE 754 bit pattern, high byte first.
 */
package com.honeywell.sylkdevice.compiler.stores.tr4x;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the TR4X unit item table (1_4): display range and limits of a unit. */
@NiagaraType
public class BTR4XTable_1_4_Entry
	extends BSylkDeviceTableEntry
{
	public void setLow(float v) { setFloat(low, v, null); }
	/**
	 * Bytes 0 to 3; for example, -1.0f has bits 0xBF800000 and encodes as BF 80 00 00.
	 */
	public static final Property low = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32, 0, 0, 4, null));

	public void setHigh(float v) { setFloat(high, v, null); }
	public static final Property high = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32, 4, 0, 4, null));

	public void setLowLimit(float v) { setFloat(lowLimit, v, null); }
	public static final Property lowLimit = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32, 8, 0, 4, null));

	public void setHighLimit(float v) { setFloat(highLimit, v, null); }
	/**
	 * Bytes 12 to 15 end the row, so getSize gives 12 + 4 = 16. All four values are written as
	 * given, with no check of their order against each other.
	 */
	public static final Property highLimit = newProperty(0, 0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32, 12, 0, 4, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR4XTable_1_4_Entry.class);
}
