/*
 * Checks the round trip of the clock between the host and a downloaded tr75 at bus address 3.
 * writeSylkTimeToOnlineSylkDevice sends the host time both as a time-of-day value and as separate
 * year, month, day, hour and minute fields, and it raises writeFlag. A read, direct or through
 * host.poll, clears the flag and sets the host time and each field's OUT from the bus. A fault on
 * the address leaves the time's status down, with a cause.
 */
package com.honeywell.sylkdevice.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkTime;
import com.honeywell.sylkdevice.configuration.BTimeFieldParam;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BMonth;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.Example;
import sylkhost.SylkBus;

/** The clock moved between the host and a downloaded TR75's wall module in batches. */
class SylkTimeTest {
	@AfterEach
	void stopStation() { Sys.stopStation(); }

	@Test
	void writingTheTimeSetsTheWallModulesClockAndReadingItSetsTheHostTime() {
		BComponent station = Example.buildStation();
		BSylkHostController host = (BSylkHostController) station.get("sylkHost");
		BSylkTime time = new BSylkTime();
		// The time component is bound to tr75 by name before start, the same way parameters are.
		time.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {"tr75"})));
		host.add("time", time);
		Sys.startStation(station);
		BSylkDevice tr75 = host.getSylkDevices()[0];
		assertTrue(host.download(tr75));
		SylkBus bus = host.getBus();
		host.setSylkHostTime(BAbsTime.make(2025, BMonth.make(2), 14, 9, 30));

		time.writeSylkTimeToOnlineSylkDevice();
		// 9:30 goes under the time-of-day parameter's in PVID as 9 × 60 + 30 = 570 minutes. The
		// month goes out as BMonth.make(2)'s ordinal plus one, which is 3.
		assertEquals(570f, bus.getValue(3, time.getTodParam().getHostPVID(BSylkInputParam.in)));
		BTimeFieldParam[] fields = {time.getYear(), time.getMonth(), time.getDay(), time.getHour(), time.getMinute()};
		float[] clock = {2025, 3, 14, 9, 30};
		for (int i = 0; i < fields.length; i++) assertEquals(clock[i], bus.getValue(3, pvid(fields[i])));
		assertSame(BStatus.ok, time.getStatus());
		assertTrue(time.getWriteFlag());

		time.readAndUpdateSylkTimeFromOnlineSylkDevice();
		assertFalse(time.getWriteFlag());

		// Changing hour and minute on the bus and polling gives a host time of 10:45 on the same
		// date, and the time's OUT and the minute field's OUT follow it.
		bus.setValue(3, pvid(time.getHour()), 10);
		bus.setValue(3, pvid(time.getMinute()), 45);
		host.poll();
		assertEquals(BAbsTime.make(2025, BMonth.make(2), 14, 10, 45), host.getSylkHostTime());
		assertEquals(host.getSylkHostTime(), time.getOUT());
		assertEquals(45, time.getMinute().getOUT().getValue());

		bus.setFault(3, "wall module does not answer");
		time.readAndUpdateSylkTimeFromOnlineSylkDevice();
		assertSame(BStatus.down, time.getStatus());
		assertFalse(time.getFaultCause().isEmpty());
	}

	/**
	 * Each time field is read and written under the host PVID of its OUT slot.
	 */
	private static int pvid(BTimeFieldParam field) { return field.getHostPVID(BSylkInputOutputParam.OUT); }
}
