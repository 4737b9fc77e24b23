// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

/** Type registry and the station: startStation/stopStation stand in for the host that runs the station. */
public final class Sys {
	private static final Map<Class<?>, Type> TYPES = new HashMap<>();
	private static BComponent station;
	private static boolean steady;

	private Sys() {}

	public static Type loadType(Class<?> cls) {
		Type t;
		synchronized (TYPES) {
			t = TYPES.get(cls);
			if (t != null) return t;
			TYPES.put(cls, t = new Type(cls));
		}
		t.slots();
		return t;
	}

	public static boolean isStation() { return station != null; }

	public static boolean atSteadyState() { return steady; }

	public static BComponent getStation() { return station; }

	/** Makes root the station: started() on every component parent first, then stationStarted(), then atSteadyState(). */
	public static void startStation(BComponent root) {
		station = root;
		BComponent.walk(root, BComponent.START);
		BComponent.walk(root, BComponent.STATION_STARTED);
		steady = true;
		BComponent.walk(root, BComponent.STEADY);
	}

	/** Stops the station's components and forgets the station. */
	public static void stopStation() {
		if (station != null) BComponent.walk(station, BComponent.STOP);
		station = null;
		steady = false;
	}
}
