package com.honeywell.sylkdevice.util;

import com.honeywell.sylkdevice.BISylkComponentWrapper;
import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkActuatorDevice;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR40SylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3D;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.BTR50SylkDevice5D;
import com.honeywell.sylkdevice.BTR50SylkDevice5N;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableEntry;
import com.honeywell.sylkdevice.configuration.BBypassTimeParam;
import com.honeywell.sylkdevice.configuration.BFanCommand;
import com.honeywell.sylkdevice.configuration.BOccupancyOverrideCommand;
import com.honeywell.sylkdevice.configuration.BOccupancyStatus;
import com.honeywell.sylkdevice.configuration.BSensorAlarmParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSystemCommand;
import com.honeywell.sylkdevice.configuration.BSystemStatus;
import com.honeywell.sylkdevice.configuration.BTimeFieldParam;
import com.honeywell.sylkdevice.configuration.BTimeOfDayParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.configuration.BZelixParam;
import com.honeywell.sylkdevice.configuration.ISylkAlarmSupport;
import com.honeywell.sylkdevice.enums.BEnumScheduleLabels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.util.BBitSet;

/**
 * Util class for any util methods.
 * 
 */
public final class SylkUtil
{
    /**
     * Private constructor - static methods only.
     */
    private SylkUtil()
    {
    }

    /**
     * Checks if is TR 7X device.
     * 
     * @param device
     *            the device
     * @return true, if is TR 7X device
     */
    public static boolean isTR7XSylkDevice(BSylkDevice device)
    {
        return device instanceof BTR7XSylkDevice;
    }

    /**
     * Checks if is TR4X device.
     * 
     * @param device
     *            the device
     * @return true, if is TR4X
     */
    public static boolean isTR4XSylkDevice(BSylkDevice device)
    {
        return isTR42SylkDevice(device) || isTR40SylkDevice(device);
    }

    /**
     * Checks if is TR 42 device.
     * 
     * @param device
     *            the device
     * @return true, if is TR42SylkDevice
     */
    public static boolean isTR42SylkDevice(BSylkDevice device)
    {
        return device instanceof BTR42SylkDevice;
    }

    /**
     * Checks if is TR 40 device.
     * 
     * @param device
     *            the device
     * @return true, if TR40SylkDevice
     */
    public static boolean isTR40SylkDevice(BSylkDevice device)
    {
        return device instanceof BTR40SylkDevice;
    }

    /**
     * Checks if is sylk actuator device.
     * 
     * @param device
     *            the device
     * @return true, if is sylk actuator device
     */
    public static boolean isSylkActuatorDevice(BSylkDevice device)
    {
        return device instanceof BSylkActuatorDevice;
    }

    /**
     * This method gets the facet by using the given value.
     * 
     * @param value
     *            the value
     * @return the facets
     */
    public static BFacets getFacets(final String value)
    {
        BFacets facets = null;
        try
        {
            facets = BFacets.make(value);
        }
        catch (IOException e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
        }

        return facets;
    }

    /**
     * This method gets the Bitset by using the given selectedIndices.
     * 
     * @param selectedIndices
     *            the selectedIndices
     * @return the Bitset
     */
    public static BBitSet decodeFromString(final String selectedIndices)
    {
        BBitSet decodedBitSet = BBitSet.EMPTY;
        try
        {
            decodedBitSet = (BBitSet) decodedBitSet.decodeFromString(selectedIndices);
        }
        catch (IOException e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
        }

        return decodedBitSet;
    }

