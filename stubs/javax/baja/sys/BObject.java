// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public class BObject {
	public Type getType() { return Sys.loadType(getClass()); }

	public BIcon getIcon() { return null; }
}
