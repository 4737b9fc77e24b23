/*
 * Holds only static constants: a sentinel, Integer.MIN_VALUE, for alarm fields that do not apply,
 * the facet keys for the text shown for a boolean, and the yes and no texts.
 */
package com.honeywell.sylkdevice.util;

/**
 * Constants shared by the Sylk parameters and compilers.
 */
public final class SylkConstants
{
    /** Value of an alarm field that does not apply to a parameter; the compilers leave such a field out. */
    public static final int DEFAULT_VALUE = Integer.MIN_VALUE;

    /** Facet key of the text shown for true. */
    public static final String TRUE_TEXT = "trueText";

    /** Facet key of the text shown for false. */
    public static final String FALSE_TEXT = "falseText";

    /** Text shown for true. */
    public static final String YES_TEXT = "Yes";

    /** Text shown for false. */
    public static final String NO_TEXT = "No";

    /**
     * The private constructor stops the class from being instantiated; every member is static.
     */
    private SylkConstants()
    {
    }
}
