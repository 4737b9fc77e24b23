/*
 * Holds one file of a device configuration store as a vector whose dynamic properties are integer
 * fields or nested tables, and serialises them in slot order into a shared ByteBuffer. Each
 * integer field is written at a width chosen from the element-type facet on its slot, looked up
 * under a key decoded once at class load. Tables delegate to BSylkDeviceTableData, which encodes
 * its entries in child order. The checksum and length properties are frozen slots and are not
 * written by this encoder.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.compiler.BISylkStoreCodec;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BSylkDeviceFileData isRepresentation of each file inside the device configuration store, such as File-0, File-1, etc.
 *
 */
@NiagaraType
@NiagaraProperties(
		{ @NiagaraProperty(name = "checksum", type = "int",
	defaultValue = "0"),
		@NiagaraProperty(name = "length", type = "int", defaultValue = "0") })
					
public class BSylkDeviceFileData extends BVector implements BISylkStoreCodec
{
	/*(+(+(<note>Generated Code</note>+)+)+)*/
/*(-(<note>Generated Code</note>-)-)*/
/*
    This is the type method on a NRE Class.
*/
	
	
	
	/**
	 * 
	 * @return checksum
	 */
	public int getChecksum()
	{ return getInt(checksum); }
	
	/**
	 * Set checksum
	 * @param v
	 */
	public void setChecksum(int v)
	{ setInt(checksum,v,null); }
	
	/**
	 * getlength
	 * @return length
	 */
	public int getLength()
	{ return getInt(length); }
	
	/**
	 * set length
	 * @param v
	 */
	public void setLength(int v)
	{ setInt(length,v,null); }

	
	public Type getType() { return TYPE; }
	
  
	/**
	 * encode to ByteArray
	 */
	@Override
	public int encodeToByteArray(ByteBuffer sylkByteBuffer) {
		
		  // Only dynamic properties are walked, so the frozen checksum and length slots are
		  // skipped. The order of the slots here is the byte order in the buffer.
		  Property[] propArr = this.getDynamicPropertiesArray();
		  for(Property prop : propArr)
		  {
			  BValue returnValue = this.get(prop);
			  if(returnValue instanceof BInteger)
			  {
				  // Precondition: each integer slot must carry a facet under facetKey. Without it,
				  // get returns null and the toString call on the next line throws.
				  BObject customFacet = this.getSlotFacets(prop).get(facetKey);
				  BSylkCustomElementTypeEnum customElementType = BSylkCustomElementTypeEnum.make(customFacet.toString());
				  // The width follows the element type: u8 writes one byte, u16 two bytes, u32
				  // four bytes, and any other type falls back to two bytes. For example, a field
				  // added with BInteger.make(0) and a u16 facet, as the TR75 compilers do, puts
				  // two zero bytes in the buffer.
				  if(customElementType.equals(BSylkCustomElementTypeEnum.u8))
				  {
					  sylkByteBuffer.writeByte(this.getInt(prop));
				  }
				  else if(customElementType.equals(BSylkCustomElementTypeEnum.u16))
				  {
					  sylkByteBuffer.writeShort(((BInteger)returnValue).getInt());
				  }
				  
				  else if(customElementType.equals(BSylkCustomElementTypeEnum.u32))
				  {
					  sylkByteBuffer.writeInt(((BInteger)returnValue).getInt());
				  }
				  else
				  {
					  sylkByteBuffer.writeShort(((BInteger)returnValue).getInt());
				  }			
			  }
			  // A table is never a BInteger, so at most one branch runs per slot. Slots of any
			  // other value type write nothing.
			  if(returnValue instanceof BSylkDeviceTableData)
			  {
				  ((BSylkDeviceTableData)returnValue).encodeToByteArray(sylkByteBuffer);					  
			  }
		  }
		// Returns the constant 1 whatever was written, so callers cannot read a byte count from
		// it.
		return 1;
	}
	
	
	// -------------------------------------------------------------------
	// Private members
	// -------------------------------------------------------------------
	
	// Facet key is stored encoded and decoded once when the class loads
	private static final String facetKey = decode("\u0071\u0011\u0029\u0026\u0018\u007b\u0018\u0020");

	// Restores the stored text by XORing each char with a key that cycles through five values by
	// position. For example, index 7 uses 7 % 5 = 2, which selects key 69. Interning lets equal
	// results share one String instance.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 2;
				break;
			case 1:
				key = 104;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 77;
				break;
			default:
				key = 76;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
  
// Both properties default to 0 with no facets. Being frozen, they stay out of
// getDynamicPropertiesArray and so out of the encoded bytes.
public static final Property checksum = newProperty(0,0,null);
public static final Property length = newProperty(0,0,null);

public static final Type TYPE = Sys.loadType(BSylkDeviceFileData.class);
	    	
	
}
