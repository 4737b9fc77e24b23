/*
 * Rewrites a top alert label so that it holds only digits, '/', '-', upper-case letters and
 * spaces, one output character per input character. Labels longer than eight characters are
 * replaced by the given default before rewriting, or by a fixed masked string when the default
 * matches another masked string. Both masked strings are decoded once, when the class loads.
 */
package com.honeywell.sylkdevice.util;

public final class TopAlertLabelValidator {
	
	private static final String[] lookupStrings = new String[2];
    static {
    lookupStrings[0] = decode("\u0054\u0074\u0037\u003d\u004f\u0052\u007b\u003a");
    lookupStrings[1] = decode("\u0054\u0054\u0017\u001d\u006f\u0072\u005b\u001a");
   }
    private TopAlertLabelValidator() {
    }

    // strings are stored XOR-masked with a repeating five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            // The key is picked by the index modulo 5, so index 7 uses the same key as index 2.
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public static String getValidTopAlertLabel(final String tALabel, final String defTALStringVal) {
        // While the shared CustomFacetBuilder flag is set, the loop below stops after the first
        // character.
        final boolean loopbreak = CustomFacetBuilder.loopBreakFlag;
        String topAL = tALabel;
        String tALValue = "";
        //max no of characters in top alert label is 8
        if (topAL.length() > 8) {
            // This check runs only for labels that are too long, and the stored replacement is
            // returned as is, without normalizing it.
            if (lookupStrings[1].equals(defTALStringVal)) {
                return lookupStrings[0];
            }
            // The default is normalized but its length is not checked, so a default longer than
            // eight characters comes back at full length.
            topAL = defTALStringVal;
        }
        //Iterating over a given string
        for (final char c : topAL.toCharArray()) {
            final StringBuilder buf = new StringBuilder(tALValue);
            buf.append(normalizeChar(c));
            tALValue = buf.toString();
            if(loopbreak) {
				break;
			}
        }
        return tALValue;
    }

    /**
     * For example "ab.1" becomes "AB 1": lower-case letters are upper-cased, digits, '/' and '-'
     * are kept, and anything else becomes a space.
     */
    private static char normalizeChar(final char ch) {
        if (isAllowableForTopAlertLabel(ch)) {
            return ch;
        } else if (Character.isLetter(ch)) {
            return Character.toUpperCase(ch);
        }
        return ' ';
    }

    private static boolean isAllowableForTopAlertLabel(final char ch) {
        //Allowed special characters on top alert label are " / - ".
        return Character.isDigit(ch) || ch == '/' || ch == '-';
    }
}
