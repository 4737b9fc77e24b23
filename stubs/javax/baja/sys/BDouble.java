// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public final class BDouble extends BSimple {
	private final double value;

	private BDouble(double value) { this.value = value; }

	public static BDouble make(double value) { return new BDouble(value); }

	public double getDouble() { return value; }

	@Override public boolean equals(Object o) { return o instanceof BDouble && Double.compare(((BDouble) o).value, value) == 0; }

	@Override public int hashCode() { return Double.hashCode(value); }

	@Override public String toString() { return String.valueOf(value); }
}
