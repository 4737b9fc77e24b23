// Stand-in of the framework, written from the project's calls.
package javax.baja.util;

import java.io.IOException;
import java.util.BitSet;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/** A set of bit indices, encoded as a comma-separated list. */
public final class BBitSet extends BSimple {
	public static final BBitSet EMPTY = new BBitSet(new BitSet());
	private final BitSet bits;

	private BBitSet(BitSet bits) { this.bits = bits; }

	public BObject decodeFromString(String s) throws IOException {
		BitSet b = new BitSet();
		try {
			for (String i : s.split(",")) if (!i.isBlank()) b.set(Integer.parseInt(i.trim()));
		} catch (RuntimeException e) {
			throw new IOException("not a bit set: " + s, e);
		}
		return new BBitSet(b);
	}

	@Override public boolean equals(Object o) { return o instanceof BBitSet && ((BBitSet) o).bits.equals(bits); }

	@Override public int hashCode() { return bits.hashCode(); }

	@Override public String toString() { return bits.toString().replaceAll("[{} ]", ""); }
}
