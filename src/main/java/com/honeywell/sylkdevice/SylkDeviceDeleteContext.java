package com.honeywell.sylkdevice;

import javax.baja.sys.BasicContext;

/**
 * Context of the changes made because a Sylk device was deleted from the container.
 */
public class SylkDeviceDeleteContext extends BasicContext
{
}
