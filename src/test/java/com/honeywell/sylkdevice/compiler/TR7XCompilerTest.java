/*
 * Exercises the TR7X compile path end to end. Each test mounts a BSylkHostController under a bare
 * parent component, adds TR75X devices and parameters bound to them by name, and starts the
 * station from that parent. It then calls compileDevice and reads rows back out of named files and
 * tables of the returned store. All setup must be done before Sys.startStation, and the @AfterEach
 * stop lets the next test start its own station. The public helpers walk file, table and typed
 * rows, and re-encode each file to check its header against its tables' bytes; other tests reuse
 * them.
 */
package com.honeywell.sylkdevice.compiler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XLabelEntry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_1_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_4_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_6_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_9_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XWMConfigEntry;
import com.honeywell.sylkdevice.configuration.BFanCommand;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import sylkhost.BSylkHostController;

public class TR7XCompilerTest
{
	/**
	 * The files a compiled TR7X store must hold, in this order; assertFilesAgreeWithTheirBytes
	 * compares them one for one with the store's file children.
	 */
	private static final String[] TR7X_FILES = {"file0", "file1", "file2", "file3", "file4", "file5"};

	/**
	 * Every test starts a station, so stopping it here keeps one test's station from carrying into
	 * the next.
	 */
	@AfterEach
	void stopStation() { Sys.stopStation(); }

