package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkComponentWrapper;
import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR4XSylkDevice;
import com.honeywell.sylkdevice.BTR50SylkDevice3D;
import com.honeywell.sylkdevice.BTR50SylkDevice3N;
import com.honeywell.sylkdevice.BTR50SylkDevice5D;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkCOVTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_3_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_1_5_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr4x.BTR4XTable_2_0_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr5x.BTR5XTable_3_0_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr5x.BTR5XTable_3_1_Entry;
import com.honeywell.sylkdevice.configuration.BAirQualityIndexParam;
import com.honeywell.sylkdevice.configuration.BCO2Param;
import com.honeywell.sylkdevice.configuration.BControllerAlarmParam;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BPM10Param;
import com.honeywell.sylkdevice.configuration.BPM1Param;
import com.honeywell.sylkdevice.configuration.BPM25Param;
import com.honeywell.sylkdevice.configuration.BSensorAlarmParam;
import com.honeywell.sylkdevice.configuration.BSensorFailureParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BTR5XTempParamAdditionalConfig;
import com.honeywell.sylkdevice.configuration.BTVOCParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.configuration.ISylkAlarmSupport;
import com.honeywell.sylkdevice.configuration.ITr50DynamicOffsetOffsetSupport;
import com.honeywell.sylkdevice.configuration.tr50.BParametersDisplayConfig3D;
import com.honeywell.sylkdevice.configuration.tr50.BParametersDisplayConfig5D;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig3D;
import com.honeywell.sylkdevice.configuration.tr50.BSmartSensorDeviceConfig5D;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTVOCUnitsEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.Iterator;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

