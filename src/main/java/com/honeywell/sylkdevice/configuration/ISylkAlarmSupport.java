package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BEnum;

/**
 * This interface is used to flag sylk param that supports alarm and provide a common fetch methods for all these parameter.
 *
 */
public interface ISylkAlarmSupport {

	boolean isAlarmEnable();

	int getAlarmHighLimit();

	int getAlarmTimeDelay();

	BEnum getAlarmLimitEnable();

	int getAlarmDeadband();

	int getAlarmHighHighLimit();

	int getAlarmLowLimit();

	int getAlarmLowLowLimit();

	int getSensorIndex();
	
}
