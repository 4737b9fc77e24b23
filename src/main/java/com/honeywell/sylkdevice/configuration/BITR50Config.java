package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BInterface;

/**
 * Marks a parameter or configuration that the TR50 wall modules accept.
 */
public interface BITR50Config extends BInterface
{
}
