/*
 * Gives every caller one shared java.util.logging Logger, created once in the static initializer
 * from a masked name and then returned unchanged by getLogger.
 */
package com.honeywell.sylkdevice.util;

import java.util.logging.Logger;

public final class SylkDeviceLogger
{
	private static final Logger logger;
	
	
	private SylkDeviceLogger()
	{
	}
	
	public static Logger getLogger()
	{
		return logger;
	}
	
	static 
	{
		{
			// the logger name is stored XOR-masked with a repeating five-value key
			int seed = 0;
			final char[] chars = "\u0061\u0076\u0015\u0034\u004c\u007e\u007c\u0017\u003d\u0066\u0070\u0075\u0010\u0015\u0050\u007f\u0070\u0018\u0034".toCharArray();
			do
			{
				int key;
				// Each character is XORed with the key picked by its index modulo 5, so index 6
				// uses the same key as index 1.
				switch (seed % 5)
				{
				case 0:
					key = 9;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 53;
				}
				chars[seed] = (char) (chars[seed] ^ key);
				seed++;
			}
			while (seed < chars.length);
			logger = Logger.getLogger(new String(chars).intern());
		}

	}
}
