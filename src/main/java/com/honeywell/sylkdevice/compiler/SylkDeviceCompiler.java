/*
 * Contract for the compilers that build, from a device and the parameters its container holds, the
 * BSylkDeviceStore downloaded to it.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;

/**
 * Turns a Sylk device with its parameters into the store of files and tables that is downloaded to it.
 */
public interface SylkDeviceCompiler {

    BSylkDeviceStore compile(BISylkContainer sylkContainer, BSylkDevice device);
}
