// Stand-in of the framework, written from the project's calls.
package javax.baja.status;

import javax.baja.sys.BSimple;

/** Status bits; the constants are canonical and compared by identity. */
public final class BStatus extends BSimple {
	public static final BStatus ok = new BStatus(0);
	public static final BStatus down = new BStatus(1);
	public static final BStatus fault = new BStatus(2);
	public static final BStatus nullStatus = new BStatus(4);
	private final int bits;

	private BStatus(int bits) { this.bits = bits; }

	public boolean isDown() { return (bits & 1) != 0; }

	public boolean isNull() { return (bits & 4) != 0; }
}
