package com.honeywell.sylkdevice.context;

import javax.baja.sys.BasicContext;

/**
 * Context of a value set to keep two slots in sync (for example a sensor offset and its parameter's copy);
 * the change is not validated again nor written to the device.
 */
public class SyncValueContext extends BasicContext
{
}
