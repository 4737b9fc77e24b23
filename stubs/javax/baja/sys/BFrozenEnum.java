// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Enum with a fixed set of canonical instances per class, registered in construction order. */
public abstract class BFrozenEnum extends BEnum {
	private static final Map<Class<?>, List<BFrozenEnum>> REGISTRY = new HashMap<>();
	private final int ordinal;
	private final String tag;

	protected BFrozenEnum(int ordinal, String tag) {
		this.ordinal = ordinal;
		this.tag = tag;
		synchronized (REGISTRY) {
			REGISTRY.computeIfAbsent(getClass(), k -> new ArrayList<>()).add(this);
		}
	}

	@Override public int getOrdinal() { return ordinal; }

	@Override public String getTag() { return tag; }

	@Override public BEnumRange getRange() {
		List<BFrozenEnum> all = all(getClass());
		int[] ordinals = new int[all.size()];
		String[] tags = new String[all.size()];
		for (int i = 0; i < ordinals.length; i++) {
			ordinals[i] = all.get(i).ordinal;
			tags[i] = all.get(i).tag;
		}
		return new BEnumRange(getClass(), ordinals, tags);
	}

	protected static <E extends BFrozenEnum> E make(Class<E> cls, int ordinal) {
		for (BFrozenEnum e : all(cls)) if (e.ordinal == ordinal) return cls.cast(e);
		throw new IllegalArgumentException(cls.getSimpleName() + ": no ordinal " + ordinal);
	}

	protected static <E extends BFrozenEnum> E make(Class<E> cls, String tag) {
		for (BFrozenEnum e : all(cls)) if (e.tag.equals(tag)) return cls.cast(e);
		throw new IllegalArgumentException(cls.getSimpleName() + ": no tag " + tag);
	}

	private static List<BFrozenEnum> all(Class<?> cls) {
		try {
			Class.forName(cls.getName(), true, cls.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		synchronized (REGISTRY) {
			return new ArrayList<>(REGISTRY.getOrDefault(cls, List.of()));
		}
	}
}
