/*
 * Pairs a file descriptor with its file data as two child components, so a store holds the
 * exchange settings and the content of a file together.
 */
package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** One file of the device store: its download descriptor and its data. */
@NiagaraType
public class BSylkDeviceFileStore extends BComponent
{
	public void setFileDescriptor(BSylkDeviceFileDescriptor v) { set(fileDescriptor, v, null); }
	/**
	 * Starts as a descriptor with every property 0 until setFileDescriptor replaces it.
	 */
	public static final Property fileDescriptor = newProperty(0, new BSylkDeviceFileDescriptor(), null);

	public BSylkDeviceFileData getFileData() { return (BSylkDeviceFileData) get(fileData); }
	public void setFileData(BSylkDeviceFileData v) { set(fileData, v, null); }
	/**
	 * getFileData casts the slot value, so this slot must hold a BSylkDeviceFileData.
	 */
	public static final Property fileData = newProperty(0, new BSylkDeviceFileData(), null);

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceFileStore.class);
}
