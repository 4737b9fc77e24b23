// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.baja.units.BUnit;

/** Immutable map of facet keys to values, equal by content. */
public final class BFacets extends BSimple {
	public static final String MIN = "min";
	public static final String MAX = "max";
	public static final String UNITS = "units";
	public static final String PRECISION = "precision";
	public static final String RANGE = "range";
	public static final BFacets NULL = new BFacets(Collections.emptyMap());
	private final Map<String, BObject> map;

	private BFacets(Map<String, BObject> map) { this.map = map; }

	public static BFacets make(String key, BObject value) { return make(Collections.singletonMap(key, value)); }

	public static BFacets make(String key, String value) { return make(key, BString.make(value)); }

	public static BFacets make(String key, int value) { return make(key, BInteger.make(value)); }

	public static BFacets make(String key1, BObject value1, String key2, BObject value2) {
		return make(make(key1, value1), make(key2, value2));
	}

	/** Union of both; b wins where both hold a key; either may be null. */
	public static BFacets make(BFacets a, BFacets b) {
		Map<String, BObject> m = new LinkedHashMap<>();
		if (a != null) m.putAll(a.map);
		if (b != null) m.putAll(b.map);
		return new BFacets(m);
	}

	public static BFacets make(BFacets facets) { return facets == null ? NULL : facets; }

	/** The values are BObjects. */
	public static BFacets make(Map<String, ?> values) {
		Map<String, BObject> m = new LinkedHashMap<>();
		values.forEach((k, v) -> m.put(k, (BObject) v));
		return new BFacets(m);
	}

	/** Parses the form of toString(), key=value pairs joined by '|'; values become BStrings. */
	public static BFacets make(String encoded) throws IOException {
		Map<String, BObject> m = new LinkedHashMap<>();
		for (String pair : encoded.split("\\|")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			if (eq < 0) throw new IOException("not a facet: " + pair);
			m.put(pair.substring(0, eq), BString.make(pair.substring(eq + 1)));
		}
		return new BFacets(m);
	}

	public static BFacets makeNumeric(BUnit units, int precision, double min, double max) {
		Map<String, BObject> m = new LinkedHashMap<>();
		m.put(UNITS, units);
		m.put(PRECISION, BInteger.make(precision));
		m.put(MIN, BDouble.make(min));
		m.put(MAX, BDouble.make(max));
		return new BFacets(m);
	}

	public BObject get(String key) { return map.get(key); }

	/** The int value of a numeric facet, else def. */
	public int geti(String key, int def) {
		BObject v = map.get(key);
		return v instanceof BInteger || v instanceof BFloat || v instanceof BDouble ? (int) num(v) : def;
	}

	@Override public boolean equals(Object o) { return o instanceof BFacets && ((BFacets) o).map.equals(map); }

	@Override public int hashCode() { return map.hashCode(); }

	@Override public String toString() {
		StringBuilder s = new StringBuilder();
		map.forEach((k, v) -> s.append(s.length() == 0 ? "" : "|").append(k).append('=').append(v));
		return s.toString();
	}
}
