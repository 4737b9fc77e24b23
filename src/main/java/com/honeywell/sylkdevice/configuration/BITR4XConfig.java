package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BInterface;

/**
 * Marks a parameter or configuration that the TR40/TR42 wall modules accept.
 */
public interface BITR4XConfig extends BInterface
{
}
