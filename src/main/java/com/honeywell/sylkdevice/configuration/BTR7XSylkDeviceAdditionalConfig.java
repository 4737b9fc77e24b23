/*
 * Abstract base for TR7X configuration components that must sit under a BSylkParam. When a
 * property changes in a running station at steady state, it marks the owning TR7X device's
 * configuration as not downloaded; doValidate starts subclasses with an empty list.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * TR7X - Additional Config
 */
@NiagaraType
public abstract class BTR7XSylkDeviceAdditionalConfig extends BSylkComponent implements BITR7XConfig{

	/*-
	@formatter:off
	Defines type here.
	@formatter:on
	 */
	public static final Type TYPE = Sys.loadType(BTR7XSylkDeviceAdditionalConfig.class);
	@Override
	public Type getType() { return TYPE; }
	
	/**
	 * Returns a new mutable list so subclasses can add their own messages to it.
	 */
	public List<String> doValidate() 
	{
		return new ArrayList<String>();
	}

	@Override
	public boolean isParentLegal(BComponent parent) 
	{
		return parent instanceof BSylkParam;
	}

	@Override
	public void changed(Property property, Context context) 
	{
		// Changes tagged with PollFromWallModuleContext skip both the parent's handling and the
		// download-flag update.
		if (context instanceof PollFromWallModuleContext) 
		{
			return;
		}
		// Skipped before steady state, so loading a saved station does not reset the flag.
		if (!Sys.isStation() || !Sys.atSteadyState())
		{
			return;
		}
		super.changed(property, context);
		updateDownloadedFlag(property);
	}

	/**
	 * updates download flag of sylk device as per the changes in configuration properties 
	 * @param property changed property
	 */
	private void updateDownloadedFlag(Property property) 
	{
		if (!Sys.isStation() || !BSylkDevice.isParantSylkParamAndRunning(this)) 
		{
			return;
		}
		BSylkParam sylkParam = BSylkDevice.getSylkParam(this);
		BSylkDevice sylkDevice = BSylkDevice.getSylkDeviceFromSylkParam(sylkParam);
		// Devices other than BTR7XSylkDevice keep their flag unchanged.
		if (!(sylkDevice instanceof BTR7XSylkDevice)) 
		{
			return;
		}
		BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
	}

}
