// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** Immutable value; subclasses define value equality. */
public abstract class BSimple extends BValue {
	/** Numeric value of a BInteger, BFloat, BDouble or BEnum (ordinal). */
	static double num(BObject v) {
		if (v instanceof BInteger) return ((BInteger) v).getInt();
		if (v instanceof BFloat) return ((BFloat) v).getFloat();
		if (v instanceof BDouble) return ((BDouble) v).getDouble();
		if (v instanceof BEnum) return ((BEnum) v).getOrdinal();
		throw new ClassCastException("not a number: " + v);
	}
}
