/*
 * Lays out a one-byte row holding parameterIndex as a u8 at byte 0, so each row names one row of
 * the parameter table. The value is stored as a plain int with no check against that table's
 * length.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the TR7X changeable-config table: a parameter row (2_1) that the tenant may see on the wall module. */
@NiagaraType
public class BTR7XWMChangableConfigEntry
	extends BTR7XTableEntry
{
	public void setParameterIndex(int v) { setInt(parameterIndex, v, null); }
	public static final Property parameterIndex = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR7XWMChangableConfigEntry.class);
}
