// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import javax.baja.naming.BOrd;

/** A link held by its target component: source ord and slot, target slot name. No value is propagated. */
public class BLink extends BStruct {
	public static final Property sourceOrd = newProperty(0, BOrd.NULL, null);
	public static final Property sourceSlotName = newProperty(0, "", null);
	public static final Property targetSlotName = newProperty(0, "", null);
	public static final Type TYPE = Sys.loadType(BLink.class);

	public BLink() {}

	public BLink(BOrd source, String sourceSlot, String targetSlot) {
		set(sourceOrd, source);
		setString(sourceSlotName, sourceSlot, null);
		setString(targetSlotName, targetSlot, null);
	}

	@Override public Type getType() { return TYPE; }

	public String getTargetSlotName() { return getString(targetSlotName); }

	/** The target slot in the component that holds this link. */
	public Slot getTargetSlot() { return getParent() == null ? null : getParent().getSlot(getTargetSlotName()); }
}
