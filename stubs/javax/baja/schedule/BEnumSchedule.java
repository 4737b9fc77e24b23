// Stand-in of the framework, written from the project's calls.
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/** A schedule of enum values: a week schedule and special events. */
public class BEnumSchedule extends BComponent {
	public static final Property week = newProperty(0, new BWeekSchedule(), null);
	public static final Property specialEvents = newProperty(0, new BCompositeSchedule(), null);

	public BWeekSchedule getWeek() { return (BWeekSchedule) get(week); }

	public BCompositeSchedule getSpecialEvents() { return (BCompositeSchedule) get(specialEvents); }
}
