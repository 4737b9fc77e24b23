// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.util.Arrays;
import javax.baja.util.Lexicon;

/** Ordinals with their tags; the range of a frozen enum hands out its canonical instances. */
public final class BEnumRange extends BSimple {
	public static final BEnumRange DEFAULT = new BEnumRange(null, new int[0], new String[0]);
	private final Class<?> frozen;
	private final int[] ordinals;
	private final String[] tags;

	BEnumRange(Class<?> frozen, int[] ordinals, String[] tags) {
		if (ordinals.length != tags.length) throw new IllegalArgumentException("ordinals and tags differ in length");
		this.frozen = frozen;
		this.ordinals = ordinals;
		this.tags = tags;
	}

	public static BEnumRange make(String[] tags) {
		int[] ordinals = new int[tags.length];
		for (int i = 0; i < ordinals.length; i++) ordinals[i] = i;
		return make(ordinals, tags);
	}

	public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(null, ordinals.clone(), tags.clone()); }

	public int[] getOrdinals() { return ordinals.clone(); }

	public String getTag(int ordinal) {
		for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return tags[i];
		return String.valueOf(ordinal);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public BEnum get(int ordinal) {
		return frozen != null ? BFrozenEnum.make((Class) frozen, ordinal) : BDynamicEnum.make(ordinal, this);
	}

	/**
	 * The context is ignored, so a caller's language never selects the lexicon here.
	 */
	public String getDisplayTag(int ordinal, Context cx) {
		return Lexicon.make(BModule.MODULE.getModuleName()).getText(getTag(ordinal));
	}

	public boolean isNull() { return ordinals.length == 0; }

	@Override public boolean equals(Object o) {
		if (!(o instanceof BEnumRange)) return false;
		BEnumRange r = (BEnumRange) o;
		return r.frozen == frozen && Arrays.equals(r.ordinals, ordinals) && Arrays.equals(r.tags, tags);
	}

	@Override public int hashCode() { return Arrays.hashCode(ordinals) * 31 + Arrays.hashCode(tags); }

	@Override public String toString() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < ordinals.length; i++) s.append(i == 0 ? "" : ",").append(tags[i]).append('=').append(ordinals[i]);
		return s.toString();
	}
}
