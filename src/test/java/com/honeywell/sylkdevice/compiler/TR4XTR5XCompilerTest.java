/*
 * Builds small stations in code, each with one host controller and wall modules with their
 * parameters, and checks what the TR4X and TR5X compilers produce. The checks cover the rows of
 * each table in the device store, the host's send and mapping tables, the refusal of a device of
 * another model, and the group-ID pool. Each test adds devices with device, ties parameters to
 * them with param, starts the station, and then compiles through download or compileDevice. rows
 * flattens a table into strings so that a whole table is compared in one assertion.
 */
package com.honeywell.sylkdevice.compiler;

import static com.honeywell.sylkdevice.compiler.TR7XCompilerTest.assertFilesAgreeWithTheirBytes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR40SylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3D;
import com.honeywell.sylkdevice.BTR50SylkDevice5D;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BGroupTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkCOVTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_3_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_2_0_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr5x.BTR5XTable_3_0_Entry;
import com.honeywell.sylkdevice.configuration.*;
import com.honeywell.sylkdevice.enums.BAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.enums.BParamAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import javax.baja.sys.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.BSylkHostController.SendEntry;

class TR4XTR5XCompilerTest {
	/**
	 * An instance field, so the fresh test instance JUnit creates for each test gives every test
	 * its own station.
	 */
	private final BComponent station = new BComponent();
	private final BSylkHostController host = new BSylkHostController();

	/**
	 * The host is added in the constructor, so it is in place before any device or param helper
	 * runs.
	 */
	TR4XTR5XCompilerTest() { station.add("sylkHost", host); }

	@AfterEach
	void stopStation() { Sys.stopStation(); }

	@Test
	void tr40WithTemperatureHumidityAndCo2() {
		// Address 2; every host send row for this device below has 2 as its first value.
		BTR40SylkDevice tr40 = device("tr40", new BTR40SylkDevice(), 2);
		tr40.setModel(BSylkDeviceTypeEnum.tr40hco2);
		BTemperatureParam temp = param("temp", new BTemperatureParam(), tr40);
		temp.setTemperatureUnit(BParameterTempUnitsEnum.celsius);
		// Only the first sensor gets an offset, so file2 shows 1.5 in its first row and 0.0 in the
		// other two.
		temp.getTR4XConfig().setDefaultSensorOffsetValue(1.5f);
		param("hum", new BHumidityParam(), tr40);
		param("co2", new BCO2Param(), tr40);
		Sys.startStation(station);

		// download returns true and fills the device store that is read back below.
		assertTrue(host.download(tr40));
		BSylkDeviceStore store = tr40.getSylkDeviceStore();
		// Uses the shared helper from TR7XCompilerTest on each file the TR40 store is expected to
		// hold.
		assertFilesAgreeWithTheirBytes(store, "file0", "file1", "file2");
		assertEquals(List.of("hardwareEntry 14 10 4"), rows(store, "file0", "hardwareTable", BHardwareTableEntry.deviceTypeMajor,
				BHardwareTableEntry.deviceTypeMinor, BHardwareTableEntry.modelNumber));
		// the host's PVIDs count from 10000 in the station's order, the wall module's from 40992: each value, then its offset
		assertEquals(List.of("sensorParam1 40992 1", "sensorParam2 40994 3", "sensorParam3 40996 2"),
				rows(store, "file1", "sensorParamTable", BTR4XTable_1_3_Entry.pvid, BTR4XTable_1_3_Entry.sylkUnitIndex));
		// One config row per sensor, with parameter IDs 0-2 in the order the sensors were added.
		assertEquals(List.of("sensorConfig0 0", "sensorConfig1 1", "sensorConfig2 2"),
				rows(store, "file1", "sensorConfigTable", BTR4XTable_1_5_Entry.parameterId));
		assertEquals(List.of("sensorOffset0 1.5", "sensorOffset1 0.0", "sensorOffset2 0.0"),
				rows(store, "file2", "sensorOffsetTable", BTR4XTable_2_0_Entry.sensorOffset));
		assertEquals(List.of("unitItem0", "unitItem1", "unitItem2", "unitItem3"), rows(store, "file1", "unitItemTable"));
		// sensor values in the 5 s group, the offset configs in the group of type 2; the CO2 value is already sent
		assertEquals(List.of("send0 0 40992 10000", "send1 0 40994 10002", "send2 0 40996 10004", "send3 1 40993 10001", "send4 1 40995 10003"),
				rows(store, "file1", "sendTable", BSendTableEntry.groupIndex, BSendTableEntry.localPvid, BSendTableEntry.destinationPvid));
		// Two group rows, one for each group index used in the send rows above.
		assertEquals(List.of("group0 1 1", "group1 0 1"),
				rows(store, "file1", "groupTable", BGroupTableEntry.interval, BGroupTableEntry.destinationAddress));
		// Each host row reverses one wall-module send row. send3 sends 40993 to 10001, and the
		// host sends 10001 back to 40993. The same holds for 40995 and 10003, and for 40996 and
		// 10004 from send2.
		List<SendEntry> hostSendTable = List.of(new SendEntry(2, 10001, 40993, 2, null, 0, false),
				new SendEntry(2, 10003, 40995, 2, null, 0, false), new SendEntry(2, 10004, 40996, 2, null, 0, false));
		assertEquals(hostSendTable, host.getHostSendTable());
		// a second download compiles the device again in place of its earlier rows
		assertTrue(host.download(tr40));
		// The same three-row list after the second download shows that the rows were replaced, not
		// appended to six.
		assertEquals(hostSendTable, host.getHostSendTable());
	}

