/*
 * Niagara component holding one enum setting, occupancyStatusDisplay, which defaults to
 * BOccupancyStatusDisplayEnum.DEFAULT; it adds no validation or change handling of its own and
 * relies on the TR7X additional-config base for both.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.enums.BOccupancyStatusDisplayEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * TR7X -Config Manager->Occupancy Status
 */
@NiagaraType
@NiagaraProperty(name = "occupancyStatusDisplay", type = "BEnum", defaultValue = "BOccupancyStatusDisplayEnum.DEFAULT")
public class BTR7XOccupancyStatusAdditionalConfig extends BTR7XSylkDeviceAdditionalConfig{

	/*-
	@formatter:off
	Defines "occupancyStatusDisplay" property here.
	@formatter:on
	 */
	public static final Property occupancyStatusDisplay = newProperty(0, BOccupancyStatusDisplayEnum.DEFAULT,
		null);
	//getters and setters for property "occupancyStatusDisplay"
	public BEnum getOccupancyStatusDisplay() 
	{ 
		// The cast holds because the default is a BEnum and the setter accepts only BEnum values.
		return (BEnum) get(occupancyStatusDisplay); 
	}

	/**
	 * Any BEnum is accepted, not just BOccupancyStatusDisplayEnum values; the null context lets
	 * the inherited changed() mark the device configuration as not downloaded.
	 */
	public void setOccupancyStatusDisplay(BEnum p) 
	{
		set(occupancyStatusDisplay, p, null); 
	}

	/*-
	@formatter:off
	Defines type here.
	@formatter:on
	 */
	public static final Type TYPE = Sys.loadType(BTR7XOccupancyStatusAdditionalConfig.class);
	//return type
	@Override
	public Type getType() { return TYPE; }
}
