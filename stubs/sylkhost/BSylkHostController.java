// Stand-in of the host controller that holds Sylk devices, written from the project's calls. It implements
// BISylkContainer: its devices and parameters are its children, it keeps the host send and mapping tables,
// hands out schedule PVIDs, keeps the log, and reads and writes PVIDs on its SylkBus, answering at once
// through the handler's notify methods. It downloads a device: validates it, compiles it with the compiler of its
// model and marks it downloaded. It hands out the host PVIDs of the parameters' values, and the wall-module PVIDs of
// a TR4X/TR5X device's values, polls the values and the clocks, and sends the values of its host send table.
package sylkhost;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.ITransactionalBatchPVIDNotificationHandler;
import com.honeywell.sylkdevice.SylkDeviceAddedContext;
import com.honeywell.sylkdevice.SylkDeviceDeleteContext;
import com.honeywell.sylkdevice.compiler.SylkDeviceCompiler;
import com.honeywell.sylkdevice.compiler.TR100TR75EmulationCompiler;
import com.honeywell.sylkdevice.compiler.TR120TR75EmulationCompiler;
import com.honeywell.sylkdevice.compiler.TR40Compiler;
import com.honeywell.sylkdevice.compiler.TR50Compiler;
import com.honeywell.sylkdevice.compiler.TR75Compiler;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkTime;
import com.honeywell.sylkdevice.configuration.BTR42NWSetpointAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR4XHumidityParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR4XTempParamAdditionalConfig;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;
import com.honeywell.sylkdevice.resource.calculator.BTR120TR75EmulationResourceCalculator;
import com.honeywell.sylkdevice.resource.calculator.BTR71ResourceCalculator;
import com.honeywell.sylkdevice.resource.calculator.BTR75ResourceCalculator;
import com.honeywell.sylkdevice.resource.calculator.BTR7XResourceCalculator;
import com.honeywell.sylkdevice.util.SylkUtil;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BMonth;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;

public class BSylkHostController extends BComponent implements BISylkContainer {
	public static final Property hostSylkAddress = newProperty(0, 1, null);
	public static final Property customDefinedSendIntervalEnabled = newProperty(0, false, null);
	public static final Property retryCountToIgnoreInvalidReadSylkValues = newProperty(0, 3, null);
	public static final Property categoriesParamsNodeOnSylkDevice = newProperty(0, true, null);

	/** A row of the host send table; sendInterval is null and groupType set, or the reverse. */
	public record SendEntry(int address, int hostPvid, int sylkPvid, int groupType, BParamSendIntervalEnum sendInterval,
			double sendDelta, boolean cov) {}

	/** A row of the host mapping table: a host PVID that the wall module at the address sends. */
	private record MappingEntry(int address, int hostPvid) {}

	/** The slot whose value the host sends under a host PVID. */
	private record Source(BSylkComponent component, Property slot) {}

	/** The wall-module PVIDs that the host hands out to a TR4X/TR5X device start where the TR7X compiler's do. */
	private static final int FIRST_SYLK_PVID = 0xA020;

	private final SylkBus bus = new SylkBus();
	private final List<SendEntry> hostSendTable = new ArrayList<>();
	private final List<MappingEntry> hostMappingTable = new ArrayList<>();
	private final Map<Integer, Source> hostValues = new HashMap<>();
	private final Map<List<Integer>, Float> sentValues = new HashMap<>();
	private int compiledAddress = -1;
	private final List<String> log = new ArrayList<>();
	private final Set<String> scheduleBlocks = new HashSet<>();
	private final Map<String, Integer> schedulePvids = new LinkedHashMap<>();
	private int nextSchedulePvid = 20000;
	private int nextHostPvid = 10000;
	private BAbsTime hostTime;

	public SylkBus getBus() { return bus; }

	public List<SendEntry> getHostSendTable() { return hostSendTable; }

	public List<Integer> getHostMappingTable() { return hostMappingTable.stream().map(MappingEntry::hostPvid).toList(); }

	public List<String> getLog() { return log; }

