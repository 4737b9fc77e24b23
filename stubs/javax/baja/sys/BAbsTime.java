// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

import java.time.LocalDateTime;

/** A date and time of day to the minute; make throws on a date or time that does not exist. */
public final class BAbsTime extends BSimple {
	public static final BAbsTime DEFAULT = new BAbsTime(LocalDateTime.of(1970, 1, 1, 0, 0));
	/**
	 * Keeps no seconds, milliseconds or time zone, unlike Niagara's BAbsTime, which carries all
	 * three.
	 */
	private final LocalDateTime time;

	private BAbsTime(LocalDateTime time) { this.time = time; }

	public static BAbsTime make(int year, BMonth month, int day, int hour, int minute) {
		return new BAbsTime(LocalDateTime.of(year, month.getOrdinal() + 1, day, hour, minute));
	}

	public int getYear() { return time.getYear(); }

	public BMonth getMonth() { return BMonth.make(time.getMonthValue() - 1); }

	public int getDay() { return time.getDayOfMonth(); }

	public int getHour() { return time.getHour(); }

	public int getMinute() { return time.getMinute(); }

	@Override public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime) o).time.equals(time); }

	@Override public int hashCode() { return time.hashCode(); }

	@Override public String toString() { return time.toString(); }
}
