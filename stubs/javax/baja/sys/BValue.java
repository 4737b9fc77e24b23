// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public abstract class BValue extends BObject {
	/** Simple values are immutable and shared; complex values override this with a deep copy. */
	public BValue newCopy() { return this; }
}
