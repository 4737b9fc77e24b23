package com.honeywell.sylkdevice;

import javax.baja.sys.BasicContext;

/**
 * Context of the changes made because a Sylk device was added to the container.
 */
public class SylkDeviceAddedContext extends BasicContext
{
}
