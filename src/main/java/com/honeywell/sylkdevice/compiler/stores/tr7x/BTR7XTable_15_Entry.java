/*
 * Defines a Niagara component that holds five short text labels. Each label is a String slot
 * tagged with a BSylkCustomElementTypeEnum.st facet set built by CustomFacetBuilder. The
 * annotation block and the slot code below declare the same slots with the same defaults and
 * facets, so a change to one must be copied to the other. Callers read and write the labels
 * through the paired getters and setters, which go through the inherited getString and setString.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
(
	{
		// Across the five labels, the second makeFacets argument rises by 4 each time (0, 4, 8,
		// 12, 16) and the fourth argument is always 4. The slot code below repeats this pattern
		// exactly.
		@NiagaraProperty
		(
			name = "loadLabel",
			type = "String",
			defaultValue = "\"LOAD\"",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,0,0,4,null)")
				}
		),
		@NiagaraProperty
		(
			name = "yesLabel",
			type = "String",
			defaultValue = "\"YES\"",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,4,0,4,null)")
				}
		),
		@NiagaraProperty
		(
			name = "noLabel",
			type = "String",
			defaultValue = "\"NO\"",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,8,0,4,null)")
				}
		),
		@NiagaraProperty
		(
			name = "holdLabel",
			type = "String",
			defaultValue = "\"HOLd\"",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,12,0,4,null)")
				}
		),
		@NiagaraProperty
		(
			name = "scheduleLabel",
			type = "String",
			defaultValue = "\"SCHD\"",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,16,0,4,null)")
				}
		)
	}
)
public class BTR7XTable_15_Entry
	extends BTR7XTableEntry
{
	public String getLoadLabel ()                { return getString(loadLabel);                 }
	// The null third argument is the Context, so these writes carry no context.
	public void   setLoadLabel (String newValue) {        setString(loadLabel,newValue,null);   }
	// Flags of 0 give the slot no special slot flags. The default "LOAD" is the value a new entry
	// holds until it is set.
	public static final Property loadLabel = newProperty(0, "LOAD", CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,0,0,4,null)) ;

	public String getYesLabel ()                { return getString(yesLabel);                 }
	public void   setYesLabel (String newValue) {        setString(yesLabel,newValue,null);   }
	public static final Property yesLabel = newProperty(0, "YES", CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,4,0,4,null)) ;

	public String getNoLabel ()                { return getString(noLabel);                 }
	public void   setNoLabel (String newValue) {        setString(noLabel,newValue,null);   }
	public static final Property noLabel = newProperty(0, "NO", CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,8,0,4,null)) ;

	public String getHoldLabel ()                { return getString(holdLabel);                 }
	public void   setHoldLabel (String newValue) {        setString(holdLabel,newValue,null);   }
	public static final Property holdLabel = newProperty(0, "HOLd", CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,12,0,4,null)) ;

	public String getScheduleLabel ()                { return getString(scheduleLabel);                 }
	public void   setScheduleLabel (String newValue) {        setString(scheduleLabel,newValue,null);   }
	public static final Property scheduleLabel = newProperty(0, "SCHD", CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.st,16,0,4,null)) ;

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	// Sys.loadType binds this class to its registered Niagara type. getType returns that type, so
	// the framework treats instances as this type rather than as the BTR7XTableEntry parent.
	public static final Type TYPE = Sys.loadType(BTR7XTable_15_Entry.class);

}
