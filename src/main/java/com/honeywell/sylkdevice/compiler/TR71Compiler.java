/*
 * Builds the common part of a TR7X device store: it creates the six files with empty tables. It
 * then walks the device's parameters once to give each a wall-module PVID, send entries and a
 * category, and writes the 2_1, 2_4, label and changeable-config rows from that. Compile state
 * lives in instance fields reset by initialize, so one instance compiles one device at a time.
 * Subclasses supply the descriptor, may extend file 5, and can check the row limits once the rows
 * are in place.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BISylkDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XLabelEntry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_15_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_1_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_4_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_9_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XWMChangableConfigEntry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XWMConfigEntry;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;

/**
 * Base of the TR7X compilers. Builds the six files of a TR7X wall module; every file but file0 starts with its
 * table count, the offset of its first table and the end offset of each table:
 * file0 the hardware table; file1 the send, group and fail-detect tables; file2 the parameter (2_1), category
 * (2_4), schedule event (2_5), label index (2_6), PVID copy (2_7) and changeable-config tables; file3 the
 * wall-module config row; file4 the labels; file5 the sensor offsets (9) and the fixed labels (15).
 * The parameters get their rows, and the wall-module PVIDs of their values, in getSylkParams order, grouped by
 * category: a category is a label row in 2_1 followed by the rows of its parameters, and a row in 2_4.
 */
public abstract class TR71Compiler extends SylkDeviceFWDownloadSupportCompiler
{
    /**
     * Indexed by file ID: addFile names each file store FILES[fileId] and the compile loop indexes
     * its fileData array the same way, so FILE_ID_0 to FILE_ID_5 must run 0 to 5 and the store's
     * slots come in file0 to file5 order.
     */
    static final String[] FILES = {"file0", "file1", "file2", "file3", "file4", "file5"};
    /**
     * Slot names in the store; table() finds a table by file and table name, and rows are named by
     * a prefix plus their row index, e.g. parameter0, label3.
     */
    static final String HARDWARE_TABLE = "hardwareTable", HARDWARE_ROW = "hardwareEntry";
    static final String SEND_TABLE = "sendTable", GROUP_TABLE = "groupTable", FAIL_DETECT_TABLE = "failDetectTable";
    static final String PARAMETER_TABLE = "parameterTable", PARAMETER_ROW = "parameter";
    static final String CATEGORY_TABLE = "categoryTable", CATEGORY_ROW = "category";
    static final String SCHEDULE_EVENT_TABLE = "scheduleEventTable", LABEL_INDEX_TABLE = "labelIndexTable";
    static final String PVID_COPY_TABLE = "pvidCopyTable";
    static final String CHANGABLE_CONFIG_TABLE = "changableConfigTable", CHANGABLE_CONFIG_ROW = "changableConfig";
    static final String WM_CONFIG_TABLE = "wmConfigTable", WM_CONFIG_ROW = "wmConfig";
    static final String LABEL_TABLE = "labelTable", LABEL_ROW = "label";
    static final String SENSOR_OFFSET_TABLE = "sensorOffsetTable", FIXED_LABEL_TABLE = "fixedLabelTable";

    /** Wall-module PVID of the first parameter value, after the 32 schedule event PVIDs 0xA000-0xA01F. */
    static final int FIRST_PARAMETER_PVID = 0xA020;

    /** PVIDs of the firmware major, minor, hardware and bootloader versions on the wall module. */
    static final int FIRMWARE_VERSION_PVID = 0xD100, FIRMWARE_VERSION_PVIDS = 4;

    /** Row indexes are one byte, 0xFF meaning none: at most 255 labels and parameter rows. */
    static final int MAX_INDEXED_ROWS = 255;

    /** Rows of the send and of the fail-detect table a wall module holds. */
    static final int MAX_PROXY_ROWS = 256;

    /**
     * Rebuilt by initialize for every compile.
     */
    protected BGroupIDGeneratorWithSendInterval groupIDGenerator;
    /**
     * Index of the next 2_1 row; category label rows count too, so after a compile it is the
     * parameter count plus the category count.
     */
    protected int parameterIndex;
    /**
     * Index of the next 2_4 row, one per category.
     */
    protected int categoryIndex;
    /**
     * Labels in label-table order: a label's position here is its row in file4.
     */
    private final List<String> labels = new ArrayList<>();

