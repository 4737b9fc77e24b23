/*
 * A sensor parameter type that takes all of its behaviour from BPM1Param and adds only its own
 * Niagara type and icon, and it declares BITR505XConfig again. Its icon path is decoded once, at
 * class load, by its own decode routine.
 */
package com.honeywell.sylkdevice.configuration;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

public class BPM10Param extends BPM1Param implements BITR505XConfig
{

    /**
     * The icon path.
     */
    private static final String iconName = decode("");

    @SuppressWarnings("unused")
    public static final Type TYPE = Sys.loadType(BPM10Param.class);

    @Override
    public Type getType()
    {
        return TYPE;
    }

    @Override
    public BIcon getIcon()
    {
        // Builds a new BIcon from the decoded path on each call.
        return BIcon.make(iconName);
    }

    /**
     * Reverses the XOR masking of the string constants of this class.
     */
    private static String decode(String masked)
    {
        // Uses the same cyclic XOR scheme as BOccupiedOverrideDetailsConfig, but with its own five
        // masks.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 74;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 90;
                    break;
                default:
                    mask = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
