package com.honeywell.sylkdevice.util;

import javax.baja.util.Lexicon;

public final class SylkDeviceLexicon
{
	private static final Lexicon lexicon;
	
	private SylkDeviceLexicon()
	{
	}
	
	public static Lexicon getLexicon()
	{
		return lexicon;
	}
	static 
	{
		{
			// the lexicon name is stored XOR-masked with a repeating five-value key
			int seed = 0;
			final char[] chars = "\u0036\u0017\u0047\u003d\u0004\u0029\u001d\u0045\u0034\u002e\u0027\u0014\u0042\u001c\u0018\u0028\u0011\u004a\u003d".toCharArray();
			do
			{
				int key;
				switch (seed % 5)
				{
				case 0:
					key = 94;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 41;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 125;
				}
				chars[seed] = (char) (chars[seed] ^ key);
				seed++;
			}
			while (seed < chars.length);
			lexicon = Lexicon.make(new String(chars).intern());
		}

	}

}
