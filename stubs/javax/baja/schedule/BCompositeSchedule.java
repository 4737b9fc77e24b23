// Stand-in of the framework, written from the project's calls.
package javax.baja.schedule;

import javax.baja.sys.BComponent;

/** Holds special events as dynamic BDailySchedule children. */
public class BCompositeSchedule extends BComponent {}
