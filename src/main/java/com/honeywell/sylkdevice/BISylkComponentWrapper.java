/*
 * Gives code that holds only a wrapper component in a Sylk container a way to reach the Sylk
 * parameter or enum schedule it stands for, with one getter for each kind.
 */
package com.honeywell.sylkdevice;

import com.honeywell.sylkdevice.configuration.BSylkParam;

import javax.baja.schedule.BEnumSchedule;
import javax.baja.sys.BInterface;

/**
 * A component of the Sylk container that stands for a Sylk parameter or a schedule (for example its symbol on a
 * wire sheet); ords that resolve to it are followed to the wrapped component.
 */
public interface BISylkComponentWrapper extends BInterface
{
    BSylkParam getSylkParam();

    BEnumSchedule getEnumSchedule();
}
