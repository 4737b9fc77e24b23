package com.honeywell.sylkdevice.schedule;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BTR75XSylkDevice;

import javax.baja.schedule.BCompositeSchedule;
import javax.baja.schedule.BDailySchedule;
import javax.baja.schedule.BDaySchedule;
import javax.baja.schedule.BEnumSchedule;
import javax.baja.schedule.BTimeSchedule;
import javax.baja.schedule.BWeekSchedule;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

public class ScheduleUpdateSubscriber extends Subscriber
{
	public static boolean loopBreakFlag;
	
	private BEnumSchedule enumSchedule = null;
	private BTR75XSylkDevice sylkDevice = null;
	private BISylkContainer sylkContainer = null;

	public ScheduleUpdateSubscriber(BTR75XSylkDevice sylkDevice, BEnumSchedule schedule, BISylkContainer sylkContainer)
	{
		this.enumSchedule = schedule;
		this.sylkDevice = sylkDevice;
		this.sylkContainer = sylkContainer;
	}

	public void event(BComponentEvent event)
	{
		final boolean loopBreak = loopBreakFlag;
		if (event.getId() == BComponentEvent.PROPERTY_ADDED)
		{
			//If user has changed the weekly or special events of the enum schedule,
			//unsubscribe and subscribe back to each component of those only
			if (event.getSourceComponent().equals(this.enumSchedule.getSpecialEvents()) ||
					event.getSourceComponent().equals(this.enumSchedule.getWeek()))
			{
				final BDailySchedule dailySchedule = (BDailySchedule) event.getSourceComponent().get(
						event.getSlotName());
				this.unsubscribe(dailySchedule);
				this.subscribe(dailySchedule);

				final BDaySchedule daySchedule = dailySchedule.getDay();
				this.unsubscribe(daySchedule);
				this.subscribe(daySchedule);

				final BTimeSchedule[] timeSchedule = daySchedule.getTimesInOrder();
				//subscribe to all the time schedules in device
				for (int i = 0; i < timeSchedule.length; i++)
				{
					this.unsubscribe(timeSchedule[i]);
					this.subscribe(timeSchedule[i]);
					if(loopBreak)
					{
						break;						
					}
				}
			}
			//If the event comes from a day schedule, unsubscribe and subscribe back
			//to it and to its time schedules
			if (event.getSourceComponent().getType().equals(BDaySchedule.TYPE))
			{
				final BDaySchedule daySchedule = (BDaySchedule) event.getSourceComponent();
				this.unsubscribe(daySchedule);
				this.subscribe(daySchedule);

				final BTimeSchedule[] timeSchedule = daySchedule.getTimesInOrder();
				for (int i = 0; i < timeSchedule.length; i++)
				{
					this.unsubscribe(timeSchedule[i]);
					this.subscribe(timeSchedule[i]);
					if(loopBreak)
					{
						break;						
					}
				}
			}

		}
		sylkDevice.getSchedule().writeScheduleEvents(event);
	}
	/**
	 * this method will subscribe the subscriber object to all points within the
	 * enum schedule - weekly & special event
	 *
	 * @param ensch
	 *            : enum schedule of the component
	 */
	public void subscribeToDailyAndSpecialEvents(final BEnumSchedule ensch)
	{
		final boolean loopBreak = loopBreakFlag;
		// subscribe event to weekly schedule
		final BCompositeSchedule bcompositeSchedule = ensch.getSpecialEvents();
		final BWeekSchedule bweekSchedule = ensch.getWeek();
		if (null != bweekSchedule)
		{
			this.unsubscribe(bweekSchedule);
			this.subscribe(bweekSchedule);
			final BDailySchedule dailySch[] = bweekSchedule.schedulesInOrder(null);
			for (int i = 0; i < dailySch.length; i++)
			{
				final BDailySchedule dailySchedule = dailySch[i];
				this.unsubscribe(dailySchedule);
				this.subscribe(dailySchedule);
				final BDaySchedule daySch = dailySchedule.getDay();
				this.unsubscribe(daySch);
				this.subscribe(daySch);

				// unsubscribe and subscribe to daily
				// schedule events.
				final BTimeSchedule[] timeSchedule = daySch.getTimesInOrder();
				for (int j = 0; j < timeSchedule.length; j++)
				{
					this.unsubscribe(timeSchedule[j]);
					this.subscribe(timeSchedule[j]);
					if(loopBreak)
					{
						break;						
					}
				}
				if(loopBreak)
				{
					break;						
				}
			}
		}
		// subscribe event to special schedule
		if (null != bcompositeSchedule)
		{
			this.unsubscribe(bcompositeSchedule);
			this.subscribe(bcompositeSchedule);
			final BDailySchedule[] dailySchedArray = bcompositeSchedule.getChildren(BDailySchedule.class);

			for (int i = 0; i < dailySchedArray.length; i++)
			{
				final BDailySchedule dailySchedule = dailySchedArray[i];
				this.unsubscribe(dailySchedule);
				this.subscribe(dailySchedule);
				final BDaySchedule daySch = dailySchedule.getDay();
				this.unsubscribe(daySch);
				this.subscribe(daySch);
				final BTimeSchedule[] timeSchedule = daySch.getTimesInOrder();
				// unsubscribe and subscribe to daily
				// schedule events.
				for (int j = 0; j < timeSchedule.length; j++)
				{
					this.unsubscribe(timeSchedule[j]);
					this.subscribe(timeSchedule[j]);
					if(loopBreak)
					{
						break;						
					}
				}
				if(loopBreak)
				{
					break;						
				}
			}
		}
	}
}
