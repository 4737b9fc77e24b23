/*
 * Callback the container calls once a single PVID read or write ends; BSylkDevice implements it by
 * taking the status.
 */
package com.honeywell.sylkdevice;

import javax.baja.status.BStatus;
import javax.baja.sys.Property;

/**
 * Receives the result of a single PVID read or write that the Sylk container has done on the bus.
 */
public interface INotificationHandler
{
    void notify(INotificationHandler handler, Property property, BStatus status, String faultCause, float value);
}
