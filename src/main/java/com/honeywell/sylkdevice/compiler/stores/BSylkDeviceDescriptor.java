/*
 * Holds the device-level settings of a store as plain int properties with no element-type facets.
 * It extends BComponent rather than BSylkDeviceTableEntry, so the row encoder does not lay it out
 * as bytes.
 */
package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The wall module of a device store: enable, optional flag, bus address and device type. */
@NiagaraType
public class BSylkDeviceDescriptor extends BComponent
{
	public void setDeviceDisable(int v) { setInt(deviceDisable, v, null); }
	/**
	 * Flags such as this one are ints rather than booleans, and they default to 0.
	 */
	public static final Property deviceDisable = newProperty(0, 0, null);

	public void setIsOptional(int v) { setInt(isOptional, v, null); }
	public static final Property isOptional = newProperty(0, 0, null);

	public void setDeviceAddress(int v) { setInt(deviceAddress, v, null); }
	/**
	 * Defaults to 0 like every property here; each setter passes a null context.
	 */
	public static final Property deviceAddress = newProperty(0, 0, null);

	public void setDeviceTypeMajor(int v) { setInt(deviceTypeMajor, v, null); }
	public static final Property deviceTypeMajor = newProperty(0, 0, null);

	public void setDeviceTypeMinor(int v) { setInt(deviceTypeMinor, v, null); }
	public static final Property deviceTypeMinor = newProperty(0, 0, null);

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceDescriptor.class);
}
