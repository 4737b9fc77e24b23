// Stand-in of the framework, written from the project's calls.
package javax.baja.schedule;

import java.util.Arrays;
import java.util.Comparator;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The time schedules of one day, held as dynamic children. */
public class BDaySchedule extends BComponent {
	public static final Type TYPE = Sys.loadType(BDaySchedule.class);

	/** The time schedules ordered by start time. */
	public BTimeSchedule[] getTimesInOrder() {
		BTimeSchedule[] times = getChildren(BTimeSchedule.class);
		Arrays.sort(times, Comparator.comparing(t -> t.getStart().toString()));
		return times;
	}
}