    /**
     * @return the store of the device with all files and the rows of its parameters; the group table and the
     *         file headers are left to the caller
     */
    protected BSylkDeviceStore compileTR71XSylkDevice(BISylkContainer container, BSylkDevice sylkDevice)
    {
        // Must come first: the index fields and label list would otherwise carry rows of an
        // earlier compile on this instance into this store.
        initialize();
        BSylkDeviceStore store = new BSylkDeviceStore();
        // Called for its effect on the store; the returned descriptor is not used here.
        getSylkDeviceDescriptor(store, sylkDevice);

        // File 0 gets no header ints, only the hardware table, which is why
        // updateFilesLengthAndOffsets sums its tables alone.
        BSylkDeviceFileData file0Data = new BSylkDeviceFileData();
        BSylkDeviceTableData hardwareTable = new BSylkDeviceTableData();
        hardwareTable.add(HARDWARE_ROW, new BHardwareTableEntry());
        file0Data.add(HARDWARE_TABLE, hardwareTable);
        // Array position is the file ID used by the loop below.
        BSylkDeviceFileData[] fileData = {file0Data,
            addTables(new BSylkDeviceFileData(), SEND_TABLE, GROUP_TABLE, FAIL_DETECT_TABLE),
            addTables(new BSylkDeviceFileData(), PARAMETER_TABLE, CATEGORY_TABLE, SCHEDULE_EVENT_TABLE,
                LABEL_INDEX_TABLE, PVID_COPY_TABLE, CHANGABLE_CONFIG_TABLE),
            addTables(new BSylkDeviceFileData(), WM_CONFIG_TABLE),
            addTables(new BSylkDeviceFileData(), LABEL_TABLE),
            formFile5Data(new BSylkDeviceFileData())};
        for (int fileId = FILE_ID_0; fileId <= FILE_ID_5; fileId++)
        {
            // Each file descriptor carries the address ordinal, -1 on a device whose address is
            // still unassigned.
            addFile(store, fileId, sylkDevice.getAddress().getOrdinal(), fileData[fileId]);
        }
        // Rows can only be added once the files are in the store, because table() looks them up
        // through it.
        table(store, FILES[3], WM_CONFIG_TABLE).add(WM_CONFIG_ROW, new BTR7XWMConfigEntry());
        // Kept in a local so the loop below can set its offsets.
        BTR7XTable_9_Entry sensorOffset = new BTR7XTable_9_Entry();
        table(store, FILES[5], SENSOR_OFFSET_TABLE).add("sensorOffset", sensorOffset);
        table(store, FILES[5], FIXED_LABEL_TABLE).add("fixedLabel", new BTR7XTable_15_Entry());

        List<BSylkParam> sylkParams = sylkDevice.getSylkParams(container);
        // If the device has several temperature or humidity parameters, the last one in
        // getSylkParams order sets the offset.
        for (BSylkParam param : sylkParams)
        {
            if (param instanceof BTemperatureParam)
            {
                sensorOffset.setTemperatureSensorOffset(((BTemperatureParam) param).getTR7XConfig().getDefaultSensorOffsetValue());
            }
            else if (param instanceof BHumidityParam)
            {
                sensorOffset.setHumiditySensorOffset(((BHumidityParam) param).getTR7XConfig().getDefaultSensorOffsetValue());
            }
        }
        // Assigns wall-module PVIDs and send entries, then writes the category, parameter, label
        // and changeable-config rows.
        addParameters(container, sylkDevice, store, sylkParams);
        addFDTable(store, sylkParams);
        return store;
    }

    /** Resets the state of a compile. */
    protected void initialize()
    {
        // A new generator for each compile, so no group state carries over from an earlier device.
        groupIDGenerator = new BGroupIDGeneratorWithSendInterval(50);
        parameterIndex = 0;
        categoryIndex = 0;
        labels.clear();
        initSendTableRowCounter();
    }

    /** Sets the descriptor that the store holds for the device. */
    protected abstract BSylkDeviceDescriptor getSylkDeviceDescriptor(BSylkDeviceStore sylkDeviceStore, BSylkDevice sylkDevice);

    /** Fills file 5: the sensor offsets (table 9) and the fixed labels (table 15). */
    protected BSylkDeviceFileData formFile5Data(BSylkDeviceFileData file5Data)
    {
        // An override may add tables, such as the one addFirmwareDownloadFixedPvid fills, but must
        // keep these two, since compileTR71XSylkDevice adds rows to them by name.
        return addTables(file5Data, SENSOR_OFFSET_TABLE, FIXED_LABEL_TABLE);
    }

