// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** One per class. Its frozen slots are the static Property and Action fields of the class and its superclasses. */
public final class Type {
	private final Class<?> cls;
	private List<Slot> slots;

	Type(Class<?> cls) { this.cls = cls; }

	/**
	 * Every type reports the same module, BModule.MODULE, in this stub, unlike Niagara, where a
	 * type reports the module that declares it.
	 */
	public BModule getModule() { return BModule.MODULE; }

	public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }

	public Class<?> getTypeClass() { return cls; }

	/**
	 * Superclass slots first, then each class's fields in declaration order; a field of a subclass with the
	 * name of an inherited slot replaces it in place. Kept once every field was assigned.
	 */
	synchronized List<Slot> slots() {
		if (slots != null) return slots;
		List<Class<?>> chain = new ArrayList<>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
		List<Slot> list = new ArrayList<>();
		boolean complete = true;
		for (Class<?> c : chain) for (Field f : c.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
			Slot s;
			try {
				f.setAccessible(true);
				s = (Slot) f.get(null);
			} catch (ReflectiveOperationException | RuntimeException e) {
				throw new IllegalStateException(f.toString(), e);
			}
			if (s == null) {
				complete = false;
				continue;
			}
			if (s instanceof Property && ((Property) s).name == null) ((Property) s).name = f.getName();
			if (s instanceof Action && ((Action) s).name == null) ((Action) s).name = f.getName();
			int i = 0;
			while (i < list.size() && !list.get(i).getName().equals(s.getName())) i++;
			if (i < list.size()) list.set(i, s);
			else list.add(s);
		}
		if (complete) slots = list;
		return list;
	}

	@Override public String toString() { return getModule() + ":" + cls.getSimpleName(); }
}
