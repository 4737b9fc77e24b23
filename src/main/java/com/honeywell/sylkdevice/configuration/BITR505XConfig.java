package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BInterface;

/**
 * Marks a parameter or configuration that the TR50 5-sensor wall modules accept.
 */
public interface BITR505XConfig extends BInterface
{
}
