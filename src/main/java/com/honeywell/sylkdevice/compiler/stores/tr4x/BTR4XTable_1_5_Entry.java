/*
 * Defines a two-byte row holding one u16 parameter id at byte 0, which the inherited encoder
 * writes high byte first.
 */
package com.honeywell.sylkdevice.compiler.stores.tr4x;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the TR4X sensor config table (1_5): the parameter shown for a sensor, 4095 when none. */
@NiagaraType
public class BTR4XTable_1_5_Entry
	extends BSylkDeviceTableEntry
{
	public void setParameterId(int v) { setInt(parameterId, v, null); }
	/**
	 * The no-parameter value 4095 encodes as 0x0F, 0xFF; ids above 0xFFFF keep only their low 16
	 * bits.
	 */
	public static final Property parameterId = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR4XTable_1_5_Entry.class);
}