    /** @return the row of the label in the label table, added if the table lacks it */
    protected int getlabelIndex(BSylkDeviceStore sylkDeviceStore, String label)
    {
        // Equal labels share one row: labels Temp, Hum, Temp get rows 0, 1, 0, and only two label
        // rows are written.
        int index = labels.indexOf(label);
        if (index < 0)
        {
            index = labels.size();
            labels.add(label);
            BTR7XLabelEntry entry = new BTR7XLabelEntry();
            entry.setLabel(label);
            // The row name uses the new index, so label rows are named label0, label1 and so on in
            // list order.
            table(sylkDeviceStore, FILES[4], LABEL_TABLE).add(LABEL_ROW + index, entry);
        }
        return index;
    }

    protected BTR7XWMConfigEntry getWMConfigTable(BSylkDeviceStore sylkDeviceStore)
    {
        // Returns the single row compileTR71XSylkDevice adds to file3, so subclasses can fill it.
        return (BTR7XWMConfigEntry) table(sylkDeviceStore, FILES[3], WM_CONFIG_TABLE).get(WM_CONFIG_ROW);
    }

    /** Adds the parameter row to the changeable-config table if it is in group 1 (the tenant may see it). */
    protected void addToWMChangableConfigTable(BSylkDeviceStore sylkDeviceStore, boolean inGroup1, int paramIndex)
    {
        if (inGroup1)
        {
            BSylkDeviceTableData changableTable = table(sylkDeviceStore, FILES[2], CHANGABLE_CONFIG_TABLE);
            BTR7XWMChangableConfigEntry entry = new BTR7XWMChangableConfigEntry();
            entry.setParameterIndex(paramIndex);
            // Rows are named by the table's current row count, changableConfig0, changableConfig1
            // and so on; each holds the 2_1 row index of its parameter.
            changableTable.add(CHANGABLE_CONFIG_ROW + changableTable.getNoOfRows(), entry);
        }
    }

    protected void validateLabelOrParamLimitExceeded(BISylkContainer container)
    {
        // The counts are those built so far, so the check means something only after
        // compileTR71XSylkDevice. Example: 250 parameters in 10 categories give 260 2_1 rows and
        // fail even if the labels stay under 255, since category rows count in parameterIndex.
        if (labels.size() > MAX_INDEXED_ROWS || parameterIndex > MAX_INDEXED_ROWS)
        {
            fail(container, SylkDeviceLexicon.getLexicon().getText("labelOrParamLimitExceeded",
                new Object[] {labels.size(), parameterIndex, MAX_INDEXED_ROWS}));
        }
    }

    protected void validateProxyTableLimits(BISylkContainer container, BSylkDeviceStore sylkDeviceStore)
    {
        // Both tables sit in file1; 257 rows in either one fails, 256 passes.
        int sendRows = table(sylkDeviceStore, FILES[1], SEND_TABLE).getNoOfRows();
        int failDetectRows = table(sylkDeviceStore, FILES[1], FAIL_DETECT_TABLE).getNoOfRows();
        if (sendRows > MAX_PROXY_ROWS || failDetectRows > MAX_PROXY_ROWS)
        {
            fail(container, SylkDeviceLexicon.getLexicon().getText("proxyTableLimitExceeded",
                new Object[] {sendRows, failDetectRows, MAX_PROXY_ROWS}));
        }
    }

    /**
     * Sends the wall module's firmware versions to the host through rows of the named file-5 table, and maps
     * their host PVIDs.
     */
    protected void addFirmwareDownloadFixedPvid(BISylkContainer container, BSylkDevice sylkDevice,
            BGroupIDGenerator groupGen, BSylkDeviceStore sylkDeviceStore, String tableName)
    {
        // The named table must already exist in file5, e.g. added by an override of formFile5Data.
        BSylkDeviceTableData firmwareTable = table(sylkDeviceStore, FILES[5], tableName);
        for (int pvid = FIRMWARE_VERSION_PVID; pvid < FIRMWARE_VERSION_PVID + FIRMWARE_VERSION_PVIDS; pvid++)
        {
            // Each bus address gets its own block of 256 host PVIDs: at address 1 the firmware
            // major version keeps 0xD100, at address 3 it becomes 0xD100 + 512 = 0xD300.
            int hostPvid = pvid + 256 * (sylkDevice.getAddress().getOrdinal() - 1);
            addRowToSendTable(groupGen, firmwareTable, pvid, hostPvid, 3);
            // Each of the four host PVIDs is also registered in the container's mapping table.
            container.addEntryToHostMappingTable(hostPvid);
        }
    }

