/*
 * Defines what the device, parameter and compiler code need from the host controller. That covers
 * its device list and bus address, and the host send and mapping entries registered during a
 * compile. It also covers single and batch PVID reads and writes, whose results arrive later
 * through the handler passed in, and the host clock. Logging goes through logSylkMessage so
 * messages land in the container.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BInterface;
import javax.baja.sys.Property;

/**
 * The host controller that holds the Sylk devices and their parameters and talks to the wall modules on its
 * Sylk bus. Reads and writes are answered through the handler's notify methods.
 */
public interface BISylkContainer extends BInterface
{
    BSylkDevice[] getSylkDevices();

    void logSylkMessage(Level level, String message);

    int getHostSylkAddress();

    boolean isCustomDefinedSendIntervalEnabled();

    /**
     * TR71Compiler uses this form with 2 when custom send intervals are off, and the five-argument
     * form with the parameter's poll interval and a delta of 0.0 when they are on.
     */
    void addEntryToHostSendTable(int address, int hostPvid, int sylkPvid, int groupType);

    void addEntryToHostSendTable(int address, int hostPvid, int sylkPvid, BParamSendIntervalEnum sendInterval, double sendDelta);

    void addEntryToHostSendTable(int address, int hostPvid, int sylkPvid, BParamSendIntervalEnum sendInterval, double sendDelta, boolean cov);

    void addEntryToHostMappingTable(int hostPvid);

    /** @return the host PVID of the schedule event of the device on that day, -1 if there is none */
    int getSylkSchedulePVID(BTR75XSylkDevice device, BSylkWeekDayEnum day, int event);

    void readSylkPVID(INotificationHandler handler, Property property, int hostPvid);

    void writeSylkPVID(INotificationHandler handler, Property property, int hostPvid, float value);

    void readSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler handler, List<Integer> hostPvids);

    void writeSylkBatchPVIDs(ITransactionalBatchPVIDNotificationHandler handler, Map<Integer, Float> values);

    BAbsTime getSylkHostTime();

    void setSylkHostTime(BAbsTime time);

    int getRetryCountToIgnoreInvalidReadSylkValues();

    boolean enableCategoriesParamsNodeOnSylkDevice();
}
