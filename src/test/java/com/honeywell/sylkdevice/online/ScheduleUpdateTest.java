/*
 * Checks that an edit to a station enum schedule, linked to a downloaded TR75 by handle ord,
 * reaches the bus straight away, with no poll, as minutes since midnight. The schedule block must
 * be added and set editable from Zio, and the link set, before the station starts and tr75 is
 * downloaded. Each later edit is checked at the PVID that host.getSylkSchedulePVID gives for a day
 * and an event index.
 */
package com.honeywell.sylkdevice.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.configuration.BScheduleConfig;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;
import javax.baja.schedule.BDailySchedule;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.schedule.BTimeSchedule;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BTime;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.Example;
import sylkhost.SylkBus;

/** Edits of the enum schedule that a downloaded TR75 shows reach its wall module. */
class ScheduleUpdateTest {
	@AfterEach
	void stopStation() { Sys.stopStation(); }

	@Test
	void editingAnEventOfTheEnumScheduleWritesItsNewTimeToTheDevice() {
		BComponent station = Example.buildStation();
		BSylkHostController host = (BSylkHostController) station.get("sylkHost");
		BEnumSchedule enumSchedule = new BEnumSchedule();
		station.add("schedule", enumSchedule);
		BDailySchedule monday = (BDailySchedule) enumSchedule.getWeek().get("monday");
		// Monday holds a single event from 6:00 to 8:00 with enum ordinal 1.
		BTimeSchedule wake = new BTimeSchedule(BTime.make(6, 0, 0), BTime.make(8, 0, 0), BDynamicEnum.make(1, null));
		monday.getDay().add("wake", wake);
		BTR75XSylkDevice tr75 = (BTR75XSylkDevice) host.get("tr75");
		host.addScheduleBlock(tr75);
		BScheduleConfig schedule = tr75.getSchedule();
		schedule.setScheduleEditableFromZio(true);
		schedule.setEnumSchedule(enumSchedule.getHandleOrd());
		Sys.startStation(station);
		assertTrue(host.download(tr75));
		SylkBus bus = host.getBus();

		// Moving the start to 6:30 gives 6 × 60 + 30 = 390 in Monday's event 0. Event 1, still
		// unused, holds Float.MAX_VALUE.
		wake.setStart(BTime.make(6, 30, 0));
		assertEquals(390f, bus.getValue(3, host.getSylkSchedulePVID(tr75, BSylkWeekDayEnum.monday, 0)));
		assertEquals(Float.MAX_VALUE, bus.getValue(3, host.getSylkSchedulePVID(tr75, BSylkWeekDayEnum.monday, 1)));

		// A second event at 22:15 fills event 1 with 22 × 60 + 15 = 1335. A special event added to
		// the schedule goes to the holiday day, where 9:00 gives 540 in event 0.
		monday.getDay().add("sleep", new BTimeSchedule(BTime.make(22, 15, 0), BTime.make(23, 0, 0), BDynamicEnum.make(0, null)));
		assertEquals(1335f, bus.getValue(3, host.getSylkSchedulePVID(tr75, BSylkWeekDayEnum.monday, 1)));
		BDailySchedule holiday = new BDailySchedule();
		holiday.getDay().add("late", new BTimeSchedule(BTime.make(9, 0, 0), BTime.make(17, 0, 0), BDynamicEnum.make(1, null)));
		enumSchedule.getSpecialEvents().add("holiday", holiday);
		assertEquals(540f, bus.getValue(3, host.getSylkSchedulePVID(tr75, BSylkWeekDayEnum.holiday, 0)));
	}
}
