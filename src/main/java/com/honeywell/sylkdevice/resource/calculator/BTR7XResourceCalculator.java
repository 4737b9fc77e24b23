package com.honeywell.sylkdevice.resource.calculator;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class calculates the resources used by a TR7X device.
 */
@NiagaraType
public class BTR7XResourceCalculator extends BSylkDeviceResourceCalculator {

    public Type getType() { return TYPE; }

    private static final String[] fileNames;

    // Decodes the lookup keys used for the device store
    static
    {
        String[] decoded = new String[12];
        String[] target = decoded;
        int idx = 0;
        String in = "\u0000\u0008\u005b\u0066\u0074";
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
                    mask = 0x66;
                    break;
                case 1:
                    mask = 0x61;
                    break;
                case 2:
                    mask = 0x37;
                    break;
                case 3:
                    mask = 0x03;
                    break;
                default:
                    mask = 0x40;
                    break;
                }
                data[specialCounter] = (char)(data[specialCounter++] ^ mask);
                loop = false;
            }

            out = new String(data).intern();

            switch (state)
            {
            case 0:
                (target = decoded)[idx] = out; idx = 2; in = "\u0000\u0008\u005b\u0066\u0073";
                state = 1;
                break;

            case 1:
                (target = decoded)[idx] = out; idx = 3; in = "\u0000\u0008\u005b\u0066\u0075";
                state = 2;
                break;

            case 2:
                (target = decoded)[idx] = out; idx = 4; in = "\u0000\u0008\u005b\u0066\u0070";
                state = 3;
                break;

            case 3:
                (target = decoded)[idx] = out; idx = 5; in = "\u0000\u0008\u005b\u0066\u0072";
                state = 4;
                break;

            case 4:
                (target = decoded)[idx] = out; idx = 6; in = "\u0000\u0008\u005b\u0066\u0075";
                state = 5;
                break;

            case 5:
                (target = decoded)[idx] = out; idx = 7; in = "\u0000\u0008\u005b\u0066\u0071";
                state = 6;
                break;

            case 6:
                (target = decoded)[idx] = out; idx = 8; in = "\u0000\u0008\u005b\u0066\u0072";
                state = 7;
                break;

            case 7:
                (target = decoded)[idx] = out; idx = 9; in = "\u0000\u0008\u005b\u0066\u0070";
                state = 8;
                break;

            case 8:
                (target = decoded)[idx] = out; idx = 10; in = "\u0000\u0008\u005b\u0066\u0074";
                state = 9;
                break;

            case 9:
                (target = decoded)[idx] = out; idx = 11; in = "\u0000\u0008\u005b\u0066\u0073";
                state = 10;
                break;

            case 10:
                (target = decoded)[idx] = out;
                fileNames = decoded;
                TYPE = Sys.loadType(BTR7XResourceCalculator.class);
                break l1;

            default:
                (target = decoded)[idx] = out; idx = 1; in = "\u0000\u0008\u005b\u0066\u0071";
                state = 0;
                break;
            }
        }
    }

    public static final Type TYPE;
    
    /**
     * Constructor for TR7XResourceCalculator
     * @param deviceName - The name of this device to set to the resourceCalculator
     * @param deviceModel - The model of the device in the enumeration.
     */
    public BTR7XResourceCalculator(String deviceName, BEnum deviceModel) {
        super(deviceName, deviceModel);
    }
    
    /**
     * Calculates the base resource usage and then the file size usage
     * @param device - The device on which resource usage needs to be calculated
     * @param parent - The component in Sylk Params on which resource usage needs to be calculated.
     */
    @Override
    public void calculateResourceUsage(BSylkDevice device, BISylkContainer parent)
    {
    	// Calculate Parameters, Categories, Send Table Entries, Group Table Entries, HomeScreens and FailDetects
    	super.calculateResourceUsage(device, parent);
    	// Calculate File Size usage by using file stores
    	countFiles(device);
    }
    
    /*
     * A private method to calculate how much each memory file is being used for which then the ResourceMeter can be filled up
     * @param device - The device to get the file stores from.
     */
    private void countFiles(BSylkDevice device) 
    {
        BSylkDeviceStore deviceStore = device.getSylkDeviceStore();
        
        countFileStore(deviceStore, fileNames[4]);
        countFileStore(deviceStore, fileNames[1]);
        countFileStore(deviceStore, fileNames[5]);
        countFileStore(deviceStore, fileNames[2]);
        countFileStore(deviceStore, fileNames[0]);
        countFileStore(deviceStore, fileNames[3]);
    }
    
    /*
     * A private method to count total size of each memory file by checking each dynamic property of the store and
     * adding their sizes.
     * @param deviceStore - The device store holding the file stores
     * @param fileID - the file that is being checked for the size
     */
    private void countFileStore(BSylkDeviceStore deviceStore,
                                                      String fileID) 
    { 
        int summedSize = 0;
        BSylkDeviceFileStore fileStore = (BSylkDeviceFileStore)deviceStore.get(fileID);
        BSylkDeviceFileData fileData = fileStore == null ? null : fileStore.getFileData();
        
        if(fileData == null)
            return;
        else
        {
	        for (Property fileProp : fileData.getDynamicPropertiesArray()) 
	        {
	            summedSize += sizeOf(fileData.get(fileProp));
	        }
	        
	        recordFileUsage(summedSize, fileID);
        }
    }
    
    /*
     * A private method to fill up the ResourceMeter with the value calculated above
     * @param fileID - the file to be put in the ResourceMeter
     * @param summedSize - the calculated summedSize to be stored in the ResourceMeter
     */
    private void recordFileUsage(int summedSize, String fileID)
    {
        summedSize += (PROPERTY_INTEGER_SIZE * 2);

        if (fileID.equalsIgnoreCase(fileNames[9]))
        	getResourceUsageMeter().setFile0Used(summedSize);
        else if (fileID.equalsIgnoreCase(fileNames[7]))
        	getResourceUsageMeter().setFile1Used(summedSize);
        else if (fileID.equalsIgnoreCase(fileNames[8]))
        	getResourceUsageMeter().setFile2Used(summedSize);
        else if (fileID.equalsIgnoreCase(fileNames[11]))
        	getResourceUsageMeter().setFile3Used(summedSize);
        else if (fileID.equalsIgnoreCase(fileNames[10]))
        	getResourceUsageMeter().setFile4Used(summedSize);
        else if (fileID.equalsIgnoreCase(fileNames[6]))
        	getResourceUsageMeter().setFile5Used(summedSize);
    }
    
    /*
     * A private method to check size of the value passed. 
     * @param value - whose size needs to be calculated.
     */
    private int sizeOf(BValue value) 
    {
        int summedSize = 0;
        if (value instanceof BInteger)
        {
            summedSize += PROPERTY_INTEGER_SIZE;
        }
        else if(value instanceof BSylkDeviceTableData)
        {
            summedSize += ((BSylkDeviceTableData)value).getSize();
        }
        return summedSize;
    }
} // end class BTR7XResourceCalculator
