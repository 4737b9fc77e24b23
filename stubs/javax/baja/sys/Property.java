// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** A property slot; a frozen one gets its name from its static field when its type is loaded. */
public final class Property implements Slot {
	String name;
	final int flags;
	final BValue def;
	final BFacets facets;
	final boolean dynamic;

	Property(String name, int flags, BValue def, BFacets facets, boolean dynamic) {
		this.name = name;
		this.flags = flags;
		this.def = def;
		this.facets = facets == null ? BFacets.NULL : facets;
		this.dynamic = dynamic;
	}

	@Override public String getName() { return name; }

	/** Type of the default value (of the added value for a dynamic property). */
	public Type getType() { return def == null ? null : def.getType(); }

	@Override public String toString() { return name; }
}
