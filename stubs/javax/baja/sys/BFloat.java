// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public final class BFloat extends BSimple {
	private final float value;

	private BFloat(float value) { this.value = value; }

	public static BFloat make(float value) { return new BFloat(value); }

	public float getFloat() { return value; }

	@Override public boolean equals(Object o) { return o instanceof BFloat && Float.compare(((BFloat) o).value, value) == 0; }

	@Override public int hashCode() { return Float.hashCode(value); }

	@Override public String toString() { return String.valueOf(value); }
}
