/*
 * Starts a whole station built by Example.buildStation and checks two station-wide behaviours. The
 * first is that parameters and their wall module find each other in both directions. The second is
 * that startup of every parameter, including one placed outside the host, logs nothing to the sys
 * logger, and that a sensor offset parameter replaces the temperature's offset. Each test builds
 * its own station, and stopStation shuts it down afterwards so the tests never share a running
 * station.
 */
package com.honeywell.sylkdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.Example;

class SylkStationTest {
	@AfterEach
	void stopStation() { Sys.stopStation(); }

	@Test
	void eachParameterFindsItsDeviceAndTheDeviceListsItsParameters() {
		BComponent station = Example.buildStation();
		BSylkHostController host = (BSylkHostController) station.get("sylkHost");
		// Added without a device, this parameter is the negative case: it must resolve to no
		// device and must be left out of the device's list.
		BSylkParam unassigned = new BValueFromControllerParam();
		host.add("unassigned", unassigned);
		Sys.startStation(station);

		BSylkDevice tr75 = host.getSylkDevices()[0];
		// getChildren returns only the direct BSylkParam children of the host. Removing the
		// unassigned one leaves the five that the example station ties to its first device.
		Set<BSylkParam> assigned = new HashSet<>(List.of(host.getChildren(BSylkParam.class)));
		assigned.remove(unassigned);
		assertEquals(5, assigned.size());
		for (BSylkParam param : assigned) assertSame(tr75, BSylkDevice.getSylkDeviceFromSylkParam(param));
		assertNull(BSylkDevice.getSylkDeviceFromSylkParam(unassigned));
		// The list is compared as a set after a size check, so order does not matter, but a
		// duplicate entry would fail the size check.
		List<BSylkParam> listed = tr75.getSylkParams(host);
		assertEquals(assigned.size(), listed.size());
		assertEquals(assigned, new HashSet<>(listed));
	}

	@Test
	void everyParameterStartsAndTheTemperatureTakesTheSensorOffset() {
		BComponent station = Example.buildStation();
		BSylkHostController host = (BSylkHostController) station.get("sylkHost");
		BTemperatureParam temperature = (BTemperatureParam) host.get("temperature");
		// A non-zero start value of 2, so the 0 checked after startup shows that the value was
		// replaced during startup.
		temperature.getTR7XConfig().setDefaultSensorOffsetValue(2f);
		BSensorOffsetParam offset = new BSensorOffsetParam();
		// A one-entry range whose tag is tr75 at ordinal 0 is how this parameter names its device.
		offset.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {"tr75"})));
		host.add("offset", offset);
		// A parameter that sits directly on the station, not in the host; its startup must also
		// log nothing.
		station.add("outsideTheHost", new BValueFromControllerParam());
		List<String> failures = new ArrayList<>();
		// Records every sys-log record with its throwable, so any failure logged during startup
		// makes the list non-empty and fails the test.
		Handler handler = new Handler() {
			@Override public void publish(LogRecord r) { failures.add(r.getMessage() + ": " + r.getThrown()); }
			@Override public void flush() {}
			@Override public void close() {}
		};
		Logger.getLogger("sys").addHandler(handler);
		try {
			Sys.startStation(station);
		} finally {
			// Removed in finally so that the handler does not keep collecting after this test,
			// even if startup throws.
			Logger.getLogger("sys").removeHandler(handler);
		}
		// Comparing with an empty list makes a failure print every logged message.
		assertEquals(List.of(), failures);
		assertEquals(0f, temperature.getTR7XConfig().getDefaultSensorOffsetValue());
	}
}
