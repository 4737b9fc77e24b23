// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public final class BInteger extends BSimple {
	private final int value;

	private BInteger(int value) { this.value = value; }

	public static BInteger make(int value) { return new BInteger(value); }

	public static BInteger make(String s) { return new BInteger(Integer.parseInt(s.trim())); }

	public int getInt() { return value; }

	@Override public boolean equals(Object o) { return o instanceof BInteger && ((BInteger) o).value == value; }

	@Override public int hashCode() { return value; }

	@Override public String toString() { return String.valueOf(value); }
}
