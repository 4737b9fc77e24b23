// Stand-in of the framework, written from the project's calls.
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/** A day's schedule (a weekday of a week schedule, or a special event). */
public class BDailySchedule extends BComponent {
	public static final Property day = newProperty(0, new BDaySchedule(), null);

	public BDaySchedule getDay() { return (BDaySchedule) get(day); }
}
