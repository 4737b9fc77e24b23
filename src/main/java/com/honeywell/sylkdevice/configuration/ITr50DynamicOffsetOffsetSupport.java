package com.honeywell.sylkdevice.configuration;

import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

/**
 * This interface is used to support the TR50 dynamic TR50 offset.
 *
 */
public interface ITr50DynamicOffsetOffsetSupport {

	boolean tr50DynamicOffsetEnabled();

	boolean tr50DynamicAlarmDeadbandEnabled();

	boolean tr50DynamicAlarmTimeDelayEnabled();

	Property getAlarmLowerBoundary();

	Property getAlarmHighBoundary();

	int getTr50SylkParamPvid(Slot slot);

	int getTr50HostParamPvid(Slot slot);

	BOrd getTr50DynamicOffset();

}
