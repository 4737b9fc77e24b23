/*
 * Checks the rules that configuration components keep once a station built by Example.buildStation
 * is running. These cover unit conversion of alarm limits, slot path ords turned into handle ords,
 * alarm modes and setpoint options that switch read-only and hidden flags, rewritten enum ranges,
 * where components may be added, display names, and the downloaded flag that an edit clears. Each
 * test instance builds its own station in the field initializers and the constructor. A test adds
 * or adjusts components before Sys.startStation, then edits and asserts, and the AfterEach stops
 * the station.
 */
package com.honeywell.sylkdevice.editing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR40SylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice5D;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.configuration.*;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfigDisplay;
import com.honeywell.sylkdevice.enums.BAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.enums.BParamAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import javax.baja.units.BUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.Example;

/** The editing rules of the configuration components in a started station. */
class EditingRulesTest {
	/**
	 * JUnit makes a new instance for every test, so each test gets its own station. The casts
	 * below expect buildStation to have created these children under "sylkHost".
	 */
	private final BComponent station = Example.buildStation();
	private final BSylkHostController host = (BSylkHostController) station.get("sylkHost");
	private final BTR75XSylkDevice tr75 = (BTR75XSylkDevice) host.get("tr75");
	/**
	 * tr50 is not part of the built station; the constructor gives it address ordinal 4 and adds
	 * it under the host before any test body runs.
	 */
	private final BTR50SylkDevice5D tr50 = new BTR50SylkDevice5D();
	private final BTemperatureParam temperature = (BTemperatureParam) host.get("temperature");
	private final BValueFromControllerParam fromController = (BValueFromControllerParam) host.get("valueFromController");
	private final BValueFromWallModuleParam fromWallModule = (BValueFromWallModuleParam) host.get("valueFromWallModule");

	EditingRulesTest() {
		tr50.setAddress(BDynamicEnum.make(4, null));
		host.add("tr50", tr50);
	}

	/**
	 * Each test that starts a station leaves it to this method to stop it before the next instance
	 * builds and starts its own.
	 */
	@AfterEach
	void stopStation() { Sys.stopStation(); }

