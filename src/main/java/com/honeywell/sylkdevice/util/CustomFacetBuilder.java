package com.honeywell.sylkdevice.util;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;

import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;

public class CustomFacetBuilder
{
	public static boolean loopBreakFlag;
	
	private static final String[] lookupStrings = new String[8];
	static {
	lookupStrings[0] = decode("\u001c\u003a\u0047\u006a\u0071\u0003\u0026\u0046\u0064\u005a\u001b\u000f\u004e\u006f\u0053\u001b\u002b");
	lookupStrings[1] = decode("\u001c\u003a\u0047\u006a\u0060\u0016\u0033\u004e");
	lookupStrings[2] = decode("\u001c\u003a\u0047\u006a\u0076\u0016\u0037\u004e\u004e\u0052\u0009\u0030\u004e\u0075");
	lookupStrings[3] = decode("\u001c\u003a\u0047\u006a\u0076\u0006\u0037\u0064\u0067\u0052\u001c\u0026\u005f");
	lookupStrings[4] = decode("\u001c\u003a\u0047\u006a\u0071\u0003\u0026\u0046\u0064\u005a\u001b\u000f\u004e\u006f\u0053\u001b\u002b");
	lookupStrings[5] = decode("\u001c\u003a\u0047\u006a\u0060\u0016\u0033\u004e");
	lookupStrings[6] = decode("\u001c\u003a\u0047\u006a\u0076\u0016\u0037\u004e\u004e\u0052\u0009\u0030\u004e\u0075");
	lookupStrings[7] = decode("\u001c\u003a\u0047\u006a\u0076\u0006\u0037\u0064\u0067\u0052\u001c\u0026\u005f");
}
    CustomFacetBuilder() {
    }

    // strings are stored XOR-masked with a repeating five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public static BFacets makeFacets(final BSylkCustomElementTypeEnum type, final BFacets baseFacets) {
        return BFacets.make(BFacets.make(lookupStrings[1], BString.make(type.getTag())), baseFacets);
    }

    public static BFacets makeFacets(final BSylkCustomElementTypeEnum type, final int byteOffset, final int bitOffset, final int elementLength, final BFacets baseFacets) {
        final Map<String, Object> args = new HashMap<String, Object>();

        args.put(lookupStrings[5], BString.make(type.getTag()));
        args.put(lookupStrings[6], BInteger.make(byteOffset));
        args.put(lookupStrings[7], BInteger.make(bitOffset));
        args.put(lookupStrings[4], BInteger.make(elementLength));

        return BFacets.make(BFacets.make(args), baseFacets);
    }

    public static BSylkCustomElementTypeEnum getElementType(final BFacets facets) {
        final BObject tag = facets.get(lookupStrings[1]);
        return tag == null ? null : BSylkCustomElementTypeEnum.make(tag.toString()); //null when the facet is absent
    }

    public static int getByteOffset(final BFacets facets) {
        return facets.geti(lookupStrings[2], 0); //zero when the facet is absent
    }

    public static int getBitOffset(final BFacets facets) {
        return facets.geti(lookupStrings[3], 0); //zero when the facet is absent
    }

    public static int getLength(final BFacets facets) {
        return facets.geti(lookupStrings[0], 0); //zero when the facet is absent
    }
}
