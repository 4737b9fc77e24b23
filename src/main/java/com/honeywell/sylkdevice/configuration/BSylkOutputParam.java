/*
 * Models a Sylk parameter whose OUT slot is filled from reads of the online device rather than
 * written by the user. readAndUpdateParameterValueFromOnlineSylkDevice finds the owning container
 * and the host PVID for OUT and asks the container to read it. The reply arrives in notify, which
 * records status and fault cause and, on an ok reply, stores the value in OUT under the
 * poll-from-wall-module context. changed ignores that context and OUT itself, so values from the
 * device never go back through the parameter's change handling.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.INotificationHandler;
import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;
import com.honeywell.sylkdevice.enums.BTenantReadWriteParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.math.BigDecimal;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "enableFD",
                type = "boolean",
                defaultValue = "false",
                flags = Flags.READONLY,
                facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
        ),
        @NiagaraProperty(
                name = "OUT",
                type = "BStatusNumeric",
                defaultValue = "new BStatusNumeric(Float.NaN, BStatus.nullStatus)",
                flags = 75,
                facets = {
                        @Facet("BFacets.make(BFacets.make(BFacets.make(\"min\",BDouble.make(0)), BFacets.make(\"max\", BDouble.make(9999))))"),
                        @Facet("BFacets.make(\"units\", BUnit.NULL)"),
                        @Facet("BFacets.make(\"uxFieldEditor\", \"honeywellSylkDevice:SylkParamOutSlotWidget\")")
                }
        )
})
public abstract class BSylkOutputParam extends BSylkParam {

    /* ----------------------------------------------------------------
     * Property declarations
     * ---------------------------------------------------------------- */
    public static final Property enableFD = newProperty(Flags.READONLY, false, BFacets.make(BFacets.make(decode(toChars("")), SylkConstants.YES_TEXT), BFacets.make(decode(toChars("")), SylkConstants.NO_TEXT)));

    public static final Property OUT = newProperty(75, new BStatusNumeric(Float.NaN, BStatus.nullStatus),
            BFacets.make(
                    BFacets.make(
                            BFacets.make(BFacets.make(BFacets.make(decode(toChars("")), BDouble.make(0)), BFacets.make(decode(toChars("")), BDouble.make(9999)))),
                            BFacets.make(decode(toChars("")), BUnit.NULL)),
                    BFacets.make(decode(toChars("")), decode(toChars("")))));

    public boolean getEnableFD() {
        return getBoolean(enableFD);
    }

    public void setEnableFD(boolean v) {
        setBoolean(enableFD, v, null);
    }

    public BStatusNumeric getOUT() {
        return (BStatusNumeric) get(OUT);
    }

    public void setOUT(BStatusNumeric v) {
        set(OUT, v, null);
    }


    public static final Type TYPE = Sys.loadType(BSylkOutputParam.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Start Method
     */
    @Override
    public void started() throws Exception {
        super.started();
        // The poll interval is forced to sixty on each start, replacing any value the parameter
        // held before.
        this.setPollInterval(BParamSendIntervalEnum.sixty);
        // Re-sets the permissions to a BTenantReadWriteParamPermissionsEnum built from the current
        // ordinal, so the slot ends up holding that enum type with an unchanged ordinal.
        setParamPermissions(BTenantReadWriteParamPermissionsEnum.make(this.getParamPermissions().getOrdinal()));
    }

    @Override
    public void changed(Property property, Context cx) {
        // Changes outside a station, changes carrying the poll context (device reads) and any
        // change to OUT stop here and never reach the base class.
        if (!Sys.isStation() || cx instanceof PollFromWallModuleContext || (property == OUT)) {
            return;
        }
        // Changes made before the station reaches steady state, such as those during loading, are
        // ignored.
        if(!Sys.atSteadyState()) {
            return;
        }
        super.changed(property, cx);
    }


    /**
     * Read and update the value of host PVID from SylkContainer
     */
    @Override
    public void readAndUpdateParameterValueFromOnlineSylkDevice() {
        BISylkContainer sylkContainer = SylkUtil.getSylkContainer(this);
        if (null == sylkContainer) {
            return;
        }

        // The read is asynchronous from this method's view: the container does the read and the
        // result comes back through notify.
        int hostPvid = SylkUtil.getHostPVIDsForSlot(this, OUT);
        sylkContainer.readSylkPVID(this, OUT, hostPvid);
    }

    /**
     * Handles the value read from the device and updates OUT with it
     */
    @Override
    public void notify(INotificationHandler nh, Property property, BStatus status, String faultCause, float value) {
        // When the handler reports a modified device, the whole notification is dropped, including
        // its status and fault cause.
        if(SylkUtil.isSylkDeviceModified(nh)) {
            return;
        }
        // Status and fault cause are recorded before the ok and slot checks, so a failed read
        // still shows up even though OUT keeps its old value.
        updateStatus(status);
        setFaultCause(faultCause);
        if(status != BStatus.ok) {
            return;
        }
        if (property != OUT) {
            return;
        }
        BigDecimal bdPVIDValue = BigDecimal.valueOf(value);
        BigDecimal bdMaxFloat = BigDecimal.valueOf(Float.MAX_VALUE);

        // Float.MAX_VALUE acts as the device's marker for an invalid value, and the comparison is
        // exact. For example, a reply of 3.4028235E38 is stored as NaN with an ok status, while
        // 3.4028233E38 is stored unchanged.
        if(bdPVIDValue.compareTo(bdMaxFloat) == 0) {
            value = Float.NaN;
        }
        set(OUT, new BStatusNumeric(value, BStatus.ok), getPollFromWallModuleContext());
    }

    // Callable over the web and box transports with RWI permissions; in the code shown it always
    // returns an empty string.
    @NiagaraRpc(permissions = "RWI", transports = {@Transport(type = TransportType.web), @Transport(type = TransportType.box)})
    public String getUnitsFromSylkOut(Context cx) {
        return "";
    }

    // First step of decoding an encoded string literal
    private static char[] toChars(String s) {
        // A one-character input is flipped with 0x7c before decode applies its own masks.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x7c;
        }
        return chars;
    }

    // Second step of decoding an encoded string literal
    private static String decode(char[] chars) {
        // Each character is XORed with one of five masks, chosen by its position modulo 5, and the
        // result is interned.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 71;
                    break;
                case 1:
                    mask = 92;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 38;
                    break;
                default:
                    mask = 124;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
