/*
 * Marks a component as a Sylk wall module; its TYPE also supplies the module name for
 * TR71Compiler's compile exceptions.
 */
package com.honeywell.sylkdevice;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Sylk wall module configured by this module.
 */
public interface BISylkDevice extends BInterface
{
    Type TYPE = Sys.loadType(BISylkDevice.class);
}
