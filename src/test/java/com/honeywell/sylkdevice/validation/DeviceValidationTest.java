/*
 * Each test starts from the valid TR75 built before it, breaks one or a few rules, starts the tree
 * as the station and expects doValidate to throw. validateInvalid returns the thrown summary, and
 * assertReported finds each rule's text in the host's log and, for a parameter, in its fault
 * cause. Sys.stopStation runs after every test, and a test that validates twice stops the station
 * in between. tr42SetpointUnits alone builds and starts a tree of its own.
 */
package com.honeywell.sylkdevice.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.configuration.*;
import com.honeywell.sylkdevice.enums.*;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.Example;

/** The host validates a TR75 device before a download: each broken rule gives its own message. */
class DeviceValidationTest {
	private BComponent station;
	private BSylkHostController host;
	private BTR7XSylkDevice tr75;
	private BTemperatureParam temperature;
	private BHumidityParam humidity;
	private BValueFromControllerParam fromController;
	private BValueFromWallModuleParam fromWallModule;
	/**
	 * Created anew for each test, as JUnit makes one test instance per test method; add puts them
	 * under the host, while the fields above are read from the example station.
	 */
	private final BSensorOffsetParam offset = new BSensorOffsetParam();
	private final BSystemCommand command = new BSystemCommand();
	private final BOccupancyOverrideCommand override = new BOccupancyOverrideCommand();
	private final BSensorAlarmParam sensorAlarm = new BSensorAlarmParam();
	private final BControllerAlarmParam controllerAlarm = new BControllerAlarmParam();

	/** A valid TR75: the example's parameters and one of each other kind, each set up correctly. */
	@BeforeEach
	void buildValidDevice() {
		station = Example.buildStation();
		host = (BSylkHostController) station.get("sylkHost");
		tr75 = (BTR7XSylkDevice) host.get("tr75");
		temperature = (BTemperatureParam) host.get("temperature");
		humidity = (BHumidityParam) host.get("humidity");
		fromController = (BValueFromControllerParam) host.get("valueFromController");
		fromWallModule = (BValueFromWallModuleParam) host.get("valueFromWallModule");
		add("sensorOffset", offset);
		add("systemCommand", command);
		add("occupancyOverride", override);
		add("sensorAlarm", sensorAlarm);
		add("controllerAlarm", controllerAlarm);
		// An enabled alarm with its high limit linked to the value from the controller, which
		// alarmAndControllerAlarmOrds and valueFromController each break.
		temperature.getTR5XConfig().setAlarmLimitEnable(BParamAlarmLimitEnableEnum.lowAndHighLimit);
		temperature.getTR5XConfig().setAlarmHighLimitFromSylkParam(fromController.getHandleOrd());
		// The sensor alarm names temperature, whose alarm is on; the controller alarm names
		// humidity, whose own alarm must stay off.
		sensorAlarm.setSylkParameter(temperature.getHandleOrd());
		controllerAlarm.setSylkParameter(humidity.getHandleOrd());
		// A standby override that is on needs a non-zero time; overrideRanges sets this hour back
		// to 0.
		override.getTR7XConfig().getOverrideToStandbySettings().setOverrideStandbyState(true);
		override.getTR7XConfig().getOverrideToStandbySettings().setMinTimeHours(1);
		// Door and 1234 sit within the limits passwordAndItsLabel probes: a label of at most 8
		// characters without $, a password of exactly 4 digits.
		tr75.getPasswordProtection().setEnablePasswordProtection(true);
		tr75.getPasswordProtection().setPasswordLabel("Door");
		tr75.getPasswordProtection().setPassword("1234");
		// Both names are at most 4 characters and differ as the wall module shows them, and the
		// default, ordinal 1 (man), lies in the definition.
		fromController.setEnumDefinition(BFacets.make(BFacets.RANGE, BEnumRange.make(new String[] {"auto", "man"})));
		fromController.setDefaultEnumValue(BDynamicEnum.make(1, BEnumRange.make(new String[] {"auto", "man"})));
		fromController.setEnumerated(true);
		// Exactly one of the two home screens is the default.
		for (int i = 0; i < 2; i++) {
			BTR7XHomeScreenDetailsConfig screen = new BTR7XHomeScreenDetailsConfig();
			screen.setSetAsDefault(i == 0);
			tr75.getHomeScreenOptions().add("screen" + i, screen);
		}
	}

