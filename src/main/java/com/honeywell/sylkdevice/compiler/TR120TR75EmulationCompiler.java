package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;

import javax.baja.sys.BEnum;

/**
 * 
 * Compiler for SYLK TR120 and TR75E.
 * 
 *
 */

public class TR120TR75EmulationCompiler extends TR75Compiler {

	
	
	/**
	 * update File 0 data
	 */
	@Override
	protected void updateFile0Data(BSylkDeviceFileData file0Data,
			BEnum deviceType) {
		BSylkDeviceTableData deviceTable = (BSylkDeviceTableData) file0Data
				.get(lookupStrings[0]);
		BHardwareTableEntry hwEntry = (BHardwareTableEntry) deviceTable
				.get(lookupStrings[1]);
		hwEntry.setDeviceTypeMajor(3);
		int modelNo;
		if (deviceType.equals(BSylkDeviceTypeEnum.tr120h_tr75E)) {
			modelNo = 1;
			
		} else if (deviceType.equals(BSylkDeviceTypeEnum.tr120_tr75E)) {
			modelNo = 0;
		} else {
			modelNo = 0;
		}
		hwEntry.setModelNumber(modelNo);
		if (deviceType.equals(BSylkDeviceTypeEnum.tr120h_tr75E)||deviceType.equals(BSylkDeviceTypeEnum.tr120_tr75E))
		{
		hwEntry.setDeviceTypeMinor(20);
		}
	}
/**
 * get SylkDeviceDescriptor
 */
	@Override
	protected BSylkDeviceDescriptor getSylkDeviceDescriptor(BSylkDeviceStore deviceStore,BSylkDevice sylkDevice){
		BSylkDeviceDescriptor deviceDescriptor = deviceStore.getSylkDeviceDescriptor();
		deviceDescriptor.setDeviceDisable(0);
		deviceDescriptor.setIsOptional(0);
		deviceDescriptor.setDeviceAddress(sylkDevice.getAddress().getOrdinal());
		BSylkDeviceTypeEnum model = (BSylkDeviceTypeEnum) sylkDevice.getModel();
		if (model.equals(BSylkDeviceTypeEnum.tr120_tr75E)||model.equals(BSylkDeviceTypeEnum.tr120h_tr75E)){
			deviceDescriptor.setDeviceTypeMajor(3);
			deviceDescriptor.setDeviceTypeMinor(20);
		}
		return deviceDescriptor;		
	}
	
	/**
	 * Strings lookup, stored encoded and decoded once when the class loads
	 */
	private static final String[] lookupStrings = {
			decode("\u0009\u0068\u0023\u0052\u0004\u0000\u007b\u0034\u0062\u0012\u0003\u0065\u0034"),
			decode("\u0009\u0068\u0023\u0052\u0004\u0000\u007b\u0034\u0073\u001d\u0015\u007b\u0028")
	};

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 97;
				break;
			case 1:
				key = 9;
				break;
			case 2:
				key = 81;
				break;
			case 3:
				key = 54;
				break;
			default:
				key = 115;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


}
