/*
 * Keeps the schedule settings of a TR75 wall module and carries edits of the station's enum
 * schedule to the host controller. createAndSetSubscriber resolves the enumSchedule ord through
 * the Sylk container and hands the schedule to a ScheduleUpdateSubscriber, keeping both in fields.
 * writeScheduleEvents reads only that kept schedule, so it writes nothing until a subscription has
 * been made. Each day's first four event start times go as minutes to host PVIDs read from the
 * last BFacets child, and the first special event is written as day 7. A user's edit of this
 * component's own properties is passed to the owning device's configuration-downloaded flag.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.schedule.ScheduleUpdateSubscriber;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.schedule.BDailySchedule;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.schedule.BTimeSchedule;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Schedule of a TR75 wall module: the host's enum schedule (by ord) whose events, four a day, the wall module
 * shows and may edit. The TR75 compile stores the host PVIDs of the events as facets on this component; edits
 * of the enum schedule are written to those PVIDs.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "scheduleEditableFromZio", type = "boolean", defaultValue = "false",
                facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")),
        @NiagaraProperty(name = "scheduleType", type = "BEnum", defaultValue = "BDynamicEnum.make(0, SCHEDULE_TYPES)"),
        @NiagaraProperty(name = "paramPermissions", type = "BEnum", defaultValue = "BTenantReadWriteParamPermissionsEnum.DEFAULT"),
        @NiagaraProperty(name = "enumSchedule", type = "BOrd", defaultValue = "BOrd.DEFAULT")
})
public class BScheduleConfig extends BSylkComponent
{
    /** Events of a day on the wall module. */
    private static final int EVENTS_PER_DAY = 4;

    /** Index of the holiday in the days of the schedule (BEnumScheduleLabels.hol). */
    private static final int HOLIDAY = 7;

    /**
     * Layouts of the schedule: seven days with or without a holiday, or workdays and weekend with or without
     * a holiday (the TR75 compile's schedule types 0 to 3).
     */
    private static final BEnumRange SCHEDULE_TYPES = BEnumRange.make(
            new String[] {"sevenDaysAndHoliday", "sevenDays", "workdayWeekendAndHoliday", "workdayWeekend"});

    /* ----------------------------------------------------------------
     * Property declarations
     * ---------------------------------------------------------------- */
    public static final Property scheduleEditableFromZio = newProperty(0, false,
            BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT)));
    // Defaults to ordinal 0 of SCHEDULE_TYPES, the seven-days-and-holiday layout; the enum is
    // dynamic because its range is this class's own tag list.
    public static final Property scheduleType = newProperty(0, BDynamicEnum.make(0, SCHEDULE_TYPES), null);
    public static final Property paramPermissions = newProperty(0, BTenantReadWriteParamPermissionsEnum.DEFAULT, null);
    // resolveEnumSchedule passes this ord through SylkUtil.getEnumSchduleOrd and resolves the
    // result against the container. A new ord takes effect only when createAndSetSubscriber runs
    // again.
    public static final Property enumSchedule = newProperty(0, BOrd.DEFAULT, null);

    public boolean getScheduleEditableFromZio() { return getBoolean(scheduleEditableFromZio); }
    public void setScheduleEditableFromZio(boolean v) { setBoolean(scheduleEditableFromZio, v, null); }

    public BEnum getScheduleType() { return (BEnum) get(scheduleType); }

    public BEnum getParamPermissions() { return (BEnum) get(paramPermissions); }

    public BOrd getEnumSchedule() { return (BOrd) get(enumSchedule); }
    public void setEnumSchedule(BOrd v) { set(enumSchedule, v, null); }

    public static final Type TYPE = Sys.loadType(BScheduleConfig.class);

    @Override
    public Type getType() { return TYPE; }

    // Null until createAndSetSubscriber resolves a schedule; writeScheduleEvents does nothing
    // while it is null.
    private BEnumSchedule subscribedSchedule;
    // Kept while the ord resolves to the same schedule object; a different schedule gets a new
    // subscriber.
    private ScheduleUpdateSubscriber subscriber;

    /**
     * An edit of the schedule settings: the device no longer holds the station's configuration.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // Changes made outside a station, before steady state, on a stopped component or applied
        // from a wall-module poll are not user edits, so the device's flag is left alone.
        if (!Sys.isStation() || !Sys.atSteadyState() || !isRunning() || cx instanceof PollFromWallModuleContext)
        {
            return;
        }
        BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }

    /**
     * Subscribes to the week and special events of the enum schedule (the ord, or the schedule of the wrapper it
     * names), so that their edits reach writeScheduleEvents.
     */
    public void createAndSetSubscriber(BISylkContainer container)
    {
        BEnumSchedule schedule = resolveEnumSchedule(container);
        // Nothing is subscribed when the schedule can't be resolved or the parent is not a
        // BTR75XSylkDevice, which the subscriber is built with.
        if (null == schedule || !(getParent() instanceof BTR75XSylkDevice))
        {
            return;
        }
        // The subscriber is rebuilt only when none exists yet or the ord now resolves to a
        // different object; the same schedule keeps the existing one.
        if (null == subscriber || schedule != subscribedSchedule)
        {
            subscriber = new ScheduleUpdateSubscriber((BTR75XSylkDevice) getParent(), schedule, container);
            subscribedSchedule = schedule;
        }
        subscriber.subscribeToDailyAndSpecialEvents(schedule);
    }

    /**
     * Writes the start time (minutes after midnight) of each event of each day to the event's host PVID that
     * the compile stored on this component; an event the day lacks is written as Float.MAX_VALUE (no value).
     */
    public void writeScheduleEvents(BComponentEvent event)
    {
        BISylkContainer container = SylkUtil.getSylkContainer(this);
        BFacets[] pvids = getChildren(BFacets.class);
        // Without a container, a subscribed schedule, stored PVID facets or a BSylkDevice parent
        // there is nowhere to write, so the call returns without writing.
        if (null == container || null == subscribedSchedule || 0 == pvids.length || !(getParent() instanceof BSylkDevice))
        {
            return;
        }
        // the facets the last compile stored
        BFacets hostPvids = pvids[pvids.length - 1];
        // The position in this array is passed on as the day number for the facet lookup.
        BDailySchedule[] days = subscribedSchedule.getWeek().schedulesInOrder(null);
        for (int day = 0; day < days.length; day++)
        {
            writeDayEvents(container, hostPvids, day, days[day]);
        }
        BDailySchedule[] specialEvents = subscribedSchedule.getSpecialEvents().getChildren(BDailySchedule.class);
        // Only the first special event is written, as the holiday (day 7); any further special
        // events are not sent.
        if (0 < specialEvents.length)
        {
            writeDayEvents(container, hostPvids, HOLIDAY, specialEvents[0]);
        }
    }

    private void writeDayEvents(BISylkContainer container, BFacets pvids, int day, BDailySchedule daily)
    {
        BTimeSchedule[] times = daily.getDay().getTimesInOrder();
        // Exactly four slots are written per day: events past the fourth are dropped. A day with
        // two events sends its two start times, then Float.MAX_VALUE for slots 2 and 3.
        for (int i = 0; i < EVENTS_PER_DAY; i++)
        {
            int hostPvid = SylkUtil.getScheduleHostPVIDFromFacetsData(day, i, pvids);
            // -1 means the compile stored no host PVID for this day and slot, so that slot is
            // skipped.
            if (-1 == hostPvid)
            {
                continue;
            }
            float value = Float.MAX_VALUE;
            if (i < times.length)
            {
                BTime start = times[i].getStart();
                // Seconds are dropped: a start of 06:30 gives 6 * 60 + 30 = 390.
                value = start.getHour() * 60 + start.getMinute();
            }
            container.writeSylkPVID((BSylkDevice) getParent(), enumSchedule, hostPvid, value);
        }
    }

    private BEnumSchedule resolveEnumSchedule(BISylkContainer container)
    {
        BOrd ord = SylkUtil.getEnumSchduleOrd(container, getEnumSchedule());
        if (null == container || null == ord || ord.isNull())
        {
            return null;
        }
        try
        {
            // Resolved relative to the container component. A failure, or a target that is not a
            // BEnumSchedule, yields null, which callers treat as no schedule.
            BObject schedule = ord.resolve((BComponent) container).get();
            return schedule instanceof BEnumSchedule ? (BEnumSchedule) schedule : null;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
