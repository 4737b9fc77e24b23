/*
 * Abstract base of parameters that carry a controller value to the wall module. The value arrives
 * in 'in', and enableFD, senDelta and senDeltaNote are read-only, hidden settings of the send.
 * changed() drops updates of 'in' before they reach BSylkParam, so a linked value moving all the
 * time is never taken as a configuration edit.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.util.SylkConstants;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sylk parameter whose value the host controller sends to the wall module: the controller drives 'in'
 * (usually by a link), and the host send table carries it to the wall module at the poll interval, or when
 * it changes by more than senDelta.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "in", type = "BStatusNumeric", defaultValue = "new BStatusNumeric(Float.NaN, BStatus.nullStatus)", flags = 8),
        @NiagaraProperty(name = "enableFD", type = "boolean", defaultValue = "false", flags = Flags.READONLY | Flags.HIDDEN,
                facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")),
        @NiagaraProperty(name = "senDelta", type = "double", defaultValue = "0.5", flags = Flags.READONLY | Flags.HIDDEN,
                facets = {@Facet(name = "BFacets.MIN", value = "BFloat.make(0)"), @Facet(name = "BFacets.MAX", value = "BFloat.make(9999)")}),
        @NiagaraProperty(name = "senDeltaNote", type = "BString", defaultValue = "", flags = Flags.READONLY | Flags.HIDDEN,
                facets = @Facet(name = "BFacets.MULTI_LINE", value = "BBoolean.TRUE"))
})
public abstract class BSylkInputParam extends BSylkParam
{
    /* ----------------------------------------------------------------
     * Property declarations
     * ---------------------------------------------------------------- */
    public static final Property in = newProperty(8, new BStatusNumeric(Float.NaN, BStatus.nullStatus), null);
    // Read-only and hidden, so it is not edited from the property sheet; setEnableFD is how code
    // changes it.
    public static final Property enableFD = newProperty(Flags.READONLY | Flags.HIDDEN, false,
            BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT, SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT)));
    // Limited to 0 to 9999. With the default 0.5, an 'in' moving from 21.0 to 21.4 waits for the
    // poll interval, while a move to 21.6 exceeds the delta.
    public static final Property senDelta = newProperty(Flags.READONLY | Flags.HIDDEN, 0.5,
            BFacets.make(BFacets.make(BFacets.MIN, BFloat.make(0.0F)), BFacets.make(BFacets.MAX, BFloat.make(9999.0F))));
    // Explanatory text for senDelta, shown as multi-line text.
    public static final Property senDeltaNote = newProperty(Flags.READONLY | Flags.HIDDEN, "", BFacets.make("multiLine", BBoolean.TRUE));

    public BStatusNumeric getIn() { return (BStatusNumeric) get(in); }

    public boolean getEnableFD() { return getBoolean(enableFD); }
    public void setEnableFD(boolean v) { setBoolean(enableFD, v, null); }

    public static final Type TYPE = Sys.loadType(BSylkInputParam.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * The value of 'in' is no edit of the configuration.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        // 'in' is compared by name, and its updates return before super.changed. Otherwise each
        // new value from the link would revalidate the parameter and clear the device's
        // configuration-downloaded flag.
        if (property.getName().equals(in.getName()))
        {
            return;
        }
        super.changed(property, cx);
    }
}
