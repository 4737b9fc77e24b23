// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** Months, ordinal 0 = January. */
public final class BMonth extends BFrozenEnum {
	static {
		String[] tags = {"january", "february", "march", "april", "may", "june", "july", "august", "september",
			"october", "november", "december"};
		for (int i = 0; i < tags.length; i++) new BMonth(i, tags[i]);
	}

	private BMonth(int ordinal, String tag) { super(ordinal, tag); }

	public static BMonth make(int ordinal) { return make(BMonth.class, ordinal); }
}
