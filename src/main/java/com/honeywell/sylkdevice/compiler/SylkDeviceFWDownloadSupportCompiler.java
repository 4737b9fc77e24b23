package com.honeywell.sylkdevice.compiler;

/**
 * Base of the compilers of devices whose firmware can be downloaded.
 */
public abstract class SylkDeviceFWDownloadSupportCompiler extends AbstractSylkDeviceCompiler {
}
