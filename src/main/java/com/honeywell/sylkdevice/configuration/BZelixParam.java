package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.INotificationHandler;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Parameter Data Object for the Zelix vended device.
 * 
 */
@NiagaraType
public class BZelixParam extends BSylkParam {

	/*------------------------------------------------------------
	 *                          Type
	 -------------------------------------------------------------*/
	/**
	 * TYPE
	 */
	public static final Type TYPE = Sys
			.loadType(BZelixParam.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Type getType() {
		return TYPE;
	}
	/*------------------------------------------------------------
	 *                          Updates
	 -------------------------------------------------------------*/
	@Override
	public BStatus fetchStatus() {
		return BStatus.ok;
	}

	/**
	 * Update the status of this param. Does nothing.
	 */
	@Override
	public void updateStatus(BStatus s) {
	}
	/*------------------------------------------------------------
	 *                           Online
	 -------------------------------------------------------------*/
	/**
	 * Sync up with values stored in the sylk device. Does nothing.
	 */
	@Override
	public void readAndUpdateParameterValueFromOnlineSylkDevice() {
	}
	/************************************************************************************
	 * OVERRIDES
	 ***********************************************************************************/

	/*------------------------------------------------------------
	 *                      Update Ref Notification
	 -------------------------------------------------------------*/
	/**
	 * Notification. Does nothing.
	 */
	@Override
	public void notify(INotificationHandler handler, Property p, BStatus status, String msg,
			float progress) {
	}
}
