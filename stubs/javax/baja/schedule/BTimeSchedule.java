// Stand-in of the framework, written from the project's calls.
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/** A period of a day, from start to finish, with the value the schedule takes then. */
public class BTimeSchedule extends BComponent {
	public static final Property start = newProperty(0, BTime.DEFAULT, null);
	public static final Property finish = newProperty(0, BTime.DEFAULT, null);
	public static final Property effectiveValue = newProperty(0, BDynamicEnum.DEFAULT, null);

	public BTimeSchedule() {}

	public BTimeSchedule(BTime start, BTime finish, BValue value) {
		setStart(start);
		set(this.finish, finish);
		set(effectiveValue, value);
	}

	public BTime getStart() { return (BTime) get(start); }

	public void setStart(BTime v) { set(start, v); }
}