    private void addParameters(BISylkContainer container, BSylkDevice sylkDevice, BSylkDeviceStore store,
            List<BSylkParam> sylkParams)
    {
        // LinkedHashMap keeps categories in the order their first parameter appears.
        Map<String, List<BSylkParam>> categories = new LinkedHashMap<>();
        List<BSylkParam> uncategorized = new ArrayList<>();
        int pvid = FIRST_PARAMETER_PVID;
        for (BSylkParam param : sylkParams)
        {
            // All value slots of a parameter share one PVID facet, so an input-output's in and OUT
            // carry the same wall-module PVID.
            for (Property slot : getValueSlots(param))
            {
                param.setFacets(slot, BFacets.make(param.getSlotFacets(slot), BFacets.make(BSylkComponent.SYLK_PVID_FACET, pvid)));
            }
            // Incremented for every parameter, even one with no value slots, so PVIDs follow
            // getSylkParams order: the first gets 0xA020 and the second 0xA021, whatever their
            // category.
            pvid++;
            addSendEntries(container, sylkDevice, table(store, FILES[1], SEND_TABLE), param);
            // A blank category, spaces included, means uncategorized; the map key is the category
            // as written, so names that differ only in spaces form separate categories.
            if (param.getCategory().trim().isEmpty())
            {
                uncategorized.add(param);
            }
            else
            {
                categories.computeIfAbsent(param.getCategory(), c -> new ArrayList<>()).add(param);
            }
        }
        // Rows follow category order, not PVID order. Example: a in X, b uncategorized, c in X and
        // d in Y give 2_1 rows label X, a, c, label Y, d, b, and 2_4 rows {0, 2} and {3, 1}.
        for (Map.Entry<String, List<BSylkParam>> category : categories.entrySet())
        {
            BTR7XTable_2_4_Entry categoryEntry = new BTR7XTable_2_4_Entry();
            // Points at the category's label row, which is the next 2_1 row written.
            categoryEntry.setLabelParamIndex(parameterIndex);
            categoryEntry.setParamCount(category.getValue().size());
            table(store, FILES[2], CATEGORY_TABLE).add(CATEGORY_ROW + categoryIndex++, categoryEntry);
            // A category row has PVID 0xFFFE and no parameter, so it adds no changeable-config row
            // but still takes a 2_1 row and a label.
            addParameterRow(store, category.getKey(), 0xFFFE, null);
            for (BSylkParam param : category.getValue())
            {
                addParameterRow(store, param.getName(), getSylkPvid(param), param);
            }
        }
        // Uncategorized parameters come last, after every category block.
        for (BSylkParam param : uncategorized)
        {
            addParameterRow(store, param.getName(), getSylkPvid(param), param);
        }
    }

    /** Adds a 2_1 row; a parameter the tenant may read goes to the changeable config, one it may write is editable. */
    private void addParameterRow(BSylkDeviceStore store, String label, int pvid, BSylkParam param)
    {
        BTR7XTable_2_1_Entry entry = new BTR7XTable_2_1_Entry();
        entry.setLabelIndex(getlabelIndex(store, label));
        entry.setPvid(pvid);
        // No limit enum row: 0xFF is the none value of a one-byte index.
        entry.setLimitEnumIndex(0xFF);
        if (null != param)
        {
            // Ordinal 1 or 2 adds a changeable-config row; only 2 also makes the row editable on
            // view more.
            int permission = param.getParamPermissions().getOrdinal();
            // parameterIndex is read before the increment below, so the config row points at this
            // row.
            addToWMChangableConfigTable(store, permission == 1 || permission == 2, parameterIndex);
            entry.setEditableOnViewMore(permission == 2);
        }
        table(store, FILES[2], PARAMETER_TABLE).add(PARAMETER_ROW + parameterIndex, entry);
        parameterIndex++;
    }

    /**
     * An output's value goes from the wall module to the host (a send row), an input's from the host to the wall
     * module (a host send entry); an input-output's both ways.
     */
    private void addSendEntries(BISylkContainer container, BSylkDevice sylkDevice, BSylkDeviceTableData sendTable,
            BSylkParam param)
    {
        Property[] slots = getValueSlots(param);
        if (param instanceof BSylkOutputParam || param instanceof BSylkInputOutputParam)
        {
            // The last value slot is OUT for both outputs and input-outputs.
            Property out = slots[slots.length - 1];
            // With custom intervals the parameter's own poll interval is used, else the fixed
            // value 2.
            if (container.isCustomDefinedSendIntervalEnabled())
            {
                addRowToSendTable(groupIDGenerator, sendTable, param.getSylkPVID(out), param.getHostPVID(out), param.getPollInterval());
            }
            else
            {
                addRowToSendTable(groupIDGenerator, sendTable, param.getSylkPVID(out), param.getHostPVID(out), 2);
            }
        }
        // Inputs, input-outputs and sensor offsets get a host send entry, but only when their
        // first slot has a host PVID of 0 or more; a negative one skips the entry.
        if (!(param instanceof BSylkOutputParam) && slots.length > 0 && param.getHostPVID(slots[0]) >= 0)
        {
            int address = sylkDevice.getAddress().getOrdinal();
            if (container.isCustomDefinedSendIntervalEnabled())
            {
                container.addEntryToHostSendTable(address, param.getHostPVID(slots[0]), param.getSylkPVID(slots[0]),
                    param.getPollInterval(), 0.0);
            }
            else
            {
                container.addEntryToHostSendTable(address, param.getHostPVID(slots[0]), param.getSylkPVID(slots[0]), 2);
            }
        }
    }

