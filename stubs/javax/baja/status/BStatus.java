// Stand-in of the framework, written from the project's calls.
package javax.baja.status;

import javax.baja.sys.BSimple;

/** Status bits; the constants are canonical and compared by identity. */
public final class BStatus extends BSimple {
	/**
	 * Niagara's alarm, stale, overridden and disabled bits are missing from this stub.
	 */
	public static final BStatus ok = new BStatus(0, "ok");
	public static final BStatus down = new BStatus(1, "down");
	public static final BStatus fault = new BStatus(2, "fault");
	public static final BStatus nullStatus = new BStatus(4, "null");
	private final int bits;
	private final String text;

	private BStatus(int bits, String text) {
		this.bits = bits;
		this.text = text;
	}

	public boolean isDown() { return (bits & 1) != 0; }

	public boolean isNull() { return (bits & 4) != 0; }

	@Override public String toString() { return text; }
}