	@Test
	void tr50WithAirQualitySensorsAndAlarms() {
		// Address 4, which appears as the first value of both host send rows below.
		BTR50SylkDevice5D tr50 = device("tr50", new BTR50SylkDevice5D(), 4);
		param("pm25", new BPM25Param(), tr50);
		param("tvoc", new BTVOCParam(), tr50);
		param("aqi", new BAirQualityIndexParam(), tr50);
		param("sensorAlarm", new BSensorAlarmParam(), tr50);
		param("sensorFailure", new BSensorFailureParam(), tr50);
		param("controllerAlarm", new BControllerAlarmParam(), tr50);
		Sys.startStation(station);

		// compileDevice returns the store directly and, as the later assertions show, also fills
		// the host's send and mapping tables.
		BSylkDeviceStore store = host.compileDevice(tr50);
		assertFilesAgreeWithTheirBytes(store, "file0", "file1", "file2", "file3");
		assertEquals(List.of("hardwareEntry 14 30 8"), rows(store, "file0", "hardwareTable", BHardwareTableEntry.deviceTypeMajor,
				BHardwareTableEntry.deviceTypeMinor, BHardwareTableEntry.modelNumber));
		assertEquals(List.of("sensorParam1 40992 4", "sensorParam2 40993 5", "sensorParam3 40994 9"),
				rows(store, "file1", "sensorParamTable", BTR4XTable_1_3_Entry.pvid, BTR4XTable_1_3_Entry.sylkUnitIndex));
		// Eight config rows. Rows 3, 4 and 7 carry IDs 0, 1 and 2, and every other row carries
		// 4095.
		assertEquals(List.of("sensorConfig0 4095", "sensorConfig1 4095", "sensorConfig2 4095", "sensorConfig3 0", "sensorConfig4 1",
				"sensorConfig5 4095", "sensorConfig6 4095", "sensorConfig7 2"), rows(store, "file1", "sensorConfigTable", BTR4XTable_1_5_Entry.parameterId));
		assertEquals(7, rows(store, "file2", "sensorOffsetTable").size());
		assertEquals(9, rows(store, "file1", "unitItemTable").size());
		// values (5 s), sensor alarm (60 s), sensor failure (type 2), firmware versions (75 s) and poll rate (type 4)
		assertEquals(List.of("send0 0 40992 10000", "send1 0 40993 10001", "send2 0 40994 10002", "send3 1 40995 10003", "send4 2 40996 10004",
				"send5 3 53504 54272", "send6 3 53505 54273", "send7 3 53506 54274", "send8 3 53507 54275", "send9 4 53508 54276"),
				rows(store, "file1", "sendTable", BSendTableEntry.groupIndex, BSendTableEntry.localPvid, BSendTableEntry.destinationPvid));
		// Group intervals for group indexes 0-4, in the order the send rows use them.
		assertEquals(List.of("group0 1", "group1 12", "group2 0", "group3 15", "group4 0"), rows(store, "file1", "groupTable", BGroupTableEntry.interval));
		// One alarm row for the alarm parameters added above.
		assertEquals(List.of("alarm0 3"), rows(store, "file3", "alarmTable", BTR5XTable_3_0_Entry.index));
		assertEquals(List.of("deviceDisplay"), rows(store, "file3", "deviceDisplayTable"));
		// one COV row for the sensor failure's send row and one for the poll rate's
		assertEquals(List.of("cov 4", "cov1 9"), rows(store, "file3", "covTable", BSylkCOVTableEntry.sendIndex));
		// Both host rows carry address 4, the cov interval and a true last value. They send 10005
		// to 40997 and 54282 to 53514.
		assertEquals(List.of(new SendEntry(4, 10005, 40997, -1, BParamSendIntervalEnum.cov, 0, true),
				new SendEntry(4, 54282, 53514, -1, BParamSendIntervalEnum.cov, 0, true)), host.getHostSendTable());
		// The mapping table lists 10004 and 54272-54276, the destination PVIDs of send rows 4-9,
		// followed by 54282, the local PVID of the second host send row.
		assertEquals(List.of(10004, 54272, 54273, 54274, 54275, 54276, 54282), host.getHostMappingTable());
	}