	@Test
	void compilesATR75WithCategoriesAndItsEditableScheduleIntoItsStore()
	{
		BSylkHostController host = startHost(new BSylkHostController());
		BTR75XSylkDevice tr75 = addDevice(host, "tr75", BSylkDeviceTypeEnum.tr75h, 3);
		// The schedule is made editable and registered with the host before compiling; the
		// schedule row, day and event tables and schedule sends checked below come from it.
		tr75.getSchedule().setScheduleEditableFromZio(true);
		host.addScheduleBlock(tr75);
		BTemperatureParam temperature = addParam(host, "temperature", new BTemperatureParam(), tr75, "Comfort");
		addParam(host, "fan", new BFanCommand(), tr75, "Fan");
		addParam(host, "setpoint", new BNetworkSetpointParam(), tr75, "Comfort")
				.setParamPermissions(BTenantReadWriteParamPermissionsEnum.tenantReadWrite);
		addParam(host, "fromController", new BValueFromControllerParam(), tr75, "");
		BHumidityParam humidity = addParam(host, "humidity", new BHumidityParam(), tr75, "  ");
		// These two offsets come back as the first two floats of the sensor offset table checked
		// at the end.
		temperature.getTR7XConfig().setDefaultSensorOffsetValue(1.5f);
		humidity.getTR7XConfig().setDefaultSensorOffsetValue(-2.5f);
		// Started only after every device and parameter is added, from the parent that startHost
		// created.
		Sys.startStation((BComponent) host.getParent());

		BSylkDeviceStore store = host.compileDevice(tr75);

		// A tr75h must read major 3, minor 15, model 2 in both its hardware row and its
		// descriptor.
		assertDevice(store, 3, 15, 2);
		// rows: Comfort, temperature, setpoint, Fan, fan, fromController, humidity (a blank category is none), then the schedule
		BTR7XTable_2_1_Entry[] params = rows(store, "file2", "parameterTable", BTR7XTable_2_1_Entry.class);
		// Eight rows: two category label rows (Comfort, Fan), five parameters and the schedule
		// row.
		assertEquals(8, params.length);
		// The temperature follows Comfort's label and gets 0xA020, the first PVID above the 32
		// schedule-event PVIDs 0xA000 to 0xA01F; the parameter's own OUT PVID must agree with the
		// table.
		assertEquals(0xA020, params[1].getInt(BTR7XTable_2_1_Entry.pvid));
		assertEquals(0xA020, temperature.getSylkPVID(BSylkOutputParam.OUT));
		assertEquals("Comfort", label(store, params[0].getInt(BTR7XTable_2_1_Entry.labelIndex)));
		// Row 2 is the setpoint, whose tenantReadWrite permission must show as editableOnViewMore.
		assertTrue(params[2].getBoolean(BTR7XTable_2_1_Entry.editableOnViewMore));
		// The last row, the schedule's, carries 0xFFFE.
		assertEquals(0xFFFE, params[7].getInt(BTR7XTable_2_1_Entry.pvid));
		BTR7XTable_2_4_Entry[] categories = rows(store, "file2", "categoryTable", BTR7XTable_2_4_Entry.class);
		// Each category row gives the index of its label row and a count. Comfort is at 0 with 2
		// (temperature, setpoint), Fan at 3 with 1, and the third entry points at 7, the schedule
		// row, with 0xFE.
		assertEquals(List.of(0, 2, 3, 1, 7, 0xFE), List.of(categories[0].getInt(BTR7XTable_2_4_Entry.labelParamIndex),
				categories[0].getInt(BTR7XTable_2_4_Entry.paramCount), categories[1].getInt(BTR7XTable_2_4_Entry.labelParamIndex),
				categories[1].getInt(BTR7XTable_2_4_Entry.paramCount), categories[2].getInt(BTR7XTable_2_4_Entry.labelParamIndex),
				categories[2].getInt(BTR7XTable_2_4_Entry.paramCount)));

		// seven days from Monday, Sunday, then the holiday; four labelled events each
		BTR7XTable_2_5_Entry[] days = rows(store, "file2", "scheduleEventTable", BTR7XTable_2_5_Entry.class);
		assertEquals(8, days.length);
		assertEquals("MON", label(store, days[0].getInt(BTR7XTable_2_5_Entry.labelIndex)));
		assertEquals("HOLIDAY", label(store, days[7].getInt(BTR7XTable_2_5_Entry.labelIndex)));
		// Each day spans four events, so the holiday, the eighth day, ends at event 8 × 4 − 1 =
		// 31.
		assertEquals(31, days[7].getInt(BTR7XTable_2_5_Entry.endEventIndex));
		BTR7XTable_2_6_Entry[] events = rows(store, "file2", "labelIndexTable", BTR7XTable_2_6_Entry.class);
		// 32 = 8 days × 4 events, one label-index row each.
		assertEquals(32, events.length);
		// Monday's first event carries 0xA004. The send loop below reads any local PVID from
		// 0xA000 up as a week-day ordinal times four plus an event.
		assertEquals(0xA004, events[0].getPvid());
		assertEquals("MON EV1", label(store, events[0].getLabelIndex()));
		// The wall module config in file3 must carry a schedule time step of 15.
		assertEquals(15, rows(store, "file3", "wmConfigTable", BTR7XWMConfigEntry.class)[0].getInt(BTR7XWMConfigEntry.scheduleTimeStep));

		// each day and event: a send row and a host send entry between its base PVID and the host's PVID
		BFacets schedulePvids = tr75.getSchedule().getChildren(BFacets.class)[0];
		Set<Integer> groups = new HashSet<>();
		int scheduleSends = 0;
		for (BSendTableEntry send : rows(store, "file1", "sendTable", BSendTableEntry.class))
		{
			groups.add(send.getInt(BSendTableEntry.groupIndex));
			// For example, local PVID 0xA00D gives day 3, event 1, while the temperature's 0xA020
			// gives day 8 and is left out by the range check.
			int day = (send.getLocalPvid() - 0xA000) / 4, event = (send.getLocalPvid() - 0xA000) % 4;
			if (day >= 0 && day < 8)
			{
				scheduleSends++;
				int hostPvid = host.getSylkSchedulePVID(tr75, BSylkWeekDayEnum.make(day), event);
				assertEquals(hostPvid, send.getDestinationPvid());
				assertEquals(hostPvid, SylkUtil.getScheduleHostPVIDFromFacetsData(day, event, schedulePvids));
			}
		}
		// Every one of the 32 events must have produced a send row.
		assertEquals(32, scheduleSends);
		// The host's own send table must hold the matching 32 entries for address 3. Each pairs a
		// schedule PVID with the host PVID of its day and event.
		assertEquals(32, host.getHostSendTable().stream().filter(e -> e.address() == 3 && e.sylkPvid() >= 0xA000 && e.sylkPvid() < 0xA020
				&& e.hostPvid() == host.getSylkSchedulePVID(tr75, BSylkWeekDayEnum.make((e.sylkPvid() - 0xA000) / 4), (e.sylkPvid() - 0xA000) % 4)).count());
		// Only counts are compared: one group row per distinct group index that the send rows use.
		assertEquals(groups.size(), rows(store, "file1", "groupTable", BSylkDeviceTableEntry.class).length);
		// the sensor offsets of the temperature and humidity (f32, high byte first), then the CO2 one
		assertArrayEquals(java.nio.ByteBuffer.allocate(12).putFloat(1.5f).putFloat(-2.5f).putFloat(0f).array(),
				encode(rows(store, "file5", "sensorOffsetTable", BTR7XTable_9_Entry.class)[0]));
		assertFilesAgreeWithTheirBytes(store, TR7X_FILES);
	}

