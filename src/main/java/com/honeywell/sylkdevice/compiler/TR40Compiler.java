package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR40SylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_3_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_4_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_2_0_Entry;
import com.honeywell.sylkdevice.configuration.BCO2Param;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BTR4XHumidityParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTR4XTempParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BParameterTempUnitsEnum;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkDeviceLogger;

import java.util.List;
import java.util.logging.Level;

import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;

public class TR40Compiler extends SylkDeviceFWDownloadSupportCompiler
{
	/* ---------------------------------------------------------------------------
	 * public methods
	 * ---------------------------------------------------------------------------
	 */

	/**
	 * Generates SylkdeviceStore from the given Sylk Container.
	 *
	 * @param sylkContainer
	 * @param device
	 * @return a polulated SylkDeviceStore with data from container.
	 */
	@Override
	public BSylkDeviceStore compile(BISylkContainer sylkContainer, BSylkDevice device)
	{
		BGroupIDGenerator groupIDGenerator = new BGroupIDGenerator(50);
		BSylkDeviceStore deviceStore = null;
		if (!(device instanceof BTR40SylkDevice))
		{
			SylkDeviceLogger.getLogger().log(Level.SEVERE, SylkDeviceLexicon.getLexicon().getText(lookupStrings[21], new String[]{device.getModel().getTag()})); 		
			return deviceStore;
		}
		BTR40SylkDevice tr40 = (BTR40SylkDevice)device;

		List<BSylkParam> sylkParams = getSylkParams(sylkContainer, device);

		// Create empty store.
		deviceStore = new BSylkDeviceStore();

		// Add the files and their contents.
		createFileStores(deviceStore, tr40);

		// create the Sensor Config table.
		addSensorConfig(deviceStore);

		// create the Sensor Offset Table
		addSensorOffset(deviceStore);

		// Create File Table entires for each temp/Hum/CO2(if any)
		addSensorParameters(groupIDGenerator, deviceStore, sylkParams, sylkContainer, device);

		// update the Sensor Unit Item Sets with the min and max values for various units/
		addUnitItemsTable(deviceStore);

		// add entries to the send table
		updateSendTableForSylkDynamicParams(sylkContainer, device, groupIDGenerator, deviceStore, sylkParams);
		
		updateSendTableForFirmwareFixedPVIDs(sylkContainer, device, groupIDGenerator, deviceStore);

		addGroupTable(groupIDGenerator, sylkContainer, deviceStore);

		// The Length element of each file (SylkFileData) is re-calculated based on the tables that are there for that file
		updateFilesLengthAndOffsets(deviceStore);

		return deviceStore;
	}

	/* ----------------------------------------------------------------------------
	 * internal methods
	 * ----------------------------------------------------------------------------
	 */

	protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer sylkContainer, BSylkDevice device, BGroupIDGenerator groupIDGenerator, BSylkDeviceStore deviceStore) 
	{
		// Default implemenation has nothing to process.
		return;
	}

	/**
	 * Gets a list of sylk params for the given container and device.
	 * @param sylkContainer
	 * @param device
	 * @return list of sylk params for the container and device
	 */
	protected List<BSylkParam> getSylkParams(BISylkContainer sylkContainer, BSylkDevice device)
	{
		return device.getSylkParams(sylkContainer);
	}
	/**
	 * Populate the Sylk Send table with the (Sylk PVID, Host PVID) mapping For the given params.
	 * @param sylkContainer 
	 * @param device
	 * @param groupIDGenerator 
	 * @param deviceStore
	 * @param sylkParams
	 */
	protected void updateSendTableForSylkDynamicParams(BISylkContainer sylkContainer, BSylkDevice device, BGroupIDGenerator groupIDGenerator, BSylkDeviceStore deviceStore, List<BSylkParam> sylkParams)
	{
		int abortFlag = AbstractSylkDeviceCompiler.abortFlag;

		// getting SendTable 
		BSylkDeviceFileStore file1Store = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[26]);
		BSylkDeviceFileData fd1 = file1Store.getFileData();
		BSylkDeviceTableData sendTable = (BSylkDeviceTableData) fd1.get(lookupStrings[25]);

		for (BSylkParam sylkParam : sylkParams)
		{
			if (sylkParam instanceof BTemperatureParam)
			{
				BTemperatureParam tempParam = (BTemperatureParam)sylkParam;
				addRowToSendTable(groupIDGenerator, sendTable, tempParam.getTR4XConfig().getSylkPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), tempParam.getTR4XConfig().getHostPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), 2);
				if(sylkContainer.isCustomDefinedSendIntervalEnabled())
				{
					sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), tempParam.getTR4XConfig().getHostPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), tempParam.getTR4XConfig().getSylkPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), BParamSendIntervalEnum.cov, 0d);
					if(abortFlag != 0)
					{
						sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), tempParam.getTR4XConfig().getHostPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), tempParam.getTR4XConfig().getSylkPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), 2);
					}
				}
				else
				{
					sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), tempParam.getTR4XConfig().getHostPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), tempParam.getTR4XConfig().getSylkPVID(BTR4XTempParamAdditionalConfig.defaultSensorOffsetValue), 2);					
				}
			}
			if (sylkParam instanceof BHumidityParam)
			{
				BHumidityParam humidityParam = (BHumidityParam)sylkParam;
				addRowToSendTable(groupIDGenerator, sendTable, humidityParam.getTR4XConfig().getSylkPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), humidityParam.getTR4XConfig().getHostPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), 2);
				if(sylkContainer.isCustomDefinedSendIntervalEnabled())
				{
					sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), humidityParam.getTR4XConfig().getHostPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), humidityParam.getTR4XConfig().getSylkPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), BParamSendIntervalEnum.cov, 0d);
					if(abortFlag != 0)
					{
						sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), humidityParam.getTR4XConfig().getHostPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), humidityParam.getTR4XConfig().getSylkPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), 2);
					}
				}
				else
				{
					sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), humidityParam.getTR4XConfig().getHostPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), humidityParam.getTR4XConfig().getSylkPVID(BTR4XHumidityParamAdditionalConfig.defaultSensorOffsetValue), 2);					
				}
			}
			if(sylkParam instanceof BCO2Param)
			{
				addOutputSendEntries(sylkContainer, device, groupIDGenerator, sendTable, sylkParam);
			}
			if(abortFlag != 0) break;
		}
	}

	/**
	 * Adds the send table row and the host send table entry for the output of the given param.
	 * @param sylkContainer
	 * @param device
	 * @param groupIDGenerator
	 * @param sendTable
	 * @param sylkParam
	 */
	private void addOutputSendEntries(BISylkContainer sylkContainer, BSylkDevice device, BGroupIDGenerator groupIDGenerator, BSylkDeviceTableData sendTable, BSylkParam sylkParam)
	{
		addRowToSendTable(groupIDGenerator, sendTable, sylkParam.getSylkPVID(BSylkOutputParam.OUT), sylkParam.getHostPVID(BSylkOutputParam.OUT), 2);
		if(sylkContainer.isCustomDefinedSendIntervalEnabled())
		{
			sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), sylkParam.getHostPVID(BSylkOutputParam.OUT), sylkParam.getSylkPVID(BSylkOutputParam.OUT), BParamSendIntervalEnum.cov, 0d);
			if(AbstractSylkDeviceCompiler.abortFlag == 0)
			{
				return;
			}
		}
		sylkContainer.addEntryToHostSendTable(device.getAddress().getOrdinal(), sylkParam.getHostPVID(BSylkOutputParam.OUT), sylkParam.getSylkPVID(BSylkOutputParam.OUT), 2);
	}

 
	/**
	 * Populate the Sylk Sensor Config table.
	 * @param deviceStore
	 */
	protected void addSensorConfig(BSylkDeviceStore deviceStore)
	{
		int abortFlag = AbstractSylkDeviceCompiler.abortFlag;

		// get the table we need to add to
		BSylkDeviceFileStore file1Store = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[14]);
		BSylkDeviceFileData fd1 = file1Store.getFileData();
		BSylkDeviceTableData sensorConfigTable = (BSylkDeviceTableData) fd1.get(lookupStrings[15]);

		// we need 3 entries
		for (int i = 0; i < 3; i++)
		{
			BTR4XTable_1_5_Entry configParam = new BTR4XTable_1_5_Entry();
			configParam.setParameterId(4095);
			sensorConfigTable.add(lookupStrings[16] + i, configParam);
			if(abortFlag != 0) break;
		}
	}

	/**
	 * Create the Sensor Offset Table
	 * @param deviceStore
	 */
	protected void addSensorOffset(BSylkDeviceStore deviceStore)
	{
		int abortFlag = AbstractSylkDeviceCompiler.abortFlag;

		// get the table we need to add to
		BSylkDeviceFileStore file2Store = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[48]);
		BSylkDeviceFileData fd2 = file2Store.getFileData();
		BSylkDeviceTableData sensorOffsetTable = (BSylkDeviceTableData) fd2.get(lookupStrings[49]);
		// we need 3 entries
		for (int i = 0; i < 3; i++)
		{
			BTR4XTable_2_0_Entry offsetParam = new BTR4XTable_2_0_Entry();
			offsetParam.setSensorOffset(0f);
			sensorOffsetTable.add(lookupStrings[47] + i, offsetParam);
			if(abortFlag != 0) break;
		}		
	}


	/**
	 * Populate the Sylk Element table with an entry for each temperature, humidity and CO2 param.
	 * @param groupIDGenerator
	 * @param deviceStore
	 * @param sylkParams
	 * @param sylkContainer 
	 * @param device 
	 */
	protected void addSensorParameters(BGroupIDGenerator groupIDGenerator, BSylkDeviceStore deviceStore, List<BSylkParam> sylkParams, BISylkContainer sylkContainer, BSylkDevice device)
	{
		int abortFlag = AbstractSylkDeviceCompiler.abortFlag;
		BTR4XTable_1_3_Entry elementParam;
		BTemperatureParam tempParam;
		BHumidityParam humParam;
		BCO2Param co2Param;

		// get the send table
		BSylkDeviceFileStore file1Store = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[44]);
		BSylkDeviceFileData fd1 = file1Store.getFileData();
		BSylkDeviceTableData sendTable = (BSylkDeviceTableData) fd1.get(lookupStrings[45]);

		// get the table we need to add to
		BSylkDeviceFileStore elementFileStore = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[39]);
		BSylkDeviceFileData elementFileData = elementFileStore.getFileData();
		BSylkDeviceTableData sensorElementTable = (BSylkDeviceTableData) elementFileData.get(lookupStrings[41]);

		// get Sensor Config Table
		BSylkDeviceFileStore configFileStore = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[42]);
		BSylkDeviceFileData configFileData = configFileStore.getFileData();
		BSylkDeviceTableData sensorConfigTable = (BSylkDeviceTableData) configFileData.get(lookupStrings[34]);

		// get Sensor Offset Table 
		BSylkDeviceFileStore file2Store = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[43]);
		BSylkDeviceFileData fd2 = file2Store.getFileData();
		BSylkDeviceTableData sensorOffsetTable = (BSylkDeviceTableData) fd2.get(lookupStrings[32]);

		int pvidOffset = 0;
		for (BSylkParam sylkParam : sylkParams)
		{
			elementParam = new BTR4XTable_1_3_Entry();
			boolean addToSensorParamTable = false;

			if (sylkParam instanceof BTemperatureParam)
			{
				addToSensorParamTable = true;
				tempParam = (BTemperatureParam)sylkParam;
				int sylkPVID = tempParam.getSylkPVID(BSylkOutputParam.OUT);
				elementParam.setPvid(sylkPVID);
				addRowToSendTable(groupIDGenerator, sendTable, sylkPVID, tempParam.getHostPVID(BSylkOutputParam.OUT), 0);

				// Map temp unit to sylk unit index.
				if (tempParam.getTemperatureUnit().equals(BParameterTempUnitsEnum.fahrenheit))
				{
					elementParam.setSylkUnitIndex(0);
					if (abortFlag != 0)
					{
						elementParam.setSylkUnitIndex(1);
					}
				}
				else
				{
					elementParam.setSylkUnitIndex(1);
				}

				BTR4XTable_1_5_Entry sensorConfigParam = (BTR4XTable_1_5_Entry) sensorConfigTable.get(lookupStrings[36]);
				sensorConfigParam.setParameterId(pvidOffset);

				BTR4XTable_2_0_Entry sensorOffsetParam = (BTR4XTable_2_0_Entry) sensorOffsetTable.get(lookupStrings[37]);
				sensorOffsetParam.setSensorOffset(getOffsetValue(tempParam));

				pvidOffset++;
			}

			if (sylkParam instanceof BHumidityParam)
			{
				addToSensorParamTable = true;
				humParam = (BHumidityParam)sylkParam;
				int sylkPVID = humParam.getSylkPVID(BSylkOutputParam.OUT);
				elementParam.setPvid(sylkPVID);
				addRowToSendTable(groupIDGenerator, sendTable, sylkPVID, humParam.getHostPVID(BSylkOutputParam.OUT), 0);
				elementParam.setSylkUnitIndex(3);

				BTR4XTable_1_5_Entry sensorConfigParam = (BTR4XTable_1_5_Entry) sensorConfigTable.get(lookupStrings[38]);
				sensorConfigParam.setParameterId(pvidOffset);

				BTR4XTable_2_0_Entry sensorOffsetParam = (BTR4XTable_2_0_Entry) sensorOffsetTable.get(lookupStrings[33]);
				sensorOffsetParam.setSensorOffset(getOffsetValue(humParam));

				pvidOffset++;
			}
			if (sylkParam instanceof BCO2Param)
			{
				addToSensorParamTable = true;
				co2Param = (BCO2Param)sylkParam;
				int sylkPVID = co2Param.getSylkPVID(BSylkOutputParam.OUT);
				elementParam.setPvid(sylkPVID);
				addRowToSendTable(groupIDGenerator, sendTable, sylkPVID, co2Param.getHostPVID(BSylkOutputParam.OUT), 0);
				elementParam.setSylkUnitIndex(2);

				BTR4XTable_1_5_Entry sensorConfigParam = (BTR4XTable_1_5_Entry) sensorConfigTable.get(lookupStrings[35]);
				sensorConfigParam.setParameterId(pvidOffset);

				BTR4XTable_2_0_Entry sensorOffsetParam = (BTR4XTable_2_0_Entry) sensorOffsetTable.get(lookupStrings[46]);
				sensorOffsetParam.setSensorOffset(getOffsetValue(co2Param));

				pvidOffset++;
			}
			if (addToSensorParamTable)
			{
				sensorElementTable.add(lookupStrings[40] + pvidOffset, elementParam);
			}
			if(abortFlag != 0) break;
		} 
	}

	/**
	 * Get the sensor offset value as per the BSylkSensorParam
	 * @param param
	 * @return the configured default sensor offset, or 0 for other params
	 */
	protected float getOffsetValue(BSylkSensorParam param)
	{
		if (param instanceof BTemperatureParam)
		{
			BTemperatureParam tempParam = (BTemperatureParam)param;
			return tempParam.getTR4XConfig().getDefaultSensorOffsetValue();
		}
		else if (param instanceof BHumidityParam)
		{
			BHumidityParam humParam = (BHumidityParam)param;
			return humParam.getTR4XConfig().getDefaultSensorOffsetValue();
		}
		else
			return 0f;
	}

	/**
	 * Populate the Sylk Unit Item Sets table.
	 * There are 4 sets of SylkUnitItems.
	 * @param deviceStore
	 */
	protected void addUnitItemsTable(BSylkDeviceStore deviceStore)
	{
		int abortFlag = AbstractSylkDeviceCompiler.abortFlag;

		// getting	UnitsTable		
		BSylkDeviceFileStore file1Store = (BSylkDeviceFileStore) deviceStore.get(lookupStrings[29]);
		BSylkDeviceFileData fd1 = file1Store.getFileData();
		BSylkDeviceTableData unitTable = (BSylkDeviceTableData) fd1.get(lookupStrings[30]);

		for (int i = 0; i < 4; i++)
		{
			switch(i)
			{
			case 0:
				// Fahrenheit 
				unitItemsAdded(unitTable,0,32f,212f,-40f,149f);
				if(abortFlag == 0) break;
			case 1:
				// Celsius 
				unitItemsAdded(unitTable,1,0f,100f,-40f,65f);
				if(abortFlag == 0) break;
			case 2:
				// CO2
				unitItemsAdded(unitTable,2,0f,2500f,0f,9999f);
				if(abortFlag == 0) break;
			case 3:
				// Humidity Range
				unitItemsAdded(unitTable,3,0,100f,1,100f);
				break;
			}
			if(abortFlag != 0) break;
		}
	}

	/**
	 * helper method
	 * @param unitTable
	 * @param index
	 * @param low
	 * @param high
	 * @param lowLimit
	 * @param highLimit
	 */
	protected void unitItemsAdded(BSylkDeviceTableData unitTable, int index, float low, float high, float lowLimit, float highLimit)
	{
		BTR4XTable_1_4_Entry unitItem = new BTR4XTable_1_4_Entry();
		unitItem.setLow(low);
		unitItem.setHigh(high);
		unitItem.setLowLimit(lowLimit);
		unitItem.setHighLimit(highLimit);

		unitTable.add(lookupStrings[31] + index, unitItem);
	}

	/**
	 * creates  Sylk Device store based on input from the container
	 * @param deviceStore
	 * @param device
	 */
	protected void createFileStores(BSylkDeviceStore deviceStore, BTR4XSylkDevice device)
	{
		BSylkDeviceFileStore deviceFileStore0, deviceFileStore1, deviceFileStore2; 
		BSylkDeviceFileDescriptor descriptor0, descriptor1, descriptor2; 
		BSylkDeviceFileData fileData0, fileData1, fileData2; 
		BSylkDeviceDescriptor sylkDeviceDescriptor;

		int address = device.getAddress().getOrdinal();
		BEnum model = device.getModel();

		// Create file0.
		deviceFileStore0 = new BSylkDeviceFileStore();
		descriptor0 = createReadOnlyFileDescriptor(address);
		fileData0 = createFile0Data(model);
		deviceFileStore0.setFileDescriptor(descriptor0);
		deviceFileStore0.setFileData(fileData0);

		// create file1.
		deviceFileStore1 = new BSylkDeviceFileStore();

		descriptor1 = createWriteOnlyFileDescriptor(address);
		fileData1 = createConfigFileData();
		deviceFileStore1.setFileDescriptor(descriptor1);
		deviceFileStore1.setFileData(fileData1);


		/** create File2 */
		deviceFileStore2 = new BSylkDeviceFileStore();
		descriptor2 = createReadWriteFileDescriptor(address);
		fileData2 = createStatusFileData();
		deviceFileStore2.setFileDescriptor(descriptor2);
		deviceFileStore2.setFileData(fileData2);

		sylkDeviceDescriptor = createDeviceDescriptor(address);

		deviceStore.setSylkDeviceDescriptor(sylkDeviceDescriptor);
		deviceStore.add(lookupStrings[24], deviceFileStore0);
		deviceStore.add(lookupStrings[23], deviceFileStore1);
		deviceStore.add(lookupStrings[22], deviceFileStore2);
	}

	private BSylkDeviceDescriptor createDeviceDescriptor(int address)
	{
		BSylkDeviceDescriptor sylkDeviceDescriptor;
		sylkDeviceDescriptor = new BSylkDeviceDescriptor();
		sylkDeviceDescriptor.setDeviceDisable(0);
		sylkDeviceDescriptor.setIsOptional(0);
		sylkDeviceDescriptor.setDeviceAddress(address);
		sylkDeviceDescriptor.setDeviceTypeMajor(14);
		sylkDeviceDescriptor.setDeviceTypeMinor(10);
		return sylkDeviceDescriptor;
	}

	private BSylkDeviceFileData createStatusFileData()
	{
		BSylkDeviceFileData fileData2 = new BSylkDeviceFileData();
		fileData2.add(lookupStrings[18], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0,0,2, null), null);
		fileData2.add(lookupStrings[20], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0,0,2, null), null);
		fileData2.add(lookupStrings[19], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0,0,2, null), null);
		fileData2.add(lookupStrings[17], new BSylkDeviceTableData());
		return fileData2;
	}

	private BSylkDeviceFileData createConfigFileData()
	{
		BSylkDeviceFileData fileData1 = new BSylkDeviceFileData();
		fileData1.add(lookupStrings[2], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[11], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[5], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[0], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[4], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[1], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[8], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[3], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
		fileData1.add(lookupStrings[6], new BSylkDeviceTableData());
		fileData1.add(lookupStrings[9], new BSylkDeviceTableData());
		fileData1.add(lookupStrings[10], new BSylkDeviceTableData());
		fileData1.add(lookupStrings[12], new BSylkDeviceTableData());
		fileData1.add(lookupStrings[13], new BSylkDeviceTableData());
		fileData1.add(lookupStrings[7], new BSylkDeviceTableData());
		return fileData1;
	}

	/**
	 * Creates the file 0 data holding the hardware table for the given model.
	 * @param model
	 * @return the file 0 data
	 */
	protected BSylkDeviceFileData createFile0Data(BEnum model)
	{
		BSylkDeviceFileData fileData0 = new BSylkDeviceFileData();
		BHardwareTableEntry hardwareEntry = new BHardwareTableEntry();
		hardwareEntry.setDeviceTypeMajor(14);

		int modelID = 0;
		if(model.equals(BSylkDeviceTypeEnum.tr40hco2))
		{
			modelID = 4;
		}
		else if(model.equals(BSylkDeviceTypeEnum.tr40h))
		{
			modelID = 2;
		}
		else if(model.equals(BSylkDeviceTypeEnum.tr40co2))
		{
			modelID = 3;
		}
		else if(model.equals(BSylkDeviceTypeEnum.tr40))
		{
			modelID = 1;
		}
		hardwareEntry.setModelNumber(modelID);
		hardwareEntry.setDeviceTypeMinor(10);
		BSylkDeviceTableData hardwareTable = new BSylkDeviceTableData();
		hardwareTable.add(lookupStrings[28], hardwareEntry);
		fileData0.add(lookupStrings[27], hardwareTable);
		return fileData0;
	}

	private BSylkDeviceFileDescriptor createReadWriteFileDescriptor(int address)
	{
		BSylkDeviceFileDescriptor descriptor2 = new BSylkDeviceFileDescriptor();
		descriptor2.setDeviceAddress(address);
		descriptor2.setInterval(POLL_INTERVAL_30_SEC);
		descriptor2.setFileId(FILE_ID_2);
		descriptor2.setReadOnly(0);
		descriptor2.setWriteOnly(0);
		return descriptor2;
	}

	private BSylkDeviceFileDescriptor createWriteOnlyFileDescriptor(int address)
	{
		BSylkDeviceFileDescriptor descriptor1 = new BSylkDeviceFileDescriptor();
		descriptor1.setDeviceAddress(address);
		descriptor1.setInterval(POLL_INTERVAL_30_SEC);
		descriptor1.setFileId(FILE_ID_1);
		descriptor1.setReadOnly(0);
		descriptor1.setWriteOnly(1);
		return descriptor1;
	}

	private BSylkDeviceFileDescriptor createReadOnlyFileDescriptor(int address)
	{
		BSylkDeviceFileDescriptor descriptor0 = new BSylkDeviceFileDescriptor();
		descriptor0.setDeviceAddress(address);
		descriptor0.setInterval(POLL_INTERVAL_60_SEC);
		descriptor0.setFileId(FILE_ID_0);
		descriptor0.setReadOnly(1);
		descriptor0.setWriteOnly(0);
		return descriptor0;
	}

	private static final String[] lookupStrings = new String[50];
	private static final String[] maskedLookupStrings = {"\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0066", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0060", "\u001e\u0035\u0001\u0078\u003c\u0029\u003b\u0016\u007a\u002d", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0062", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0067", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0065", "\u0019\u0031\r\u0070\r\u000b\u0036\u000f\u0071", "\u0019\u0031\r\u0067\u0036\u0018\u0017\u000c\u007a\u003f\u0003\u0033\u0037\u0075\u003b\u0006\u0031", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0061", "\r\u0026\u000c\u0061\u0029\u003e\u0035\u0001\u0078\u003c", "\u000c\u0035\n\u0078\u001d\u000f\u0020\u0006\u0077\u002d\u003e\u0035\u0001\u0078\u003c", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0064", "\u0019\u0031\r\u0067\u0036\u0018\u0004\u0002\u0066\u0038\u0007\u0000\u0002\u0076\u0035\u000f", "\u001f\u003a\n\u0060\u0010\u001e\u0031\u000e\u0040\u0038\u0008\u0038\u0006", "\u000c\u003d\u000f\u0071\u0068", "\u0019\u0031\r\u0067\u0036\u0018\u0017\u000c\u007a\u003f\u0003\u0033\u0037\u0075\u003b\u0006\u0031", "\u0019\u0031\r\u0067\u0036\u0018\u0017\u000c\u007a\u003f\u0003\u0033", "\u0019\u0031\r\u0067\u0036\u0018\u001b\u0005\u0072\u002a\u000f\u0020\u0037\u0075\u003b\u0006\u0031", "\u001e\u0035\u0001\u0078\u003c\u0029\u003b\u0016\u007a\u002d", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0065", "\u001e\u0035\u0001\u0078\u003c\u0025\u0032\u0005\u0067\u003c\u001e\u0064", "\u001f\u003a\u0010\u0061\u0029\u001a\u003b\u0011\u0060\u003c\u000e\u0010\u0006\u0062\u0030\u0009\u0031", "\u000c\u003d\u000f\u0071\u006b", "\u000c\u003d\u000f\u0071\u0068", "\u000c\u003d\u000f\u0071\u0069", "\u0019\u0031\r\u0070\r\u000b\u0036\u000f\u0071", "\u000c\u003d\u000f\u0071\u0068", "\u0002\u0035\u0011\u0070\u002e\u000b\u0026\u0006\u0040\u0038\u0008\u0038\u0006", "\u0002\u0035\u0011\u0070\u002e\u000b\u0026\u0006\u0051\u0037\u001e\u0026\u001a", "\u000c\u003d\u000f\u0071\u0068", "\u001f\u003a\n\u0060\u0010\u001e\u0031\u000e\u0040\u0038\u0008\u0038\u0006", "\u001f\u003a\n\u0060\u0010\u001e\u0031\u000e", "\u0019\u0031\r\u0067\u0036\u0018\u001b\u0005\u0072\u002a\u000f\u0020\u0037\u0075\u003b\u0006\u0031", "\u0019\u0031\r\u0067\u0036\u0018\u001b\u0005\u0072\u002a\u000f\u0020\u0052", "\u0019\u0031\r\u0067\u0036\u0018\u0017\u000c\u007a\u003f\u0003\u0033\u0037\u0075\u003b\u0006\u0031", "\u0019\u0031\r\u0067\u0036\u0018\u0017\u000c\u007a\u003f\u0003\u0033\u0051", "\u0019\u0031\r\u0067\u0036\u0018\u0017\u000c\u007a\u003f\u0003\u0033\u0053", "\u0019\u0031\r\u0067\u0036\u0018\u001b\u0005\u0072\u002a\u000f\u0020\u0053", "\u0019\u0031\r\u0067\u0036\u0018\u0017\u000c\u007a\u003f\u0003\u0033\u0052", "\u000c\u003d\u000f\u0071\u0068", "\u0019\u0031\r\u0067\u0036\u0018\u0004\u0002\u0066\u0038\u0007", "\u0019\u0031\r\u0067\u0036\u0018\u0004\u0002\u0066\u0038\u0007\u0000\u0002\u0076\u0035\u000f", "\u000c\u003d\u000f\u0071\u0068", "\u000c\u003d\u000f\u0071\u006b", "\u000c\u003d\u000f\u0071\u0068", "\u0019\u0031\r\u0070\r\u000b\u0036\u000f\u0071", "\u0019\u0031\r\u0067\u0036\u0018\u001b\u0005\u0072\u002a\u000f\u0020\u0051", "\u0019\u0031\r\u0067\u0036\u0018\u001b\u0005\u0072\u002a\u000f\u0020", "\u000c\u003d\u000f\u0071\u006b", "\u0019\u0031\r\u0067\u0036\u0018\u001b\u0005\u0072\u002a\u000f\u0020\u0037\u0075\u003b\u0006\u0031"};

	static 
	{
		// decode each lookup key by XOR with a five value cycle over its characters
		for (int pos = 0; pos < lookupStrings.length; pos++)
		{
			char[] chars = maskedLookupStrings[pos].toCharArray();
			for (int i = 0, n = chars.length; i < n; i++)
			{
				int shift;
				switch (i % 5)
				{
					case 0 : shift = 106; break;
					case 1 : shift = 84; break;
					case 2 : shift = 99; break;
					case 3 : shift = 20; break;
					default: shift = 89; break;
				}
				chars[i] = (char) (chars[i] ^ shift);
			}

			lookupStrings[pos] = new String(chars).intern();
		}
	}
	
}
