// Stand-in of the framework, written from the project's calls.
package javax.baja.units;

import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.BSimple;

/** A unit, one instance per name; converts between celsius and fahrenheit. */
public final class BUnit extends BSimple {
	private static final Map<String, BUnit> UNITS = new HashMap<>();
	public static final BUnit NULL = getUnit("null");
	private final String name;

	private BUnit(String name) { this.name = name; }

	public static BUnit getUnit(String name) {
		synchronized (UNITS) {
			return UNITS.computeIfAbsent(name, BUnit::new);
		}
	}

	/** value, given in this unit, in the target unit; throws for units that do not convert. */
	public double convertTo(BUnit target, double value) {
		// Only celsius and fahrenheit convert in this stub, unlike Niagara, which converts any two
		// units of one dimension.
		if (target == this) return value;
		if (name.equals("celsius") && target.name.equals("fahrenheit")) return value * 9 / 5 + 32;
		if (name.equals("fahrenheit") && target.name.equals("celsius")) return (value - 32) * 5 / 9;
		throw new IllegalArgumentException("cannot convert " + name + " to " + target.name);
	}

	@Override public String toString() { return name; }
}
