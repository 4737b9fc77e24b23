/*
 * Checks that compiling a TR75 fills its resource usage meter with counts that match the compiled
 * store. The device, its parameters and their categories come from TR7XCompilerTest's static
 * helpers. The host's parent is started as the station before compileDevice, and the meter is read
 * only after that call. Table counters are compared with the rows the store holds in file1, and
 * each file's used size with its encoded data.
 */
package com.honeywell.sylkdevice.resource;

import static com.honeywell.sylkdevice.compiler.TR7XCompilerTest.addDevice;
import static com.honeywell.sylkdevice.compiler.TR7XCompilerTest.addParam;
import static com.honeywell.sylkdevice.compiler.TR7XCompilerTest.encode;
import static com.honeywell.sylkdevice.compiler.TR7XCompilerTest.rows;
import static com.honeywell.sylkdevice.compiler.TR7XCompilerTest.startHost;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BFailDetectTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BGroupTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.configuration.BFanCommand;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.resource.calculator.BResourceUsageMeter;

import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import sylkhost.BSylkHostController;

/**
 * A single test whose station is stopped by the AfterEach.
 */
class TR7XResourceCalculatorTest
{
	@AfterEach
	void stopStation() { Sys.stopStation(); }

	@Test
	void theMeterOfACompiledTR75CountsItsStore()
	{
		BSylkHostController host = startHost(new BSylkHostController());
		// A tr75h at address 3, which the meter reports back as its device address.
		BTR75XSylkDevice tr75 = addDevice(host, "tr75", BSylkDeviceTypeEnum.tr75h, 3);
		tr75.getSchedule().setScheduleEditableFromZio(true);
		host.addScheduleBlock(tr75);
		addParam(host, "temperature", new BTemperatureParam(), tr75, "Comfort");
		addParam(host, "setpoint", new BNetworkSetpointParam(), tr75, "Comfort");
		addParam(host, "fan", new BFanCommand(), tr75, "Fan");
		// This parameter has an empty category. With fail detect on and a sixty poll interval, it
		// yields the single fail-detect row and the single other-FD count.
		BValueFromControllerParam watched = addParam(host, "fromController", new BValueFromControllerParam(), tr75, "");
		watched.setEnableFD(true);
		watched.setPollInterval(BParamSendIntervalEnum.sixty);
		// The host's parent is the component started as the station.
		Sys.startStation((BComponent) host.getParent());

		BSylkDeviceStore store = host.compileDevice(tr75);

		BResourceUsageMeter meter = tr75.getSylkDeviceResourceUsage();
		assertEquals(3, meter.getDevAddress().getOrdinal());
		// two categories and the schedule; four parameters: in (from controller), out (sensor), two in-out
		assertEquals(List.of(3, 4, 1, 1, 1, 1, 2, 1, 1), List.of(meter.getCategoryCounter(), meter.getParamCounter(),
				meter.getInParamCount(), meter.getControllerValueParamCount(), meter.getOutParamCount(),
				meter.getSensorParamCount(), meter.getInOutParamCount(), meter.getNetworkSPParamCount(), meter.getFanCounter()));
		// The group and send counters are compared with the rows actually stored, not with fixed
		// numbers, so the meter must agree with whatever the compile built.
		assertEquals(rows(store, "file1", "groupTable", BGroupTableEntry.class).length, meter.getGroupTableCounter());
		assertEquals(rows(store, "file1", "sendTable", BSendTableEntry.class).length, meter.getSendTableCounter());
		assertEquals(1, rows(store, "file1", "failDetectTable", BFailDetectTableEntry.class).length);
		assertEquals(1, meter.getOtherFDCount());
		// each file: its encoded bytes, its length and its checksum
		int[] used = {meter.getFile0Used(), meter.getFile1Used(), meter.getFile2Used(), meter.getFile3Used(),
				meter.getFile4Used(), meter.getFile5Used()};
		for (int i = 0; i < used.length; i++)
		{
			assertEquals(encode(((BSylkDeviceFileStore) store.get("file" + i)).getFileData()).length + 4, used[i]);
		}
	}
}
