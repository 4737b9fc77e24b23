/*
 * Pins the wire format of BSylkDeviceFileData. Header BInteger properties are written big-endian
 * at the width their facets name, then each table's rows follow in order; each table reports its
 * size in bytes and its row count. One test traces every byte of a file with parameter, COV, label
 * and label-index tables, and the other checks a default COV row.
 */
package com.honeywell.sylkdevice.compiler.stores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_15_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_1_Entry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_6_Entry;
import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import java.util.HexFormat;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BInteger;

import org.junit.jupiter.api.Test;

class SylkDeviceFileDataTest
{
	@Test
	void encodesHeaderIntsAndTablesRowByRow()
	{
		BSylkDeviceFileData file = new BSylkDeviceFileData();
		file.setLength(99); // frozen, not encoded
		addHeaderInt(file, "count", 7, BSylkCustomElementTypeEnum.u8);
		addHeaderInt(file, "offset", 0x1234, BSylkCustomElementTypeEnum.u16);
		addHeaderInt(file, "id", 0x01020304, BSylkCustomElementTypeEnum.u32);

		BSylkDeviceTableData parameters = new BSylkDeviceTableData();
		for (int i = 0; i < 2; i++)
		{
			BTR7XTable_2_1_Entry row = new BTR7XTable_2_1_Entry(); // bit fields in byte 1
			row.setLabelIndex(5 + i);
			row.setAM(true);
			// Only row 1 sets editableOnViewMore, so the flags bytes differ: 01 with AM alone, 05
			// with both, the extra bit being worth 4.
			row.setEditableOnViewMore(i == 1);
			row.setPvid(0xFFFE);
			row.setLimitEnumIndex(0xFF);
			parameters.add("parameter" + i, row);
		}
		BSylkDeviceTableData cov = new BSylkDeviceTableData();
		BSylkCOVTableEntry covRow = new BSylkCOVTableEntry(); // little-endian
		covRow.setSenDelta(1.5f);
		covRow.setSendIndex(3);
		cov.add("cov", covRow);
		BSylkDeviceTableData labels = new BSylkDeviceTableData();
		labels.add("labels", new BTR7XTable_15_Entry()); // strings padded to 4 bytes
		BSylkDeviceTableData labelIndexes = new BSylkDeviceTableData();
		BTR7XTable_2_6_Entry labelIndex = new BTR7XTable_2_6_Entry(); // length 0: size of the type
		labelIndex.setPvid(0xA004);
		labelIndex.setLabelIndex(9);
		labelIndexes.add("labelIndex", labelIndex);
		file.add("parameters", parameters);
		file.add("cov", cov);
		file.add("labels", labels);
		file.add("labelIndexes", labelIndexes);

		ByteBuffer buffer = new ByteBuffer();
		file.encodeToByteArray(buffer);

		// Each parameter row is 5 bytes (label index, flags, u16 PVID, limit enum index), so two
		// rows make 10.
		assertEquals(10, parameters.getSize());
		assertEquals(2, parameters.getNoOfRows());
		// The COV row is an f32 delta written low byte first (1.5f appears as 0000c03f), then one
		// byte of send index.
		assertEquals(5, cov.getSize());
		// A fresh label row writes five strings, each padded to 4 bytes: 20.
		assertEquals(20, labels.getSize());
		assertEquals(3, labelIndexes.getSize());
		assertEquals("07" + "1234" + "01020304"
				+ "0501fffeff" + "0605fffeff"
				+ "0000c03f03"
				+ hex("LOAD") + hex("YES") + "00" + hex("NO") + "0000" + hex("HOLd") + hex("SCHD")
				+ "a00409",
				HexFormat.of().formatHex(buffer.toByteArray()));
		// 7 header bytes (1 + 2 + 4) plus the four table sizes make 45; the 99 given to setLength
		// appears nowhere.
		assertEquals(7 + 10 + 5 + 20 + 3, buffer.getLength());
	}

	@Test
	void aNewCOVRowEncodesAZeroDelta()
	{
		BSylkDeviceTableData cov = new BSylkDeviceTableData();
		cov.add("cov", new BSylkCOVTableEntry());
		ByteBuffer buffer = new ByteBuffer();
		cov.encodeToByteArray(buffer);
		// Five zero bytes: four for the f32 delta and one for the send index.
		assertEquals("0000000000", HexFormat.of().formatHex(buffer.toByteArray()));
	}

	/**
	 * The facets built from type choose how many bytes the header value takes.
	 */
	private static void addHeaderInt(BSylkDeviceFileData file, String name, int value, BSylkCustomElementTypeEnum type)
	{
		file.add(name, BInteger.make(value), 0, CustomFacetBuilder.makeFacets(type, 0, 0, 0, null), null);
	}

	/**
	 * Used only on ASCII text here.
	 */
	private static String hex(String text)
	{
		return HexFormat.of().formatHex(text.getBytes());
	}
}
