// Stand-in of the framework, written from the project's calls.
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

/**
 * Object reference: parts joined by '|', each scheme:body. Resolved are "local:" and "station:" (the station
 * root, or the root of the base's tree when no station runs), "h:n" (the component with that handle, in the
 * station or else in the base's tree) and
 * "slot:path" (absolute from the root, or relative to the base; ".." is the parent).
 */
public final class BOrd extends BSimple {
	public static final BOrd NULL = new BOrd("null");
	public static final BOrd DEFAULT = NULL;
	private final String ord;

	private BOrd(String ord) { this.ord = ord; }

	public static BOrd make(String ord) {
		return ord == null || ord.isEmpty() || ord.equals("null") ? NULL : new BOrd(ord);
	}

	public boolean isNull() { return this == NULL; }

	public BOrd getOrd() { return this; }

	public String encodeToString() { return ord; }

	public BObject get(BObject base) { return resolve(base).get(); }

	/** Throws a RuntimeException when the ord is null or names nothing. */
	public OrdTarget resolve(BObject base) {
		if (isNull()) throw new IllegalStateException("cannot resolve the null ord");
		BObject current = base;
		BComplex holder = null;
		for (String part : ord.split("\\|")) {
			int colon = part.indexOf(':');
			String scheme = colon < 0 ? part : part.substring(0, colon);
			String body = colon < 0 ? "" : part.substring(colon + 1);
			if (scheme.equals("local") || scheme.equals("station")) current = root(base);
			else if (scheme.equals("h")) {
				current = find(root(base), body);
				if (current == null) current = find(top(base), body);
			}
			else if (scheme.equals("slot")) {
				if (body.startsWith("/")) current = root(base);
				for (String name : body.split("/")) {
					if (name.isEmpty()) continue;
					if (!(current instanceof BComplex)) current = null;
					else if (name.equals("..")) current = ((BComplex) current).getParent();
					else {
						holder = (BComplex) current;
						current = holder.get(SlotPath.unescape(name));
					}
					if (current == null) break;
				}
			} else throw new IllegalArgumentException("unknown ord scheme in " + ord);
			if (current == null) throw new IllegalStateException("cannot resolve " + ord);
		}
		return new OrdTarget(current, holder);
	}

	private static BComplex root(BObject base) { return Sys.getStation() != null ? Sys.getStation() : top(base); }

	private static BComplex top(BObject base) {
		BComplex c = base instanceof BComplex ? (BComplex) base : null;
		while (c != null && c.getParent() != null) c = c.getParent();
		return c;
	}

	private static BComponent find(BComplex c, String handle) {
		if (c == null) return null;
		if (c instanceof BComponent && handle.equals(((BComponent) c).getHandle())) return (BComponent) c;
		for (Property p : c.getPropertiesArray())
			if (c.get(p) instanceof BComplex) {
				BComponent found = find((BComplex) c.get(p), handle);
				if (found != null) return found;
			}
		return null;
	}

	@Override public boolean equals(Object o) { return o instanceof BOrd && ((BOrd) o).ord.equals(ord); }

	@Override public int hashCode() { return ord.hashCode(); }

	@Override public String toString() { return ord; }
}