	/** Gives the device a schedule block: from now on the host hands out its schedule PVIDs. */
	public void addScheduleBlock(BTR75XSylkDevice device) { scheduleBlocks.add(device.getName()); }

	public void setCustomDefinedSendIntervalEnabled(boolean v) { setBoolean(customDefinedSendIntervalEnabled, v, null); }

	@Override public BSylkDevice[] getSylkDevices() { return getChildren(BSylkDevice.class); }

	/**
	 * Downloads the device as a host does: validates it (an invalid device is logged and not downloaded), compiles it,
	 * keeps its store and marks it downloaded. A TR42, whose compiler is not part of this module, is downloaded
	 * without a store.
	 * @return true if the device was downloaded
	 */
	public boolean download(BSylkDevice device) {
		try {
			device.doValidate(this);
		} catch (LocalizableRuntimeException e) {
			logSylkMessage(Level.SEVERE, device.getName() + " is invalid and not downloaded");
			return false;
		}
		if (!(device instanceof BTR42SylkDevice) && compileDevice(device) == null) return false;
		device.setIsConfigurationDownloaded(true);
		return true;
	}

	/**
	 * Compiles the device as the host does before a download: the device's rows of the host tables are dropped, a
	 * TR4X/TR5X device's values get their wall-module PVIDs, and the compiler of the device's model turns it into
	 * its store, which the device keeps. A model without a compiler is logged and gets no store. A TR7X device
	 * then gets its resource usage from the calculator of its model.
	 */
	public BSylkDeviceStore compileDevice(BSylkDevice device) {
		compiledAddress = device.getAddress().getOrdinal();
		hostSendTable.removeIf(entry -> entry.address() == compiledAddress);
		hostMappingTable.removeIf(entry -> entry.address() == compiledAddress);
		String model = device.getModel().getTag();
		SylkDeviceCompiler compiler = switch (model) {
			case "tr40", "tr40h", "tr40co2", "tr40hco2" -> new TR40Compiler();
			case "tr50_3N", "tr50_3D", "tr50_5N", "tr50_5D" -> new TR50Compiler();
			case "tr75", "tr75h" -> new TR75Compiler();
			case "tr100th_tr75E" -> new TR100TR75EmulationCompiler();
			case "tr120_tr75E", "tr120h_tr75E" -> new TR120TR75EmulationCompiler();
			default -> null;
		};
		if (compiler == null) {
			logSylkMessage(Level.SEVERE, "no compiler for model " + model + " of " + device.getName());
			return null;
		}
		if (!(device instanceof BTR7XSylkDevice)) assignSylkPvids(device);
		BSylkDeviceStore store = compiler.compile(this, device);
		device.setSylkDeviceStore(store);
		if (device instanceof BTR7XSylkDevice) calculateResourceUsage((BTR7XSylkDevice) device);
		return store;
	}

	/** Counts what the TR7X device's store uses with the calculator of its model (TR71's for any other). */
	private void calculateResourceUsage(BTR7XSylkDevice device) {
		BEnum model = device.getModel();
		BTR7XResourceCalculator calculator = switch (model.getTag()) {
			case "tr75", "tr75h" -> new BTR75ResourceCalculator(device.getName(), model);
			case "tr120_tr75E", "tr120h_tr75E" -> new BTR120TR75EmulationResourceCalculator(device.getName(), model);
			default -> new BTR71ResourceCalculator(device.getName(), model);
		};
		calculator.calculateResourceUsage(device, this);
		calculator.getResourceUsageMeter().setDevAddress(device.getAddress());
		device.setSylkDeviceResourceUsage(calculator.getResourceUsageMeter());
	}

	@Override public void logSylkMessage(Level level, String message) { log.add(level + ": " + message); }

	@Override public int getHostSylkAddress() { return getInt(hostSylkAddress); }

	@Override public boolean isCustomDefinedSendIntervalEnabled() { return getBoolean(customDefinedSendIntervalEnabled); }

	@Override public void addEntryToHostSendTable(int address, int hostPvid, int sylkPvid, int groupType) {
		hostSendTable.add(new SendEntry(address, hostPvid, sylkPvid, groupType, null, 0, false));
	}

