// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public final class Flags {
	public static final int READONLY = 1;
	public static final int TRANSIENT = 2;
	public static final int HIDDEN = 4;

	private Flags() {}
}
