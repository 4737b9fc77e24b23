// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public final class BString extends BSimple {
	private final String value;

	private BString(String value) { this.value = value; }

	public static BString make(String value) { return new BString(value); }

	@Override public boolean equals(Object o) { return o instanceof BString && ((BString) o).value.equals(value); }

	@Override public int hashCode() { return value.hashCode(); }

	@Override public String toString() { return value; }
}