    /**
     * This method is used to check if the elements of given array is unique.
     * 
     * @param intArr
     *            the int[].
     * @return the boolean.
     */
    public static boolean isValuesUniqueinArray(int[] intArr)
    {
        Arrays.sort(intArr);
        for (int i = 0, length = intArr.length; i < length; i++)
        {
            if (i < length - 1 && intArr[i] == intArr[i + 1])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * To get root component of sylk device component.
     * 
     * @param component
     * @return BISylkContainer reference.
     */
    public static BISylkContainer getSylkContainer(BComponent component)
    {
        if (null == component)
        {
            return null;
        }
        while (null != component && !(component instanceof BISylkContainer))
        {
            component = (BComponent) component.getParent();
        }

        return (BISylkContainer) component;
    }

    /**
     * get unescaped string array from.
     * 
     * @param stringArr
     *            array of escaped elements
     * @return String[] result array of unescaped elements
     */
    public static String[] getUnescapedStringArray(String[] stringArr)
    {
        String[] result = new String[stringArr.length];
        for (int i = 0; i < stringArr.length; i++)
        {
            try
            {
                result[i] = SlotPath.unescape(stringArr[i]);
            }
            catch (Exception e)
            {
                result[i] = stringArr[i];
            }
        }
        return result;
    }

    /**
     * Method to get Sylk Device from Sylk parameter
     * 
     * @param currentSylkParameter
     * @param sylkContainer
     * @return BSylkDevice
     */
    public static BSylkDevice getSylkDeviceFromSylkParam(final BSylkParam currentSylkParameter,
            final BISylkContainer sylkContainer)
    {
        String linkedDeviceName = currentSylkParameter.getSylkDevice().getTag();
        if (stringTable[22].equals(linkedDeviceName))
        {
            return null;
        }
        final BSylkDevice[] sylkDevices = sylkContainer.getSylkDevices();
        for (final BSylkDevice sylkDevice : sylkDevices)
        {
            if (sylkDevice.getName().equals(linkedDeviceName))
            {
                return sylkDevice;
            }
        }
        return null;
    }

    /**
     * Method to check if the given Sylk Device is null or not assigned.
     * 
     * @param sylkDevice
     * @return boolean
     */
    public static boolean isSylkDeviceNullOrNotAssigned(final BSylkDevice sylkDevice)
    {
        if (null == sylkDevice)
        {
            return true;
        }
        return -1 == sylkDevice.getAddress().getOrdinal();
    }

    /**
     * Method to verify if the given the given Sylk Device is null Or not
     * assigned Or modified.
     * 
     * @param sylkDevice
     * @return boolean
     */
    public static boolean isSylkDeviceNullOrNotAssignedOrModified(final BSylkDevice sylkDevice)
    {
        if (null == sylkDevice)
        {
            return true;
        }
        else if (!sylkDevice.getIsConfigurationDownloaded())
        {
            return true;
        }
        return -1 == sylkDevice.getAddress().getOrdinal();
    }

    /**
     * @param parent
     * @param slot
     * @return the hostPVIds for the specified slot.
     */
    public static int getHostPVIDsForSlot(final BComponent parent, final Slot slot)
    {
        return BInteger.make(parent.getSlotFacets(parent.getSlot(slot.getName())).get(stringTable[34]).toString())
                .getInt();
    }

    /**
     * Method to verify if the BOrd is referring to SylkParam
     * 
     * @param ord
     * @return true, if the ord resolves to a sylk param that is not excluded
     */
    public static boolean isOrdSylkParameter(final BOrd ord)
    {
        boolean flag = false;
        try
        {
            if (BOrd.NULL != ord && null != ord)
            {
                final BObject resolved = ord.resolve(Sys.getStation()).get();
                flag = resolved instanceof BSylkParam;
                if (flag)
                {
                    flag = !(resolved instanceof BZelixParam);
                    if (flag)
                    {
                        flag = !isTimeParam(resolved);
                        if (flag)
                        {
                            flag = !isOrdPlainSylkParam(ord);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        }
        return flag;
    }

    /**
     * Checks if is ord plain sylk param.
     * 
     * @param ord
     *            the ord
     * @return true, if is ord plain sylk param
     */
    private static boolean isOrdPlainSylkParam(BOrd ord)
    {
        boolean flag = false;
        try
        {
            final BObject resolved = ord.resolve(Sys.getStation()).get();
            flag = resolved instanceof BSylkParam;
            if (flag)
            {
                flag = isExcludedSylkParam((BSylkParam) resolved);
            }
        }
        catch (Exception ex)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        }
        return flag;
    }

    /**
     * Checks if is excluded sylk param.
     * 
     * @param lSylkParam
     *            the sylk param
     * @return true, if is excluded sylk param
     */
    private static boolean isExcludedSylkParam(BSylkParam lSylkParam)
    {
        return isFanOrBypassParam(lSylkParam) || isSystemParam(lSylkParam) || isOccupancyParam(lSylkParam);
    }

    /**
     * Checks if is system param.
     * 
     * @param sylkParam
     *            the sylk param
     * @return true, if is system param
     */
    private static boolean isSystemParam(BSylkParam sylkParam)
    {
        return sylkParam instanceof BSystemStatus || sylkParam instanceof BSystemCommand;
    }

    /**
     * Checks if is occupancy param.
     * 
     * @param sylkParam
     *            the sylk param
     * @return true, if is occupancy param
     */
    private static boolean isOccupancyParam(BSylkParam sylkParam)
    {
        return sylkParam instanceof BOccupancyOverrideCommand || sylkParam instanceof BOccupancyStatus;
    }

    /**
     * Checks if is fan or bypass param.
     * 
     * @param lSylkParam
     *            the sylk param
     * @return true, if is fan or bypass param
     */
    private static boolean isFanOrBypassParam(BSylkParam lSylkParam)
    {
        return lSylkParam instanceof BFanCommand || lSylkParam instanceof BBypassTimeParam;
    }

    /**
     * Checks if is time param.
     * 
     * @param resolved
     *            the resolved object
     * @return true, if is time param
     */
    private static boolean isTimeParam(BObject resolved)
    {
        return resolved instanceof BTimeFieldParam || resolved instanceof BTimeOfDayParam;
    }

    /**
     * Method to retrieve hostPVID for a schedule from Facet Data based on
     * SylkDeviceID and Sequence Number.
     * 
     * @param deviceIndexNumber
     * @param sequenceNumber
     * @param facetsData
     * @return host PVID
     */
    public static int getScheduleHostPVIDFromFacetsData(final int deviceIndexNumber, final int sequenceNumber,
            final BFacets facetsData)
    {
        return facetsData.geti(
                stringTable[2] + sequenceNumber + "" + BEnumScheduleLabels.make(deviceIndexNumber).getTag() + ""
                        + stringTable[3], -1);
    }

    /**
     * This method is used to print device file data for debugging.
     * 
     * @param deviceStore
     */
    public static void printFileData(final BSylkDeviceStore deviceStore)
    {
        final BSylkDeviceFileStore[] fileStores = deviceStore.getChildren(BSylkDeviceFileStore.class);
        for (int i = 0; i < fileStores.length; i++)
        {
            final BSylkDeviceFileStore fileStore = fileStores[i];
            final BSylkDeviceFileData fileData = fileStore.getFileData();

            final Property[] propArr = fileData.getDynamicPropertiesArray();
            logMessage(Level.INFO, stringTable[29]);
            for (int j = 0; j < propArr.length; j++)
            {
                final BValue data = fileData.get(propArr[j]);
                if (data instanceof BInteger)
                {
                    logMessage(Level.INFO, stringTable[30] + ((BInteger) data).getInt());
                }
                else
                {

                    final BSylkDeviceTableEntry[] tableEntries = ((BSylkDeviceTableData) data)
                            .getChildren(BSylkDeviceTableEntry.class);
                    String tableData = "";
                    if (tableEntries.length > 0)
                    {
                        tableData = tableEntries[0].toString();
                        logMessage(Level.INFO, tableData + stringTable[33] + tableEntries.length + stringTable[32]
                                + ((BSylkDeviceTableData) data).getSize());
                    }
                }
            }
            logMessage(Level.INFO, stringTable[27] + i + stringTable[31] + fileData.getLength() + stringTable[28]);
        }
    }

    /**
     * This method is used to log messages.
     * 
     * @param level
     *            Log level.
     * @param message
     *            Message to be logged.
     */
    private static void logMessage(final Level level, final String message)
    {
        SylkDeviceLogger.getLogger().log(level, message);
    }

    /**
     * This method is used to validate EnumRange.
     * 
     * @param param
     *            the param.
     * @param enumRange
     *            the enumRange.
     * @return the List<String>.
     */
    public static List<String> validateEnumRange(final BSylkParam param, final BEnumRange enumRange)
    {
        final List<String> errorList = new ArrayList<>();
        String paramName = param.getName();
        if (enumRange.isNull() || (!enumRange.isNull() && enumRange.getOrdinals().length <= 0))
        {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[16], new String[] {paramName}));
            return errorList;
        }
        if (hasDuplicateEnumNames(enumRange))
        {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[13], new String[] {paramName}));
        }
        if (hasNegativeOrdinal(enumRange.getOrdinals()))
        {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[14], new String[] {paramName}));
        }
        if (enumRange.getOrdinals().length > 0xFF)
        {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[11], new String[] {paramName}));
        }
        if (hasLongEnumTag(enumRange))
        {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[15], new String[] {paramName}));
        }
        if (hasReservedEnumChar(enumRange))
        {
            errorList.add(SylkDeviceLexicon.getLexicon().getText(stringTable[12], new String[] {paramName}));
        }

        return errorList;
    }

    /**
     * This method is used to find duplicate enum names.
     * 
     * @param enumRange
     *            the BEnumRange.
     * @return the boolean.
     */
    private static boolean hasDuplicateEnumNames(final BEnumRange enumRange)
    {
        final int[] ordinals = enumRange.getOrdinals();
        final Set<String> enumTags = new HashSet<>();
        for (int i = 0; i < ordinals.length; i++)
        {
            String enumName = SlotPath.unescape(enumRange.getTag(ordinals[i]));
            String uniqueMapEnumName = getEnumNameInSylkSupportedCharector(enumName);

            if (!enumTags.add(uniqueMapEnumName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Method to check if the given Default Value's ordinal value is within the
     * enum range.
     * 
     * @param enumRange
     * @param defaultOrdinal
     * @return boolean
     */
    public static boolean isDefaultEnumOrdinalWithinEnumRange(final BEnumRange enumRange, final int defaultOrdinal)
    {
        final int[] ordinals = enumRange.getOrdinals();
        for (int i = 0; i < ordinals.length; i++)
        {
            if (ordinals[i] == defaultOrdinal)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Method to get EnumName in SylkSupported Charector using mapping tables.
     * 
     * @param enumName
     * @return EnumName in sylk supported charector
     */
    public static String getEnumNameInSylkSupportedCharector(final String enumName)
    {
        final StringBuilder modifiedTagName = new StringBuilder();
        final String mapSource = stringTable[8].toUpperCase(Locale.ENGLISH);
        final char[] originalSource = enumName.toUpperCase(Locale.ENGLISH).toCharArray();
        for (int j = 0; j < originalSource.length; j++)
        {
            int oldCharIndex = mapSource.indexOf(originalSource[j]);
            if (oldCharIndex >= 0)
            {
                modifiedTagName.append(stringTable[9].charAt(oldCharIndex));
            }
            else
            {
                modifiedTagName.append(originalSource[j]);
            }
        }
        return modifiedTagName.toString();
    }

    /**
     * This method finds if enum tags have reserved characters.
     * 
     * @param enumRange
     *            the BEnumRange.
     * @return the boolean.
     */
    private static boolean hasReservedEnumChar(final BEnumRange enumRange)
    {
        boolean status = false;
        final int[] ordinals = enumRange.getOrdinals();
        for (int i = 0; i < ordinals.length; i++)
        {
            String enumName = SlotPath.unescape(enumRange.get(ordinals[i]).getTag());
            char[] word = enumName.toCharArray();
            for (int j = 0; j < word.length; j++)
            {
                if (reservedChars.indexOf(word[j]) > -1)
                {
                    status = true;
                    break;
                }
            }
        }
        return status;
    }

    /**
     * This method finds if enum tags are more than 4 characters.
     * 
     * @param enumRange
     *            the BEnumRange.
     * @return the boolean.
     */
    private static boolean hasLongEnumTag(final BEnumRange enumRange)
    {
        boolean status = false;
        final int[] ordinals = enumRange.getOrdinals();
        for (int i = 0; i < ordinals.length; i++)
        {
            String tag = SlotPath.unescape(enumRange.get(ordinals[i]).getTag());
            if (tag.length() > 4)
            {
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * This method is used to find if enum ordinals are negative.
     * 
     * @param ordinals
     *            the int[].
     * @return the boolean.
     */
    private static boolean hasNegativeOrdinal(final int[] ordinals)
    {
        boolean status = false;
        for (int i = 0; i < ordinals.length; i++)
        {
            if (ordinals[i] < 0)
            {
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * @param bEnumrange
     * @return {@link BEnumRange}
     */
    public static BEnumRange getEnumRangeInSylkSupportedCharector(final BEnumRange bEnumrange)
    {
        final int[] ordinals = bEnumrange.getOrdinals();
        final String[] tags = new String[ordinals.length];
        for (int i = 0; i < ordinals.length; i++)
        {
            tags[i] = getEnumNameInSylkSupportedCharector(bEnumrange.get(ordinals[i]).getTag());
        }
        return BEnumRange.make(ordinals, tags);
    }

    /**
     * @param tagName
     * @return true if the starting character is alphabetic else false
     */
    public static boolean isNameStartedWithAlphabeticCharacter(final String tagName)
    {
        final char firstChar = tagName.charAt(0);
        return firstChar >= 'a' && firstChar <= 'z' || firstChar >= 'A' && firstChar <= 'Z';
    }

    /**
     * @param tagName
     * @return true if the tag contains the character '$'
     */
    public static boolean isNameContainsDollerCharacter(final String tagName)
    {
        return null != tagName && tagName.indexOf('$') >= 0;
    }

    /**
     * This method is used to check the download status of SyLK device.
     * 
     * @param handler
     *            the INotificationHandler.
     * @return the boolean.
     */
    public static boolean isSylkDeviceModified(final INotificationHandler handler)
    {
        if (handler instanceof BSylkDevice)
        {
            return !((BSylkDevice) handler).getIsConfigurationDownloaded();
        }
        BComponent lcomp = (BComponent) handler;
        final BSylkParam sylkParam = BSylkDevice.getSylkParam(lcomp);
        if (null == sylkParam)
        {
            return true;
        }
        final BISylkContainer sylkContainer = getSylkContainer(lcomp);
        if (null == sylkContainer)
        {
            return true;
        }
        final BSylkDevice sylkDevice = getSylkDeviceFromSylkParam(sylkParam, sylkContainer);
        if (null == sylkDevice)
        {
            return true;
        }
        return !sylkDevice.getIsConfigurationDownloaded();
    }

    /**
     * @param parent
     * @param slot
     * @param cxt
     */
    public static void changeToHandleOrdFromSlotpathOrd(final BComponent parent, final Property slot,
            final Context cxt)
    {
        if (null == parent || null == slot)
        {
            return;
        }
        final BValue value = parent.get(slot);
        if (!(value instanceof BOrd))
        {
            return;
        }
        final BOrd lOrd = (BOrd) value;
        if (lOrd.isNull())
        {
            return;
        }
        else if (lOrd.encodeToString().startsWith(stringTable[1])
                || lOrd.encodeToString().startsWith(stringTable[0]))
        {
            return;
        }
        else
        {
            BObject lValueOfOrd = null;
            try
            {
                lValueOfOrd = lOrd.resolve(Sys.getStation()).get();
            }
            catch (Exception e)
            {
                SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
            }
            if (lValueOfOrd instanceof BComponent)
            {
                parent.set(slot, ((BComponent) lValueOfOrd).getHandleOrd(), cxt);
            }
            return;
        }
    }

    /**
     * @param sylkContainer
     * @param mainComp
     * @param sylkParamOrd
     * @return the list of error messages
     */
    public static List<String> validateOrdBelongsToSylkContainer(final BISylkContainer sylkContainer, final BComponent mainComp,
            final BOrd sylkParamOrd)
    {
        final List<String> errorMessages = new ArrayList<>();
        if (null == mainComp)
        {
            return errorMessages;
        }
        else if (null == sylkContainer || null == sylkParamOrd || sylkParamOrd.isNull())
        {
            return errorMessages;
        }
        else if (!(sylkContainer instanceof BComponent))
        {
            return errorMessages;
        }
        BObject lSylkParamComp = null;
        try
        {
            lSylkParamComp = sylkParamOrd.resolve((BComponent) sylkContainer).get();
        }
        catch (Exception e)
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(
                    stringTable[37],
                    getUnescapedStringArray(new String[] {mainComp.getHandleOrd().toString(), sylkParamOrd.toString(),
                            ((BComponent) sylkContainer).getHandleOrd().toString()})));
        }
        if (!(lSylkParamComp instanceof BComponent))
        {
            return errorMessages;
        }
        final BComponent sylkParamWithSymbol = (BComponent) lSylkParamComp;
        final String sylkDevicePath = ((BComponent) sylkContainer).getSlotPathOrd().toString();
        final String sylkParamPath = sylkParamWithSymbol.getSlotPathOrd().toString();
        final String sylkParamSecondLevelPath = getSecondToken(sylkParamPath);
        if (!sylkParamSecondLevelPath.startsWith(getSecondToken(sylkDevicePath)))
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(
                    stringTable[36],
                    getUnescapedStringArray(new String[] {mainComp.getHandleOrd().toString(),
                            sylkParamWithSymbol.getHandleOrd().toString(), ((BComponent) sylkContainer).getHandleOrd().toString()})));
        }
        
        return errorMessages;
    }

    /**
     * gets the second token of given string
     * 
     * @param path
     * @return the second token, or the last one if there are fewer
     */
    private static String getSecondToken(String path)
    {
        final StringTokenizer st = new StringTokenizer(path, "");
        int index = 0;
        String lString = "";
        while (st.hasMoreElements())
        {
            lString = st.nextToken();
            index++;
            if (index == 2)
            {
                break;
            }
        }
        return lString;
    }

    /**
     * @param sylkContainer
     * @param sylkParamOrd
     * @return the handle ord of the wrapped sylk param, or the given ord
     */
    public static BOrd getSylkParamOrd(final BISylkContainer sylkContainer, final BOrd sylkParamOrd)
    {
        if (null == sylkContainer || null == sylkParamOrd || sylkParamOrd.isNull())
        {
            return sylkParamOrd;
        }
        BObject lSylkParamComp = null;
        try
        {
            lSylkParamComp = sylkParamOrd.resolve((BComponent) sylkContainer).get();
        }
        catch (Exception e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
            return sylkParamOrd;
        }
        if (!(lSylkParamComp instanceof BISylkComponentWrapper))
        {
            return sylkParamOrd;
        }
        final BISylkComponentWrapper sylkParamWithSymbol = (BISylkComponentWrapper) lSylkParamComp;
        if (null != sylkParamWithSymbol.getSylkParam())
        {
            return sylkParamWithSymbol.getSylkParam().getHandleOrd();
        }
        return sylkParamOrd;
    }

    /**
     * Method to get the Sylk Parmeter from the given ord in the parameter.
     * 
     * @param currentSylkParam
     * @param ord
     * @return BSylkParam
     */
    public static BSylkParam getSylkParam(final BSylkParam currentSylkParam, final BOrd ord)
    {
        if (null == currentSylkParam || null == ord || ord.isNull())
        {
            return null;
        }
        BISylkContainer sylkContainer = getSylkContainer(currentSylkParam);
        if (null == sylkContainer)
        {
            return null;
        }
        BObject lComp = null;
        try
        {
            lComp = ord.resolve((BComponent) sylkContainer).get();
        }
        catch (Exception e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
            return null;
        }
        if (lComp instanceof BISylkComponentWrapper)
        {
            BISylkComponentWrapper wrapper = ((BISylkComponentWrapper) lComp);
            if (null != wrapper.getSylkParam())
            {
                return wrapper.getSylkParam();
            }
        }
        return lComp instanceof BSylkParam ? (BSylkParam) lComp : null;
    }

    /**
     * @param sylkContainer
     * @param sylkScheduleOrd
     * @return the handle ord of the wrapped enum schedule, or the given ord
     */
    public static BOrd getEnumSchduleOrd(final BISylkContainer sylkContainer, final BOrd sylkScheduleOrd)
    {
        if (null == sylkContainer || null == sylkScheduleOrd || sylkScheduleOrd.isNull())
        {
            return sylkScheduleOrd;
        }
        BObject lSylkParamComp = null;
        try
        {
            lSylkParamComp = sylkScheduleOrd.resolve((BComponent) sylkContainer).get();
        }
        catch (Exception e)
        {
            SylkDeviceLogger.getLogger().log(Level.SEVERE, e.getMessage(), e);
            return sylkScheduleOrd;
        }
        if (!(lSylkParamComp instanceof BISylkComponentWrapper))
        {
            return sylkScheduleOrd;
        }
        final BISylkComponentWrapper sylkParamWithSymbol = (BISylkComponentWrapper) lSylkParamComp;
        if (null != sylkParamWithSymbol.getEnumSchedule())
        {
            return sylkParamWithSymbol.getEnumSchedule().getHandleOrd();
        }
        return sylkScheduleOrd;
    }

    /**
     * This method is used to check if ControllerValue param targets a valid Sylk
     * Param.
     * 
     * @param bSylkParam
     *            the BSylkParam.
     * @param alarmMessage
     *            prefix for the error message.
     * @return List<String>
     */
    public static List<String> isValidControllerValueParam(final BSylkParam bSylkParam, final String alarmMessage)
    {
        List<String> error = new ArrayList<>();
        BComponent target = null;
        if (null == bSylkParam)
        {
            return error;
        }
        BOrd lTargetOrd = bSylkParam.getHandleOrd();
        if (lTargetOrd.isNull())
        {
            error.add(SylkDeviceLexicon.getLexicon().getText(stringTable[21]));
            return error;
        }
        try
        {
            target = lTargetOrd.resolve(Sys.getStation()).getComponent();
        }
        catch (final Exception exception)
        {
            error.add(SylkDeviceLexicon.getLexicon().getText(stringTable[19]));
            return error;
        }
        if (target instanceof BValueFromControllerParam)
        {
            /* ControllerValue configured paramter must be same device paramter */
            try
            {
                isConfiguredSylkParamBelongToSameDevice(bSylkParam, error, target);
            }
            catch (final Exception e1)
            {
                error.add(SylkDeviceLexicon.getLexicon().getText(stringTable[20]));
                return error;
            }
            return error;
        }
        else
        {
            error.add(alarmMessage + SylkDeviceLexicon.getLexicon().getText(stringTable[18]));
            return error;
        }
    }

    /**
     * If Sylk params do not belong to the same Sylk device, then this method
     * updates error list.
     * 
     * @param bSylkParam
     *            the BSylkParam.
     * @param error
     *            the error list.
     * @param target
     *            the target BComponent.
     */
    public static void isConfiguredSylkParamBelongToSameDevice(final BSylkParam bSylkParam,
            final List<String> error, final BComponent target)
    {
        final BSylkDevice sourceDevice = getSylkDeviceFromSylkParam(bSylkParam, getSylkContainer(bSylkParam));
        final BSylkDevice targetDevice = getSylkDeviceFromSylkParam((BSylkParam) target, getSylkContainer(target));

        if (sourceDevice == null || targetDevice == null)
        {
            error.add(SylkDeviceLexicon.getLexicon().getText(stringTable[35]));
        }
        else if (!sourceDevice.getName().equals(targetDevice.getName()))
        {
            error.add(SylkDeviceLexicon.getLexicon().getText(stringTable[35]));
        }
    }

    /**
     * Method to set pointsStatus flag to non critical for links.
     * 
     * @param bSylkParam
     * @param link
     */
    public static void setNonCriticalFlagToLinkedSlot(final BSylkParam bSylkParam, final BLink link)
    {
        final Slot targetSlot = link.getTargetSlot();
        bSylkParam.setFlags(targetSlot, bSylkParam.getFlags(targetSlot) | 0x10000);
        final Slot linkSlot = bSylkParam.getSlot(link.getName());
        bSylkParam.setFlags(linkSlot, bSylkParam.getFlags(linkSlot) | 0x10000);
    }

    /**
     * Method to get Formatted name and ord of the parameter.
     * 
     * @param bSylkParam
     * @return ref name and ord
     */
    public static String getNameAndOrd(final BSylkParam bSylkParam)
    {
        if (null == bSylkParam)
        {
            return null;
        }
        return bSylkParam.getName() + stringTable[10] + bSylkParam.getHandleOrd().toString();
    }

    /**
     * Helper method to check if the given Ord is resolved.
     * 
     * @param ord
     * @return true or false
     */
    public static boolean isOrdResolved(final BOrd ord)
    {
        boolean flag = false;
        try
        {
            if ((BComplex) ord.resolve(Sys.getStation()).get() != null)
            {
                flag = true;
            }
        }
        catch (final Exception ex)
        {
        }
        return flag;
    }

    /**
     * @param sylkParamOrd
     * @param bSylkParam
     * @param alarmMessage
     * @return the list of error messages
     */
    public static List<String> isValidSylkSensorParamForSensorAlarmAndSensorFailure(final BOrd sylkParamOrd,
            final BSylkParam bSylkParam, final String alarmMessage)
    {
        final List<String> errorMessages = new ArrayList<>();
        BComponent target = null;
        if (null == bSylkParam)
        {
            return errorMessages;
        }
        if (sylkParamOrd.isNull())
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(stringTable[4]));
            return errorMessages;
        }
        try
        {
            target = sylkParamOrd.resolve(Sys.getStation()).getComponent();
        }
        catch (final Exception exception)
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(stringTable[5]));
            return errorMessages;
        }
        if (!(target instanceof ISylkAlarmSupport))
        {
            errorMessages.add(alarmMessage + SylkDeviceLexicon.getLexicon().getText(stringTable[7]));
        }
        else if (bSylkParam instanceof BSensorAlarmParam)
        {
            if (!((ISylkAlarmSupport) target).isAlarmEnable())
            {
                errorMessages.add(SylkDeviceLexicon.getLexicon().getText(stringTable[6]));
            }
        }
        handleSylkParamBelongToSameDevice(bSylkParam, errorMessages, target);
        return errorMessages;
    }

    /**
     * @param sylkParamOrd
     * @param bSylkParam
     * @param alarmMessage
     * @return the list of error messages
     */
    public static List<String> isValidSylkSensorParamForControllerAlarm(final BOrd sylkParamOrd, final BSylkParam bSylkParam,
            final String alarmMessage)
    {
        final List<String> errorMessages = new ArrayList<>();
        BComponent target = null;
        if (null == bSylkParam)
        {
            return errorMessages;
        }
        if (sylkParamOrd.isNull())
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(stringTable[26]));
            return errorMessages;
        }
        try
        {
            target = sylkParamOrd.resolve(Sys.getStation()).getComponent();
        }
        catch (final Exception exception)
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(stringTable[23]));
            return errorMessages;
        }
        if (!(target instanceof ISylkAlarmSupport))
        {
            errorMessages.add(alarmMessage + SylkDeviceLexicon.getLexicon().getText(stringTable[24]));
        }
        else
        {
            if (((ISylkAlarmSupport) target).isAlarmEnable())
            {
                errorMessages.add(SylkDeviceLexicon.getLexicon().getText(stringTable[25]));
            }
        }
        handleSylkParamBelongToSameDevice(bSylkParam, errorMessages, target);
        return errorMessages;
    }

    /**
     * @param bSylkParam
     * @param errorMessages
     * @param target
     */
    public static void handleSylkParamBelongToSameDevice(final BSylkParam bSylkParam,
            final List<String> errorMessages, final BComponent target)
    {
        try
        {
            SylkUtil.isConfiguredSylkParamBelongToSameDevice(bSylkParam, errorMessages, target);
        }
        catch (final Exception e1)
        {
            errorMessages.add(SylkDeviceLexicon.getLexicon().getText(stringTable[17]));
        }
    }

    /**
     * This method is used to check TR50X Sylk Device.
     * 
     * @param device
     *            the device.
     * @return the boolean.
     */
    public static boolean isTR505XSylkDevice(final BSylkDevice device)
    {
        return isTR505DSylkDevice(device) || isTR505NSylkDevice(device);
    }

    /**
     * This method is used to check TR50 5D Sylk Device.
     * 
     * @param device
     *            the device.
     * @return the boolean.
     */
    public static boolean isTR505DSylkDevice(final BSylkDevice device)
    {
        return device instanceof BTR50SylkDevice5D;
    }

    /**
     * This method is used to check TR50 5N Sylk Device.
     * 
     * @param device
     *            the device.
     * @return the boolean.
     */
    public static boolean isTR505NSylkDevice(final BSylkDevice device)
    {
        return device instanceof BTR50SylkDevice5N;
    }

    /**
     * This method is used to check TR503X Sylk Device.
     * 
     * @param device
     *            the device.
     * @return the boolean.
     */
    public static boolean isTR50ConfigSylkDevice(final BSylkDevice device)
    {
        return isTr503DSylkDevice(device) || isTR503NSylkDevice(device);
    }

    /**
     * This method is used to check TR50 3D Sylk Device.
     * 
     * @param device
     *            the device.
     * @return the boolean.
     */

    public static boolean isTr503DSylkDevice(final BSylkDevice device)
    {
        return device instanceof BTR50SylkDevice3D;
    }

    /**
     * This method is used to check TR50 3N Sylk Device.
     * 
     * @param device
     *            the device.
     * @return the boolean.
     */
    public static boolean isTR503NSylkDevice(final BSylkDevice device)
    {
        return device instanceof BTR50SylkDevice3N;
    }

    /** Encoded strings, decoded once at class load. */
    private static final String[] stringTable;

    /** Source characters for the reserved character set. */
    private static final char emptyChars[];

    /** The reserved characters not allowed in enum tags. */
    private static String reservedChars;

    static
    {
        final String[] table = new String[38];
        for (int index = 0; index < table.length; index++)
        {
            table[index] = decodeString("");
        }
        table[0] = decodeString("\u0074\u000c\u000f\u0003\u0028\u0068\u0016\u0054\u000b\u0029\u003d");
        table[1] = decodeString("\u006f\u0042");
        table[2] = decodeString("\u0062\u000e\u000b\u0019\u0035");
        table[3] = decodeString("\u004f\u0017\u001d\u0003\u0011\u0071\u0011\n");
        table[4] = decodeString("\u0074\u001d\u0000\u0004\u002e\u0075\u0028\u000f\u0005\u0020\u006a\u0036\u0001\u0003\u0012\u0062\u000c");
        table[5] = decodeString("\u0074\u001d\u0000\u0004\u002e\u0075\u0028\u000f\u0005\u0020\u006a\u0036\u0001\u0003\u0007\u0068\r\u0000\u0013");
        table[6] = decodeString("\u0074\u001d\u0000\u0004\u002e\u0075\u0039\u0002\u0016\u0033\u006a\u0036\u0001\u0003\u0004\u0069\u0019\u000c\u001b\u0024\u0063");
        table[7] = decodeString("\u0069\u0017\u001a\u0036\u002d\u0066\n\u0003\u0024\u0024\u0069\u000b\u0001\u0005\u0011\u0066\n\u000f\u001a");
        table[8] = decodeString("\u0045\u003c\u0020\u0026\u0013\u0053\u0021");
        table[9] = decodeString("\u0065\u001c\u0000\u0006\u0033\u0073\u0001");
        table[10] = decodeString("\u0027\u0042\u004e");
        table[11] = decodeString("\u0062\u0016\u001b\u001a\u0015\u0068\u0017\u0023\u0016\u002f\u007e\u002b\u001a\u0016\u0035\u0062\u000b");
        table[12] = decodeString("\u0062\u0016\u001b\u001a\u0013\u0062\u000b\u000b\u0005\u0037\u0062\u001c\u002d\u001f\u0020\u0075");
        table[13] = decodeString("\u0062\u0016\u001b\u001a\u0005\u0072\u0008\u0002\u001e\"\u0066\u000c\u000b\u0039\u0020\u006a\u001d\u001d");
        table[14] = decodeString("\u0062\u0016\u001b\u001a\u000f\u0062\u001f\u000f\u0003\u0028\u0071\u001d\u0021\u0005\u0025\u006e\u0016\u000f\u001b");
        table[15] = decodeString("\u0062\u0016\u001b\u001a\u0015\u0066\u001f\u003a\u0018\u002e\u004b\u0017\u0000\u0010");
        table[16] = decodeString("\u0062\u0016\u001b\u001a\u0013\u0066\u0016\u0009\u0012\u0004\u006a\u0008\u001a\u000e");
        table[17] = decodeString("\u0074\u0019\u0003\u0012\u0005\u0062\u000e\u0007\u0014\u0024\u0044\u0010\u000b\u0014\u002a\u0041\u0019\u0007\u001b\u0024\u0063");
        table[18] = decodeString("\u0069\u0017\u001a\u0021\u0020\u006b\r\u000b\u0031\u0033\u0068\u0015\u002d\u0018\u002f\u0073\n\u0001\u001b\u002d\u0062\n");
        table[19] = decodeString("\u0071\u0019\u0002\u0002\u0024\u0041\n\u0001\u001a\u0002\u0068\u0016\u001a\u0005\u002e\u006b\u0014\u000b\u0005\u000f\u0068\u000c\u0028\u0018\u0034\u0069\u001c");
        table[20] = decodeString("\u0074\u0019\u0003\u0012\u0005\u0062\u000e\u0007\u0014\u0024\u0044\u0010\u000b\u0014\u002a\u0041\u0019\u0007\u001b\u0024\u0063");
        table[21] = decodeString("\u0071\u0019\u0002\u0002\u0024\u0041\n\u0001\u001a\u0002\u0068\u0016\u001a\u0005\u002e\u006b\u0014\u000b\u0005\u000f\u0068\u000c\u003d\u0012\u0035");
        table[22] = decodeString("\u0049\u0017\u0000\u0012");
        table[23] = decodeString("\u0074\u001d\u0000\u0004\u002e\u0075\u0028\u000f\u0005\u0020\u006a\u0036\u0001\u0003\u0007\u0068\r\u0000\u0013");
        table[24] = decodeString("\u0069\u0017\u001a\u0036\u002d\u0066\n\u0003\u0024\u0024\u0069\u000b\u0001\u0005\u0011\u0066\n\u000f\u001a");
        table[25] = decodeString("\u0074\u001d\u0000\u0004\u002e\u0075\u0039\u0002\u0016\u0033\u006a\u003d\u0000\u0016\u0023\u006b\u001d\n");
        table[26] = decodeString("\u0074\u001d\u0000\u0004\u002e\u0075\u0028\u000f\u0005\u0020\u006a\u0036\u0001\u0003\u0012\u0062\u000c");
        table[27] = decodeString("\u0041\u0011\u0002\u0012\u0061");
        table[29] = decodeString("\u0041\u0011\u0002\u0012\u0061\u0063\u0019\u001a\u0016\u007b");
        table[30] = decodeString("\u0027\u0058\u0018\u0016\u002d\u0072\u001d\u004e");
        table[31] = decodeString("\u0027\u0014\u000b\u0019\u0026\u0073\u0010\u004e");
        table[32] = decodeString("\u0027\u000b\u0007\r\u0024\u0027");
        table[33] = decodeString("\u0027\n\u0001\u0000\u0032\u0027");
        table[34] = decodeString("\u006f\u0017\u001d\u0003\u0011\u0071\u0011\n");
        table[35] = decodeString("\u0069\u0017\u001a\u0024\u0020\u006a\u001d\u002a\u0012\u0037\u006e\u001b\u000b");
        table[36] = decodeString("\u0068\n\n\u0039\u002e\u0073\u0031\u0000\u0034\u002e\u0069\u000c\u000f\u001e\u002f\u0062\n");
        table[37] = decodeString("\u0068\n\n\u0039\u002e\u0073\u003e\u0001\u0002\u002f\u0063\u0031\u0000\u0034\u002e\u0069\u000c\u000f\u001e\u002f\u0062\n");
        stringTable = table;
        emptyChars = new char[] {};
        reservedChars = new String(emptyChars);
    }

    /**
     * Decodes a string by XOR-ing each character with a repeating five-value key.
     * 
     * @param encoded
     *            the encoded string.
     * @return the decoded, interned string.
     */
    private static String decodeString(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            final int key;
            switch (i % 5)
            {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
