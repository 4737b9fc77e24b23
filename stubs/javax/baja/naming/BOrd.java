// Stand-in of the framework, written from the project's calls.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.baja.collection.BITable;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Cursor;
import javax.baja.sys.Sys;

/**
 * Object reference: parts joined by '|', each scheme:body. Resolved are "local:" and "station:" (the station
 * root, or the root of the base's tree when no station runs), "h:n" (the component with that handle under that
 * root) and "slot:path" (absolute from the root, or relative to the base; ".." is the parent). Of "bql:" queries
 * only the one form the project builds is known: "select * from module:Type where property.tag = 'tag'", a table
 * of the components of that type under the current one whose enum property has that tag.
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
		// Niagara reports an ord it cannot resolve with its own naming exceptions such as
		// UnresolvedException, where this stub throws IllegalStateException or
		// IllegalArgumentException.
		if (isNull()) throw new IllegalStateException("cannot resolve the null ord");
		BObject current = base;
		BComplex holder = null;
		for (String part : ord.split("\\|")) {
			int colon = part.indexOf(':');
			String scheme = colon < 0 ? part : part.substring(0, colon);
			String body = colon < 0 ? "" : part.substring(colon + 1);
			// In Niagara local: names the local host, not the station; the usual local:|station:
			// still ends at the station root both here and there.
			if (scheme.equals("local") || scheme.equals("station")) current = root(base);
			else if (scheme.equals("h")) current = find(root(base), body);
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
			} else if (scheme.equals("bql")) current = query(current, body);
			else throw new IllegalArgumentException("unknown ord scheme in " + ord);
			if (current == null) throw new IllegalStateException("cannot resolve " + ord);
		}
		return new OrdTarget(current, holder);
	}

	private static final Pattern QUERY = Pattern.compile("select \\* from (\\w+):(\\w+) where (\\w+)\\.tag = '([^']*)'");

	private static BObject query(BObject base, String bql) {
		Matcher m = QUERY.matcher(bql);
		if (!m.matches() || !(base instanceof BComplex)) throw new IllegalArgumentException("unsupported query " + bql);
		List<BComponent> rows = new ArrayList<>();
		collect((BComplex) base, m.group(1), m.group(2), m.group(3), m.group(4), rows);
		return new Table(rows);
	}

	private static void collect(BComplex parent, String module, String typeName, String property, String tag, List<BComponent> rows) {
		for (BComplex c : parent.getChildren(BComplex.class)) {
			if (c instanceof BComponent && isOfType(c, module, typeName) && c.get(property) instanceof BEnum
					&& tag.equals(((BEnum) c.get(property)).getTag())) rows.add((BComponent) c);
			collect(c, module, typeName, property, tag, rows);
		}
	}

	/** A type's name is its class's name without the leading B. */
	private static boolean isOfType(BObject object, String module, String typeName) {
		if (!object.getType().getModule().getModuleName().equals(module)) return false;
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) if (c.getSimpleName().equals("B" + typeName)) return true;
		return false;
	}

	/** The rows of a query. */
	private static final class Table extends BObject implements BITable<BComponent> {
		private final List<BComponent> rows;

		Table(List<BComponent> rows) { this.rows = rows; }

		@Override public Cursor<BComponent> cursor() {
			return new Cursor<>() {
				private int row = -1;

				@Override public boolean next() { return ++row < rows.size(); }

				@Override public BComponent get() { return rows.get(row); }
			};
		}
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
		for (BComplex child : c.getChildren(BComplex.class)) {
			BComponent found = find(child, handle);
			if (found != null) return found;
		}
		return null;
	}

	@Override public boolean equals(Object o) { return o instanceof BOrd && ((BOrd) o).ord.equals(ord); }

	@Override public int hashCode() { return ord.hashCode(); }

	@Override public String toString() { return ord; }
}
