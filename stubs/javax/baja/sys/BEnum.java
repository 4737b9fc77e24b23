// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public abstract class BEnum extends BSimple {
	public abstract int getOrdinal();

	public abstract String getTag();

	public abstract BEnumRange getRange();

	/** The module lexicon's text for the tag, else the tag. */
	public String getDisplayTag(Context cx) { return getRange().getDisplayTag(getOrdinal(), cx); }

	@Override public String toString() { return getTag(); }
}