	@Test
	void aTR75WhoseEnumScheduleWasDeletedCompilesWithoutIt()
	{
		BSylkHostController host = startHost(new BSylkHostController());
		BTR75XSylkDevice tr75 = addDevice(host, "tr75", BSylkDeviceTypeEnum.tr75, 3);
		tr75.getSchedule().setScheduleEditableFromZio(true);
		host.addScheduleBlock(tr75);
		BComponent station = (BComponent) host.getParent();
		BEnumSchedule deleted = new BEnumSchedule();
		station.add("schedule", deleted);
		// The ord is taken while the schedule is mounted; removing it next leaves the device
		// pointing at a component that no longer exists.
		tr75.getSchedule().setEnumSchedule(deleted.getHandleOrd());
		station.remove("schedule");
		Sys.startStation(station);

		BSylkDeviceStore store = host.compileDevice(tr75);
		// The compile still succeeds and emits all eight day rows.
		assertEquals(8, rows(store, "file2", "scheduleEventTable", BTR7XTable_2_5_Entry.class).length);
	}

	@Test
	void compilesTheTR100AndTR120EmulationsWithTheirModelNumbersAndTheTR100FirmwarePvids()
	{
		BSylkHostController host = startHost(new BSylkHostController());
		BTR75XSylkDevice tr100 = addDevice(host, "tr100", BSylkDeviceTypeEnum.tr100th_tr75E, 4);
		BTR75XSylkDevice tr120 = addDevice(host, "tr120", BSylkDeviceTypeEnum.tr120_tr75E, 5);
		addParam(host, "temperature", new BTemperatureParam(), tr120, "Comfort");
		Sys.startStation((BComponent) host.getParent());

		BSylkDeviceStore tr100Store = host.compileDevice(tr100);
		// The tr100 emulation reads major 3, minor 16, model 1.
		assertDevice(tr100Store, 3, 16, 1);
		BSendTableEntry[] firmware = rows(tr100Store, "file5", "firmwarePvidTable", BSendTableEntry.class);
		assertEquals(4, firmware.length);
		for (int i = 0; i < 4; i++)
		{
			assertEquals(0xD100 + i, firmware[i].getLocalPvid());
			// Each firmware PVID maps to a destination 3 × 256 above it, e.g. i = 2 gives 0xD102
			// to 0xD402, and the host mapping table must list that destination.
			assertEquals(0xD100 + i + 3 * 256, firmware[i].getDestinationPvid());
			assertTrue(host.getHostMappingTable().contains(0xD100 + i + 3 * 256));
		}
		assertFilesAgreeWithTheirBytes(tr100Store, TR7X_FILES);

		BSylkDeviceStore tr120Store = host.compileDevice(tr120);
		// The tr120 reads minor 20, model 0 and gets no firmware PVID table; its parameter table
		// holds only Comfort's label row and the temperature.
		assertDevice(tr120Store, 3, 20, 0);
		assertNull(((BSylkDeviceFileStore) tr120Store.get("file5")).getFileData().get("firmwarePvidTable"));
		assertEquals(2, rows(tr120Store, "file2", "parameterTable", BTR7XTable_2_1_Entry.class).length);
		assertFilesAgreeWithTheirBytes(tr120Store, TR7X_FILES);
	}

	@Test
	void aScheduleEventTheHostHasNoPvidForStopsTheCompile()
	{
		// A host that reports -1 for every holiday event, so the compile meets events with no host
		// PVID.
		BSylkHostController host = startHost(new BSylkHostController()
		{
			@Override
			public int getSylkSchedulePVID(BTR75XSylkDevice device, BSylkWeekDayEnum day, int event)
			{
				return day == BSylkWeekDayEnum.holiday ? -1 : super.getSylkSchedulePVID(device, day, event);
			}
		});
		BTR75XSylkDevice tr75 = addDevice(host, "office", BSylkDeviceTypeEnum.tr75, 2);
		tr75.getSchedule().setScheduleEditableFromZio(true);
		host.addScheduleBlock(tr75);
		Sys.startStation((BComponent) host.getParent());

		// The compile must throw with the device's name leading the message, and the same message
		// must reach the host log at SEVERE.
		LocalizableRuntimeException e = assertThrows(LocalizableRuntimeException.class, () -> host.compileDevice(tr75));
		assertEquals("office: the host controller holds no schedule PVID for an event of its schedule", e.getMessage());
		assertTrue(host.getLog().contains("SEVERE: " + e.getMessage()));
	}

	/**
	 * Mounts the host under a bare parent component; the tests later start the station from that
	 * parent through host.getParent().
	 */
	public static BSylkHostController startHost(BSylkHostController host)
	{
		new BComponent().add("sylkHost", host);
		return host;
	}

	/**
	 * The address is kept as a BDynamicEnum ordinal with no range; the device is mounted on the
	 * host under name.
	 */
	public static BTR75XSylkDevice addDevice(BSylkHostController host, String name, BSylkDeviceTypeEnum model, int address)
	{
		BTR75XSylkDevice device = new BTR75XSylkDevice();
		device.setModel(model);
		device.setAddress(BDynamicEnum.make(address, null));
		host.add(name, device);
		return device;
	}

