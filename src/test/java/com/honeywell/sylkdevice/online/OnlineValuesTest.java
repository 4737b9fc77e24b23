/*
 * Moves values between parameters and the host's bus, with the tests setting on the bus the values
 * a wall module holds. Each test gets a fresh station from the BeforeEach, in which tr75 at bus
 * address 3 and a TR42 at address 4 are downloaded. Reads go through
 * readAndUpdateParameterValueFromOnlineSylkDevice or host.poll, and writes through setIn or
 * writeSylkParameterValueToOnlineSylkDevice. Values move only while the device is downloaded, and
 * a configuration edit clears that, so tests download again before writing. A write flag stays
 * raised until a read returns the written value.
 */
package com.honeywell.sylkdevice.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTR42NWSetpointAdditionalConfig;
import com.honeywell.sylkdevice.enums.BSetpointTypesEnum;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.Example;
import sylkhost.SylkBus;

/** Values read and written on the host's Sylk bus once a device holds the station's configuration. */
class OnlineValuesTest {
	/**
	 * Set afresh by startDownloadedTr75AndTr42 before every test.
	 */
	private BSylkHostController host;
	private SylkBus bus;
	private BSylkDevice tr75;
	private BSylkOutputParam temperature;
	private BNetworkSetpointParam setpoint;
	private BSensorOffsetParam offset;
	private BTR42SylkDevice tr42;
	private BNetworkSetpointParam tr42Setpoint;

	@BeforeEach
	void startDownloadedTr75AndTr42() {
		BComponent station = Example.buildStation();
		host = (BSylkHostController) station.get("sylkHost");
		bus = host.getBus();
		// tr75 is the host's first device, and the tests read and write it at bus address 3.
		tr75 = host.getSylkDevices()[0];
		// The offset and the tr42 setpoint are bound and added before the station starts and
		// before either device is downloaded.
		offset = assign(new BSensorOffsetParam(), tr75);
		host.add("offset", offset);
		tr42 = new BTR42SylkDevice();
		tr42.setAddress(BDynamicEnum.make(4, null));
		host.add("tr42", tr42);
		tr42Setpoint = assign(new BNetworkSetpointParam(), tr42);
		host.add("tr42Setpoint", tr42Setpoint);
		Sys.startStation(station);
		// Both downloads must succeed, because values do not move for a device that is not
		// downloaded.
		assertTrue(host.download(tr75));
		assertTrue(host.download(tr42));
		temperature = (BSylkOutputParam) host.get("temperature");
		setpoint = (BNetworkSetpointParam) host.get("networkSetpoint");
	}

	@AfterEach
	void stopStation() { Sys.stopStation(); }

	@Test
	void aPollTakesTheWallModulesValuesIntoEachParameter() {
		// Each value goes under the slot's host PVID at tr75's address. The offset parameter is
		// read through its defaultValue slot rather than OUT.
		wallModule(tr75, temperature, BSylkOutputParam.OUT, 21.5f);
		wallModule(tr75, host.get("humidity"), BSylkOutputParam.OUT, 40f);
		wallModule(tr75, host.get("valueFromWallModule"), BSylkOutputParam.OUT, 7f);
		wallModule(tr75, setpoint, BNetworkSetpointParam.OUT, 22f);
		wallModule(tr75, offset, BSensorOffsetParam.defaultValue, 1.5f);
		BSylkInputParam fromController = (BSylkInputParam) host.get("valueFromController");
		fromController.set(BSylkInputParam.in, new BStatusNumeric(18, BStatus.ok));

		// One poll writes fromController's in value of 18 to the bus and reads every set value
		// back into its parameter, with status ok.
		host.poll();
		assertEquals(18f, bus.getValue(3, fromController.getHostPVID(BSylkInputParam.in)));

		assertEquals(21.5, temperature.getOUT().getValue());
		assertSame(BStatus.ok, temperature.getOUT().getStatus());
		assertEquals(40, ((BSylkOutputParam) host.get("humidity")).getOUT().getValue());
		assertEquals(7, ((BSylkOutputParam) host.get("valueFromWallModule")).getOUT().getValue());
		assertEquals(22, setpoint.getOUT().getValue());
		assertEquals(1.5f, offset.getDefaultValue());
		for (BSylkParam param : new BSylkParam[] {temperature, setpoint, offset}) assertSame(BStatus.ok, param.getStatus());
	}

	@Test
	void aFaultReplyShowsAsStatusAndIsIgnoredWhileTheDeviceIsNotDownloaded() {
		wallModule(tr75, temperature, BSylkOutputParam.OUT, 21.5f);
		// With a fault on address 3, the read sets status down, copies the fault text into
		// faultCause and makes OUT NaN.
		bus.setFault(3, "wall module does not answer");
		temperature.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertSame(BStatus.down, temperature.getStatus());
		assertEquals("wall module does not answer", temperature.getFaultCause());
		assertTrue(Double.isNaN(temperature.getOUT().getValue()));

		bus.setFault(3, null);
		// Clearing the fault is not enough: editing the offset marks tr75 not downloaded, so the
		// next read leaves status down and OUT NaN.
		offset.setDefaultValue(2.5f);
		assertFalse(tr75.getIsConfigurationDownloaded());
		temperature.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertSame(BStatus.down, temperature.getStatus());
		assertTrue(Double.isNaN(temperature.getOUT().getValue()));
		// setIn still updates OUT locally, but nothing is written, so the bus holds no value under
		// in's PVID.
		setpoint.setIn(new BStatusNumeric(23, BStatus.ok));
		assertEquals(23, setpoint.getOUT().getValue());
		assertNull(bus.getValue(3, setpoint.getHostPVID(BNetworkSetpointParam.in)));
	}

