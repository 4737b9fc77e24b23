package com.honeywell.sylkdevice.resource.calculator;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR7XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BFailDetectTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BGroupTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSendTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_4_Entry;
import com.honeywell.sylkdevice.configuration.BBypassTimeParam;
import com.honeywell.sylkdevice.configuration.BFanCommand;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BOccupancyOverrideCommand;
import com.honeywell.sylkdevice.configuration.BOccupancyStatus;
import com.honeywell.sylkdevice.configuration.BSensorOffsetParam;
import com.honeywell.sylkdevice.configuration.BSylkInputOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BSylkSensorParam;
import com.honeywell.sylkdevice.configuration.BSystemCommand;
import com.honeywell.sylkdevice.configuration.BSystemStatus;
import com.honeywell.sylkdevice.configuration.BTR7XHomeScreenDetailsConfig;
import com.honeywell.sylkdevice.configuration.BTimeFieldParam;
import com.honeywell.sylkdevice.configuration.BTimeOfDayParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam;

import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class calculates the resources used by a Sylk device.
 */
@NiagaraType
public abstract class BSylkDeviceResourceCalculator extends BComponent {

    public Type getType() { return TYPE; }

    private static final String[] fileNames;

    // Decodes the lookup keys used for the device store and file data
    static
    {
        String[] decoded = new String[8];
        String[] target = decoded;
        int idx = 0;
        String in = "\u005a\u006e\u000e\u003c\u0003";
        int state = -1;

        String out;
        l1: for (;;)
        {
            char[] data = in.toCharArray();
            int len = data.length, specialCounter = 0;
            boolean loop = len <= 1;
            while (loop || len > specialCounter)
            {
                int mask;
                switch (specialCounter % 5)
                {
                case 0:
                    mask = 0x3c;
                    break;
                case 1:
                    mask = 0x07;
                    break;
                case 2:
                    mask = 0x62;
                    break;
                case 3:
                    mask = 0x59;
                    break;
                default:
                    mask = 0x32;
                    break;
                }
                data[specialCounter] = (char)(data[specialCounter++] ^ mask);
                loop = false;
            }

            out = new String(data).intern();

            switch (state)
            {
            case 0:
                (target = decoded)[idx] = out; idx = 2; in = "\u005a\u006e\u000e\u003c\u0000";
                state = 1;
                break;

            case 1:
                (target = decoded)[idx] = out; idx = 3; in = "\u005f\u0066\u0016\u003c\u0055\u0053\u0075\u001b\r\u0053\u005e\u006b\u0007";
                state = 2;
                break;

            case 2:
                (target = decoded)[idx] = out; idx = 4; in = "\u004f\u0062\u000c\u003d\u0066\u005d\u0065\u000e\u003c";
                state = 3;
                break;

            case 3:
                (target = decoded)[idx] = out; idx = 5; in = "\u005a\u006e\u000e\u003c\u0003";
                state = 4;
                break;

            case 4:
                (target = decoded)[idx] = out; idx = 6; in = "\u005b\u0075\r\u002c\u0042\u0068\u0066\u0000\u0035\u0057";
                state = 5;
                break;

            case 5:
                (target = decoded)[idx] = out; idx = 7; in = "\u005a\u006e\u000e\u003c\u0003";
                state = 6;
                break;

            case 6:
                (target = decoded)[idx] = out;
                fileNames = decoded;
                TYPE = Sys.loadType(BSylkDeviceResourceCalculator.class);
                break l1;

            default:
                (target = decoded)[idx] = out; idx = 1; in = "\u005a\u0066\u000b\u0035\u0076\u0059\u0073\u0007\u003a\u0046\u0068\u0066\u0000\u0035\u0057";
                state = 0;
                break;
            }
        }
    }

    public static final Type TYPE;
    
    private BResourceUsageMeter resourceUsageMeter = null;
    public static final int PROPERTY_INTEGER_SIZE = 2;
    
    /**
     * Constructor for resource calculator
     * @param deviceName - The name of this device to set to the resourceCalculator
     * @param deviceModel - The model of the device in the enumeration.
     */
    protected BSylkDeviceResourceCalculator(String deviceName, BEnum deviceModel) {
       
    	this.resourceUsageMeter = new BResourceUsageMeter();
        this.resourceUsageMeter.setDeviceName(deviceName);
        this.resourceUsageMeter.setModel(deviceModel);
    }
    
