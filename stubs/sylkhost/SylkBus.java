// Stand-in of the wall modules on the host controller's Sylk bus, written from the project's calls: each wall
// module, by its bus address, holds values under host PVIDs, and may be set at fault (then it answers nothing).
package sylkhost;

import java.util.HashMap;
import java.util.Map;

public class SylkBus {
	private final Map<Integer, Map<Integer, Float>> values = new HashMap<>();
	private final Map<Integer, String> faults = new HashMap<>();

	/** Sets the value that the wall module at the address holds under the PVID. */
	public void setValue(int address, int hostPvid, float value) {
		values.computeIfAbsent(address, a -> new HashMap<>()).put(hostPvid, value);
	}

	/** @return the value of the wall module at the address under the PVID, null if it holds none */
	public Float getValue(int address, int hostPvid) {
		Map<Integer, Float> module = values.get(address);
		return module == null ? null : module.get(hostPvid);
	}

	/** Puts the wall module at the address at fault with that cause; null clears the fault. */
	public void setFault(int address, String cause) {
		if (cause == null) faults.remove(address);
		else faults.put(address, cause);
	}

	/** @return the fault cause of the wall module at the address, null if it answers */
	public String getFault(int address) { return faults.get(address); }
}
