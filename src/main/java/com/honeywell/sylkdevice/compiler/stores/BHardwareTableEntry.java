/*
 * Defines the hardware-table row as three one-byte fields. BSylkDeviceTableEntry encodes them into
 * a three-byte row in the order major type, minor type, model.
 */
package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Row of the hardware table (file 0): device type and model of the wall module. */
@NiagaraType
public class BHardwareTableEntry
	extends BSylkDeviceTableEntry
{
	public void setDeviceTypeMajor(int v) { setInt(deviceTypeMajor, v, null); }
	/**
	 * Byte 0; for example, a major type of 5 encodes as the byte 0x05.
	 */
	public static final Property deviceTypeMajor = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));

	public void setDeviceTypeMinor(int v) { setInt(deviceTypeMinor, v, null); }
	public static final Property deviceTypeMinor = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 1, 0, 1, null));

	public void setModelNumber(int v) { setInt(modelNumber, v, null); }
	/**
	 * Byte 2 ends the row, so getSize gives 2 + 1 = 3. Each u8 is OR-ed into a freshly zeroed
	 * array, so no bits carry over from an earlier encoding.
	 */
	public static final Property modelNumber = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 2, 0, 1, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHardwareTableEntry.class);
}