public class TR50Compiler
  extends TR40Compiler
{
  @Override
  public BSylkDeviceStore compile(BISylkContainer container, BSylkDevice sylkDevice)
  {
    BSylkDeviceStore sylkDeviceStore = super.compile(container, sylkDevice);
    
    BTR50SylkDevice3N trDevice = (BTR50SylkDevice3N)sylkDevice;
    
    List<BSylkParam> sylkParams = sylkDevice.getSylkParams(container);
    
    addAlarmSupportEntries(sylkDeviceStore, sylkParams);
    
    addDeviceDisplayEntries(sylkDeviceStore, trDevice, sylkParams);
    
    updateFileOffsets(sylkDeviceStore);
    
    return sylkDeviceStore;
  }
  
  @Override
  public List<BSylkParam> getSylkParams(BISylkContainer sylkContainer, BSylkDevice sylkDevice)
  {
    return sylkDevice.getSylkParams(sylkContainer, false);
  }
  
  private void addDeviceDisplayEntries(BSylkDeviceStore sylkDeviceStore, BTR50SylkDevice3N sylkDevice, List<BSylkParam> sylkParams)
  {
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)sylkDeviceStore.get(strings[46])).getFileData();
    
    BSylkDeviceTableData deviceDisplayTable = (BSylkDeviceTableData)fileData.get(strings[47]);
    if (sylkDevice instanceof BTR50SylkDevice5D) {
      add5DDisplayEntry(sylkDevice, sylkParams, deviceDisplayTable);
      return;
    }
    if (sylkDevice instanceof BTR50SylkDevice3D) {
      add3DDisplayEntry(sylkDevice, sylkParams, deviceDisplayTable);
      return;
    }
    addDeviceConfigEntry(sylkDevice, sylkParams, deviceDisplayTable);
  }
  
  private void addDeviceConfigEntry(BTR50SylkDevice3N sylkDevice, List<BSylkParam> sylkParams, BSylkDeviceTableData deviceDisplayTable)
  {
    BSmartSensorDeviceConfig sensorDeviceConfig = sylkDevice.getDeviceConfiguration();
    
    BTR5XTable_3_1_Entry displayEntry = new BTR5XTable_3_1_Entry();
    deviceDisplayTable.add(strings[0], displayEntry);
    
    displayEntry.setLocalDetectionEn(isAnyAlarmEnabled(sylkParams) ? 1 : 0);
    displayEntry.setLedAndLcdEn(sensorDeviceConfig.getRingEnable() ? 1 : 0);
    displayEntry.setLedRingBrightness(sensorDeviceConfig.getLedBrightness());
    displayEntry.setLedRingColorOption(sensorDeviceConfig.getLedColorMode().getOrdinal());
    
    setDisplayUnits(sylkParams, displayEntry);
  }
  
  private void add3DDisplayEntry(BTR50SylkDevice3N sylkDevice, List<BSylkParam> sylkParams, BSylkDeviceTableData deviceDisplayTable)
  {
    if (sylkDevice.getDeviceConfiguration() instanceof BSmartSensorDeviceConfig3D)
    {
      BSmartSensorDeviceConfig3D sensorDeviceConfig3D = (BSmartSensorDeviceConfig3D)sylkDevice.getDeviceConfiguration();
      
      BTR5XTable_3_1_Entry displayEntry = new BTR5XTable_3_1_Entry();
      deviceDisplayTable.add(strings[33], displayEntry);
      
      displayEntry.setLocalDetectionEn(isAnyAlarmEnabled(sylkParams) ? 1 : 0);
      displayEntry.setLedRingBrightness(sensorDeviceConfig3D.getLedBrightness());
      displayEntry.setLedRingColorOption(sensorDeviceConfig3D.getLedColorMode().getOrdinal());
      displayEntry.setLedDimBrightness(sensorDeviceConfig3D.getLedDimBrightness());
      
      setDisplayUnits(sylkParams, displayEntry);
      
      displayEntry.setOutOfRangeSensorFailAlarmIndicatorEn(sensorDeviceConfig3D.getAlarmIndicatorEnable().getOrdinal());
      displayEntry.setLcdAutoCycleTime(sensorDeviceConfig3D.getDisplayCycle());
      displayEntry.setLedAndLcdEn(sensorDeviceConfig3D.getRingEnable() ? 1 : 0);
      displayEntry.setLcdOffTime(sensorDeviceConfig3D.getTurnOffTime());
      displayEntry.setLcdDimTime(sensorDeviceConfig3D.getDimTime());
      displayEntry.setLcdBacklightBrightness(sensorDeviceConfig3D.getLcdBacklightBrightness());
      displayEntry.setLcdDimBrightness(sensorDeviceConfig3D.getLcdDimBrightness());
      displayEntry.setLcdParameterSwitchAutoEn(sensorDeviceConfig3D.getParameterSwitch().getOrdinal());
      displayEntry.setSensorReadingDisplayEn(getDisplayParamsMask((BTR50SylkDevice3D)sylkDevice));
    }
  }
  
  private void add5DDisplayEntry(BTR50SylkDevice3N sylkDevice, List<BSylkParam> sylkParams, BSylkDeviceTableData deviceDisplayTable)
  {
    if (sylkDevice.getDeviceConfiguration() instanceof BSmartSensorDeviceConfig5D)
    {
      BSmartSensorDeviceConfig5D sensorDeviceConfig5D = (BSmartSensorDeviceConfig5D)sylkDevice.getDeviceConfiguration();
      
      BTR5XTable_3_1_Entry displayEntry = new BTR5XTable_3_1_Entry();
      deviceDisplayTable.add(strings[28], displayEntry);
      
      displayEntry.setLocalDetectionEn(isAnyAlarmEnabled(sylkParams) ? 1 : 0);
      displayEntry.setLedRingBrightness(sensorDeviceConfig5D.getLedBrightness());
      displayEntry.setLedRingColorOption(sensorDeviceConfig5D.getLedColorMode().getOrdinal());
      displayEntry.setLedDimBrightness(sensorDeviceConfig5D.getLedDimBrightness());
      
      setDisplayUnits(sylkParams, displayEntry);
      
      displayEntry.setOutOfRangeSensorFailAlarmIndicatorEn(sensorDeviceConfig5D.getAlarmIndicatorEnable().getOrdinal());
      displayEntry.setLcdAutoCycleTime(sensorDeviceConfig5D.getDisplayCycle());
      displayEntry.setLedAndLcdEn(sensorDeviceConfig5D.getRingEnable() ? 1 : 0);
      displayEntry.setLcdOffTime(sensorDeviceConfig5D.getTurnOffTime());
      displayEntry.setLcdDimTime(sensorDeviceConfig5D.getDimTime());
      displayEntry.setLcdBacklightBrightness(sensorDeviceConfig5D.getLcdBacklightBrightness());
      displayEntry.setLcdDimBrightness(sensorDeviceConfig5D.getLcdDimBrightness());
      displayEntry.setLcdParameterSwitchAutoEn(sensorDeviceConfig5D.getParameterSwitch().getOrdinal());
      displayEntry.setSensorReadingDisplayEn(getDisplayParamsMask((BTR50SylkDevice5D)sylkDevice));
    }
  }
  
  private static int getDisplayParamsMask(BTR50SylkDevice3D sylkDevice)
  {
    int displayMask = 0;
    if (sylkDevice instanceof BTR50SylkDevice5D)
    {
      BSmartSensorDeviceConfig5D deviceConfig5D = (BSmartSensorDeviceConfig5D)sylkDevice.getDeviceConfiguration();
      BParametersDisplayConfig5D displayConfig5D = deviceConfig5D.getParametersDisplayConfig();
      if (displayConfig5D.getTVOCEnabled()) {
        displayMask |= 0x20;
      }
      if (displayConfig5D.getPM25Enabled()) {
        displayMask |= 0x10;
      }
      if (displayConfig5D.getCO2Enabled()) {
        displayMask |= 0x8;
      }
      if (displayConfig5D.getHumidityEnabled()) {
        displayMask |= 0x4;
      }
      if (displayConfig5D.getTemperatureEnabled()) {
        displayMask |= 0x2;
      }
      if (displayConfig5D.getAirScoreEnabled()) {
        displayMask |= 0x1;
      }
      return displayMask;
    }
    BSmartSensorDeviceConfig3D deviceConfig3D = (BSmartSensorDeviceConfig3D)sylkDevice.getDeviceConfiguration();
    BParametersDisplayConfig3D displayConfig3D = deviceConfig3D.getParametersDisplayConfig();
    if (displayConfig3D.getCO2Enabled()) {
      displayMask |= 0x8;
    }
    if (displayConfig3D.getHumidityEnabled()) {
      displayMask |= 0x4;
    }
    if (displayConfig3D.getTemperatureEnabled()) {
      displayMask |= 0x2;
    }
    if (displayConfig3D.getAirScoreEnabled()) {
      displayMask |= 0x1;
    }
    return displayMask;
  }
  
  private boolean isAnyAlarmEnabled(List<BSylkParam> sylkParams)
  {
    boolean isEnabled = false;
    
    boolean done = false;
    
    Iterator<BSylkParam> iterator = sylkParams.iterator();
    while ((iterator.hasNext()) && (!done))
    {
      BSylkParam sylkParam = iterator.next();
      if (sylkParam instanceof ISylkAlarmSupport)
      {
        isEnabled = ((ISylkAlarmSupport)sylkParam).isAlarmEnable();
        if (isEnabled) {
          done = true;
        }
      }
    }
    return isEnabled;
  }
  
  private void setDisplayUnits(List<BSylkParam> sylkParams, BTR5XTable_3_1_Entry displayEntry)
  {
    for (BSylkParam sylkParam : sylkParams)
    {
      if (sylkParam instanceof BTemperatureParam)
      {
        BTemperatureParam tempSylkParam = (BTemperatureParam)sylkParam;
        displayEntry.setTemperatureDisplayUnit(tempSylkParam.getTemperatureUnit().getOrdinal());
      }
      else if (sylkParam instanceof BTVOCParam)
      {
        BTVOCParam tvocParam = (BTVOCParam)sylkParam;
        displayEntry.setTvocDisplayUnit(tvocParam.getUnit().getOrdinal());
      }
    }
  }
  
  private void addAlarmSupportEntries(BSylkDeviceStore sylkDeviceStore, List<BSylkParam> sylkParams)
  {
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)sylkDeviceStore.get(strings[19])).getFileData();
    BSylkDeviceTableData tableData = (BSylkDeviceTableData)fileData.get(strings[20]);
    
    int alarmCount = 0;
    for (BSylkParam sylkParam : sylkParams)
    {
      if (sylkParam instanceof ISylkAlarmSupport)
      {
        ISylkAlarmSupport alarmSupport = (ISylkAlarmSupport)sylkParam;
        BTR5XTable_3_0_Entry alarmEntry = new BTR5XTable_3_0_Entry();
        
        alarmEntry.setIndex(alarmSupport.getSensorIndex());
        if (alarmSupport.getAlarmHighLimit() != SylkConstants.DEFAULT_VALUE) {
          alarmEntry.setHighLimit(alarmSupport.getAlarmHighLimit());
        }
        if (alarmSupport.getAlarmHighHighLimit() != SylkConstants.DEFAULT_VALUE) {
          alarmEntry.setHighHighLimit(alarmSupport.getAlarmHighHighLimit());
        }
        if (alarmSupport.getAlarmLimitEnable() != null) {
          alarmEntry.setLimitEnable(alarmSupport.getAlarmLimitEnable().getOrdinal());
        }
        if (alarmSupport.getAlarmTimeDelay() != SylkConstants.DEFAULT_VALUE) {
          alarmEntry.setTimeDelay(alarmSupport.getAlarmTimeDelay());
        }
        if (alarmSupport.getAlarmDeadband() != SylkConstants.DEFAULT_VALUE) {
          alarmEntry.setDeadBand(alarmSupport.getAlarmDeadband());
        }
        if (alarmSupport.getAlarmLowLimit() != SylkConstants.DEFAULT_VALUE) {
          alarmEntry.setLowLimit(alarmSupport.getAlarmLowLimit());
        }
        if (alarmSupport.getAlarmLowLowLimit() != SylkConstants.DEFAULT_VALUE) {
          alarmEntry.setLowLowLimit(alarmSupport.getAlarmLowLowLimit());
        }
        tableData.add(strings[18] + alarmCount, alarmEntry);
        alarmCount++;
      }
    }
  }
  
  @Override
  protected void addSensorParameters(BGroupIDGenerator groupIdGen, BSylkDeviceStore store, List<BSylkParam> sylkParams, BISylkContainer container, BSylkDevice device)
  {
    super.addSensorParameters(groupIdGen, store, sylkParams, container, device);
    
    BSylkDeviceFileData sendTableFileData = ((BSylkDeviceFileStore)store.get(strings[40])).getFileData();
    BSylkDeviceFileData sensorParamsFileData = ((BSylkDeviceFileStore)store.get(strings[43])).getFileData();
    BSylkDeviceFileData sensorOffsetFileData = ((BSylkDeviceFileStore)store.get(strings[37])).getFileData();
    BSylkDeviceFileData paramIdFileData = ((BSylkDeviceFileStore)store.get(strings[42])).getFileData();
    
    BSylkDeviceTableData sendTableData = (BSylkDeviceTableData)sendTableFileData.get(strings[41]);
    BSylkDeviceTableData sensorParamsTableData = (BSylkDeviceTableData)sensorParamsFileData.get(strings[44]);
    BSylkDeviceTableData paramIdTableData = (BSylkDeviceTableData)paramIdFileData.get(strings[45]);
    BSylkDeviceTableData sensorOffsetTableData = (BSylkDeviceTableData)sensorOffsetFileData.get(strings[38]);
    
    int paramId = 0;
    BComponent[] existingEntries = sensorParamsTableData.getChildren(BTR4XTable_1_3_Entry.class);
    if (existingEntries != null) {
      paramId = existingEntries.length;
    }
    for (BSylkParam sylkParam : sylkParams)
    {
      boolean addParam = false;
      BTR4XTable_1_3_Entry sensorParamEntry = new BTR4XTable_1_3_Entry();
      if (sylkParam instanceof BPM10Param)
      {
        addPM10Param(sendTableData, paramIdTableData, sensorOffsetTableData, sensorParamEntry, (BPM10Param)sylkParam, paramId, groupIdGen);
        paramId++;
        addParam = true;
      }
      else if (sylkParam instanceof BPM25Param)
      {
        addPM25Param(sendTableData, paramIdTableData, sensorOffsetTableData, sensorParamEntry, (BPM25Param)sylkParam, paramId, groupIdGen);
        paramId++;
        addParam = true;
      }
      else if (sylkParam instanceof BTVOCParam)
      {
        addTvocParam(sendTableData, paramIdTableData, sensorOffsetTableData, sensorParamEntry, (BTVOCParam)sylkParam, paramId, groupIdGen);
        paramId++;
        addParam = true;
      }
      else if (sylkParam instanceof BPM1Param)
      {
        addPM1Param(sendTableData, paramIdTableData, sensorOffsetTableData, sensorParamEntry, (BPM1Param)sylkParam, paramId, groupIdGen);
        paramId++;
        addParam = true;
      }
      else if (sylkParam instanceof BAirQualityIndexParam)
      {
        addAQIParam(sendTableData, paramIdTableData, sensorParamEntry, (BAirQualityIndexParam)sylkParam, paramId, groupIdGen);
        paramId++;
        addParam = true;
      }
      else if (sylkParam instanceof BSensorAlarmParam) {
        addSensorAlarmParam(sendTableData, (BSensorAlarmParam)sylkParam, groupIdGen);
      }
      else if (sylkParam instanceof BSensorFailureParam) {
        addSensorFailureParam(sendTableData, (BSensorFailureParam)sylkParam, groupIdGen, store, container);
      }
      else if (sylkParam instanceof BControllerAlarmParam) {
        addControllerAlarmParam(container, device, (BControllerAlarmParam)sylkParam);
      }
      if (addParam) {
        sensorParamsTableData.add(strings[39] + paramId, sensorParamEntry);
      }
    }
  }
  
  @Override
  protected float getOffsetValue(BSylkSensorParam sensorParam)
  {
    float offset = 0.0F;
    if (sensorParam instanceof BTemperatureParam) {
      offset = ((BTemperatureParam)sensorParam).getTR5XConfig().getSensorOffset();
    } else if (sensorParam instanceof BHumidityParam) {
      offset = ((BHumidityParam)sensorParam).getTR5XConfig().getSensorOffset();
    } else if (sensorParam instanceof BCO2Param) {
      offset = ((BCO2Param)sensorParam).getTR5XConfig().getSensorOffset();
    } else if (sensorParam instanceof BPM10Param) {
      offset = ((BPM10Param)sensorParam).getSensorOffset();
    } else if (sensorParam instanceof BPM25Param) {
      offset = ((BPM25Param)sensorParam).getSensorOffset();
    } else if (sensorParam instanceof BTVOCParam) {
      offset = ((BTVOCParam)sensorParam).getSensorOffset();
    } else if (sensorParam instanceof BPM1Param) {
      offset = ((BPM1Param)sensorParam).getSensorOffset();
    }
    return offset;
  }
  
  protected void addTvocParam(BSylkDeviceTableData sendTableData, BSylkDeviceTableData paramIdTableData, BSylkDeviceTableData sensorOffsetTableData, BTR4XTable_1_3_Entry sensorParamEntry, BTVOCParam tvocParam, int paramId, BGroupIDGenerator groupIdGen)
  {
    int sylkTvocPvid = tvocParam.getSylkPVID(BSylkOutputParam.OUT);
    sensorParamEntry.setPvid(sylkTvocPvid);
    
    addRowToSendTable(groupIdGen, sendTableData, sylkTvocPvid, tvocParam.getHostPVID(BSylkOutputParam.OUT), 0);
    if (tvocParam.getUnit().equals(BTVOCUnitsEnum.partsPerBillion))
    {
      sensorParamEntry.setSylkUnitIndex(5);
    }
    else
    {
      sensorParamEntry.setSylkUnitIndex(6);
    }
    BTR4XTable_1_5_Entry paramIdEntry = (BTR4XTable_1_5_Entry)paramIdTableData.get(strings[30]);
    paramIdEntry.setParameterId(paramId);
    
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTableData.get(strings[29]);
    sensorOffsetEntry.setSensorOffset(tvocParam.getSensorOffset());
  }
  
  protected void addPM1Param(BSylkDeviceTableData sendTableData, BSylkDeviceTableData paramIdTableData, BSylkDeviceTableData sensorOffsetTableData, BTR4XTable_1_3_Entry sensorParamEntry, BPM1Param pmParam, int paramId, BGroupIDGenerator groupIdGen)
  {
    int sylkPmPvid = pmParam.getSylkPVID(BSylkOutputParam.OUT);
    sensorParamEntry.setPvid(sylkPmPvid);
    
    addRowToSendTable(groupIdGen, sendTableData, sylkPmPvid, pmParam.getHostPVID(BSylkOutputParam.OUT), 0);
    
    sensorParamEntry.setSylkUnitIndex(7);
    
    BTR4XTable_1_5_Entry paramIdEntry = (BTR4XTable_1_5_Entry)paramIdTableData.get(strings[3]);
    paramIdEntry.setParameterId(paramId);
    
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTableData.get(strings[2]);
    sensorOffsetEntry.setSensorOffset(pmParam.getSensorOffset());
  }
  
  protected void addPM10Param(BSylkDeviceTableData sendTableData, BSylkDeviceTableData paramIdTableData, BSylkDeviceTableData sensorOffsetTableData, BTR4XTable_1_3_Entry sensorParamEntry, BPM10Param sylkParam, int paramId, BGroupIDGenerator groupIdGen)
  {
    int sylkPmPvid = sylkParam.getSylkPVID(BSylkOutputParam.OUT);
    sensorParamEntry.setPvid(sylkPmPvid);
    
    addRowToSendTable(groupIdGen, sendTableData, sylkPmPvid, sylkParam.getHostPVID(BSylkOutputParam.OUT), 0);
    
    sensorParamEntry.setSylkUnitIndex(8);
    
    BTR4XTable_1_5_Entry paramIdEntry = (BTR4XTable_1_5_Entry)paramIdTableData.get(strings[31]);
    paramIdEntry.setParameterId(paramId);
    
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTableData.get(strings[32]);
    sensorOffsetEntry.setSensorOffset(sylkParam.getSensorOffset());
  }
  
  protected void addPM25Param(BSylkDeviceTableData sendTableData, BSylkDeviceTableData paramIdTableData, BSylkDeviceTableData sensorOffsetTableData, BTR4XTable_1_3_Entry sensorParamEntry, BPM25Param pmParam, int paramId, BGroupIDGenerator groupIdGen)
  {
    int sylkPmPvid = pmParam.getSylkPVID(BSylkOutputParam.OUT);
    sensorParamEntry.setPvid(sylkPmPvid);
    
    addRowToSendTable(groupIdGen, sendTableData, sylkPmPvid, pmParam.getHostPVID(BSylkOutputParam.OUT), 0);
    
    sensorParamEntry.setSylkUnitIndex(4);
    
    BTR4XTable_1_5_Entry paramIdEntry = (BTR4XTable_1_5_Entry)paramIdTableData.get(strings[27]);
    paramIdEntry.setParameterId(paramId);
    
    BTR4XTable_2_0_Entry sensorOffsetEntry = (BTR4XTable_2_0_Entry)sensorOffsetTableData.get(strings[26]);
    sensorOffsetEntry.setSensorOffset(pmParam.getSensorOffset());
  }
  
  protected void addSensorAlarmParam(BSylkDeviceTableData sendTableData, BSensorAlarmParam sensorAlarmParam, BGroupIDGenerator groupIdGen)
  {
    addRowToSendTable(groupIdGen, sendTableData, sensorAlarmParam.getSylkPVID(BSylkOutputParam.OUT), sensorAlarmParam.getHostPVID(BSylkOutputParam.OUT), 1);
  }
  
  protected void addControllerAlarmParam(BISylkContainer sylkContainer, BSylkDevice sylkDevice, BControllerAlarmParam alarmParam)
  {
    int sylkPVID = alarmParam.getSylkPVID(BSylkInputParam.in);
    int hostPVID = alarmParam.getHostPVID(BSylkInputParam.in);
    
    sylkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), hostPVID, sylkPVID, BParamSendIntervalEnum.cov, 0.0D, true);
  }
  
  protected void addSensorFailureParam(BSylkDeviceTableData sendTableData, BSensorFailureParam sensorFailureParam, BGroupIDGenerator groupIdGen, BSylkDeviceStore sylkDeviceStore, BISylkContainer sylkContainer)
  {
    int sylkPVID = sensorFailureParam.getSylkPVID(BSylkOutputParam.OUT);
    int hostPVID = sensorFailureParam.getHostPVID(BSylkOutputParam.OUT);
    addRowToSendTable(groupIdGen, sendTableData, sylkPVID, hostPVID, 2);
    
    addCovEntry(sylkDeviceStore, 0.0F, getSendTableRowCounter() - 1);
    
    sylkContainer.addEntryToHostMappingTable(hostPVID);
  }
  
  @Override
  protected void createFileStores(BSylkDeviceStore sylkDeviceStore, BTR4XSylkDevice sylkDevice)
  {
    super.createFileStores(sylkDeviceStore, sylkDevice);
    
    int deviceAddress = sylkDevice.getAddress().getOrdinal();
    
    BSylkDeviceFileStore fileStore = new BSylkDeviceFileStore();
    
    BSylkDeviceFileDescriptor fileDescriptor = createFileDescriptor(deviceAddress);
    fileStore.setFileDescriptor(fileDescriptor);
    
    BSylkDeviceFileData fileData = createFileData();
    fileStore.setFileData(fileData);
    
    sylkDeviceStore.setSylkDeviceDescriptor(configureDeviceDescriptor(sylkDeviceStore, sylkDevice));
    
    sylkDeviceStore.add(strings[1], fileStore);
  }
  
  private BSylkDeviceFileData createFileData()
  {
    BSylkDeviceFileData fileData = new BSylkDeviceFileData();
    
    fileData.add(strings[11], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(strings[9], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(strings[7], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(strings[10], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    fileData.add(strings[6], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null), null);
    
    fileData.add(strings[13], new BSylkDeviceTableData());
    
    fileData.add(strings[12], new BSylkDeviceTableData());
    
    fileData.add(strings[8], new BSylkDeviceTableData());
    
    return fileData;
  }
  
  private BSylkDeviceFileDescriptor createFileDescriptor(int deviceAddress)
  {
    BSylkDeviceFileDescriptor fileDescriptor = new BSylkDeviceFileDescriptor();
    fileDescriptor.setDeviceAddress(deviceAddress);
    fileDescriptor.setInterval(POLL_INTERVAL_30_SEC);
    fileDescriptor.setFileId(FILE_ID_3);
    fileDescriptor.setReadOnly(0);
    fileDescriptor.setWriteOnly(0);
    
    return fileDescriptor;
  }
  
  private BSylkDeviceDescriptor configureDeviceDescriptor(BSylkDeviceStore sylkDeviceStore, BSylkDevice sylkDevice)
  {
    BSylkDeviceDescriptor deviceDescriptor = sylkDeviceStore.getSylkDeviceDescriptor();
    deviceDescriptor.setDeviceDisable(0);
    deviceDescriptor.setIsOptional(0);
    deviceDescriptor.setDeviceAddress(sylkDevice.getAddress().getOrdinal());
    
    BSylkDeviceTypeEnum deviceType = (BSylkDeviceTypeEnum)sylkDevice.getModel();
    
    deviceDescriptor.setDeviceTypeMajor(14);
    if (deviceType.equals(BSylkDeviceTypeEnum.tr50_3N))
    {
      deviceDescriptor.setDeviceTypeMinor(15);
      return deviceDescriptor;
    }
    if (deviceType.equals(BSylkDeviceTypeEnum.tr50_5N))
    {
      deviceDescriptor.setDeviceTypeMinor(25);
      return deviceDescriptor;
    }
    if (deviceType.equals(BSylkDeviceTypeEnum.tr50_3D))
    {
      deviceDescriptor.setDeviceTypeMinor(20);
      return deviceDescriptor;
    }
    if (deviceType.equals(BSylkDeviceTypeEnum.tr50_5D)) {
      deviceDescriptor.setDeviceTypeMinor(30);
    }
    return deviceDescriptor;
  }
  
  @Override
  protected void addUnitItemsTable(BSylkDeviceStore sylkDeviceStore)
  {
    super.addUnitItemsTable(sylkDeviceStore);
    
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)sylkDeviceStore.get(strings[4])).getFileData();
    
    BSylkDeviceTableData uiTableData = (BSylkDeviceTableData)fileData.get(strings[5]);
    for (int unitIndex = 4; unitIndex < 9; unitIndex++)
    {
      switch (unitIndex)
      {
      case 5: 
        unitItemsAdded(uiTableData, unitIndex, 0.0F, 10000.0F, 8.0F, 9999.0F);
        break;
      case 6: 
        unitItemsAdded(uiTableData, unitIndex, 0.0F, 20000.0F, 16.0F, 19998.0F);
        break;
      case 4: 
      case 7: 
      case 8: 
        unitItemsAdded(uiTableData, unitIndex, 0.0F, 5000.0F, 0.0F, 5000.0F);
      }
    }
  }
  
  @Override
  protected void addSensorConfig(BSylkDeviceStore sylkDeviceStore)
  {
    super.addSensorConfig(sylkDeviceStore);
    
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)sylkDeviceStore.get(strings[17])).getFileData();
    
    BSylkDeviceTableData sensorConfigTableData = (BSylkDeviceTableData)fileData.get(strings[16]);
    
    for (int index = 3; index < 8; index++)
    {
      BTR4XTable_1_5_Entry sensorConfigEntry = new BTR4XTable_1_5_Entry();
      sensorConfigEntry.setParameterId(4095);
      
      sensorConfigTableData.add(strings[15] + index, sensorConfigEntry);
    }
  }
  
  @Override
  protected void addSensorOffset(BSylkDeviceStore sylkDeviceStore)
  {
    super.addSensorOffset(sylkDeviceStore);
    
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)sylkDeviceStore.get(strings[35])).getFileData();
    
    BSylkDeviceTableData sensorOffsetTableData = (BSylkDeviceTableData)fileData.get(strings[34]);
    
    for (int index = 3; index < 7; index++)
    {
      BTR4XTable_2_0_Entry sensorOffsetEntry = new BTR4XTable_2_0_Entry();
      sensorOffsetEntry.setSensorOffset(0.0F);
      
      sensorOffsetTableData.add(strings[36] + index, sensorOffsetEntry);
    }
  }
  
  @Override
  protected void updateSendTableForSylkDynamicParams(BISylkContainer sylkContainer, BSylkDevice sylkDevice, BGroupIDGenerator groupIdGen, BSylkDeviceStore sylkDeviceStore, List<BSylkParam> sylkParams)
  {
    for (BSylkParam sylkParam : sylkParams)
    {
      addDynamicParamSendEntries(sylkContainer, sylkParam, sylkDevice);
    }
  }
  
  private boolean isOffsetResolved(Property offsetProp, ITr50DynamicOffsetOffsetSupport offsetSupport)
  {
    boolean resolved = false;
    if ((null != offsetSupport) && (null != offsetProp))
    {
      if (offsetSupport instanceof BTemperatureParam)
      {
        BOrd ord = (BOrd)((BTemperatureParam)offsetSupport).getTR5XConfig().get(offsetProp);
        
        resolved = SylkUtil.isOrdResolved(ord);
      }
      else if (offsetSupport instanceof BHumidityParam)
      {
        BOrd ord = (BOrd)((BHumidityParam)offsetSupport).getTR5XConfig().get(offsetProp);
        resolved = SylkUtil.isOrdResolved(ord);
      }
      else if (offsetSupport instanceof BCO2Param)
      {
        BOrd ord = (BOrd)((BCO2Param)offsetSupport).getTR5XConfig().get(offsetProp);
        resolved = SylkUtil.isOrdResolved(ord);
      }
      else if (offsetSupport instanceof BTVOCParam)
      {
        BOrd ord = (BOrd)((BTVOCParam)offsetSupport).get(offsetProp);
        resolved = SylkUtil.isOrdResolved(ord);
      }
      else if (offsetSupport instanceof BPM25Param)
      {
        BOrd ord = (BOrd)((BPM25Param)offsetSupport).get(offsetProp);
        resolved = SylkUtil.isOrdResolved(ord);
      }
      else if (offsetSupport instanceof BPM10Param)
      {
        BOrd ord = (BOrd)((BPM10Param)offsetSupport).get(offsetProp);
        resolved = SylkUtil.isOrdResolved(ord);
      }
      else if (offsetSupport instanceof BPM1Param)
      {
        BOrd ord = (BOrd)((BPM1Param)offsetSupport).get(offsetProp);
        resolved = SylkUtil.isOrdResolved(ord);
      }
    }
    return resolved;
  }
  
  private void addDynamicParamSendEntries(BISylkContainer sylkContainer, BSylkParam sylkParam, BSylkDevice sylkDevice)
  {
    if (sylkParam instanceof ITr50DynamicOffsetOffsetSupport)
    {
      ITr50DynamicOffsetOffsetSupport alarmOffsetSupport = (ITr50DynamicOffsetOffsetSupport)sylkParam;
      if (isOffsetResolved(alarmOffsetSupport.getAlarmLowerBoundary(), alarmOffsetSupport)) {
        addOffsetSendEntry(sylkContainer, alarmOffsetSupport, sylkDevice, alarmOffsetSupport.getAlarmLowerBoundary());
      }
      if (isOffsetResolved(alarmOffsetSupport.getAlarmHighBoundary(), alarmOffsetSupport)) {
        addOffsetSendEntry(sylkContainer, alarmOffsetSupport, sylkDevice, alarmOffsetSupport.getAlarmHighBoundary());
      }
      if (alarmOffsetSupport.tr50DynamicAlarmDeadbandEnabled()) {
        addOffsetSendEntry(sylkContainer, alarmOffsetSupport, sylkDevice, BTR5XTempParamAdditionalConfig.alarmDeadbandFromSylkParam);
      }
      if (alarmOffsetSupport.tr50DynamicAlarmTimeDelayEnabled()) {
        addOffsetSendEntry(sylkContainer, alarmOffsetSupport, sylkDevice, BTR5XTempParamAdditionalConfig.alarmTimeDelayFromSylkParam);
      }
      if (alarmOffsetSupport.tr50DynamicOffsetEnabled())
      {
        BComponent tr50DynamicOffsetComponent = (BComponent)alarmOffsetSupport.getTr50DynamicOffset().get(sylkParam);
        BSylkInputParam dynamicOffsetParam = null;
        if (tr50DynamicOffsetComponent instanceof BISylkComponentWrapper) {
          dynamicOffsetParam = (BSylkInputParam)((BISylkComponentWrapper)tr50DynamicOffsetComponent).getSylkParam();
        } else if (tr50DynamicOffsetComponent instanceof BSylkInputParam) {
          dynamicOffsetParam = (BSylkInputParam)tr50DynamicOffsetComponent;
        }
        if (null != dynamicOffsetParam) {
          addInputSendEntry(sylkContainer, dynamicOffsetParam, sylkDevice);
        }
      }
    }
  }
  
  private void addInputSendEntry(BISylkContainer sylkContainer, BSylkInputParam inputParam, BSylkDevice sylkDevice)
  {
    if (sylkContainer.isCustomDefinedSendIntervalEnabled())
    {
      sylkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), inputParam.getHostPVID(BSylkInputParam.in), inputParam.getSylkPVID(BSylkInputParam.in), BParamSendIntervalEnum.cov, 0.0D, true);
      return;
    }
    sylkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), inputParam.getHostPVID(BSylkInputParam.in), inputParam.getSylkPVID(BSylkInputParam.in), 2);
  }
  
  private void addOffsetSendEntry(BISylkContainer sylkContainer, ITr50DynamicOffsetOffsetSupport alarmOffsetSupport, BSylkDevice sylkDevice, Slot dynamicParamSlot)
  {
    if (sylkContainer.isCustomDefinedSendIntervalEnabled())
    {
      sylkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), alarmOffsetSupport.getTr50HostParamPvid(dynamicParamSlot), alarmOffsetSupport.getTr50SylkParamPvid(dynamicParamSlot), BParamSendIntervalEnum.cov, 0.0D, true);
      return;
    }
    sylkContainer.addEntryToHostSendTable(sylkDevice.getAddress().getOrdinal(), alarmOffsetSupport.getTr50HostParamPvid(dynamicParamSlot), alarmOffsetSupport.getTr50SylkParamPvid(dynamicParamSlot), 2);
  }
  
  @Override
  protected BSylkDeviceFileData createFile0Data(BEnum deviceType)
  {
    BSylkDeviceFileData file0Data = new BSylkDeviceFileData();
    
    BHardwareTableEntry hardwareTableEntry = new BHardwareTableEntry();
    hardwareTableEntry.setDeviceTypeMajor(14);
    if (deviceType.equals(BSylkDeviceTypeEnum.tr50_3N))
    {
      hardwareTableEntry.setDeviceTypeMinor(15);
      hardwareTableEntry.setModelNumber(5);
    }
    else if (deviceType.equals(BSylkDeviceTypeEnum.tr50_3D))
    {
      hardwareTableEntry.setDeviceTypeMinor(20);
      hardwareTableEntry.setModelNumber(6);
    }
    else if (deviceType.equals(BSylkDeviceTypeEnum.tr50_5N))
    {
      hardwareTableEntry.setDeviceTypeMinor(25);
      hardwareTableEntry.setModelNumber(7);
    }
    else if (deviceType.equals(BSylkDeviceTypeEnum.tr50_5D))
    {
      hardwareTableEntry.setDeviceTypeMinor(30);
      hardwareTableEntry.setModelNumber(8);
    }
    BSylkDeviceTableData fileTableData = new BSylkDeviceTableData();
    fileTableData.add(strings[49], hardwareTableEntry);
    
    file0Data.add(strings[48], fileTableData);
    
    return file0Data;
  }
  
  private void updateFileOffsets(BSylkDeviceStore sylkDeviceStore)
  {
    BSylkDeviceFileStore[] fileStores = sylkDeviceStore.getChildren(BSylkDeviceFileStore.class);
    
    BSylkDeviceFileData sylkFileData = fileStores[3].getFileData();
    
    BSylkDeviceTableData[] tableData = sylkFileData.getChildren(BSylkDeviceTableData.class);
    
    Property[] dynamicPropertiesArray = sylkFileData.getDynamicPropertiesArray();
    
    sylkFileData.set(dynamicPropertiesArray[0], BInteger.make(tableData.length));
    
    int offset = 6 + tableData.length * 2 + 2;
    sylkFileData.set(dynamicPropertiesArray[1], BInteger.make(offset));
    
    offset = ((BInteger)sylkFileData.get(dynamicPropertiesArray[1])).getInt();
    for (int i = 0; i < tableData.length; i++)
    {
      offset += tableData[i].getSize();
      sylkFileData.set(dynamicPropertiesArray[(i + 2)], BInteger.make(offset));
    }
    sylkFileData.setLength(offset - 2 - 2 - 2);
  }
  
  protected void addAQIParam(BSylkDeviceTableData sendTableData, BSylkDeviceTableData paramIdTableData, BTR4XTable_1_3_Entry sensorParamEntry, BAirQualityIndexParam aqiParam, int paramId, BGroupIDGenerator groupIdGen)
  {
    int sylkAqiPvid = aqiParam.getSylkPVID(BSylkOutputParam.OUT);
    sensorParamEntry.setPvid(sylkAqiPvid);
    
    addRowToSendTable(groupIdGen, sendTableData, sylkAqiPvid, aqiParam.getHostPVID(BSylkOutputParam.OUT), 0);
    
    sensorParamEntry.setSylkUnitIndex(9);
    
    BTR4XTable_1_5_Entry paramIdEntry = (BTR4XTable_1_5_Entry)paramIdTableData.get(strings[14]);
    paramIdEntry.setParameterId(paramId);
  }
  
  @Override
  protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer sylkContainer, BSylkDevice sylkDevice, BGroupIDGenerator groupIdGen, BSylkDeviceStore sylkDeviceStore)
  {
    super.updateSendTableForFirmwareFixedPVIDs(sylkContainer, sylkDevice, groupIdGen, sylkDeviceStore);
    
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)sylkDeviceStore.get(strings[22])).getFileData();
    
    BSylkDeviceTableData deviceSendTable = (BSylkDeviceTableData)fileData.get(strings[21]);
    
    int address = sylkDevice.getAddress().getOrdinal();
    int hostMajorVersion = 53504 + 256 * (address - 1);
    int hostMinorVersion = 53505 + 256 * (address - 1);
    int hostHardwareVersion = 53506 + 256 * (address - 1);
    int hostBootloaderVersion = 53507 + 256 * (address - 1);
    
    int hostPollRate = 53508 + 256 * (address - 1);
    
    int hostCovTime = 53514 + 256 * (address - 1);
    
    addRowToSendTable(groupIdGen, deviceSendTable, 53504, hostMajorVersion, 3);
    addRowToSendTable(groupIdGen, deviceSendTable, 53505, hostMinorVersion, 3);
    addRowToSendTable(groupIdGen, deviceSendTable, 53506, hostHardwareVersion, 3);
    addRowToSendTable(groupIdGen, deviceSendTable, 53507, hostBootloaderVersion, 3);
    
    addRowToSendTable(groupIdGen, deviceSendTable, 53508, hostPollRate, 4);
    addCovEntry(sylkDeviceStore, 0.0F, getSendTableRowCounter() - 1);
    
    sylkContainer.addEntryToHostSendTable(address, hostCovTime, 53514, BParamSendIntervalEnum.cov, 0.0D, true);
    
    sylkContainer.addEntryToHostMappingTable(hostMajorVersion);
    sylkContainer.addEntryToHostMappingTable(hostMinorVersion);
    sylkContainer.addEntryToHostMappingTable(hostHardwareVersion);
    sylkContainer.addEntryToHostMappingTable(hostBootloaderVersion);
    sylkContainer.addEntryToHostMappingTable(hostPollRate);
    sylkContainer.addEntryToHostMappingTable(hostCovTime);
  }
  
  private void addCovEntry(BSylkDeviceStore sylkDeviceStore, float delta, int sendIndex)
  {
    BSylkDeviceFileData fileData = ((BSylkDeviceFileStore)sylkDeviceStore.get(strings[24])).getFileData();
    BSylkDeviceTableData covTableData = (BSylkDeviceTableData)fileData.get(strings[25]);
    
    BSylkCOVTableEntry covTableEntry = new BSylkCOVTableEntry();
    covTableEntry.setSendIndex(sendIndex);
    covTableEntry.setSenDelta(delta);
    
    covTableData.add(strings[23], covTableEntry);
  }
  
  private static final String[] strings = new String[50];
  private static final String[] maskedStrings = {"\u0056\u001e\u0051\u0034\u0012\u0057\u003f\u004e\u002e\u0001\u005e\u001a\u005e", "\u0054\u0012\u004b\u0038\u0042", "\u0041\u001e\u0049\u002e\u001e\u0040\u0034\u0041\u003b\u0002\u0057\u000f\u0012", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c\u0012", "\u0054\u0012\u004b\u0038\u0040", "\u0047\u0015\u004e\u0029\u0038\u0046\u001e\u004a\u0009\u0010\u0050\u0017\u0042", "\u0046\u001a\u0045\u0031\u0014\u007d\u001d\u0041\u002e\u0014\u0046\u0048", "\u0046\u001a\u0045\u0031\u0014\u007d\u001d\u0041\u002e\u0014\u0046\u004a", "\u0051\u0014\u0051\u0009\u0010\u0050\u0017\u0042", "\u0046\u001a\u0045\u0031\u0014\u007d\u001d\u0041\u002e\u0014\u0046\u004b", "\u0046\u001a\u0045\u0031\u0014\u007d\u001d\u0041\u002e\u0014\u0046\u0049", "\u0046\u001a\u0045\u0031\u0014\u0071\u0014\u0052\u0033\u0005", "\u0056\u001e\u0051\u0034\u0012\u0057\u003f\u004e\u002e\u0001\u005e\u001a\u005e\u0009\u0010\u0050\u0017\u0042", "\u0053\u0017\u0046\u002f\u001c\u0066\u001a\u0045\u0031\u0014", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c\u0010", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c\u0073\u003c\u0013\u005e\u001e", "\u0054\u0012\u004b\u0038\u0040", "\u0053\u0017\u0046\u002f\u001c", "\u0054\u0012\u004b\u0038\u0042", "\u0053\u0017\u0046\u002f\u001c\u0066\u001a\u0045\u0031\u0014", "\u0041\u001e\u0049\u0039\u0025\u0053\u0019\u004b\u0038", "\u0054\u0012\u004b\u0038\u0040", "\u0051\u0014\u0051\u0062", "\u0054\u0012\u004b\u0038\u0042", "\u0051\u0014\u0051\u0009\u0010\u0050\u0017\u0042", "\u0041\u001e\u0049\u002e\u001e\u0040\u0034\u0041\u003b\u0002\u0057\u000f\u0014", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c\u0014", "\u0056\u001e\u0051\u0034\u0012\u0057\u003f\u004e\u002e\u0001\u005e\u001a\u005e", "\u0041\u001e\u0049\u002e\u001e\u0040\u0034\u0041\u003b\u0002\u0057\u000f\u0013", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c\u0013", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c\u0011", "\u0041\u001e\u0049\u002e\u001e\u0040\u0034\u0041\u003b\u0002\u0057\u000f\u0011", "\u0056\u001e\u0051\u0034\u0012\u0057\u003f\u004e\u002e\u0001\u005e\u001a\u005e", "\u0041\u001e\u0049\u002e\u001e\u0040\u0034\u0041\u003b\u0002\u0057\u000f\u0073\u003c\u0013\u005e\u001e", "\u0054\u0012\u004b\u0038\u0043", "\u0041\u001e\u0049\u002e\u001e\u0040\u0034\u0041\u003b\u0002\u0057\u000f", "\u0054\u0012\u004b\u0038\u0043", "\u0041\u001e\u0049\u002e\u001e\u0040\u0034\u0041\u003b\u0002\u0057\u000f\u0073\u003c\u0013\u005e\u001e", "\u0041\u001e\u0049\u002e\u001e\u0040\u002b\u0046\u002f\u0010\u005f", "\u0054\u0012\u004b\u0038\u0040", "\u0041\u001e\u0049\u0039\u0025\u0053\u0019\u004b\u0038", "\u0054\u0012\u004b\u0038\u0040", "\u0054\u0012\u004b\u0038\u0040", "\u0041\u001e\u0049\u002e\u001e\u0040\u002b\u0046\u002f\u0010\u005f\u002f\u0046\u003f\u001d\u0057", "\u0041\u001e\u0049\u002e\u001e\u0040\u0038\u0048\u0033\u0017\u005b\u001c\u0073\u003c\u0013\u005e\u001e", "\u0054\u0012\u004b\u0038\u0042", "\u0056\u001e\u0051\u0034\u0012\u0057\u003f\u004e\u002e\u0001\u005e\u001a\u005e\u0009\u0010\u0050\u0017\u0042", "\u005a\u001a\u0055\u0039\u0006\u0053\u0009\u0042\u0009\u0010\u0050\u0017\u0042", "\u005a\u001a\u0055\u0039\u0006\u0053\u0009\u0042\u0018\u001f\u0046\u0009\u005e"};
  
  static
  {
    for (int i = 0; i < strings.length; i++) {
      strings[i] = decode(maskedStrings[i]);
    }
  }
  
  // XOR-decodes with a five-step rolling key; the first character is always decoded.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 50;
        break;
      case 1: 
        key = 123;
        break;
      case 2: 
        key = 39;
        break;
      case 3: 
        key = 93;
        break;
      default: 
        key = 113;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }
}
