/*
 * Wraps the device descriptor of a compiled configuration as a child slot. getSylkDeviceDescriptor
 * casts it back and setSylkDeviceDescriptor replaces it.
 */
package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The compiled configuration of a wall module: its device descriptor and its files, added by name in file order. */
@NiagaraType
public class BSylkDeviceStore extends BComponent
{
	public BSylkDeviceDescriptor getSylkDeviceDescriptor() { return (BSylkDeviceDescriptor) get(sylkDeviceDescriptor); }
	public void setSylkDeviceDescriptor(BSylkDeviceDescriptor v) { set(sylkDeviceDescriptor, v, null); }
	/**
	 * Defaults to a descriptor whose fields are all 0, so a new store reads as device address 0
	 * with both type bytes 0 until set.
	 */
	public static final Property sylkDeviceDescriptor = newProperty(0, new BSylkDeviceDescriptor(), null);

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceStore.class);
}
