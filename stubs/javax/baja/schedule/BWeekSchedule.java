// Stand-in of the framework, written from the project's calls.
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;

/** Seven daily schedules, sunday (ordinal 0) to saturday. */
public class BWeekSchedule extends BComponent {
	public static final Property sunday = newProperty(0, new BDailySchedule(), null);
	public static final Property monday = newProperty(0, new BDailySchedule(), null);
	public static final Property tuesday = newProperty(0, new BDailySchedule(), null);
	public static final Property wednesday = newProperty(0, new BDailySchedule(), null);
	public static final Property thursday = newProperty(0, new BDailySchedule(), null);
	public static final Property friday = newProperty(0, new BDailySchedule(), null);
	public static final Property saturday = newProperty(0, new BDailySchedule(), null);

	/** The seven days starting with firstDay (by its ordinal, 0 = sunday); null starts with sunday. */
	public BDailySchedule[] schedulesInOrder(BEnum firstDay) {
		BDailySchedule[] days = getChildren(BDailySchedule.class);
		BDailySchedule[] ordered = new BDailySchedule[days.length];
		int first = firstDay == null ? 0 : firstDay.getOrdinal();
		for (int i = 0; i < days.length; i++) ordered[i] = days[(first + i) % days.length];
		return ordered;
	}
}