    public BResourceUsageMeter getResourceUsageMeter() {
    	return resourceUsageMeter;
    }
    
    public void setResourceUsageMeter(BResourceUsageMeter usageMeter) {
    	this.resourceUsageMeter = usageMeter;
    }
    
    /**
     * The main method to calculate the resources used by the device and update the ResourceUsageMeter
     * @param device - The device on which resource usage needs to be calculated
     */
    public void calculateResourceUsage(BSylkDevice device, BISylkContainer parent)
    {
        List<BSylkParam> sylkParams = device.getSylkParams(parent);
        
        //Categories
        countCategories(device);
        
        // Parameters
        countParams(sylkParams);
        
        // Group Table entries
        countGroups(device);
        
        // Send Table entries
        countSends(device);
        
        //HomeScreen entries
        countHomeScreens(device);
        
        //Other FailDetects
        countFailDetects(device);
    } // end method calculateResourceUsage
    
    /*
     * A private method to count the categories for the device.
     * @param device - The device to get the category table entries from.
     */
    private void countCategories(BSylkDevice device){
    	BSylkDeviceFileStore fileStore2_4 = (BSylkDeviceFileStore) device.getSylkDeviceStore().get(fileNames[2]);
        BSylkDeviceTableData fileData2_4 = (BSylkDeviceTableData) fileStore2_4.getFileData().get(fileNames[3]);
        BTR7XTable_2_4_Entry[] categories = fileData2_4 != null ? fileData2_4.getChildren(BTR7XTable_2_4_Entry.class) : null;
        if(categories != null)
        	resourceUsageMeter.setCategoryCounter((resourceUsageMeter.getCategoryCounter() + categories.length));
    }
    
    /*
     * A private method to count the other FailDetect entries
     * @param device - The device to get the FailDetect entries from
     */
    private void countFailDetects(BSylkDevice device) {
    	BSylkDeviceFileStore sylkDeviceFileStore = (BSylkDeviceFileStore) device.getSylkDeviceStore().get(fileNames[0]);
    	BSylkDeviceFileData fileData = sylkDeviceFileStore.getFileData();
    	BSylkDeviceTableData fdTableData = (BSylkDeviceTableData) fileData.get(fileNames[1]);
    	BFailDetectTableEntry[] failDetects = fdTableData != null ? fdTableData.getChildren(BFailDetectTableEntry.class) : null;
    	if(failDetects != null)
    		resourceUsageMeter.setOtherFDCount(resourceUsageMeter.getOtherFDCount() + failDetects.length);
	}
    
    /*
     * A private method to count the existing HomeScreen Configurations for the device. (Only applicable for TR7X devices)
     * @param device - The device to get the HomeScreen Configuration from.
     */
    private void countHomeScreens(BSylkDevice device){
    	if (device instanceof BTR7XSylkDevice)
        {
    		BTR7XSylkDevice tr7xDevice = (BTR7XSylkDevice)device;
    		BTR7XHomeScreenDetailsConfig[] homeScreens = tr7xDevice.getHomeScreenOptions().getChildren(BTR7XHomeScreenDetailsConfig.class);
        	if(homeScreens != null)
        		resourceUsageMeter.setHSCounter((resourceUsageMeter.getHSCounter() + homeScreens.length));
        }
    }
    
    /*
     * A private method to count the entries in Group Table
     * @param device - The device to get the Group Table entries from.
     */
    private void countGroups(BSylkDevice device){
    	BSylkDeviceFileStore groupFileStore = (BSylkDeviceFileStore) device.getSylkDeviceStore().get(fileNames[7]);
        BSylkDeviceTableData groupTableData = (BSylkDeviceTableData) groupFileStore.getFileData().get(fileNames[6]);
        BGroupTableEntry[] groups = groupTableData != null ? groupTableData.getChildren(BGroupTableEntry.class) : null;        	
        if(groups != null)
        	resourceUsageMeter.setGroupTableCounter((resourceUsageMeter.getGroupTableCounter() + groups.length));
    }
    
    /*
     * A private method to count the entries in Send Table
     * @param device - The device to get the Send Table entries from.
     */
    private void countSends(BSylkDevice device) {
    	BSylkDeviceFileStore sendFileStore = (BSylkDeviceFileStore) device.getSylkDeviceStore().get(fileNames[5]);
        BSylkDeviceTableData sendTableData = (BSylkDeviceTableData) sendFileStore.getFileData().get(fileNames[4]);
        BSendTableEntry[] sends = sendTableData != null ? sendTableData.getChildren(BSendTableEntry.class) : null;
        if(sends != null)
        	resourceUsageMeter.setSendTableCounter((resourceUsageMeter.getSendTableCounter() + sends.length));
    }
    