	@Override public void addEntryToHostSendTable(int address, int hostPvid, int sylkPvid, BParamSendIntervalEnum sendInterval,
			double sendDelta) {
		hostSendTable.add(new SendEntry(address, hostPvid, sylkPvid, -1, sendInterval, sendDelta, false));
	}

	@Override public void addEntryToHostSendTable(int address, int hostPvid, int sylkPvid, BParamSendIntervalEnum sendInterval,
			double sendDelta, boolean cov) {
		hostSendTable.add(new SendEntry(address, hostPvid, sylkPvid, -1, sendInterval, sendDelta, cov));
	}

	@Override public void addEntryToHostMappingTable(int hostPvid) { hostMappingTable.add(new MappingEntry(compiledAddress, hostPvid)); }

	/** One PVID per device, day and event, kept once handed out; -1 for a device without a schedule block. */
	@Override public int getSylkSchedulePVID(BTR75XSylkDevice device, BSylkWeekDayEnum day, int event) {
		if (!scheduleBlocks.contains(device.getName())) return -1;
		return schedulePvids.computeIfAbsent(device.getName() + "/" + day.getTag() + "/" + event, k -> nextSchedulePvid++);
	}

	/**
	 * One poll of the host: each parameter of each device reads its value from the wall module, a clock's time
	 * fields in one batch; then each row of the host send table carries the value under its host PVID to its
	 * downloaded wall module, when the value has changed since it was sent last.
	 */
	public void poll() {
		Set<BSylkTime> clocks = new LinkedHashSet<>();
		for (BSylkDevice device : getSylkDevices())
			for (BSylkParam param : device.getSylkParams(this))
				if (param.getParent() instanceof BSylkTime) clocks.add((BSylkTime) param.getParent());
				else param.readAndUpdateParameterValueFromOnlineSylkDevice();
		clocks.forEach(BSylkTime::readAndUpdateSylkTimeFromOnlineSylkDevice);
		for (SendEntry entry : hostSendTable) send(entry.address(), entry.hostPvid());
	}

	/** Carries a valid value of the slot under the host PVID to the wall module, unless it was sent last. */
	private void send(int address, int hostPvid) {
		Source source = hostValues.get(hostPvid);
		BValue v = source == null ? null : source.component().get(source.slot());
		Float value = v instanceof BFloat ? (Float) ((BFloat) v).getFloat() : null;
		if (v instanceof BStatusNumeric && !((BStatusNumeric) v).getStatus().isNull() && !((BStatusNumeric) v).getStatus().isDown())
			value = (float) ((BStatusNumeric) v).getValue();
		BSylkDevice device = null;
		for (BSylkDevice d : getSylkDevices()) if (d.getAddress().getOrdinal() == address) device = d;
		if (value == null || value.isNaN() || device == null || !device.getIsConfigurationDownloaded() || faultOf(address) != null
				|| value.equals(sentValues.get(List.of(address, hostPvid)))) return;
		bus.setValue(address, hostPvid, value);
		sentValues.put(List.of(address, hostPvid), value);
	}

	@Override public void readSylkPVID(INotificationHandler handler, Property property, int hostPvid) {
		int address = addressOf(handler);
		String fault = faultOf(address);
		Float value = fault == null ? bus.getValue(address, hostPvid) : null;
		if (fault == null && value == null) fault = "no value under PVID " + hostPvid;
		if (fault != null) handler.notify(handler, property, BStatus.down, fault, Float.NaN);
		else handler.notify(handler, property, BStatus.ok, "", value);
	}

	@Override public void writeSylkPVID(INotificationHandler handler, Property property, int hostPvid, float value) {
		int address = addressOf(handler);
		String fault = faultOf(address);
		if (fault != null) {
			handler.notify(handler, property, BStatus.down, fault, value);
			return;
		}
		bus.setValue(address, hostPvid, value);
		handler.notify(handler, property, BStatus.ok, "", value);
	}

