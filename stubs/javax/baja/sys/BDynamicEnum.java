// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** Enum value whose tags come from the range it carries. */
public final class BDynamicEnum extends BEnum {
	public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
	private final int ordinal;
	private final BEnumRange range;

	private BDynamicEnum(int ordinal, BEnumRange range) {
		this.ordinal = ordinal;
		this.range = range;
	}

	public static BDynamicEnum make(int ordinal, BEnumRange range) {
		return new BDynamicEnum(ordinal, range == null ? BEnumRange.DEFAULT : range);
	}

	@Override public int getOrdinal() { return ordinal; }

	@Override public String getTag() { return range.getTag(ordinal); }

	@Override public BEnumRange getRange() { return range; }

	@Override public boolean equals(Object o) {
		return o instanceof BDynamicEnum && ((BDynamicEnum) o).ordinal == ordinal && ((BDynamicEnum) o).range.equals(range);
	}

	@Override public int hashCode() { return ordinal * 31 + range.hashCode(); }
}