    /*
     * A private method to calculate the usage of different parameters and store the values in the ResourceMeter
     * @param list - List containing the parameters of the device
     */
    private void countParams(List<BSylkParam> list)
    {
    	for (BSylkParam param : list) 
    	{
    		resourceUsageMeter.setParamCounter((resourceUsageMeter.getParamCounter() + 1));
            
            if (param instanceof BSylkInputParam)
            {
                countInParam(param);
            }
            else if (param instanceof BSylkOutputParam)
            {
                countOutParam(param);
            }
            else if(param instanceof BSylkInputOutputParam)
            {
            	countInOutParam(param);
            }
            else if(param instanceof BSensorOffsetParam)
            {
            	resourceUsageMeter.setOffsetParamCount((resourceUsageMeter.getOffsetParamCount() + 1));  
            }
        }
    }
    
    /*
     * A private method to countInOut Params and store the values in ResourceMeter
     * @param unknownParam - The Parameter who's type is unknown but which is known to be of InputOutput type.
     */
    private void countInOutParam(BSylkParam unknownParam) {
    	resourceUsageMeter.setInOutParamCount((resourceUsageMeter.getInOutParamCount() + 1));
    	
    	if (unknownParam instanceof BFanCommand)
            resourceUsageMeter.setFanCounter((resourceUsageMeter.getFanCounter() + 1));
        
        else if(unknownParam instanceof BNetworkSetpointParam)
        	resourceUsageMeter.setNetworkSPParamCount((resourceUsageMeter.getNetworkSPParamCount() + 1));
        
        else if(unknownParam instanceof BBypassTimeParam)
        	resourceUsageMeter.setBypassTimeCounter((resourceUsageMeter.getBypassTimeCounter() + 1));
        
        else if(unknownParam instanceof BSystemCommand)
        	resourceUsageMeter.setSystemCmdCounter((resourceUsageMeter.getSystemCmdCounter() + 1));
        
        else if(unknownParam instanceof BTimeFieldParam)
        	resourceUsageMeter.setTimeFieldCounter((resourceUsageMeter.getTimeFieldCounter() + 1));
	}
    
    /*
     * A private method to count OutParams and store the value in ResourceMeter
     * @param unknownParam - The Parameter who's type is unknown but which is known to be of OutParam type.
     */
	private void countOutParam(BSylkParam unknownParam) {
		resourceUsageMeter.setOutParamCount((resourceUsageMeter.getOutParamCount() + 1));
		
		if(unknownParam instanceof BOccupancyOverrideCommand)
        	resourceUsageMeter.setOccOverCounter((resourceUsageMeter.getOccOverCounter() + 1));
		
		else if(unknownParam instanceof BSylkSensorParam)
        {
        	resourceUsageMeter.setSensorParamCount((resourceUsageMeter.getSensorParamCount() + 1));
        }
        
        else if (unknownParam instanceof BValueFromWallModuleParam)
        	resourceUsageMeter.setValFromWMCounter((resourceUsageMeter.getValFromWMCounter() + 1));
	}

	/*
     * A private method to count inParams and store the value in ResourceMeter
     * @param unknownParam - The Parameter who's type is unknown but which is known to be of InParam type.
     */
	private void countInParam(BSylkParam unknownParam) {
		resourceUsageMeter.setInParamCount((resourceUsageMeter.getInParamCount() + 1));
		
		if (unknownParam instanceof BValueFromControllerParam)
        	resourceUsageMeter.setControllerValueParamCount((resourceUsageMeter.getControllerValueParamCount() + 1));
                	
        else if (unknownParam instanceof BOccupancyStatus)
        	resourceUsageMeter.setOccStatusCounter((resourceUsageMeter.getOccStatusCounter() + 1));
        
        else if (unknownParam instanceof BSystemStatus)
        	resourceUsageMeter.setSystemStatusCounter((resourceUsageMeter.getSystemStatusCounter() + 1));
        
        else if (unknownParam instanceof BTimeOfDayParam)
        	resourceUsageMeter.setTimeOfDayCounter((resourceUsageMeter.getTimeOfDayCounter() + 1));
	}

} // end class BSylkDeviceResourceCalculator