	/**
	 * Binds a parameter to its device the way every test here does: sylkDevice becomes a dynamic
	 * enum at ordinal 0 whose only range entry is the device's name. The parameter is then added
	 * directly under the host under the given name, and returning it typed lets callers chain on
	 * to getTR5XConfig and the like.
	 */
	private <T extends BSylkParam> T add(String name, T param, BSylkDevice device) {
		param.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {device.getName()})));
		host.add(name, param);
		return param;
	}

	/**
	 * True when the READONLY bit is set among the flags this component reports for the slot, so it
	 * reflects flags changed at run time; hidden below does the same for HIDDEN.
	 */
	private static boolean readOnly(BComplex c, Property p) { return (c.getFlags(p) & Flags.READONLY) != 0; }

	private static boolean hidden(BComplex c, Property p) { return (c.getFlags(p) & Flags.HIDDEN) != 0; }

	@Test
	void temperatureSwitchedFromFahrenheitToCelsiusShowsItsAlarmLimitsConverted() {
		// The limits are written in Fahrenheit before start, so only the later switch converts
		// them: (41 − 32) × 5/9 = 5 °C and (86 − 32) × 5/9 = 30 °C. The high limit's facets also
		// move to Celsius with one decimal and a 0 to 50 range, and the output's units follow.
		BTR5XTempParamAdditionalConfig tr5x = temperature.getTR5XConfig();
		tr5x.setAlarmLowLimit(41);
		tr5x.setAlarmHighLimit(86);
		Sys.startStation(station);
		temperature.setTemperatureUnit(BParameterTempUnitsEnum.celsius);
		assertEquals(5, tr5x.getAlarmLowLimit(), 1e-9);
		assertEquals(30, tr5x.getAlarmHighLimit(), 1e-9);
		assertEquals(BFacets.makeNumeric(BUnit.getUnit("celsius"), 1, 0, 50), tr5x.getSlotFacets(BTR5XTempParamAdditionalConfig.alarmHighLimit));
		assertEquals(BUnit.getUnit("celsius"), temperature.getSlotFacets(BSylkOutputParam.OUT).get(BFacets.UNITS));
	}

	@Test
	void aSlotPathOrdTypedIntoALimitSourceBecomesThatParametersHandleOrd() {
		Sys.startStation(station);
		BParamLimitConfig limits = (BParamLimitConfig) fromWallModule.get("limitConfig");
		// The slot path ord is set after start, and reading the property straight back already
		// gives the handle ord, so the set itself does the rewrite.
		limits.set(BParamLimitConfig.lowLimitFromSylkParam, fromController.getSlotPathOrd());
		assertEquals(fromController.getHandleOrd(), limits.get(BParamLimitConfig.lowLimitFromSylkParam));
	}

	@Test
	void enablingAndDisablingACO2AlarmFlipsItsLimitsReadOnly() {
		// The CO2 parameter is bound to tr50, and its TR5X config is what the mode changes act on
		// after start.
		BTR5XCO2ParamAdditionalConfig co2 = add("co2", new BCO2Param(), tr50).getTR5XConfig();
		Sys.startStation(station);
		// With highAndHighHighLimit both high limits are writable, and disabled makes both of them
		// read-only again.
		co2.setAlarmLimitEnable(BAlarmLimitEnableEnum.highAndHighHighLimit);
		assertFalse(readOnly(co2, BTR5XCO2ParamAdditionalConfig.alarmHighLimit));
		assertFalse(readOnly(co2, BTR5XCO2ParamAdditionalConfig.alarmHighHighLimit));
		co2.setAlarmLimitEnable(BAlarmLimitEnableEnum.disabled);
		assertTrue(readOnly(co2, BTR5XCO2ParamAdditionalConfig.alarmHighLimit));
		assertTrue(readOnly(co2, BTR5XCO2ParamAdditionalConfig.alarmHighHighLimit));
	}

	@Test
	void anyEditUnderADownloadedDeviceMarksItNotDownloaded() {
		// Setup happens before start: extra parameters on tr50 and tr75, override and password
		// values, and a tr40 at address ordinal 2 with its own temperature parameter. That way
		// every edit below acts on a component already bound to its device.
		BCO2Param co2 = add("co2", new BCO2Param(), tr50);
		BSystemCommand command = add("command", new BSystemCommand(), tr75);
		BOccupancyOverrideCommand override = add("override", new BOccupancyOverrideCommand(), tr75);
		override.getTR7XConfig().getOverrideToStandbySettings().setOverrideStandbyState(true);
		override.getTR7XConfig().getOverrideToStandbySettings().setMinTimeHours(1);
		tr75.getPasswordProtection().setPasswordLabel("Door");
		tr75.getPasswordProtection().setPassword("1234");
		BTR40SylkDevice tr40 = new BTR40SylkDevice();
		tr40.setAddress(BDynamicEnum.make(2, null));
		host.add("tr40", tr40);
		BTemperatureParam roomTemperature = add("roomTemperature", new BTemperatureParam(), tr40);
		Sys.startStation(station);
		// Each edit is paired with the device it must mark not downloaded. Map.of gives no
		// iteration order, so every pass downloads its device again first and does not depend on
		// the edits before it; Map.of takes at most ten pairs, and nine are used.
		Map<Runnable, BSylkDevice> edits = Map.of(
				() -> temperature.setTemperatureUnit(BParameterTempUnitsEnum.celsius), tr75,
				() -> co2.getTR5XConfig().setAlarmHighLimit(900), tr50,
				() -> temperature.getTR7XConfig().set(BTR7XTempParamAdditionalConfig.defaultSensorOffsetValue, BFloat.make(1.5f)), tr75,
				() -> roomTemperature.getTR4XConfig().set(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue, BFloat.make(2.5f)), tr40,
				() -> ((BParamLimitConfig) fromWallModule.get("limitConfig")).set(BParamLimitConfig.highLimit, BFloat.make(3)), tr75,
				() -> tr75.getPasswordProtection().set(BPasswordConfig.enablePasswordProtection, BBoolean.TRUE), tr75,
				() -> command.getSystemCommandValues().set(BSystemCommandValues.heat, BInteger.make(7)), tr75,
				() -> ((BTR7XOccupancyOverrideAdditionalConfig) override.get("tR7XConfig")).getOverrideToOccupiedSettings().setMinTimeHours(2), tr75,
				() -> ((BComplex) tr50.get("deviceConfiguration")).set(BSmartSensorDeviceConfigDisplay.dimTime, BInteger.make(5)), tr50);
		edits.forEach((edit, device) -> {
			// The download must return true so the flag is set before the edit; the assertion
			// after the edit then shows that this one edit alone cleared it.
			assertTrue(host.download(device));
			edit.run();
			assertFalse(device.getIsConfigurationDownloaded());
		});
	}

	// ---- the rules the jobs rest on ----

	@Test
	void unitSwitchesBackAndForthKeepTheLimitsAndValuesFromTheWallModuleAreNoEdits() {
		// Here the unit is Celsius and the limit 22.5 before start, so the limit is never
		// converted, and its facets show Celsius once the station runs.
		BTR5XTempParamAdditionalConfig tr5x = temperature.getTR5XConfig();
		temperature.setTemperatureUnit(BParameterTempUnitsEnum.celsius);
		tr5x.setAlarmLowLimit(22.5);
		Sys.startStation(station);
		assertEquals(BUnit.getUnit("celsius"), tr5x.getSlotFacets(BTR5XTempParamAdditionalConfig.alarmLowLimit).get(BFacets.UNITS));
		temperature.setTemperatureUnit(BParameterTempUnitsEnum.fahrenheit);
		// 22.5 × 9/5 + 32 = 72.5 °F, and the facets move to a 31 to 122 range. Switching back
		// gives exactly 22.5, so a round trip does not drift.
		assertEquals(72.5, tr5x.getAlarmLowLimit(), 1e-9);
		assertEquals(BFacets.makeNumeric(BUnit.getUnit("fahrenheit"), 1, 31, 122), tr5x.getSlotFacets(BTR5XTempParamAdditionalConfig.alarmLowLimit));
		temperature.setTemperatureUnit(BParameterTempUnitsEnum.celsius);
		assertEquals(22.5, tr5x.getAlarmLowLimit(), 1e-9);

		assertTrue(host.download(tr75));
		// A unit change that carries a PollFromWallModuleContext is taken as a value read from the
		// device: the limit keeps 22.5 unconverted and tr75 stays downloaded.
		temperature.set(BTemperatureParam.temperatureUnit, BParameterTempUnitsEnum.fahrenheit, new PollFromWallModuleContext());
		assertEquals(22.5, tr5x.getAlarmLowLimit(), 1e-9);
		assertTrue(tr75.getIsConfigurationDownloaded());
	}

	@Test
	void ordPropertiesTakeTheTargetsHandleOrdUnlessTheyHoldOneOrNameNothing() {
		BCO2Param co2 = add("co2", new BCO2Param(), tr50);
		BControllerAlarmParam alarm = add("alarm", new BControllerAlarmParam(), tr50);
		BPM1Param pm1 = add("pm1", new BPM1Param(), tr50);
		BBypassTimeParam bypass = add("bypass", new BBypassTimeParam(), tr75);
		BOccupancyOverrideCommand override = add("override", new BOccupancyOverrideCommand(), tr75);
		BOccupiedOverrideDetailsConfig occupied = ((BTR7XOccupancyOverrideAdditionalConfig) override.get("tR7XConfig")).getOverrideToOccupiedSettings();
		// The bypass-time ord is stored as a slot path before start and asserted as a handle ord
		// after start, so starting rewrites ords already held.
		occupied.setBypassTimeParam(bypass.getSlotPathOrd());
		Sys.startStation(station);
		assertEquals(bypass.getHandleOrd(), occupied.getBypassTimeParam());

		// After start, each ord property, whether on a parameter itself or on its TR5X config,
		// turns a slot path into its target's handle ord.
		alarm.set(BControllerAlarmParam.sylkParameter, co2.getSlotPathOrd());
		assertEquals(co2.getHandleOrd(), alarm.get(BControllerAlarmParam.sylkParameter));
		pm1.set(BPM1Param.sensorOffsetFromSylkParam, fromController.getSlotPathOrd());
		assertEquals(fromController.getHandleOrd(), pm1.getSensorOffsetFromSylkParam());
		co2.getTR5XConfig().setAlarmDeadbandFromSylkParam(fromController.getSlotPathOrd());
		assertEquals(fromController.getHandleOrd(), co2.getTR5XConfig().getAlarmDeadbandFromSylkParam());

		// An ord that is already a short handle ord is kept as it was. A slot path to a name that
		// does not exist has no target, so it is kept unchanged too.
		BOrd shortHandle = BOrd.make("h:" + fromController.getHandle());
		pm1.set(BPM1Param.sensorOffsetFromSylkParam, shortHandle);
		assertEquals(shortHandle, pm1.getSensorOffsetFromSylkParam());
		BOrd nothing = BOrd.make("station:|slot:/sylkHost/missing");
		pm1.set(BPM1Param.sensorOffsetFromSylkParam, nothing);
		assertEquals(nothing, pm1.getSensorOffsetFromSylkParam());
	}

	@Test
	void humidityAlarmModesMakeTheLimitOutsideTheModeReadOnly() {
		BTR5XHumidityParamAdditionalConfig humidity = add("humidity50", new BHumidityParam(), tr50).getTR5XConfig();
		Sys.startStation(station);
		// Alarm mode ordinal 2 leaves the low limit writable and makes alarmHighLimitFromSylkParam
		// read-only; ordinal 3 swaps the two.
		humidity.setAlarmLimitEnable(BParamAlarmLimitEnableEnum.make(2));
		assertTrue(readOnly(humidity, BTR5XHumidityParamAdditionalConfig.alarmHighLimitFromSylkParam));
		assertFalse(readOnly(humidity, BTR5XHumidityParamAdditionalConfig.alarmLowLimit));
		humidity.setAlarmLimitEnable(BParamAlarmLimitEnableEnum.make(3));
		assertTrue(readOnly(humidity, BTR5XHumidityParamAdditionalConfig.alarmLowLimit));
		assertFalse(readOnly(humidity, BTR5XHumidityParamAdditionalConfig.alarmHighLimitFromSylkParam));
	}

	@Test
	void systemCommandIsWritableOnlyAsNetworkSetpointAndATR42ForcesIt() {
		BTR42SylkDevice tr42 = new BTR42SylkDevice();
		host.add("tr42", tr42);
		BSystemCommand onTR75 = add("command75", new BSystemCommand(), tr75);
		BSystemCommand onTR42 = add("command42", new BSystemCommand(), tr42);
		Sys.startStation(station);
		// On tr75 the command's in slot is writable only while setAsNetworkSetpoint is true. On
		// tr42, setAsNetworkSetpoint is forced true and is itself read-only, so in stays writable.
		assertTrue(readOnly(onTR75, BSylkInputOutputParam.in));
		onTR75.setSetAsNetworkSetpoint(true);
		assertFalse(readOnly(onTR75, BSylkInputOutputParam.in));
		onTR75.setSetAsNetworkSetpoint(false);
		assertTrue(readOnly(onTR75, BSylkInputOutputParam.in));
		assertTrue(onTR42.getSetAsNetworkSetpoint());
		assertTrue(readOnly(onTR42, BSystemCommand.setAsNetworkSetpoint));
		assertFalse(readOnly(onTR42, BSylkInputOutputParam.in));
	}

	@Test
	void startingHidesOtherOverrideStatesAndBypassSettingsAndShowsSendSettingsForCustomIntervals() {
		BOccupancyOverrideCommand override = add("override", new BOccupancyOverrideCommand(), tr75);
		BTR7XOccupancyOverrideAdditionalConfig tr7x = (BTR7XOccupancyOverrideAdditionalConfig) override.get("tR7XConfig");
		BBypassTimeParam bypass = add("bypass", new BBypassTimeParam(), tr75);
		// The custom send interval is enabled before start, so starting alone leaves pollInterval
		// and senDelta on the value-from-controller parameter with neither HIDDEN nor READONLY
		// set.
		host.setCustomDefinedSendIntervalEnabled(true);
		Sys.startStation(station);
		BOverrideDetailsConfig occupied = tr7x.getOverrideToOccupiedSettings(), standby = tr7x.getOverrideToStandbySettings();
		// Each override block hides what belongs to the other mode: the occupied block hides
		// overrideStandbyState, and the standby block hides useNetworkBypassTimeOnly. Starting
		// also hides the bypass parameter's permissions and category.
		assertTrue(hidden(occupied, BOverrideDetailsConfig.overrideStandbyState));
		assertFalse(hidden(occupied, BOverrideDetailsConfig.overrideOccupiedState));
		assertTrue(hidden(standby, BOverrideDetailsConfig.useNetworkBypassTimeOnly));
		assertFalse(hidden(standby, BOverrideDetailsConfig.overrideStandbyState));
		assertTrue(hidden(bypass, BSylkParam.paramPermissions) && hidden(bypass, BSylkParam.category));
		assertEquals(0, fromController.getFlags(BSylkParam.pollInterval) & (Flags.HIDDEN | Flags.READONLY));
		assertEquals(0, fromController.getFlags(BSylkInputParam.senDelta) & (Flags.HIDDEN | Flags.READONLY));
	}

	@Test
	void enumDefinitionsTakeTheWallModulesCharactersAndKeepADefaultInRange() {
		BNetworkSetpointParam setpoint = (BNetworkSetpointParam) host.get("networkSetpoint");
		Sys.startStation(station);
		BEnumRange typed = BEnumRange.make(new String[] {"bath", "dry", "hot"});
		BEnumRange shown = BEnumRange.make(new String[] {"bAtH", "dry", "HOt"});
		// The typed range is replaced by the shown range, with "bath" and "hot" taking the shown
		// capitals. A default at ordinal 2 keeps its ordinal and takes the new range.
		fromController.setDefaultEnumValue(BDynamicEnum.make(2, typed));
		fromController.setEnumDefinition(BFacets.make(BFacets.RANGE, typed));
		assertEquals(shown, fromController.getEnumDefinition().get(BFacets.RANGE));
		assertEquals(BDynamicEnum.make(2, shown), fromController.getDefaultEnumValue());
		// The default is set first, at ordinal 7, which lies outside the three entries; once the
		// definition arrives it falls back to ordinal 0.
		fromWallModule.set(BValueFromWallModuleParam.defaultEnumValue, BDynamicEnum.make(7, typed));
		fromWallModule.set(BValueFromWallModuleParam.enumDefinition, BFacets.make(BFacets.RANGE, typed));
		assertEquals(BDynamicEnum.make(0, shown), fromWallModule.get(BValueFromWallModuleParam.defaultEnumValue));
		BTR7XNWSetpointAdditionalConfig tr7x = setpoint.getTR7XConfig();
		// The TR7X setpoint config rewrites its own enumDefinition in the same way.
		tr7x.set(BTR7XNWSetpointAdditionalConfig.enumDefinition, BFacets.make(BFacets.RANGE, typed));
		assertEquals(shown, ((BFacets) tr7x.get(BTR7XNWSetpointAdditionalConfig.enumDefinition)).get(BFacets.RANGE));
	}

	@Test
	void tr7xConfigsAreLegalOnlyUnderAParameterAndTheHomeScreensOnlyUnderATR7XDevice() {
		Sys.startStation(station);
		// Adding a TR7X parameter config directly under the host, or home screens under tr50,
		// throws IllegalArgumentException. The same types are accepted under tr75 and under a
		// temperature parameter, and those adds must not throw.
		assertThrows(IllegalArgumentException.class, () -> host.add("orphan", new BTR7XTempParamAdditionalConfig()));
		assertThrows(IllegalArgumentException.class, () -> tr50.add("homeScreens", new BTR7XHomeScreenContainer()));
		tr75.add("moreHomeScreens", new BTR7XHomeScreenContainer());
		temperature.add("moreTR7X", new BTR7XTempParamAdditionalConfig());
	}

	@Test
	void displaySettingsAreNamedFromTheLexicon() {
		BSmartSensorDeviceConfigDisplay display = (BSmartSensorDeviceConfigDisplay) tr50.get("deviceConfiguration");
		// No station is started in this test. Names come from the lexicon, and
		// alarmIndicatorEnable, which has no lexicon entry, is shown by its slot name.
		assertEquals("LED Ring", display.getDisplayName(BSmartSensorDeviceConfigDisplay.ringEnable, null));
		assertEquals("Display Turn Off Time", display.getDisplayName(BSmartSensorDeviceConfigDisplay.turnOffTime, null));
		assertEquals("LCD Dim Brightness", display.getDisplayName(BSmartSensorDeviceConfigDisplay.lcdDimBrightness, null));
		assertEquals("alarmIndicatorEnable", display.getDisplayName(BSmartSensorDeviceConfigDisplay.alarmIndicatorEnable, null));
	}

	@Test
	void aLinkedSlotIsNonCriticalUntilItsLinkIsRemoved() {
		BNetworkSetpointParam setpoint = (BNetworkSetpointParam) host.get("networkSetpoint");
		Sys.startStation(station);
		BLink link = new BLink();
		// The link names only its target slot "in". While the link sits under the setpoint, bit
		// 0x10000 is set among in's flags, and removing the link clears it.
		link.setString(BLink.targetSlotName, "in", null);
		setpoint.add("link", link);
		assertEquals(0x10000, setpoint.getFlags(BSylkInputOutputParam.in) & 0x10000);
		setpoint.remove("link");
		assertEquals(0, setpoint.getFlags(BSylkInputOutputParam.in) & 0x10000);
	}
}
