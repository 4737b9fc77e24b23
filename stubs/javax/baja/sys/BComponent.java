// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;

/** Component: a unique handle, ords, the change callbacks, the station lifecycle and subscribers. */
public class BComponent extends BComplex {
	static final int START = 0, STATION_STARTED = 1, STEADY = 2, STOP = 3;
	private static final AtomicInteger HANDLES = new AtomicInteger();
	private final String handle = Integer.toString(HANDLES.incrementAndGet());
	private final List<Subscriber> subscribers = new ArrayList<>();
	private boolean running;

	/**
	 * Every instance gets a handle when it is constructed, from one counter shared by the whole
	 * process; in Niagara a handle is assigned only when the component is mounted in a station,
	 * and getHandle gives null before that.
	 */
	public Object getHandle() { return handle; }

	/** The component's type, as printed in logs. */
	@Override public String toString() { return getType().toString(); }

	public BOrd getHandleOrd() { return BOrd.make("station:|h:" + handle); }

	public BOrd getSlotPathOrd() { return BOrd.make("station:|" + getSlotPath()); }

	public BOrd getNavOrd() { return BOrd.make("local:|station:|" + getSlotPath()); }

	/** Path of slot names from the root of this component's tree. */
	public SlotPath getSlotPath() {
		StringBuilder s = new StringBuilder();
		for (BComplex c = this; c.getParent() != null; c = c.getParent()) s.insert(0, "/" + SlotPath.escape(c.getName()));
		return new SlotPath(s.length() == 0 ? "/" : s.toString());
	}

	public boolean isRunning() { return running; }

	public void setFacets(Slot s, BFacets facets) { setSlotFacets(s, facets); }

	public void setFacets(Slot s, BFacets facets, Context cx) { setSlotFacets(s, facets); }

	/** The links among this component's children whose target is slot s. */
	public BLink[] getLinks(Slot s) {
		List<BLink> list = new ArrayList<>();
		for (BLink l : getChildren(BLink.class)) if (s.getName().equals(l.getTargetSlotName())) list.add(l);
		return list.toArray(new BLink[0]);
	}

	/**
	 * The flags and facets are dropped, so an action here has neither, unlike Niagara, where
	 * newAction keeps both.
	 */
	protected static Action newAction(int flags, BFacets facets) { return new Action(); }

	/** Calls the public method do&lt;ActionName&gt;() that the project's actions have; they return nothing. */
	public BValue invoke(Action action, BValue arg, Context cx) {
		String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
		try {
			getClass().getMethod(name).invoke(this);
			return null;
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no method " + name + "() in " + getType(), e);
		}
	}

	public void changed(Property property, Context cx) {}

	public void added(Property property, Context cx) {}

	public void removed(Property property, BValue oldValue, Context cx) {}

	public void renamed(Property property, String oldName, Context cx) {}

	public void reordered(Context cx) {}

	/** Called before a dynamic property is added; may throw to refuse it. */
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) {}

	public boolean isChildLegal(BComponent child) { return true; }

	public boolean isParentLegal(BComponent parent) { return true; }

	public void started() throws Exception {}

	public void stationStarted() throws Exception {}

	public void atSteadyState() throws Exception {}

	@Override void fireChanged(Property p, Context cx) {
		changed(p, cx);
		deliver(BComponentEvent.PROPERTY_CHANGED, p);
	}

	/** A component added must be a legal child here, and this a legal parent for it. */
	@Override void fireCheckAdd(String name, BValue v, int flags, BFacets facets, Context cx) {
		if (v instanceof BComponent && (!isChildLegal((BComponent) v) || !((BComponent) v).isParentLegal(this)))
			throw new IllegalArgumentException(v.getType() + " is not legal in " + getType());
		checkAdd(name, v, flags, facets, cx);
	}

	@Override void fireAdded(Property p, Context cx) {
		added(p, cx);
		deliver(BComponentEvent.PROPERTY_ADDED, p);
	}

	@Override void fireRemoved(Property p, BValue old, Context cx) {
		removed(p, old, cx);
		deliver(BComponentEvent.PROPERTY_REMOVED, p);
	}

	@Override void fireRenamed(Property p, String oldName, Context cx) {
		renamed(p, oldName, cx);
		deliver(BComponentEvent.PROPERTY_RENAMED, p);
	}

	@Override void fireReordered(Context cx) { reordered(cx); }

	void subscribe(Subscriber s) { if (!subscribers.contains(s)) subscribers.add(s); }

	void unsubscribe(Subscriber s) { subscribers.remove(s); }

	private void deliver(int id, Property p) {
		if (subscribers.isEmpty()) return;
		BComponentEvent event = new BComponentEvent(id, this, p.getName());
		for (Subscriber s : new ArrayList<>(subscribers)) s.event(event);
	}

	/** Runs one lifecycle phase on every component of the tree under v, parents before children. */
	static void walk(BValue v, int phase) {
		// STOP only clears running and calls no stopped() callback, unlike Niagara, which calls
		// stopped() on each component.
		if (!(v instanceof BComplex)) return;
		if (v instanceof BComponent) {
			BComponent c = (BComponent) v;
			try {
				if (phase == START && !c.running) {
					c.running = true;
					c.started();
				} else if (phase == STATION_STARTED) c.stationStarted();
				else if (phase == STEADY) c.atSteadyState();
				else if (phase == STOP) c.running = false;
			} catch (Exception e) {
				Logger.getLogger("sys").log(Level.SEVERE, "lifecycle of " + c.getSlotPath(), e);
			}
		}
		for (BComplex child : ((BComplex) v).getChildren(BComplex.class)) walk(child, phase);
	}
}
