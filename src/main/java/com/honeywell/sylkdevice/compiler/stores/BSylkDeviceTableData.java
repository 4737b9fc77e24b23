package com.honeywell.sylkdevice.compiler.stores;

import com.honeywell.sylkdevice.compiler.BISylkStoreCodec;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSylkDeviceTableData
 * 
 * This is the vector of a particular TableHeader Elements eg: Send Table,
 * Input Table, Output table etc
 *
 */
@NiagaraType

public class BSylkDeviceTableData extends BVector implements BISylkStoreCodec {
	
	/*(+(+(<note>Generated Code</note>+)+)+)*/
	/*(-(<note>Generated Code</note>-)-)*/
	/*This is the type method on a NRE Class.*/
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkDeviceTableData.class);
	
	public BSylkDeviceTableData()
	{	}
	
	/*
	 * Encodes every table entry into the buffer, in child order.
	 */
  public int encodeToByteArray(ByteBuffer sylkByteBuffer) {
    BSylkDeviceTableEntry[] sylkDeviceTableEntry = this
        .getChildren(BSylkDeviceTableEntry.class);
    for (int i = 0; i < sylkDeviceTableEntry.length; i++) {
      sylkDeviceTableEntry[i].encodeToByteArray(sylkByteBuffer);
    }
    return 1;
  }

	
	/**
	 * get size
	 * @return
	 */
	public int getSize()
	{
		int tableSize = 0;
		BSylkDeviceTableEntry[] sylkDeviceTableEntry = this.getChildren(BSylkDeviceTableEntry.class);
		if(sylkDeviceTableEntry.length>0)
		{
			//entry size must be same or each of the table entry
			int entrysize = sylkDeviceTableEntry[0].getSize();
			tableSize = entrysize*sylkDeviceTableEntry.length;
		}
		return tableSize;
	}
	
	public int getNoOfRows()
  {
    BSylkDeviceTableEntry[] sylkDeviceTableEntry = this.getChildren(BSylkDeviceTableEntry.class);
    return sylkDeviceTableEntry.length;
   }
}