	@Test
	void aNewValueOnInReachesTheWallModuleAndClearsWriteFlagWhenItComesBack() {
		wallModule(tr75, setpoint, BNetworkSetpointParam.OUT, 20f);
		setpoint.readAndUpdateParameterValueFromOnlineSylkDevice();

		// setIn shows 23 at once, writes it to the bus and raises writeFlag.
		setpoint.setIn(new BStatusNumeric(23, BStatus.ok));
		assertEquals(23, setpoint.getOUT().getValue());
		assertEquals(23f, bus.getValue(3, setpoint.getHostPVID(BNetworkSetpointParam.in)));
		assertTrue(setpoint.getWriteFlag());

		// While the wall module still reports the old 20, the pending write wins: OUT stays 23 and
		// the flag stays raised. A read of 23 confirms the write and clears the flag.
		wallModule(tr75, setpoint, BNetworkSetpointParam.OUT, 20f);
		setpoint.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertTrue(setpoint.getWriteFlag());
		assertEquals(23, setpoint.getOUT().getValue());

		wallModule(tr75, setpoint, BNetworkSetpointParam.OUT, 23f);
		setpoint.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertFalse(setpoint.getWriteFlag());
		assertEquals(23, setpoint.getOUT().getValue());

		// Changing the offset drops the download, so tr75 is downloaded again before the explicit
		// write; the read after it finds 2.5 and clears the flag.
		offset.setDefaultValue(2.5f);
		assertFalse(tr75.getIsConfigurationDownloaded());
		assertTrue(host.download(tr75));
		offset.writeSylkParameterValueToOnlineSylkDevice();
		assertTrue(offset.getWriteFlag());
		offset.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertFalse(offset.getWriteFlag());
		assertEquals(2.5f, bus.getValue(3, offset.getHostPVID(BSensorOffsetParam.defaultValue)));
	}

	@Test
	void invalidValuesAreIgnoredForTheRetryCountThenShowAsNaN() {
		wallModule(tr75, setpoint, BNetworkSetpointParam.OUT, 20f);
		setpoint.readAndUpdateParameterValueFromOnlineSylkDevice();
		// Float.MAX_VALUE is read as invalid. For as many reads as the host's retry count, OUT
		// keeps the last good 20, and the read after those shows NaN.
		wallModule(tr75, setpoint, BNetworkSetpointParam.OUT, Float.MAX_VALUE);
		for (int i = 0; i < host.getRetryCountToIgnoreInvalidReadSylkValues(); i++) {
			setpoint.readAndUpdateParameterValueFromOnlineSylkDevice();
			assertEquals(20, setpoint.getOUT().getValue());
		}
		setpoint.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertTrue(Double.isNaN(setpoint.getOUT().getValue()));
	}

	@Test
	void aTr42SetpointReadsAndWritesItsLimitsAndDisplayType() {
		BNetworkSetpointParam param = tr42Setpoint;
		BTR42NWSetpointAdditionalConfig config = param.getTR4XConfig();
		// The setpoint type sits under a PVID given by the TR42's pvid holder, not under a slot of
		// the parameter. Ordinal 1 on the bus becomes display type ordinal 1, and 55 and 80 become
		// the config's limits.
		int typePvid = tr42.getTr42PvidHolder().getTempSetPointTypeHostPvid();
		bus.setValue(4, typePvid, 1);
		wallModule(tr42, config, BTR42NWSetpointAdditionalConfig.lowLimit, 55);
		wallModule(tr42, config, BTR42NWSetpointAdditionalConfig.highLimit, 80);
		wallModule(tr42, param, BNetworkSetpointParam.OUT, 70);

		param.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertEquals(BSetpointTypesEnum.make(1), config.getDisplayType());
		assertEquals(55f, config.getLowLimit());
		assertEquals(80f, config.getHighLimit());

		// The low limit edit clears the download, so tr42 is downloaded again. The write then
		// sends 60 and type 1 and raises lowLimitWriteFlag; the next read clears it, and
		// highLimitWriteFlag is clear after that read.
		config.setLowLimit(60);
		assertTrue(host.download(tr42));
		param.writeSylkParameterValueToOnlineSylkDevice();
		assertEquals(60f, bus.getValue(4, config.getHostPVID(BTR42NWSetpointAdditionalConfig.lowLimit)));
		assertEquals(1f, bus.getValue(4, typePvid));
		assertTrue(config.getLowLimitWriteFlag());
		param.readAndUpdateParameterValueFromOnlineSylkDevice();
		assertFalse(config.getLowLimitWriteFlag());
		assertFalse(config.getHighLimitWriteFlag());
	}

	/**
	 * The same binding by device name as in the editing tests, except that the caller adds the
	 * parameter to the host.
	 */
	private static <T extends BSylkParam> T assign(T param, BSylkDevice device) {
		param.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {device.getName()})));
		return param;
	}

	/** Sets the value the device's wall module holds under the host PVID of the component's slot. */
	private void wallModule(BSylkDevice device, Object component, Property slot, float value) {
		// The device's address ordinal is its bus address, so tr75 values land at 3 and tr42
		// values at 4. The component must be a BSylkComponent or the cast throws
		// ClassCastException.
		bus.setValue(device.getAddress().getOrdinal(), ((BSylkComponent) component).getHostPVID(slot), value);
	}
}
