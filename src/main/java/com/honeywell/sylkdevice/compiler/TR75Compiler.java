package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BISylkDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_1_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_4_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_6_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_7_Entry;
import com.honeywell.sylkdevice.configuration.BScheduleConfig;
import com.honeywell.sylkdevice.enums.BEnumScheduleLabels;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkWeekDayEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;
import com.honeywell.sylkdevice.util.TopAlertLabelValidator;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;

import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;

public class TR75Compiler
    extends TR71Compiler
{

    @Override
    public BSylkDeviceStore compile(BISylkContainer container, BSylkDevice sylkDevice)
    {
        // create and initialize sylk device store
        BSylkDeviceStore sylkDeviceStore = compileBase(container, sylkDevice);

        BSylkDeviceFileStore file0 = (BSylkDeviceFileStore)sylkDeviceStore.get( strings[30] );
        BSylkDeviceFileData file0Data = file0.getFileData();
        updateFile0Data( file0Data, sylkDevice.getModel() );

        configureSchedule(sylkDeviceStore, sylkDevice, container);

        validateLabelOrParamLimitExceeded(container);
        
        updateSendTableForFirmwareFixedPVIDs(container, sylkDevice, groupIDGenerator, sylkDeviceStore);
        addGroupTable( groupIDGenerator, container, sylkDeviceStore);
        updateFilesLengthAndOffsets(sylkDeviceStore);
        validateProxyTableLimits(container, sylkDeviceStore);

        return sylkDeviceStore;
    }

    protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer container, BSylkDevice sylkDevice,
            BGroupIDGenerator groupGen, BSylkDeviceStore sylkDeviceStore)
    {

    }

    private BSylkDeviceStore compileBase(BISylkContainer container, BSylkDevice sylkDevice)
    {
         
        return super.compileTR71XSylkDevice(container, sylkDevice);
    }

    protected void updateFile0Data(BSylkDeviceFileData file0Data, BEnum model)
    {
        // set major number
        BHardwareTableEntry file0Entry = (BHardwareTableEntry)((BSylkDeviceTableData)file0Data.get( strings[6] )).get( strings[7] );
        int modelNumber = 0;
        file0Entry.setDeviceTypeMajor(3);

        // model number depends on the device model
        if (model.equals( BSylkDeviceTypeEnum.tr75h ))
        {
            modelNumber = 2;
        }
        else if (model.equals( BSylkDeviceTypeEnum.tr75 ))
        {
            modelNumber = 1;
        }
        file0Entry.setModelNumber(modelNumber);

        // set minor number for TR75 models
        if (model.equals( BSylkDeviceTypeEnum.tr75h ) || model.equals( BSylkDeviceTypeEnum.tr75 ))
        {
            file0Entry.setDeviceTypeMinor(15);
        }
    }

    private void configureSchedule(BSylkDeviceStore sylkDeviceStore, BSylkDevice sylkDevice, BISylkContainer container)
    {
         
        BTR75XSylkDevice tr75 = (BTR75XSylkDevice)sylkDevice;
        BScheduleConfig schedule = tr75.getSchedule();

        // configure schedule tables only if schedule editable from ZIO switch is on
        // and the schedule block is present
        if ((schedule.getScheduleEditableFromZio()) && (sylkDevice.isScheduleBlockPresent(container)))
        {
            addScheduleCategory(sylkDeviceStore, schedule);
            setScheduleTimeStep(sylkDeviceStore);
            addScheduleTables(tr75, sylkDeviceStore, container);
            schedule.createAndSetSubscriber(container);
        }
    }

    private void addScheduleTables(BTR75XSylkDevice tr75, BSylkDeviceStore sylkDeviceStore, BISylkContainer container)
    {
         
        int startEvent = 0;
        int scheduleType = tr75.getSchedule().getScheduleType().getOrdinal();

        switch (scheduleType)
        {
            case 0 :
                // seven day rows
                startEvent = addEventRowsFirst( startEvent, sylkDeviceStore );
                // one row for day 7
                addFinalEventRow( startEvent, sylkDeviceStore );

                // add schedule rows
                addScheduleEvents( scheduleType, sylkDeviceStore, container, tr75, null );
                break;

            case 1 :
                // seven day rows
                addEventRowsFirst( startEvent, sylkDeviceStore );

                // add schedule rows
                addScheduleEvents( scheduleType, sylkDeviceStore, container, tr75, null );
                break;

            case 2 :
                // add the two special event rows
                startEvent = addSpecialEventRows( startEvent, sylkDeviceStore );
                // one row for day 7
                addFinalEventRow( startEvent, sylkDeviceStore );

                // add schedule rows
                addScheduleEvents( scheduleType, sylkDeviceStore, container, tr75, null );
                break;

            case 3 :
                // add the two special event rows
                addSpecialEventRows( startEvent, sylkDeviceStore );

                // add schedule rows
                addScheduleEvents( scheduleType, sylkDeviceStore, container, tr75, null );
                break;

            default :
                break;
        }
    }

    
    private void addScheduleEvents(int scheduleType, BSylkDeviceStore sylkDeviceStore,
                         BISylkContainer container, BTR75XSylkDevice tr75, BFacets facets )
    {
         
        int numberOfDayRows = 7;
        if ((scheduleType == 0) || (scheduleType == 2))
        {
            // these schedule types have an eighth day row
            numberOfDayRows = 8;
        }

        for (int i = 0; i < numberOfDayRows; i++)
        {
            // create a day row
            facets = addWeekDayRows( i, sylkDeviceStore, container, tr75, facets);
        }

        // store the collected facets on the schedule
        BScheduleConfig schedule = tr75.getSchedule();
        if (null == schedule.get( strings[1] ))
        {
            // add if not already present
            schedule.add( strings[3], facets, Flags.READONLY | Flags.HIDDEN );

        }
        else
        {
            // otherwise replace the existing one
            schedule.remove( strings[2] );
            schedule.add( strings[0], facets, Flags.READONLY | Flags.HIDDEN );
        }
    }

    private BFacets addWeekDayRows(int weekDay, BSylkDeviceStore sylkDeviceStore, BISylkContainer container, BTR75XSylkDevice tr75, BFacets facets)
    {
         
        // add group entries and day and event label for each day and event
        BSylkDeviceFileStore sendFile = (BSylkDeviceFileStore)sylkDeviceStore.get( strings[4] );
        BSylkDeviceFileData sendFileData = sendFile.getFileData();
        BSylkDeviceTableData sendTable = (BSylkDeviceTableData)sendFileData.get( strings[5] );

        for (int i = 0; i < 4; i++)
        {
            int basePVID = getBasePvid(weekDay, i);
            int schedulePVID = getSchedulePvid( container, tr75, BSylkWeekDayEnum.make( weekDay ), i, tr75.getName() );

            // add the facets for this event
             facets = addScheduleFacet( weekDay, i, basePVID, schedulePVID, facets);

            // updating send table
            addRowToSendTable( groupIDGenerator, sendTable, basePVID, schedulePVID, 2 );
            if (container.isCustomDefinedSendIntervalEnabled())
            {
                container.addEntryToHostSendTable( tr75.getAddress().getOrdinal(), schedulePVID, basePVID,
                        BParamSendIntervalEnum.cov, 0.0 );
            }
            else
            {
                container.addEntryToHostSendTable( tr75.getAddress().getOrdinal(), schedulePVID, basePVID,
                        2 );
            }
        }
        return facets;
    }

    private int getSchedulePvid(
        BISylkContainer container,
        BTR75XSylkDevice tr75,
        BSylkWeekDayEnum day,
        int eventNumber,
        String deviceName
    )
    {
         
        // get pvid from container if present
        int pvid = container.getSylkSchedulePVID( tr75,

            day, eventNumber
        );

        // if not present, error
        if (pvid == -1)
        {

            String logMessage;

            // log error in logger and container log
            logMessage(container, Level.SEVERE,
                SylkDeviceLexicon.getLexicon().getText( strings[19] )
            );
            // log error along with the device name
            logMessage = SylkDeviceLexicon.getLexicon().getText( strings[18], new String[] { deviceName } );
            logMessage(container, Level.SEVERE, logMessage  );
            throw new LocalizableRuntimeException(BISylkDevice.TYPE.getModule().getModuleName(), logMessage);
        }
        return pvid;
    }

    private BFacets addScheduleFacet(int weekDay, int eventNumber, int basePVID, int schedulePVID, BFacets facets)
    {
         
        return buildFacets( weekDay, eventNumber, basePVID, schedulePVID, facets );

    }

    private BFacets buildFacets(int weekDay, int eventNumber, int basePVID, int schedulePVID, BFacets facets)
    {
         
        return BFacets.make(
            BFacets.make( facets, BFacets.make( strings[27] + eventNumber + "" +
                BEnumScheduleLabels.make( weekDay ).getTag() + "" + strings[26], basePVID ) ),
            BFacets.make( strings[29] + eventNumber + "" +
                BEnumScheduleLabels.make( weekDay ).getTag() + "" + strings[28], schedulePVID )
        );
    }

    private int addSpecialEventRows(int startEvent, BSylkDeviceStore sylkDeviceStore)
    {
         
        int specialDay1 = 8;
        int specialDay2 = 9;

        // add event row for special event 1
        startEvent = addEventRow( startEvent, specialDay1, sylkDeviceStore );
        addCopyRows( specialDay1, sylkDeviceStore );

        // add event row for special event 2
        startEvent = addEventRow( startEvent, specialDay2, sylkDeviceStore );
        addCopyRows( specialDay2, sylkDeviceStore );

        return startEvent;

    }

    // add copy rows for day and event specified
    private void addCopyRows(int day, BSylkDeviceStore sylkDeviceStore)
    {
         
        // for specials add source rows so specials copy values from base pvids
        // of other days and events

        for (int i = 0; i < 4; i++)
        {
            if (8 == day)
            {
                // special 1
                addSourceRow( i, getPvid(8, i), 2, sylkDeviceStore );
                addSourceRow( i, getPvid(8, i), 3, sylkDeviceStore );
                addSourceRow( i, getPvid(8, i), 4, sylkDeviceStore );
                addSourceRow( i, getPvid(8, i), 5, sylkDeviceStore );
            }
            else if (9 == day)
            {
                // special 2
                addSourceRow( i, getPvid(9, i), 0, sylkDeviceStore );
            }
        }
    }

    private void addSourceRow(int event, int sourcePvid, int column, BSylkDeviceStore sylkDeviceStore)
    {
         
        // add a row to the pvid copy table

        BTR7XTable_2_7_Entry pvidCopyEntry = new BTR7XTable_2_7_Entry();

        pvidCopyEntry.setSourcePvid( sourcePvid );

        int destinationPvid = getPvid(column, event);
        pvidCopyEntry.setDestinationPvid( destinationPvid );

        BSylkDeviceFileStore pvidCopyFile = (BSylkDeviceFileStore)sylkDeviceStore.get( strings[16] );
        BSylkDeviceFileData pvidCopyFileData = pvidCopyFile.getFileData();
        BSylkDeviceTableData table2_7  = (BSylkDeviceTableData)pvidCopyFileData.get( strings[15] );
        table2_7.add( strings[17] + pvidEntryIndex, pvidCopyEntry );

        pvidEntryIndex++;
    }

    private int addFinalEventRow(int startEvent, BSylkDeviceStore sylkDeviceStore)
    {
         
        return addEventRow(startEvent, 7, sylkDeviceStore );
    }

    private int addEventRowsFirst(int startEvent, BSylkDeviceStore sylkDeviceStore)
    {
         
        startEvent = addEventRow(startEvent, 1, sylkDeviceStore );
        startEvent = addEventRow( startEvent, 2, sylkDeviceStore );
        startEvent = addEventRow( startEvent, 3, sylkDeviceStore );
        startEvent = addEventRow( startEvent, 4, sylkDeviceStore );
        startEvent = addEventRow( startEvent, 5, sylkDeviceStore );
        startEvent = addEventRow( startEvent, 6, sylkDeviceStore );
        startEvent = addEventRow( startEvent, 0, sylkDeviceStore );

        return startEvent;
    }

    private int addEventRow(int startEvent, int day, BSylkDeviceStore sylkDeviceStore)
    {
         
        int endEvent;  // each row spans four events, so the end event is
                       // the start event of the next row minus one

        // configure schedule event table(s)
        BTR7XTable_2_5_Entry eventEntry = new BTR7XTable_2_5_Entry();
        eventEntry.setLabelIndex( labelIndexFor(day, sylkDeviceStore) );
        eventEntry.setStartEventIndex( startEvent );
        endEvent = startEvent + 4 - 1;

        // set end event for this row
        eventEntry.setEndEventIndex( endEvent );

        // special event 1 and 2 rows must have copy flag set
        if ((day == 8) || (day == 9))
        {
            eventEntry.setCopyFlag( true );
        }

        BSylkDeviceFileStore eventFile = (BSylkDeviceFileStore)sylkDeviceStore.get( strings[21] );
        BSylkDeviceFileData eventFileData = eventFile.getFileData();
        BSylkDeviceTableData table2_5 = (BSylkDeviceTableData)eventFileData.get( strings[20] );
        table2_5.add( strings[22] + scheduleEntryIndex, eventEntry );

        scheduleEntryIndex++;

        addLabelRows( day, sylkDeviceStore );

        return endEvent+1;
    }

    private void addLabelRows(int day, BSylkDeviceStore sylkDeviceStore)
    {
         
        // get label indexes for this day and event
        ArrayList<Integer> labelIndexes = getLabelIndexes(day, sylkDeviceStore);

        int j = 0;
        for (int labelIndex : labelIndexes) {
            BTR7XTable_2_6_Entry labelIndexEntry = new BTR7XTable_2_6_Entry();
            labelIndexEntry.setPvid( getPvid(day, j) );
            labelIndexEntry.setLabelIndex( labelIndex );
            BSylkDeviceFileStore labelIndexFile = (BSylkDeviceFileStore)sylkDeviceStore.get( strings[23] );
            BSylkDeviceFileData labelIndexFileData = labelIndexFile.getFileData();
            BSylkDeviceTableData table2_6 = (BSylkDeviceTableData)labelIndexFileData.get( strings[25] );
            table2_6.add( strings[24] + labelEntryIndex, labelIndexEntry );
            j++;
            labelEntryIndex++;
        }
    }


    
    private int getPvid(int day, int event)
    {
         
        // special days use their own pvid ranges
        switch (day)
        {
            case 8 :
                return 0xA004 + event;

            case 9 :
                return 0xA018 + event;

            default :
                return 0xA000 + day * 4 + event;
        }
    }

    private ArrayList<Integer> getLabelIndexes(int day, BSylkDeviceStore sylkDeviceStore)
    {
         
        ArrayList<Integer> labelIndexes = new ArrayList<Integer>();

        BEnumRange ranges = BEnumScheduleLabels.make( 0).getRange();

        Properties labels = SylkDeviceLexicon.getLexicon().getModuleProperties();
        // get label index for each event for day
        switch (day)
        {
            case 0 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 16, null ), labels.getProperty(
                        ranges.getTag( 16 ) ), sylkDeviceStore
                );
                break;

            case 1 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 10, null ), labels.getProperty(
                        ranges.getTag( 10 ) ), sylkDeviceStore
                );
                break;

            case 2 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 11, null ), labels.getProperty(
                        ranges.getTag( 11 ) ), sylkDeviceStore
                );
                break;

            case 3 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 12, null ), labels.getProperty(
                        ranges.getTag( 12 ) ), sylkDeviceStore
                );
                break;

            case 4 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 13, null ), labels.getProperty(
                        ranges.getTag( 13 ) ), sylkDeviceStore
                );
                break;

            case 5 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 14, null ), labels.getProperty(
                        ranges.getTag( 14 ) ), sylkDeviceStore
                );
                break;

            case 6 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 15, null ), labels.getProperty(
                        ranges.getTag( 15 ) ), sylkDeviceStore
                );
                break;

            case 7 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 17, null ), labels.getProperty(
                        ranges.getTag( 17 ) ), sylkDeviceStore
                );
                break;

            case 8 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 18, null ), labels.getProperty(
                        ranges.getTag( 18 ) ), sylkDeviceStore
                );
                break;

            case 9 :
                addLabelIndexes( labelIndexes, ranges.getDisplayTag( 19, null ), labels.getProperty(
                        ranges.getTag( 19 ) ), sylkDeviceStore
                );
                break;

        }
        return labelIndexes;
    }

    
    private void addLabelIndexes(ArrayList<Integer> labels, String labelValue, String labelTag, BSylkDeviceStore sylkDeviceStore)
    {
         
        for (int i = 1; i <= 4; i++)
        {
            String validLabel = TopAlertLabelValidator.getValidTopAlertLabel(labelValue + i, labelTag + i);
            labels.add( getlabelIndex( sylkDeviceStore, validLabel ) );
        }
    }

    private int labelIndexFor(int day, BSylkDeviceStore sylkDeviceStore)
    {
         
        int labelIndex = 0;

        // get label indexes for this day and event
        BEnumRange ranges = BEnumScheduleLabels.make( 0).getRange();

        Properties labels = SylkDeviceLexicon.getLexicon().getModuleProperties();
        switch (day)
        {
            case 0 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 0, null ), labels.getProperty(
                        ranges.getTag( 0 ) ), sylkDeviceStore
                );
                break;

            case 1 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 1, null ), labels.getProperty(
                        ranges.getTag( 1 ) ), sylkDeviceStore
                );

                break;

            case 2 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 2, null ), labels.getProperty(
                        ranges.getTag( 2 ) ), sylkDeviceStore
                );

                break;

            case 3 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 3, null ), labels.getProperty(
                        ranges.getTag( 3 ) ), sylkDeviceStore
                );

                break;

            case 4 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 4, null ), labels.getProperty(
                        ranges.getTag( 4 ) ), sylkDeviceStore
                );

                break;

            case 5 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 5, null ), labels.getProperty(
                        ranges.getTag( 5 ) ), sylkDeviceStore
                );

                break;

            case 6 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 6, null ), labels.getProperty(
                        ranges.getTag( 6 ) ), sylkDeviceStore
                );

                break;

            case 7 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 7, null ), labels.getProperty(
                        ranges.getTag( 7 ) ), sylkDeviceStore
                );

                break;

            case 8 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 8, null ), labels.getProperty(
                        ranges.getTag( 8 ) ), sylkDeviceStore
                );

                break;

            case 9 :
                labelIndex = lookupLabelIndex( ranges.getDisplayTag( 9, null ), labels.getProperty(
                        ranges.getTag( 9 ) ), sylkDeviceStore
                );

                break;
        }
        return labelIndex;
    }

    private int lookupLabelIndex(String tag, String value, BSylkDeviceStore sylkDeviceStore)
    {
         
    	value = TopAlertLabelValidator.getValidTopAlertLabel(tag, value);
        return getlabelIndex( sylkDeviceStore, value );
    }

    private void setScheduleTimeStep(BSylkDeviceStore sylkDeviceStore)
    {
         
        getWMConfigTable(sylkDeviceStore).setScheduleTimeStep( 15 );
    }

    private void addScheduleCategory(BSylkDeviceStore sylkDeviceStore, BScheduleConfig schedule)
    {
         
        // configure schedule categories
        BSylkDeviceFileStore parameterFile = (BSylkDeviceFileStore)sylkDeviceStore.get( strings[11] );
        BSylkDeviceFileData parameterFileData = parameterFile.getFileData();
        BSylkDeviceTableData table2_1 = (BSylkDeviceTableData)parameterFileData.get( strings[13] );
        BTR7XTable_2_1_Entry categoryEntry = new BTR7XTable_2_1_Entry();
        categoryEntry.setLabelIndex(
            getlabelIndex( sylkDeviceStore,

                SylkDeviceLexicon.getLexicon().getText( strings[14] )
            )
        );
        categoryEntry.setAM( false );
        categoryEntry.setColon( true );
        categoryEntry.setPvid( 0xFFFE );

        // add to the changeable config table only for edit permissions 1 and 2
        boolean scheduleInGroup1 = false;

        if ((schedule.getParamPermissions().getOrdinal() == 1) ||
            (schedule.getParamPermissions().getOrdinal() == 2))
        {
            scheduleInGroup1 = true;
        }

        addToWMChangableConfigTable( sylkDeviceStore, scheduleInGroup1, parameterIndex );

        // editable on view more only for edit permission 2
        if (schedule.getParamPermissions().getOrdinal() == 2)
        {
            categoryEntry.setEditableOnViewMore( true );
        }

        // set the alpha numeric label index to the invalid index
        categoryEntry.setLimitEnumIndex( 0xFF );
        table2_1.add( strings[8] + parameterIndex, categoryEntry
        );

        // add category to group entry for schedule category
        BSylkDeviceFileStore categoryFile = (BSylkDeviceFileStore)sylkDeviceStore.get( strings[9] );
        BSylkDeviceFileData categoryFileData = categoryFile.getFileData();
        BSylkDeviceTableData table2_4  = (BSylkDeviceTableData)categoryFileData.get( strings[10] );
        BTR7XTable_2_4_Entry categoryTableEntry = new BTR7XTable_2_4_Entry();
        categoryTableEntry.setLabelParamIndex(parameterIndex);
        categoryTableEntry.setParamCount(0xfe);
        table2_4.add( strings[12] + categoryIndex, categoryTableEntry
        );

        categoryIndex++;
        parameterIndex++;
    }

    @Override
    protected BSylkDeviceDescriptor getSylkDeviceDescriptor(BSylkDeviceStore sylkDeviceStore, BSylkDevice sylkDevice) {
        BSylkDeviceDescriptor descriptor = sylkDeviceStore.getSylkDeviceDescriptor();
        descriptor.setDeviceDisable( 0 );
        descriptor.setIsOptional( 0 );
        descriptor.setDeviceAddress(sylkDevice.getAddress().getOrdinal());

        // set major and minor numbers for TR75 models
        BSylkDeviceTypeEnum model = (BSylkDeviceTypeEnum) sylkDevice.getModel();
        if (model.equals(BSylkDeviceTypeEnum.tr75)  || model.equals(BSylkDeviceTypeEnum.tr75h))
        {
            descriptor.setDeviceTypeMajor( 3 );
            descriptor.setDeviceTypeMinor( 15 );
        }
        return descriptor;
    }

    @Override
    protected void initialize()
    {
        super.initialize();
        scheduleEntryIndex = 0;
        labelEntryIndex = 0;
        pvidEntryIndex = 0;
    }

    
    private int getBasePvid(int day, int event)
    {
         
        return 0xA000 + day * 4 + event;
    }

    private void logMessage(BISylkContainer container, Level level, String message)
    {
        SylkDeviceLogger.getLogger().log(level, message);
        container.logSylkMessage(level, message);
    }

    private int scheduleEntryIndex;
    private int labelEntryIndex;
    private int pvidEntryIndex;

    
    private static final String strings[];
    static {
        String encoded[] = {
            "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u000f\u000b\u006e\u005e\u0036", "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u000f\u000b\u006e\u005e\u0036", "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u000f\u000b\u006e\u005e\u0036", "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u000f\u000b\u006e\u005e\u0036", "\u0061\u0053\u0029\u003a\u004c", "\u0074\u005f\u002b\u003b\u0029\u0066\u0058\u0029\u003a", "\u006f\u005b\u0037\u003b\n\u0066\u0048\u0020\u000b\u001c\u0065\u0056\u0020", "\u006f\u005b\u0037\u003b\n\u0066\u0048\u0020\u001a\u0013\u0073\u0048\u003c", "\u0077\u005b\u0037\u003e\u0010\u0062\u004e\u0020\u002d", "\u0061\u0053\u0029\u003a\u004f", "\u0064\u005b\u0031\u003a\u001a\u0068\u0048\u003c\u000b\u001c\u0065\u0056\u0020",
            "\u0061\u0053\u0029\u003a\u004f", "\u0064\u005b\u0031\u003a\u001a\u0068\u0048\u003c", "\u0077\u005b\u0037\u003e\u0010\u0062\u004e\u0020\u002d\u0029\u0066\u0058\u0029\u003a", "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u001c\u001c\u0073\u005f\"\u0030\u000f\u007e\u0076\u0024\u003d\u0018\u006b", "\u0077\u004c\u002c\u003b\u003e\u0068\u004a\u003c\u000b\u001c\u0065\u0056\u0020", "\u0061\u0053\u0029\u003a\u004f", "\u0077\u004c\u002c\u003b\u003e\u0068\u004a\u003c", "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u000f\u000b\u006e\u005e\u0008\u0036\u000e\u0074\u0053\u002b\u0038\u003b\u0068\u0048\u0001\u003a\u000b\u006e\u0059\u0020", "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u000f\u000b\u006e\u005e\u0008\u0036\u000e\u0074\u0053\u002b\u0038", "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u001a\u000b\u0062\u0054\u0031\u000b\u001c\u0065\u0056\u0020", "\u0061\u0053\u0029\u003a\u004f",
            "\u0074\u0059\u002d\u003a\u0019\u0072\u0056\u0020\u001a\u000b\u0062\u0054\u0031", "\u0061\u0053\u0029\u003a\u004f", "\u006b\u005b\u0027\u003a\u0011\u004e\u0054\u0021\u003a\u0005", "\u006b\u005b\u0027\u003a\u0011\u004e\u0054\u0021\u003a\u0005\u0053\u005b\u0027\u0033\u0018", "\u0054\u0043\u0029\u0034\u002d\u0071\u0053\u0021", "\u0062\u004c\u0020\u0031\u0009", "\u004f\u0055\u0036\u002b\u002d\u0071\u0053\u0021", "\u0062\u004c\u0020\u0031\u0009", "\u0061\u0053\u0029\u003a\u004d"
        };
        String decoded[] = new String[31];
        for (int i = 0; i < encoded.length; i++)
        {
            // each character is xor-ed with a key chosen by its position
            char chars[] = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                int key;
                switch (j % 5)
                {
                    case 0 :
                        key = 7;
                        break;

                    case 1 :
                        key = 58;
                        break;

                    case 2 :
                        key = 69;
                        break;

                    case 3 :
                        key = 95;
                        break;

                    default :
                        key = 125;
                        break;
                }
                chars[j] = (char)(chars[j] ^ key);
            }
            decoded[i] = new String(chars).intern();
        }
        strings = decoded;
    }
}
