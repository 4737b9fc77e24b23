/*
 * Finishes a compiled store by filling in file lengths and table offsets from the table sizes
 * already in it. File 0 gets the sum of its table sizes. Each later file gets its table count, a
 * first-table offset and the end offset of each table. It must run after every row is added, or
 * the sizes it reads are stale.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileData;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceFileStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceTableData;

import javax.baja.sys.BInteger;
import javax.baja.sys.Property;

/**
 * Base of the compilers of devices whose firmware can be downloaded.
 */
public abstract class SylkDeviceFWDownloadSupportCompiler extends AbstractSylkDeviceCompiler {

	/**
	 * Update the table file's length value and index offsets within the file header.
	 * @param deviceStore
	 */ 
	protected void updateFilesLengthAndOffsets(BSylkDeviceStore deviceStore) 
	{
		// Read once on entry; when nonzero, each loop stops after its first pass and later files
		// keep their old header values.
		int abortFlag = AbstractSylkDeviceCompiler.abortFlag;
		BSylkDeviceFileStore[] fileStores = deviceStore.getChildren(BSylkDeviceFileStore.class);
		
		// file 0 length...
		BSylkDeviceFileStore fileStore = fileStores[0];
		BSylkDeviceFileData fileData = fileStore.getFileData();
		BSylkDeviceTableData[] fieldTables = fileData.getChildren(BSylkDeviceTableData.class);
		int fileSize = 0;
		for (int i = 0; i < fieldTables.length; i++)
		{
			fileSize += fieldTables[i].getSize();
			if(abortFlag != 0) break;
		}

		fileStore.getFileData().setLength(fileSize);

		for(int j = 1; j < fileStores.length; j++)
		{
			int fileOffset = 0;
			BSylkDeviceFileData fileTableData = fileStores[j].getFileData();
			
			fieldTables = fileTableData.getChildren(BSylkDeviceTableData.class);
			// Positions follow addTables' order: [0] table count, [1] first-table offset, [i+2]
			// end of table i; tables added before the header ints would shift them.
			Property[] dynamicProps = fileTableData.getDynamicPropertiesArray();
			
			// File Table Count 
			fileTableData.set(dynamicProps[0], BInteger.make(fieldTables.length));
			
			// File Table Offset
			fileOffset = fieldTables.length * 2; 	// account for Table Index
			// Example: three tables of sizes 10, 4 and 0 give a first offset of 3*2+6+2 = 14, end
			// offsets 24, 28 and 28, and a length of 28-6 = 22.
			fileOffset += 6;
			fileOffset += 2;
			fileTableData.set(dynamicProps[1], BInteger.make(fileOffset));

			// now update all the index offsets
			fileOffset = ((BInteger)fileTableData.get(dynamicProps[1])).getInt();
			for (int i = 0; i < fieldTables.length; i++)
			{
				fileOffset += fieldTables[i].getSize();
				fileTableData.set(dynamicProps[i+2], BInteger.make(fileOffset));
				if(abortFlag != 0) break;
			}
			// update the table length from the end offset of the last table
			int fileLength = fileOffset;
			fileLength-=2;
			fileLength-=2;
			fileLength-=2;
			fileTableData.setLength(fileLength);
			if(abortFlag != 0) break;
		}
	}
}
