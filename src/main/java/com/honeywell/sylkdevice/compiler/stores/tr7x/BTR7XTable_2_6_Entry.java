/*
 * Defines a Niagara component that pairs an int pvid with an int labelIndex. CustomFacetBuilder
 * tags each slot with an element type: u16 for pvid and u8 for labelIndex. The annotations and the
 * slot code below declare matching slots and must be edited together.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
(
	{
		@NiagaraProperty
		(
			name = "pvid",
			type = "int",
			defaultValue = "0",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,0,null)")
				}
		),
		@NiagaraProperty
		(
			name = "labelIndex",
			type = "int",
			defaultValue = "0",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,0,null)"),
					@Facet(name = "BFacets.MIN", value = "BFloat.make(0)"),
					@Facet(name = "BFacets.MAX", value = "BFloat.make(254)")
				}
		)
	}
)
public class BTR7XTable_2_6_Entry
	extends BTR7XTableEntry
{
	public int getPvid ()                { return getInt(pvid);                 }
	public void   setPvid (int newValue) {        setInt(pvid,newValue,null);   }
	// The facets for pvid come only from CustomFacetBuilder, with 0 as the second argument;
	// labelIndex below uses 2 there.
	public static final Property pvid = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16,0,0,0,null)) ;

	public int getLabelIndex ()                { return getInt(labelIndex);                 }
	public void   setLabelIndex (int newValue) {        setInt(labelIndex,newValue,null);   }
	// Two nested BFacets.make calls merge three facet sets in order: the custom u8 facets, then
	// MIN 0, then MAX 254. The slot carries all of them.
	public static final Property labelIndex =  newProperty(0, 0, BFacets.make(BFacets.make(CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,2,0,0,null), BFacets.make(BFacets.MIN, BFloat.make(0))), BFacets.make(BFacets.MAX, BFloat.make(254)) ) );

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	// Registers this class as its Niagara type, which getType returns.
	public static final Type TYPE = Sys.loadType(BTR7XTable_2_6_Entry.class);

}
