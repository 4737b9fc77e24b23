// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** Every type of the stand-in belongs to the project's one module. */
public final class BModule {
	static final BModule MODULE = new BModule("honeywellSylkDevice");
	private final String name;

	private BModule(String name) { this.name = name; }

	public String getModuleName() { return name; }

	@Override public String toString() { return name; }
}
