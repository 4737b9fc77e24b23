package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BHardwareTableEntry;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceDescriptor;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;

/**
 * TR100TR75EmulationCompiler
 * 
 * This class creates the compiler associated with the TR100 and TR75E. 
 * 
 *
 */
public class TR100TR75EmulationCompiler extends TR75Compiler {

	/**
	 * compile
	 */
	@Override
	public BSylkDeviceStore compile(BISylkContainer container,
			BSylkDevice sylkDevice) {
		return super.compile(container, sylkDevice);
	}
	
	/**
	 * update File 0 data
	 */
	@Override
	protected void updateFile0Data(BSylkDeviceFileData file0Data,
			BEnum deviceType) {
		BSylkDeviceTableData deviceTable = (BSylkDeviceTableData) file0Data
				.get(lookupStrings[8]);
		BHardwareTableEntry hwEntry = (BHardwareTableEntry) deviceTable
				.get(lookupStrings[9]);
		hwEntry.setDeviceTypeMajor(3);
		int modelNo;
		if (deviceType.equals(BSylkDeviceTypeEnum.tr100th_tr75E)){
			modelNo = 1;
			hwEntry.setDeviceTypeMinor(16);
		}
		else{
			modelNo = 0;
		}
		hwEntry.setModelNumber(modelNo);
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
		if (model.equals(BSylkDeviceTypeEnum.tr100th_tr75E)){
			deviceDescriptor.setDeviceTypeMajor(3);
			deviceDescriptor.setDeviceTypeMinor(16);
		}
		return deviceDescriptor;		
	}
	
	/**
	 * Form File 5 Data
	 */
	@Override
	protected BSylkDeviceFileData formFile5Data(BSylkDeviceFileData file5Data){
		file5Data.add(lookupStrings[3], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null),null);
		file5Data.add(lookupStrings[0], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null),null);
		file5Data.add(lookupStrings[5], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null),null);
		file5Data.add(lookupStrings[7], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null),null);
		file5Data.add(lookupStrings[2], BInteger.make(0), 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u16, 0, 0, 2, null),null);
		file5Data.add(lookupStrings[1], new BSylkDeviceTableData());
		file5Data.add(lookupStrings[4], new BSylkDeviceTableData());
		file5Data.add(lookupStrings[6], new BSylkDeviceTableData());
		return file5Data;
	}
	
	/**
	 * Update Send Table For Firmware Fixed PVIDs
	 */
	@Override
	protected void updateSendTableForFirmwareFixedPVIDs(BISylkContainer container,
			BSylkDevice sylkDevice,BGroupIDGenerator groupIDGenerator,BSylkDeviceStore deviceStore){
				
		super.updateSendTableForFirmwareFixedPVIDs(container, sylkDevice, groupIDGenerator, deviceStore);
		this.addFirmwareDownloadFixedPvid(container, sylkDevice, groupIDGenerator, deviceStore,lookupStrings[10]);
		
	}
	
	// -------------------------------------------------------------------
	// Private members
	// -------------------------------------------------------------------
	
	// Lookup keys are stored encoded and decoded once when the class loads
	private static final String[] lookupStrings = {
			decode("\u0005\u000b\n\u001c\u001f\u003e\u000c\u000e\u0003\u001f\u0005\u005a"),
			decode("\u0017\u0003\u001a\u001d\r\u0010\u0018\r\u0020\u000c\u0018\u000e\u003c\u0011\u0018\u001d\u000f"),
			decode("\u0005\u000b\n\u001c\u001f\u003e\u000c\u000e\u0003\u001f\u0005\u0059"),
			decode("\u0005\u000b\n\u001c\u001f\u0032\u0005\u001d\u001e\u000e"),
			decode("\u0002\u000f\u0006\u0003\u0015\u0003\u0025\u000e\u0016\u0009\u0014\u001e\u003c\u0011\u0018\u001d\u000f"),
			decode("\u0005\u000b\n\u001c\u001f\u003e\u000c\u000e\u0003\u001f\u0005\u005b"),
			decode("\u0017\u0003\u0010\u0015\u001e\u003d\u000b\n\u0015\u0016\u0025\u000b\n\u001c\u001f"),
			decode("\u0005\u000b\n\u001c\u001f\u003e\u000c\u000e\u0003\u001f\u0005\u0058"),
			decode("\u0019\u000b\u001a\u0014\r\u0010\u0018\r\u0024\u001b\u0013\u0006\r"),
			decode("\u0019\u000b\u001a\u0014\r\u0010\u0018\r\u0035\u0014\u0005\u0018\u0011"),
			decode("\u0017\u0003\u001a\u001d\r\u0010\u0018\r\u0020\u000c\u0018\u000e\u003c\u0011\u0018\u001d\u000f")
	};

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 113;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 104;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 122;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
