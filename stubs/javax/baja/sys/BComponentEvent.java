// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** A change of a subscribed component's slot. */
public class BComponentEvent {
	/**
	 * Niagara defines more event ids, such as topic firings; this stub has only these four.
	 */
	public static final int PROPERTY_CHANGED = 0, PROPERTY_ADDED = 1, PROPERTY_REMOVED = 2, PROPERTY_RENAMED = 3;
	private final int id;
	private final BComponent source;
	private final String slotName;

	public BComponentEvent(int id, BComponent source, String slotName) {
		this.id = id;
		this.source = source;
		this.slotName = slotName;
	}

	public int getId() { return id; }

	public BComponent getSourceComponent() { return source; }

	public String getSlotName() { return slotName; }
}
