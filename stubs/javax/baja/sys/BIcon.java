// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public final class BIcon extends BSimple {
	private final String name;

	private BIcon(String name) { this.name = name; }

	public static BIcon make(String name) { return new BIcon(name); }

	@Override public boolean equals(Object o) { return o instanceof BIcon && ((BIcon) o).name.equals(name); }

	@Override public int hashCode() { return name.hashCode(); }

	@Override public String toString() { return name; }
}
