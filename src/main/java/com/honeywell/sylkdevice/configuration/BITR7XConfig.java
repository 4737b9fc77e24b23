package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BInterface;

/**
 * Marks a parameter or configuration that the TR7X wall modules accept.
 */
public interface BITR7XConfig extends BInterface
{
}
