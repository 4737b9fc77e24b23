// Stand-in of the framework, written from the project's calls.
package javax.baja.nre.util;

import java.util.Arrays;

/** Growable byte sink; multi-byte values are written big-endian. */
public class ByteBuffer {
	private byte[] bytes = new byte[64];
	private int length;

	public void writeByte(int v) {
		if (length == bytes.length) bytes = Arrays.copyOf(bytes, length * 2);
		bytes[length++] = (byte) v;
	}

	public void writeShort(int v) { writeByte(v >> 8); writeByte(v); }

	public void writeInt(int v) { writeShort(v >> 16); writeShort(v); }

	public byte[] toByteArray() { return Arrays.copyOf(bytes, length); }

	public int getLength() { return length; }
}
