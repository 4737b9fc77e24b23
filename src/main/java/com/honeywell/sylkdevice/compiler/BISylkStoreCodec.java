/*
 * Implemented by store parts that write themselves into the byte buffer sent to the wall module.
 */
package com.honeywell.sylkdevice.compiler;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BInterface;

/** A part of the device store that writes itself as the bytes the wall module receives. */
public interface BISylkStoreCodec extends BInterface
{
	int encodeToByteArray(ByteBuffer sylkByteBuffer);
}
