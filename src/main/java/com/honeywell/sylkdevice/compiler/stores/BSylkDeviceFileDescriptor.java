/*
 * Holds how one device file is exchanged, as int properties without facets that all default to 0.
 * BSylkDeviceFileStore keeps one of these next to the file data.
 */
package com.honeywell.sylkdevice.compiler.stores;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** How a device file is exchanged: device address, poll interval (in 5 s), file id and access. */
@NiagaraType
public class BSylkDeviceFileDescriptor extends BComponent
{
	public void setDeviceAddress(int v) { setInt(deviceAddress, v, null); }
	public static final Property deviceAddress = newProperty(0, 0, null);

	public void setInterval(int v) { setInt(interval, v, null); }
	/**
	 * Counted in 5 s units, so a value of 12 stands for 60 s.
	 */
	public static final Property interval = newProperty(0, 0, null);

	public void setFileId(int v) { setInt(fileId, v, null); }
	public static final Property fileId = newProperty(0, 0, null);

	public void setReadOnly(int v) { setInt(readOnly, v, null); }
	/**
	 * readOnly and writeOnly are separate int slots, each 0 by default; setting one leaves the
	 * other unchanged.
	 */
	public static final Property readOnly = newProperty(0, 0, null);

	public void setWriteOnly(int v) { setInt(writeOnly, v, null); }
	public static final Property writeOnly = newProperty(0, 0, null);

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceFileDescriptor.class);
}
