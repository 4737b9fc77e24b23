// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Container of property slots: the frozen ones of its type (each instance holding its own copy of a complex
 * default) and dynamic ones added at run time. Slots are looked up by name.
 */
public abstract class BComplex extends BValue {
	private final List<Entry> slots = new ArrayList<>();
	private final Map<String, Entry> byName = new HashMap<>();
	private BComplex parent;
	private Property propertyInParent;

	private static final class Entry {
		final Property property;
		BValue value;
		int flags;
		BFacets facets;

		Entry(Property property, BValue value, int flags, BFacets facets) {
			this.property = property;
			this.value = value;
			this.flags = flags;
			this.facets = facets;
		}
	}

	protected BComplex() {
		for (Slot s : Sys.loadType(getClass()).slots())
			if (s instanceof Property) {
				Property p = (Property) s;
				put(new Entry(p, p.def == null ? null : p.def.newCopy(), p.flags, p.facets));
			}
	}

	protected static Property newProperty(int flags, BValue def, BFacets facets) {
		return new Property(null, flags, def, facets, false);
	}

	protected static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }

	protected static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }

	protected static Property newProperty(int flags, float def, BFacets facets) { return newProperty(flags, BFloat.make(def), facets); }

	protected static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }

	protected static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }

	public BComplex getParent() { return parent; }

	/** Name of the slot that holds this value in its parent, null when unparented. */
	public String getName() { return propertyInParent == null ? null : propertyInParent.getName(); }

	public BValue get(Property p) { return get(p.getName()); }

	public BValue get(String name) {
		Entry e = byName.get(name);
		return e == null ? null : e.value;
	}

	public void set(Property p, BValue v) { set(p, v, null); }

	/** Setting an equal value changes nothing; otherwise changed(p, cx) reaches the owning component. */
	public void set(Property p, BValue v, Context cx) {
		Entry e = entry(p);
		if (Objects.equals(e.value, v)) return;
		adopt(v);
		release(e.value);
		e.value = v;
		attach(v, e.property);
		fireChanged(p, cx);
	}

	public int getInt(Property p) { return (int) BSimple.num(get(p)); }

	public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }

	public float getFloat(Property p) { return ((BFloat) get(p)).getFloat(); }

	public void setFloat(Property p, float v, Context cx) { set(p, BFloat.make(v), cx); }

	public boolean getBoolean(Property p) { return ((BBoolean) get(p)).getBoolean(); }

	public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

	public String getString(Property p) {
		BValue v = get(p);
		return v == null ? null : v.toString();
	}

	public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

	public Property add(String name, BValue v) { return add(name, v, 0, null, null); }

	public Property add(String name, BValue v, Context cx) { return add(name, v, 0, null, cx); }

	public Property add(String name, BValue v, int flags) { return add(name, v, flags, null, null); }

	public Property add(String name, BValue v, int flags, Context cx) { return add(name, v, flags, null, cx); }

	/**
	 * Adds a dynamic property; a null or empty name, or one ending in '?', gets a unique name. Under a running
	 * component the new subtree is started.
	 */
	public Property add(String name, BValue v, int flags, BFacets facets, Context cx) {
		Objects.requireNonNull(v, "value");
		if (facets == null) facets = BFacets.NULL;
		if (name == null || name.isEmpty() || name.endsWith("?")) {
			String base = name == null || name.isEmpty() ? "slot" : name.substring(0, name.length() - 1);
			name = base;
			for (int i = 1; name.isEmpty() || byName.containsKey(name); i++) name = base + i;
		} else if (byName.containsKey(name)) throw new IllegalArgumentException("duplicate slot name " + name);
		fireCheckAdd(name, v, flags, facets, cx);
		adopt(v);
		Property p = new Property(name, flags, v, facets, true);
		put(new Entry(p, v, flags, facets));
		BComponent owner = owner();
		if (owner != null && owner.isRunning()) BComponent.walk(v, BComponent.START);
		fireAdded(p, cx);
		return p;
	}

	public void remove(String name) { remove(name, null); }

	/** Removes a dynamic property; a missing name is ignored. */
	public void remove(String name, Context cx) {
		Entry e = byName.get(name);
		if (e == null) return;
		if (!e.property.dynamic) throw new IllegalArgumentException("cannot remove frozen slot " + name);
		slots.remove(e);
		byName.remove(name);
		release(e.value);
		BComponent.walk(e.value, BComponent.STOP);
		fireRemoved(e.property, e.value, cx);
	}

	/**
	 * This stub takes no context and always passes null on to renamed(), unlike Niagara's rename,
	 * which also has a form that takes a Context.
	 */
	public void rename(Property p, String newName) {
		Entry e = entry(p);
		if (!e.property.dynamic) throw new IllegalArgumentException("cannot rename frozen slot " + p);
		if (byName.containsKey(newName)) throw new IllegalArgumentException("duplicate slot name " + newName);
		String oldName = e.property.name;
		byName.remove(oldName);
		e.property.name = newName;
		byName.put(newName, e);
		fireRenamed(e.property, oldName, null);
	}

	/** Puts the dynamic properties in the given order; the frozen ones stay first. */
	public void reorder(Property[] order) {
		List<Entry> dynamic = new ArrayList<>();
		for (Property p : order) dynamic.add(entry(p));
		if (!dynamic.containsAll(slots.stream().filter(e -> e.property.dynamic).toList()) || dynamic.size() != properties(true).length)
			throw new IllegalArgumentException("the order must name each dynamic property once");
		slots.removeAll(dynamic);
		slots.addAll(dynamic);
		fireReordered(null);
	}

	public Slot getSlot(String name) { return getProperty(name); }

	public Property getProperty(String name) {
		Entry e = byName.get(name);
		return e == null ? null : e.property;
	}

	public Property[] getPropertiesArray() { return properties(false); }

	/** Dynamic properties in the order they were added. */
	public Property[] getDynamicPropertiesArray() { return properties(true); }

	private Property[] properties(boolean dynamicOnly) {
		List<Property> list = new ArrayList<>();
		for (Entry e : slots) if (!dynamicOnly || e.property.dynamic) list.add(e.property);
		return list.toArray(new Property[0]);
	}

	/** Child values that are instances of cls, in slot order. */
	@SuppressWarnings("unchecked")
	public <T> T[] getChildren(Class<T> cls) {
		List<Object> list = new ArrayList<>();
		for (Entry e : slots) if (cls.isInstance(e.value)) list.add(e.value);
		return list.toArray((T[]) Array.newInstance(cls, list.size()));
	}

	public BFacets getSlotFacets(Slot s) {
		Entry e = byName.get(s.getName());
		return e != null ? e.facets : BFacets.NULL;
	}

	void setSlotFacets(Slot s, BFacets facets) { entry(s).facets = facets == null ? BFacets.NULL : facets; }

	public int getFlags(Slot s) {
		Entry e = byName.get(s.getName());
		return e != null ? e.flags : 0;
	}

	public void setFlags(Slot s, int flags) {
		Entry e = byName.get(s.getName());
		if (e != null) e.flags = flags;
	}

	public String getDisplayName(Slot s, Context cx) { return s.getName(); }

	/** A new instance of the same class holding copies of this one's values, flags and facets. */
	@Override public BValue newCopy() {
		BComplex copy;
		try {
			Constructor<? extends BComplex> c = getClass().getDeclaredConstructor();
			c.setAccessible(true);
			copy = c.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot copy " + getClass().getName(), e);
		}
		for (Entry e : slots) {
			BValue v = e.value == null ? null : e.value.newCopy();
			Entry c = copy.byName.get(e.property.name);
			if (c == null)
				copy.put(new Entry(new Property(e.property.name, e.property.flags, v, e.property.facets, true), v, e.flags, e.facets));
			else {
				release(c.value);
				c.value = v;
				c.flags = e.flags;
				c.facets = e.facets;
				copy.attach(v, c.property);
			}
		}
		return copy;
	}

	/** Nearest component at or above this value. */
	BComponent owner() {
		for (BComplex c = this; c != null; c = c.parent) if (c instanceof BComponent) return (BComponent) c;
		return null;
	}

	void fireChanged(Property p, Context cx) { if (parent != null) parent.fireChanged(propertyInParent, cx); }

	void fireCheckAdd(String name, BValue v, int flags, BFacets facets, Context cx) {}

	void fireAdded(Property p, Context cx) {}

	void fireRemoved(Property p, BValue old, Context cx) {}

	void fireRenamed(Property p, String oldName, Context cx) {}

	void fireReordered(Context cx) {}

	private Entry entry(Slot s) {
		Entry e = byName.get(s.getName());
		if (e == null) throw new IllegalArgumentException("no slot " + s.getName() + " in " + getType());
		return e;
	}

	private void put(Entry e) {
		slots.add(e);
		byName.put(e.property.name, e);
		attach(e.value, e.property);
	}

	private static void adopt(BValue v) {
		if (v instanceof BComplex && ((BComplex) v).parent != null)
			throw new IllegalArgumentException("value already has a parent: " + ((BComplex) v).getName());
	}

	private void attach(BValue v, Property p) {
		if (v instanceof BComplex) {
			((BComplex) v).parent = this;
			((BComplex) v).propertyInParent = p;
		}
	}

	private static void release(BValue v) {
		if (v instanceof BComplex) {
			((BComplex) v).parent = null;
			((BComplex) v).propertyInParent = null;
		}
	}
}
