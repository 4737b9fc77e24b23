/*
 * Defines a Niagara component with three float offsets, named for temperature, humidity and CO2
 * sensors. CustomFacetBuilder tags each one as an f32 element. The annotation block and the slot
 * code declare the same slots, defaults and facets, so any edit must be made to both. Values pass
 * through the inherited getFloat and setFloat.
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
		// The second makeFacets argument is 0, 4 and 8 for the three offsets, and the fourth is 4
		// for each, matching the slot code below.
		@NiagaraProperty
		(
			name = "temperatureSensorOffset",
			type = "float",
			defaultValue = "0",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32,0,0,4,null)")
				}
		),
		@NiagaraProperty
		(
			name = "humiditySensorOffset",
			type = "float",
			defaultValue = "0",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32,4,0,4,null)")
				}
		),
		@NiagaraProperty
		(
			name = "co2SensorOffset",
			type = "float",
			defaultValue = "0",
			facets =
				{
					@Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32,8,0,4,null)")
				}
		)
	}
)
public class BTR7XTable_9_Entry
	extends BTR7XTableEntry
{

	public float getTemperatureSensorOffset ()                { return getFloat(temperatureSensorOffset);                 }
	public void   setTemperatureSensorOffset (float newValue) {        setFloat(temperatureSensorOffset,newValue,null);   }
	// The (float) cast selects the float overload of newProperty. A bare 0 would make this an int
	// slot, and getFloat and setFloat would no longer match its type.
	public static final Property temperatureSensorOffset = newProperty(0, (float)0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32,0,0,4,null)) ;

	public float getHumiditySensorOffset ()                { return getFloat(humiditySensorOffset);                 }
	public void   setHumiditySensorOffset (float newValue) {        setFloat(humiditySensorOffset,newValue,null);   }
	public static final Property humiditySensorOffset = newProperty(0, (float)0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32,4,0,4,null)) ;

	public float getCo2SensorOffset ()                { return getFloat(co2SensorOffset);                 }
	public void   setCo2SensorOffset (float newValue) {        setFloat(co2SensorOffset,newValue,null);   }
	public static final Property co2SensorOffset = newProperty(0, (float)0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32,8,0,4,null)) ;

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	// Binds this class to its registered Niagara type, which getType returns.
	public static final Type TYPE = Sys.loadType(BTR7XTable_9_Entry.class);

}