	/**
	 * Binds the parameter to the device through a one-tag dynamic enum whose only tag, at ordinal
	 * 0, is the device's name. It then mounts the parameter on the host and returns it typed, so
	 * calls can be chained.
	 */
	public static <T extends BSylkParam> T addParam(BSylkHostController host, String name, T param, BTR75XSylkDevice device, String category)
	{
		param.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {device.getName()})));
		param.setCategory(category);
		host.add(name, param);
		return param;
	}

	/**
	 * Walks store, file and table, and returns the table's children of rowClass in order. A
	 * missing table gives null from get, so the call then fails with a NullPointerException.
	 */
	public static <T> T[] rows(BSylkDeviceStore store, String file, String table, Class<T> rowClass)
	{
		return ((BSylkDeviceTableData) ((BSylkDeviceFileStore) store.get(file)).getFileData().get(table)).getChildren(rowClass);
	}

	/**
	 * Resolves a label index against file4's label table.
	 */
	private static String label(BSylkDeviceStore store, int index)
	{
		return rows(store, "file4", "labelTable", BTR7XLabelEntry.class)[index].getString(BTR7XLabelEntry.label);
	}

	/**
	 * The hardware row in file0 and the store's descriptor must agree on major and minor; the
	 * model number is checked on the hardware row only.
	 */
	private static void assertDevice(BSylkDeviceStore store, int major, int minor, int model)
	{
		BHardwareTableEntry hardware = rows(store, "file0", "hardwareTable", BHardwareTableEntry.class)[0];
		assertEquals(List.of(major, minor, model), List.of(hardware.getInt(BHardwareTableEntry.deviceTypeMajor),
				hardware.getInt(BHardwareTableEntry.deviceTypeMinor), hardware.getInt(BHardwareTableEntry.modelNumber)));
		BSylkDeviceDescriptor descriptor = store.getSylkDeviceDescriptor();
		assertEquals(List.of(major, minor), List.of(descriptor.getInt(BSylkDeviceDescriptor.deviceTypeMajor),
				descriptor.getInt(BSylkDeviceDescriptor.deviceTypeMinor)));
	}

	/** The files come in order; each header's table count and offsets, and its length, fit the file's encoded bytes. */
	static void assertFilesAgreeWithTheirBytes(BSylkDeviceStore store, String... names)
	{
		BSylkDeviceFileStore[] files = store.getChildren(BSylkDeviceFileStore.class);
		assertEquals(List.of(names), Arrays.stream(files).map(BComplex::getName).toList());
		for (int f = 0; f < files.length; f++)
		{
			BSylkDeviceFileData data = files[f].getFileData();
			byte[] bytes = encode(data);
			BSylkDeviceTableData[] tables = data.getChildren(BSylkDeviceTableData.class);
			// file0 is checked only for its length, which must equal its full byte count.
			if (f == 0)
			{
				assertEquals(bytes.length, data.getLength());
				continue;
			}
			// the offsets count from the file's start, before the length and checksum (2 bytes each)
			int[] header = Arrays.stream(data.getDynamicPropertiesArray()).map(data::get).filter(v -> v instanceof BInteger)
					.mapToInt(v -> ((BInteger) v).getInt()).toArray();
			// The header's BInteger properties are the table count, then one offset per table,
			// then an end offset. For example, two tables give four u16 entries (8 bytes), so the
			// first table starts at byte 8 and header[1] reads 12.
			assertEquals(tables.length + 2, header.length);
			assertEquals(tables.length, header[0]);
			for (int i = 0; i < header.length; i++)
				assertEquals(header[i], (bytes[2 * i] & 0xFF) << 8 | bytes[2 * i + 1] & 0xFF); // encoded as u16, high byte first
			for (int t = 0; t < tables.length; t++)
				assertArrayEquals(encode(tables[t]), Arrays.copyOfRange(bytes, header[t + 1] - 4, header[t + 2] - 4), names[f] + " table " + t);
			// The end offset minus 4 is the file's byte count, and the stored length is two less
			// than that.
			assertEquals(bytes.length, header[tables.length + 1] - 4);
			assertEquals(bytes.length - 2, data.getLength());
		}
	}

	/**
	 * Encodes any codec into a fresh buffer and returns its bytes.
	 */
	public static byte[] encode(BISylkStoreCodec codec)
	{
		ByteBuffer buffer = new ByteBuffer();
		codec.encodeToByteArray(buffer);
		return buffer.toByteArray();
	}
}