    /** @return the slots of the parameter's value on the wall module (an input-output's in and OUT) */
    private static Property[] getValueSlots(BSylkParam param)
    {
        // The checks run in this order, so a parameter matching more than one type gets the list
        // of the first match; any other type gets no slots, hence no PVID facet, no send entry and
        // 0xFFFF as its 2_1 PVID.
        if (param instanceof BSylkInputOutputParam)
        {
            return new Property[] {BSylkInputOutputParam.in, BSylkInputOutputParam.OUT};
        }
        if (param instanceof BSylkOutputParam)
        {
            return new Property[] {BSylkOutputParam.OUT};
        }
        if (param instanceof BSylkInputParam)
        {
            return new Property[] {BSylkInputParam.in};
        }
        if (param instanceof BSensorOffsetParam)
        {
            return new Property[] {BSensorOffsetParam.defaultValue};
        }
        return new Property[0];
    }

    private static int getSylkPvid(BSylkParam param)
    {
        Property[] slots = getValueSlots(param);
        // For an input-output this is the in slot's PVID; both slots carry the same one.
        return slots.length == 0 ? 0xFFFF : param.getSylkPVID(slots[0]);
    }

    /** Adds the header ints (table count, offset of the first table, end offset of each table) and the tables. */
    private static BSylkDeviceFileData addTables(BSylkDeviceFileData fileData, String... tableNames)
    {
        // Each header value is a two-byte unsigned field.
        BFacets u16 = CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null);
        fileData.add("tableCount", BInteger.make(0), 0, u16, null);
        // Runs to tableNames.length inclusive, giving one more offset than tables: tableOffset0 is
        // where the first table starts and tableOffset(i+1) where table i ends, so three tables
        // give tableOffset0 to tableOffset3.
        for (int i = 0; i <= tableNames.length; i++)
        {
            fileData.add("tableOffset" + i, BInteger.make(0), 0, u16, null);
        }
        for (String tableName : tableNames)
        {
            // Tables are added after the header ints, as updateFilesLengthAndOffsets finds the
            // header by position among the dynamic properties.
            fileData.add(tableName, new BSylkDeviceTableData());
        }
        return fileData;
    }

    /** Adds the file: file0 is read-only and read each minute, the others are written every 30 seconds. */
    private static void addFile(BSylkDeviceStore store, int fileId, int address, BSylkDeviceFileData fileData)
    {
        BSylkDeviceFileDescriptor descriptor = new BSylkDeviceFileDescriptor();
        descriptor.setDeviceAddress(address);
        descriptor.setFileId(fileId);
        descriptor.setInterval(fileId == FILE_ID_0 ? POLL_INTERVAL_60_SEC : POLL_INTERVAL_30_SEC);
        descriptor.setReadOnly(fileId == FILE_ID_0 ? 1 : 0);
        descriptor.setWriteOnly(fileId == FILE_ID_0 ? 0 : 1);
        BSylkDeviceFileStore fileStore = new BSylkDeviceFileStore();
        fileStore.setFileDescriptor(descriptor);
        fileStore.setFileData(fileData);
        // The slot name comes from FILES, so getChildren returns the files in ID order.
        store.add(FILES[fileId], fileStore);
    }

    private static BSylkDeviceTableData table(BSylkDeviceStore store, String file, String table)
    {
        // The store must already hold the file, looked up by its slot name.
        return (BSylkDeviceTableData) ((BSylkDeviceFileStore) store.get(file)).getFileData().get(table);
    }

    private static void fail(BISylkContainer container, String message)
    {
        // Logged to the module logger and to the container before the throw stops the compile.
        SylkDeviceLogger.getLogger().log(Level.SEVERE, message);
        container.logSylkMessage(Level.SEVERE, message);
        throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(), message);
    }
}
