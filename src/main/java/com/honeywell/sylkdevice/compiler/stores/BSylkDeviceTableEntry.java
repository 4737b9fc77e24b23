/*
 * Turns a table row into bytes. getSize finds the row length from the facets of its properties,
 * and encodeToByteArray fills a zeroed array field by field and then appends it to the shared
 * buffer. Subclasses only declare properties with element-type facets. Both methods skip
 * properties without such a facet, so those never affect the size or the content.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.compiler.BISylkStoreCodec;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import java.nio.charset.StandardCharsets;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A row of a device store table. Each property with an element-type facet sits at its byte
 * offset with its type and length; u8 values are OR-ed in at their bit offset, so flags share a
 * byte. Multi-byte values follow the row's byte order.
 */
@NiagaraType
public abstract class BSylkDeviceTableEntry extends BComponent implements BISylkStoreCodec
{
	/** @return false for a row whose multi-byte values are little-endian */
	public boolean isStructureInBigEndian()
	{
		// None of the row classes here override this, so all of them encode multi-byte values high
		// byte first.
		return true;
	}

	/** @return the row size in bytes: the end of its last field */
	public int getSize()
	{
		int size = 0;
		for (Property prop : getPropertiesArray())
		{
			BFacets facets = getSlotFacets(prop);
			BSylkCustomElementTypeEnum type = CustomFacetBuilder.getElementType(facets);
			if (type != null)
			{
				// Size is the furthest end, not a sum. For fields at byte 0 length 1, byte 1
				// length 2 and byte 3 length 2 it is max(1, 3, 5) = 5. With no typed properties it
				// is 0.
				size = Math.max(size, CustomFacetBuilder.getByteOffset(facets) + getLength(type, facets));
			}
		}
		return size;
	}

	@Override
	public int encodeToByteArray(ByteBuffer sylkByteBuffer)
	{
		// A fresh array starts all zero, which the u8 OR and the short-string copy both rely on.
		byte[] row = new byte[getSize()];
		for (Property prop : getPropertiesArray())
		{
			BFacets facets = getSlotFacets(prop);
			BSylkCustomElementTypeEnum type = CustomFacetBuilder.getElementType(facets);
			if (type == null)
			{
				continue;
			}
			int offset = CustomFacetBuilder.getByteOffset(facets);
			int length = getLength(type, facets);
			if (type == BSylkCustomElementTypeEnum.st)
			{
				byte[] text = getString(prop).getBytes(StandardCharsets.US_ASCII);
				// Copies at most the field length. A shorter string leaves trailing zero bytes and
				// a longer one is cut. Characters outside ASCII become '?'.
				System.arraycopy(text, 0, row, offset, Math.min(length, text.length));
			}
			else if (type == BSylkCustomElementTypeEnum.u8)
			{
				// OR lets several u8 fields share one byte; for example, 1 at bit 0 and 1 at bit 3
				// give 0x09. The compound assignment drops any bits above the byte.
				row[offset] |= getIntValue(prop) << CustomFacetBuilder.getBitOffset(facets);
			}
			else
			{
				// A float goes in by its IEEE 754 bit pattern: 1.0f becomes 0x3F800000, which
				// big-endian is the bytes 3F 80 00 00.
				int value = type == BSylkCustomElementTypeEnum.f32 ? Float.floatToIntBits(getFloat(prop)) : getIntValue(prop);
				for (int i = 0; i < length; i++)
				{
					// Big-endian puts the most significant of the low length bytes first. For
					// length 2 and 0x1234, i = 0 shifts by 8 to give 0x12 and i = 1 gives 0x34;
					// little-endian reverses them.
					int shift = 8 * (isStructureInBigEndian() ? length - 1 - i : i);
					row[offset + i] = (byte) (value >> shift);
				}
			}
		}
		for (byte b : row)
		{
			sylkByteBuffer.writeByte(b);
		}
		// Always returns 1 once the row bytes are written.
		return 1;
	}

	private int getIntValue(Property prop)
	{
		BValue value = get(prop);
		if (value instanceof BBoolean)
		{
			// Booleans encode as 1 or 0, so flag properties may be BBoolean as well as int.
			return ((BBoolean) value).getBoolean() ? 1 : 0;
		}
		return getInt(prop);
	}

	// the length facet, or the size of the type when the facet is 0
	private static int getLength(BSylkCustomElementTypeEnum type, BFacets facets)
	{
		int length = CustomFacetBuilder.getLength(facets);
		if (length > 0)
		{
			return length;
		}
		// Falls back to 1 for u8, 2 for u16 and 4 for every other type, including st.
		return type == BSylkCustomElementTypeEnum.u8 ? 1 : type == BSylkCustomElementTypeEnum.u16 ? 2 : 4;
	}

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceTableEntry.class);
}
