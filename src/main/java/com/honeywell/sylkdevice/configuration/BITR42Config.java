package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BInterface;

/**
 * Marks a parameter or configuration that the TR42 wall modules accept.
 */
public interface BITR42Config extends BInterface
{
}
