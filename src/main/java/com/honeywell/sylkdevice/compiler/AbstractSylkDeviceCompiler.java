package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.compiler.stores.BFailDetectTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BGroupTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;

import java.util.List;

import javax.baja.sys.Slot;

public abstract class AbstractSylkDeviceCompiler implements SylkDeviceCompiler {
    private int sendTableRowCounter;
    
    public static final int POLL_INTERVAL_60_SEC = 12;
    public static final int POLL_INTERVAL_30_SEC = 6; 
    protected static final int FILE_ID_0 = 0x0000;
    protected static final int FILE_ID_2 = 0x0002;
    protected static final int FILE_ID_1 = 0x0001;
    protected static final int FILE_ID_3 = 0x0003;
    protected static final int FILE_ID_4 = 0x0004;
    protected static final int FILE_ID_5 = 0x0005;
    public static int abortFlag = 0;

    // String constants, kept XOR-masked
    private static final String[] STRINGS = decode(new String[] {"\u005e\u0000\u006d\u0064\u004d\u005d\u0015\u0061\u006b\u007d\u006c\u0000\u0066\u0064\u006c", "\u005e\u0008\u0068\u006d\u0038", "\u005e\u0000\u006d\u0064\u004d\u005d\u0015\u0061\u006b\u007d", "\u004b\u0004\u006a\u006c", "\u004b\u0004\u006a\u006c", "\u005f\u0013\u006b\u007d\u0079", "\u005e\u0008\u0068\u006d\u0038", "\u005f\u0013\u006b\u007d\u0079\u006c\u0000\u0066\u0064\u006c"});

    /**
     * @param outputDaoStore: store holding the destination file
     * @param sylkParams: required to configure send, fail detect and group table entries
     */
    public void addFDTable(BSylkDeviceStore outputDaoStore, List<BSylkParam> sylkParams) {
        BSylkDeviceTableData fdTable = (BSylkDeviceTableData) ((BSylkDeviceFileStore)outputDaoStore.get(STRINGS[1])).getFileData().get(STRINGS[0]);

        for (BSylkParam sylkParam : sylkParams) {

            if (sylkParam instanceof BSylkInputParam
	    		&& ( ((BSylkInputParam) sylkParam).getEnableFD())
				&& sylkParam.getPollInterval() != BParamSendIntervalEnum.cov){ 
				
				addFailDetectRow(fdTable, sylkParam, BSylkInputParam.in);
            }

            else if (sylkParam instanceof BSylkInputOutputParam
            		&& ((BSylkInputOutputParam) sylkParam).getEnableFD()
          		    && (sylkParam.getPollInterval() != BParamSendIntervalEnum.cov)){
                addFailDetectRow(fdTable, sylkParam, BSylkInputOutputParam.in);
            }
          if( abortFlag !=0 ) {
            return;
          }
        }

    }
    // add 1 row
    private void addFailDetectRow(BSylkDeviceTableData fdTable, BSylkParam sylkParam, Slot slot) {
        BFailDetectTableEntry fd = new BFailDetectTableEntry();
        fd.setPvid(sylkParam.getSylkPVID(slot));
        fdTable.add(STRINGS[2] + fdTable.getNoOfRows(), fd);
    }

    /**
     * @param groupIdGenerator: An object which keeps the poll frequencies for paramGroupType
     * @param sylkContainer
     * add an entry in group table
     */
    public void addGroupTable(BGroupIDGenerator groupIdGenerator,
            BISylkContainer sylkContainer, BSylkDeviceStore store) {

        BSylkDeviceTableData groupTable = (BSylkDeviceTableData) ((BSylkDeviceFileStore) store.get(STRINGS[6])).getFileData().get(STRINGS[7]);

        List<Integer> pollFrequencies = groupIdGenerator
        .getPollFrequencies();
        for (Integer val : pollFrequencies) {
            int sendInterval = val / 5;
            BGroupTableEntry groupRow = new BGroupTableEntry();
            groupRow.setInterval(sendInterval);
            groupRow.setDestinationAddress(sylkContainer.getHostSylkAddress());
            groupTable.add(STRINGS[5]+groupTable.getNoOfRows(), groupRow);
          if( abortFlag !=0 ) {
            return;
          }
        }
    }

    protected boolean isEntryExistsInSendTable(BSylkDeviceTableData sendTable, int localPid,
        int destinationPid) {
        for (BSendTableEntry entry : sendTable.getChildren(BSendTableEntry.class)) {
            if (entry.getLocalPvid() == localPid && entry.getDestinationPvid() == destinationPid) {
                return true;
            }
          if( abortFlag !=0 ) {
            return false;
          }
        }
        return false;
    }

    protected void addRowToSendTable(BGroupIDGenerator groupIdGenerator,
        BSylkDeviceTableData sendTable, int localPvid, int destinationPvid, int paramGroupType) {
        if (localPvid < 0 || localPvid >= 0xffff) {
            return;
        }
        if( destinationPvid < 0) {
            return;
        }

        if (isEntryExistsInSendTable(sendTable, localPvid, destinationPvid)) {
            //Entry already exists
            return;
        }

        int groupIndex = groupIdGenerator.generateGID(paramGroupType);
        BSendTableEntry entry = new BSendTableEntry();
        entry.setGroupIndex(groupIndex);
        entry.setLocalPvid(localPvid);
        entry.setDestinationPvid(destinationPvid);
        sendTable.add(STRINGS[4] + sendTableRowCounter, entry);
        sendTableRowCounter++;
    }

    /**
     * @param groupIdGenerator
     * @param sendTable
     * @param localPvid
     * @param destinationPvid
     * @param sendFrequency
     * 
     *            SendTable value is entered with value of local Pvid and
     *            destinationPVID
     */
    protected void addRowToSendTable(
        BGroupIDGeneratorWithSendInterval groupIdGenerator, BSylkDeviceTableData sendTable,
        int localPvid, int destinationPvid, BParamSendIntervalEnum sendFrequency) {
        if (localPvid < 0 || localPvid >= 0xffff) {
            return;
        }
        if( destinationPvid < 0) {
            return;
        }
        if (isEntryExistsInSendTable(sendTable, localPvid, destinationPvid)) {
            // Entry already exists
            return;
        }

        int groupIndex = groupIdGenerator.generateGID(sendFrequency);
        BSendTableEntry entry = new BSendTableEntry();
        entry.setGroupIndex(groupIndex);
        entry.setLocalPvid(localPvid);
        entry.setDestinationPvid(destinationPvid);
        sendTable.add(STRINGS[3] + sendTableRowCounter, entry);
        sendTableRowCounter++;
    }

    protected int getSendTableRowCounter() {
        return sendTableRowCounter;
    }

    public void initSendTableRowCounter() {
        sendTableRowCounter = 0;
    }

    // Unmasks each string by XOR with a repeating five-value pattern
    private static String[] decode(String[] masked) {
        String[] plain = new String[masked.length];
        for (int i = 0; i < masked.length; i++) {
            char[] chars = masked[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 8;
                    break;
                default:
                    mask = 9;
                    break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            plain[i] = new String(chars).intern();
        }
        return plain;
    }
    
}