	/** Answers the values found; the status is ok only if every PVID was read. */
	@Override public void readSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler handler, List<Integer> hostPvids) {
		int address = addressOf(handler);
		Map<Integer, Float> values = new HashMap<>();
		if (faultOf(address) == null)
			for (int pvid : hostPvids) {
				Float value = bus.getValue(address, pvid);
				if (value != null) values.put(pvid, value);
			}
		handler.notifyTransactionalReadBatchUpdate(handler, values, values.size() == hostPvids.size() ? BStatus.ok : BStatus.down);
	}

	@Override public void writeSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler handler, Map<Integer, Float> values) {
		int address = addressOf(handler);
		if (faultOf(address) != null) {
			handler.notifyTransactionalWriteBatchUpdate(handler, values, BStatus.down);
			return;
		}
		values.forEach((pvid, value) -> bus.setValue(address, pvid, value));
		handler.notifyTransactionalWriteBatchUpdate(handler, values, BStatus.ok);
	}

	/** The time set last, else the machine's clock. */
	@Override public BAbsTime getSylkHostTime() {
		if (hostTime != null) return hostTime;
		LocalDateTime now = LocalDateTime.now();
		return BAbsTime.make(now.getYear(), BMonth.make(now.getMonthValue() - 1), now.getDayOfMonth(), now.getHour(), now.getMinute());
	}

	@Override public void setSylkHostTime(BAbsTime time) { hostTime = time; }

	@Override public int getRetryCountToIgnoreInvalidReadSylkValues() { return getInt(retryCountToIgnoreInvalidReadSylkValues); }

	@Override public boolean enableCategoriesParamsNodeOnSylkDevice() { return getBoolean(categoriesParamsNodeOnSylkDevice); }

	@Override public void started() { assignHostPvids(this); }

	/** A device added to or deleted from the running host changes the device names its parameters choose from. */
	@Override public void added(Property property, Context cx) {
		if (isRunning() && get(property) instanceof BComplex) assignHostPvids((BComplex) get(property));
		if (isRunning() && get(property) instanceof BSylkDevice) updateDeviceNames(this, new SylkDeviceAddedContext());
	}

	@Override public void removed(Property property, BValue oldValue, Context cx) {
		if (isRunning() && oldValue instanceof BSylkDevice) updateDeviceNames(this, new SylkDeviceDeleteContext());
	}

	private void updateDeviceNames(BComplex parent, Context cx) {
		String[] names = (String[]) BSylkDevice.getSylkDeviceNameMap(getNavOrd()).get(BSylkDevice.DEVICE_NAMES_KEY);
		for (BComplex child : parent.getChildren(BComplex.class)) {
			Property p = child.getProperty(BSylkParam.sylkDevice.getName());
			if (p != null && child.get(p) instanceof BEnum) {
				int index = BSylkDevice.getIndex(((BEnum) child.get(p)).getTag(), names);
				child.set(p, BDynamicEnum.make(index, BEnumRange.make(names)), cx);
			}
			updateDeviceNames(child, cx);
		}
	}

	/**
	 * Gives each value under c that lives in a wall module, and has no host PVID yet, one of the host's PVIDs, as the
	 * host does for the points it takes: an output's OUT, an input's in, an input-output's in and OUT (one value,
	 * written through in and read back through OUT), a sensor offset's defaultValue, a TR4X sensor offset, a TR42
	 * setpoint's limits, and a TR42's setpoint type.
	 */
	private void assignHostPvids(BComplex c) {
		if (c instanceof BSylkInputOutputParam) assignHostPvid((BSylkComponent) c, BSylkInputOutputParam.in, BSylkInputOutputParam.OUT);
		else if (c instanceof BSylkOutputParam) assignHostPvid((BSylkComponent) c, BSylkOutputParam.OUT);
		else if (c instanceof BSylkInputParam) assignHostPvid((BSylkComponent) c, BSylkInputParam.in);
		else if (c instanceof BSensorOffsetParam) assignHostPvid((BSylkComponent) c, BSensorOffsetParam.defaultValue);
		else if (c instanceof BTR4XTempParamAdditionalConfig) assignHostPvid((BSylkComponent) c, BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue);
		else if (c instanceof BTR4XHumidityParamAdditionalConfig) assignHostPvid((BSylkComponent) c, BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue);
		else if (c instanceof BTR42NWSetpointAdditionalConfig) {
			assignHostPvid((BSylkComponent) c, BTR42NWSetpointAdditionalConfig.lowLimit);
			assignHostPvid((BSylkComponent) c, BTR42NWSetpointAdditionalConfig.highLimit);
		} else if (c instanceof BTR42SylkDevice && ((BTR42SylkDevice) c).getTr42PvidHolder().getTempSetPointTypeHostPvid() == -1)
			((BTR42SylkDevice) c).getTr42PvidHolder().setTempSetPointTypeHostPvid(nextHostPvid++);
		for (BComplex child : c.getChildren(BComplex.class)) assignHostPvids(child);
	}

	/** Sets one new host PVID on the slots, unless the first holds one; the host sends the first slot's value. */
	private void assignHostPvid(BSylkComponent c, Property... slots) {
		if (c.getHostPVID(slots[0]) != -1) return;
		int pvid = nextHostPvid++;
		for (Property slot : slots) setPvid(c, slot, BSylkComponent.HOST_PVID_FACET, pvid);
		hostValues.put(pvid, new Source(c, slots[0]));
	}

	private static void setPvid(BSylkComponent c, Property slot, String key, int pvid) {
		c.setFacets(slot, BFacets.make(c.getSlotFacets(slot), BFacets.make(key, pvid)));
	}

	/**
	 * Gives each value of the TR4X/TR5X device's parameters and their configs that holds a host PVID and no
	 * wall-module PVID the device's next free wall-module PVID (an input-output's in and OUT share one). A link slot
	 * (an ord ...FromSylkParam) first takes the host PVID of the value of the parameter that it names.
	 */
	private void assignSylkPvids(BSylkDevice device) {
		Set<BSylkComponent> components = new LinkedHashSet<>();
		for (BSylkParam param : device.getSylkParams(this)) collectComponents(param, components);
		int next = FIRST_SYLK_PVID;
		for (BSylkComponent c : components)
			for (Property p : c.getPropertiesArray()) next = Math.max(next, c.getSylkPVID(p) + 1);
		for (BSylkComponent c : components) {
			Map<Integer, Integer> byHostPvid = new HashMap<>();
			for (Property p : c.getPropertiesArray()) {
				if (p.getName().endsWith("FromSylkParam")) {
					BSylkParam linked = SylkUtil.getSylkParam(BSylkDevice.getSylkParam(c), (BOrd) c.get(p));
					setPvid(c, p, BSylkComponent.HOST_PVID_FACET, linked == null ? -1 : linked.getHostPVID(BSylkInputParam.in));
				}
				int hostPvid = c.getHostPVID(p);
				if (hostPvid == -1 || c.getSylkPVID(p) != -1) continue;
				if (!byHostPvid.containsKey(hostPvid)) byHostPvid.put(hostPvid, next++);
				setPvid(c, p, BSylkComponent.SYLK_PVID_FACET, byHostPvid.get(hostPvid));
			}
		}
	}

	private static void collectComponents(BComplex c, Set<BSylkComponent> components) {
		if (c instanceof BSylkComponent) components.add((BSylkComponent) c);
		for (BComplex child : c.getChildren(BComplex.class)) collectComponents(child, components);
	}

	/** The bus address of the device the handler reads or writes for, -1 if it has none. */
	private int addressOf(Object handler) {
		BSylkDevice device = null;
		if (handler instanceof BSylkDevice) device = (BSylkDevice) handler;
		else if (handler instanceof BSylkTime) device = BSylkDevice.getSylkDeviceByName(((BSylkTime) handler).getSylkDevice().getTag(), this);
		else if (handler instanceof BComponent) {
			BSylkParam param = BSylkDevice.getSylkParam((BComponent) handler);
			device = param != null ? BSylkDevice.getSylkDeviceFromSylkParam(param) : BSylkDevice.getSylkDevice((BComponent) handler);
		}
		return device == null ? -1 : device.getAddress().getOrdinal();
	}

	private String faultOf(int address) { return address == -1 ? "no wall module assigned" : bus.getFault(address); }
}
