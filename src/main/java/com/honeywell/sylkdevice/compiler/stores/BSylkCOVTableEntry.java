/*
 * Models one row of the COV table as a Niagara struct with two properties, senDelta as a float and
 * sendIndex as an int. Each property carries a custom facet built from an element-type enum and
 * three numbers. Encoding comes from BSylkDeviceTableEntry, since this class only adds the
 * properties and reports its byte order.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class defines the behavior of an individual COV table entry within the COV table.
 * 
 *
 */
@NiagaraType
@NiagaraProperties({
	@NiagaraProperty(
			name = "senDelta",
			type = "float",
            defaultValue = "0",
            facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32,0,0,4,null)")
	),
	@NiagaraProperty(
			name = "sendIndex",
			type = "int",
			facets = @Facet("CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8,4,0,1,null)"),
	         defaultValue = "0"
			
	 
	)
})
public class BSylkCOVTableEntry
	extends BSylkDeviceTableEntry
{

	/*(-(<note>Generated Code</note>-)-)*/
/*
    This is the type method on a NRE Class.
*/
public Type getType() { return TYPE; }

	
	// The accessors read and write the static Property slots declared below, with float calls for
	// senDelta and int calls for sendIndex.
	public float getSenDelta()
	{ return getFloat(senDelta); }

	public void setSenDelta(float v)
	{ setFloat(senDelta,v,null); }

	  public int getSendIndex()
	  { return getInt(sendIndex); }

	  public void setSendIndex(int v)
	  { setInt(sendIndex, v, null); }


	

	
 
	/* ***************************************************************
	 * Property Definitions
	 **************************************************************** */ 
	    
	public static final Property senDelta = newProperty(0,0f, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.f32, 0, 0, 4, null));
	// sendIndex's facet uses u8 with the numbers 4, 0, 1, while senDelta's uses f32 with 0, 0, 4.
	// Both default to zero and have no slot flags.
	public static final Property sendIndex = newProperty(0,0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 4, 0, 1, null));
public static final Type TYPE = Sys.loadType(BSylkCOVTableEntry.class);
	
	// Overrides the base-class byte-order flag with false, declaring this entry's structure as not
	// big-endian.
	@Override
	public boolean isStructureInBigEndian() {
		return false;
	}
}
