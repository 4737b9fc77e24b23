/*
 * Extends the TR7X row base with one string field, label, whose facets give an st element at byte
 * 0 with a size of 8, so the row is eight bytes long. The default is an empty string, and setLabel
 * stores the value with no context.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the TR7X label table: a label of at most eight characters, found by its row index. */
@NiagaraType
public class BTR7XLabelEntry
	extends BTR7XTableEntry
{
	public void setLabel(String v) { setString(label, v, null); }
	public static final Property label = newProperty(0, "", CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st, 0, 0, 8, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR7XLabelEntry.class);
}
