// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** A link held by its target component, named by its target slot. No value is propagated. */
public class BLink extends BStruct {
	/**
	 * Niagara links also hold a source ord and a source slot name.
	 */
	public static final Property targetSlotName = newProperty(0, "", null);
	public static final Type TYPE = Sys.loadType(BLink.class);

	public String getTargetSlotName() { return getString(targetSlotName); }

	/** The target slot in the component that holds this link. */
	public Slot getTargetSlot() { return getParent() == null ? null : getParent().getSlot(getTargetSlotName()); }
}