	@Test
	void tr50AlarmLimitsLinkedToValuesFromTheControllerGetHostSendRows() {
		// Address 5, the first value of every host send row asserted below.
		BTR50SylkDevice3D tr50 = device("tr50", new BTR50SylkDevice3D(), 5);
		BTemperatureParam temp = param("temp", new BTemperatureParam(), tr50);
		BCO2Param co2 = param("co2", new BCO2Param(), tr50);
		BValueFromControllerParam low = param("low", new BValueFromControllerParam(), tr50);
		BValueFromControllerParam high = param("high", new BValueFromControllerParam(), tr50);
		temp.getTR5XConfig().setAlarmLimitEnable(BParamAlarmLimitEnableEnum.lowLimit);
		// Set through the property rather than a typed setter. The slot holds the handle ord of
		// the low parameter, and the compiler resolves it to that parameter's host PVID, 10003.
		temp.getTR5XConfig().set(BTR5XTempParamAdditionalConfig.alarmLowLimitFromSylkParam, low.getHandleOrd());
		co2.getTR5XConfig().setAlarmLimitEnable(BAlarmLimitEnableEnum.highLimit);
		co2.getTR5XConfig().setAlarmHighLimitFromSylkParam(high.getHandleOrd());
		Sys.startStation(station);

		assertTrue(host.download(tr50));
		// each link slot sends the host PVID of the value it names (low 10003, high 10004) to a wall-module PVID of its own
		assertEquals(List.of(new SendEntry(5, 10003, 40994, 2, null, 0, false), new SendEntry(5, 10004, 40996, 2, null, 0, false),
				new SendEntry(5, 54538, 53514, -1, BParamSendIntervalEnum.cov, 0, true)), host.getHostSendTable());
	}

	@Test
	void tr40CompilerRefusesADeviceOfAnotherKind() {
		// Added but never started; the TR40 compiler is called directly on a device of another
		// model.
		BTR75XSylkDevice tr75 = device("tr75", new BTR75XSylkDevice(), 3);
		List<String> logged = new ArrayList<>();
		// Captures the level and message of each record, so both are checked by the exact string
		// below.
		Handler handler = new Handler() {
			@Override public void publish(LogRecord r) { logged.add(r.getLevel() + " " + r.getMessage()); }
			@Override public void flush() {}
			@Override public void close() {}
		};
		SylkDeviceLogger.getLogger().addHandler(handler);
		try {
			// The compiler returns null for a model it does not support rather than throwing.
			assertNull(new TR40Compiler().compile(host, tr75));
		} finally {
			// Removed in finally so the handler does not outlive this test.
			SylkDeviceLogger.getLogger().removeHandler(handler);
		}
		assertEquals(List.of("SEVERE The TR40 compiler does not support the device model tr75"), logged);
	}

	@Test
	void aGroupTypeRefusedByAFullPoolIsRefusedAgain() {
		// A generator built with 1. Type 0 takes group 0, and type 1 then gets -1 on both tries,
		// so a refusal is not retried into a new slot.
		BGroupIDGenerator generator = new BGroupIDGenerator(1);
		assertEquals(0, generator.generateGID(0));
		assertEquals(-1, generator.generateGID(1));
		assertEquals(-1, generator.generateGID(1));
	}

	/** Each row of the table: its name and the values of the properties. */
	private static List<String> rows(BSylkDeviceStore store, String file, String table, Property... props) {
		// Walks from the store to the named file, its file data and the named table, casting at
		// each step.
		BSylkDeviceTableData data = (BSylkDeviceTableData) ((BSylkDeviceFileStore) store.get(file)).getFileData().get(table);
		List<String> rows = new ArrayList<>();
		// Entries come in slot order, so the lists compare row by row in order.
		for (BSylkDeviceTableEntry row : data.getChildren(BSylkDeviceTableEntry.class)) {
			StringBuilder s = new StringBuilder(row.getName());
			// Each property value is appended after a space through StringBuilder, so floats print
			// as 1.5 or 0.0. A call with no properties gives the bare row name, as in the
			// unitItemTable check.
			for (Property p : props) s.append(' ').append(row.get(p));
			rows.add(s.toString());
		}
		return rows;
	}

	private <T extends BSylkDevice> T device(String name, T device, int address) {
		// The ordinal of a range-less dynamic enum carries the address; the host send rows repeat
		// it as their first value.
		device.setAddress(BDynamicEnum.make(address, null));
		// Added to the host before the station starts, so the device is part of startup and
		// compilation.
		host.add(name, device);
		return device;
	}

	private <T extends BSylkParam> T param(String name, T param, BSylkDevice device) {
		// A one-entry range whose tag is the device's slot name is how a parameter names its
		// device. The device must already be in the host so that getName returns that slot name.
		param.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {device.getName()})));
		host.add(name, param);
		return param;
	}
}