	/**
	 * The enum's tag names the device the parameter is on; ordinal 0 here has the tag tr75.
	 */
	private void add(String name, BSylkParam param) {
		param.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {"tr75"})));
		host.add(name, param);
	}

	@AfterEach
	void stopStation() { Sys.stopStation(); }

	/** Starts the station and validates the device as the host does; returns the exception's message. */
	private String validateInvalid() {
		// Started only here, after the test has changed its settings.
		Sys.startStation(station);
		// assertThrows fails the test when doValidate returns normally.
		return assertThrows(LocalizableRuntimeException.class, () -> tr75.doValidate(host)).getMessage();
	}

	/** The message is in the container's log and, for a parameter, in its fault cause. */
	private void assertReported(BSylkParam param, String message) {
		// Matched as a substring, since a logged line may hold more around the rule's text; the
		// failure text lists the whole log.
		assertTrue(host.getLog().stream().anyMatch(line -> line.contains(message)), host.getLog() + " lacks " + message);
		// Device rules such as the password or home screens pass null: they are logged but fault
		// no parameter.
		if (param == null) return;
		assertEquals(BStatus.fault, param.getStatus());
		// A parameter breaking several rules holds all their texts in its one fault cause, as
		// checked for offset below.
		assertTrue(param.getFaultCause().contains(message), param.getFaultCause() + " lacks " + message);
	}

	@Test
	void aCorrectDevicePasses() {
		Sys.startStation(station);
		tr75.doValidate(host);
		assertEquals(0, host.getLog().size(), host.getLog().toString());
		// Every parameter tr75.getSylkParams returns must still be ok; a failure shows its name
		// and fault cause.
		for (BSylkParam p : tr75.getSylkParams(host)) assertEquals(BStatus.ok, p.getStatus(), p.getName() + ": " + p.getFaultCause());
	}

	@Test
	void limitsAndTheirOrds() {
		// Low 100 above high 10 breaks the order of the limits.
		fromWallModule.getLimitConfig().setLowLimit(100);
		fromWallModule.getLimitConfig().setHighLimit(10);
		// A device's ord, not a parameter's, as the source of the low limit.
		offset.getLimitConfig().setLowLimitFromSylkParam(tr75.getHandleOrd());
		station.add("elsewhere", new BComponent());
		// A component outside the host breaks two rules at once for the high limit.
		offset.getLimitConfig().setHighLimitFromSylkParam(BOrd.make("station:|slot:/elsewhere"));
		String message = validateInvalid();
		assertReported(fromWallModule, "The low limit must lie below the high limit");
		assertReported(offset, "The low limit is taken from something that is not a Sylk parameter it may use");
		assertReported(offset, "The high limit is taken from something that is not a Sylk parameter it may use");
		assertReported(offset, " lies outside the Sylk container ");
		// Here the thrown summary itself holds the rule's text.
		assertTrue(message.contains("The low limit must lie below the high limit"), message);
	}

	@Test
	void enumDefinitions() {
		// manual has 6 characters, more than 4, and AUTO looks the same as auto on the wall
		// module.
		BEnumRange range = BEnumRange.make(new String[] {"auto", "manual", "AUTO"});
		fromController.setEnumDefinition(BFacets.make(BFacets.RANGE, range));
		// Ordinal 7 is not among the range's 0 to 2.
		fromController.setDefaultEnumValue(BDynamicEnum.make(7, range));
		validateInvalid();
		assertReported(fromController, "the default enum value is not in the enum definition");
		assertReported(fromController, "valueFromController: an enum name is longer than 4 characters");
		assertReported(fromController, "valueFromController: two enum names are the same on the wall module");
	}

	@Test
	void incrementAgainstDecimalsAndDefaultAgainstLimits() {
		// The offset keeps 0 decimals, so a step of 0.5 is refused.
		offset.setIncrementDecrement(BIncrementDecrementValueEnum.point_five);
		fromWallModule.setNumberOfDecimals(BParameterDecimalsEnum.one);
		fromWallModule.setIncrementDecrement(BIncrementDecrementValueEnum.point_zero_one);
		// 10000 lies outside the limits the example gives this parameter.
		fromWallModule.setDefaultValue(10000);
		validateInvalid();
		assertReported(offset, "With 0 decimals the increment must be a whole number");
		assertReported(fromWallModule, "With 1 decimal the increment must not be 0.01");
		assertReported(fromWallModule, "The default value lies outside the low and high limits");
	}

	@Test
	void passwordAndItsLabel() {
		// Door$ holds the banned $, and 12a is both 3 characters long and not all digits, so three
		// messages come at once.
		tr75.getPasswordProtection().setPasswordLabel("Door$");
		tr75.getPasswordProtection().setPassword("12a");
		assertEquals("The password protection of the device is invalid", validateInvalid());
		assertReported(null, "tr75: the password label must not hold the character $");
		assertReported(null, "tr75: the password is shorter than 4 characters");
		assertReported(null, "tr75: the password may hold digits only");
		// Stopped before the second validateInvalid starts it again.
		Sys.stopStation();
		// Front door counts 10 characters with its space, over 8, and 12345 has 5 digits, over 4.
		tr75.getPasswordProtection().setPasswordLabel("Front door");
		tr75.getPasswordProtection().setPassword("12345");
		validateInvalid();
		assertReported(null, "tr75: the password label has 10 characters, more than 8");
		assertReported(null, "tr75: the password has 5 characters, more than 4");
	}

	@Test
	void twoDefaultHomeScreens() {
		((BTR7XHomeScreenDetailsConfig) tr75.getHomeScreenOptions().get("screen1")).setSetAsDefault(true);
		// A home screen error gives the general summary that points at the log, unlike the
		// password summary above.
		assertEquals("The configuration of the device is invalid; the log of the Sylk container lists the errors", validateInvalid());
		assertReported(null, "tr75: more than one home screen is set as the default");
	}

	@Test
	void overrideRanges() {
		// With hours at 0 and the other three times still 0, the timed standby override has no
		// time at all.
		override.getTR7XConfig().getOverrideToStandbySettings().setMinTimeHours(0);
		// The unoccupied override, now on and timed in days, leaves both day counts at 0.
		override.getTR7XConfig().getOverrideToUnoccupiedSettings().setOverrideUnoccupiedState(true);
		override.getTR7XConfig().getOverrideToUnoccupiedSettings().setOverrideType(BOverrideTypeEnum.timedDays);
		validateInvalid();
		assertReported(override, ": override to standby: The override is timed in hours, but minTimeHours, maxTimeHours, minTimeMinutes and maxTimeMinutes are all 0");
		assertReported(override, ": override to unoccupied: The override is timed in days, but minTimeDays and maxTimeDays are both 0");
	}

	@Test
	void systemCommandSetAgainstDefaultAndDuplicateValues() {
		// With heat only, the default may be off or heat, so cool is refused.
		command.setSystemCommands(BSystemCommandEnum.heatOnly);
		command.setDefaultSystemCommand(BDefaultSystemCommandEnum.cool);
		// 1 is a value another command already has.
		command.getSystemCommandValues().setOff(1);
		validateInvalid();
		assertReported(command, "With the system commands heat only, the default system command must be off or heat");
		assertReported(command, "The values of the system commands off, auto, heat, cool and emergency heat must all differ");
	}

	@Test
	void alarmAndControllerAlarmOrds() {
		// The sensor alarm still names temperature, whose alarm is now off.
		temperature.getTR5XConfig().setAlarmLimitEnable(BParamAlarmLimitEnableEnum.disabled);
		controllerAlarm.setSylkParameter(fromWallModule.getHandleOrd());
		// A second sensor alarm and a sensor failure both name the offset, and each kind applies
		// the same check to it.
		BSensorAlarmParam secondAlarm = new BSensorAlarmParam();
		secondAlarm.setSylkParameter(offset.getHandleOrd());
		add("secondAlarm", secondAlarm);
		BSensorFailureParam failure = new BSensorFailureParam();
		failure.set(BSensorFailureParam.sylkParameter, offset.getHandleOrd());
		add("sensorFailure", failure);
		validateInvalid();
		assertReported(sensorAlarm, "The alarm of the sensor parameter is not enabled");
		assertReported(secondAlarm, "Sensor alarm: the parameter it names is not a sensor parameter with an alarm");
		assertReported(failure, "Sensor failure: the parameter it names is not a sensor parameter with an alarm");
		assertReported(controllerAlarm, "Controller alarm: the parameter it names is not a sensor parameter with an alarm");
		// Second round: the controller alarm names humidity again, but humidity's own alarm is now
		// on.
		Sys.stopStation();
		controllerAlarm.setSylkParameter(humidity.getHandleOrd());
		humidity.getTR5XConfig().setAlarmLimitEnable(BParamAlarmLimitEnableEnum.highLimit);
		validateInvalid();
		assertReported(controllerAlarm, "The sensor parameter has its own alarm enabled; a controller alarm needs it disabled");
	}

	@Test
	void valueFromController() {
		// The high limit now links to the wall module value instead of the value from the
		// controller.
		temperature.getTR5XConfig().setAlarmHighLimitFromSylkParam(fromWallModule.getHandleOrd());
		validateInvalid();
		assertReported(temperature, "alarmHighLimitFromSylkParam: the linked parameter is not a value from the controller");
	}

	/** The TR42 rule: a temperature moved onto a TR42 must use the unit of the device's network setpoint. */
	@Test
	void tr42SetpointUnits() {
		// A tree of its own, a TR42 with a network setpoint and a celsius temperature, becomes the
		// station instead of the example tree.
		BComponent root = new BComponent();
		BSylkHostController tr42Host = new BSylkHostController();
		root.add("sylkHost", tr42Host);
		BTR42SylkDevice tr42 = new BTR42SylkDevice();
		tr42Host.add("tr42", tr42);
		BNetworkSetpointParam setpoint = new BNetworkSetpointParam();
		setpoint.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {"tr42"})));
		tr42Host.add("setpoint", setpoint);
		BTemperatureParam moved = new BTemperatureParam();
		moved.setTemperatureUnit(BParameterTempUnitsEnum.celsius);
		tr42Host.add("temperature", moved);
		Sys.startStation(root);
		// The temperature is not yet on tr42, so this first validation passes whatever its unit.
		tr42.doValidate(tr42Host);
		// Ordinal 1 of None, tr42 moves the temperature onto tr42; the second validation runs on
		// the same running station and throws.
		moved.setSylkDevice(BDynamicEnum.make(1, BEnumRange.make(new String[] {"None", "tr42"})));
		assertThrows(LocalizableRuntimeException.class, () -> tr42.doValidate(tr42Host));
		String message = "tr42: the temperature unit of temperature differs from the wiresheet unit of the network setpoint setpoint";
		assertTrue(tr42Host.getLog().stream().anyMatch(line -> line.contains(message)), tr42Host.getLog().toString());
		assertTrue(moved.getFaultCause().contains(message), moved.getFaultCause());
	}
}
