// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** A time of day (start and finish of a time schedule). */
public final class BTime extends BSimple {
	public static final BTime DEFAULT = new BTime(0);
	private final int seconds;

	private BTime(int seconds) { this.seconds = seconds; }

	public static BTime make(int hour, int minute, int second) {
		if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59)
			throw new IllegalArgumentException(hour + ":" + minute + ":" + second);
		return new BTime(hour * 3600 + minute * 60 + second);
	}

	public int getHour() { return seconds / 3600; }

	public int getMinute() { return seconds / 60 % 60; }

	public int getSecond() { return seconds % 60; }

	@Override public boolean equals(Object o) { return o instanceof BTime && ((BTime) o).seconds == seconds; }

	@Override public int hashCode() { return seconds; }

	@Override public String toString() { return String.format("%02d:%02d:%02d", getHour(), getMinute(), getSecond()); }
}
