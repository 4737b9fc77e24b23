package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BTenantReadParamPermissionsEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

@NiagaraType
@NiagaraProperties
        ({
                @NiagaraProperty
                        (
                                name = "sensorOffset",
                                type = "int",
                                defaultValue = "0",
                                facets =
                                        {
                                                @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(MICRO_GRAM_PER_CUBIC_METER)"),
                                                @Facet(name = "BFacets.MIN", value = "BInteger.make(-32768)"),
                                                @Facet(name = "BFacets.MAX", value = "BInteger.make(32767)")
                                        }
                        ),


                @NiagaraProperty
                        (
                                name = "sensorOffsetFromSylkParam",
                                type = "",
                                defaultValue = "BOrd.DEFAULT"
                        ),
                @NiagaraProperty
                        (
                                name = "paramPermissions",
                                override = true,
                                type = "BEnum",
                                defaultValue = "BTenantReadParamPermissionsEnum.DEFAULT",
                                flags = 4
                        ),
                @NiagaraProperty
                        (
                                name = "enableFD",
                                override = true,
                                type = "boolean",
                                defaultValue = "false",
                                facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))"),
                                flags = 5
                        ),
                @NiagaraProperty
                        (
                                name = "category",
                                override = true,
                                type = "String",
                                defaultValue = "Category",
                                flags = 12
                        )
        })
public class BPM1Param extends BSylkSensorParam implements BITR505XConfig, ITr50DynamicOffsetOffsetSupport
{

    private static final String ICON_NAME = decode("");
    private static final String OUT_UNIT_NAME = decode("");
    private static final String OUT_FACET_KEY = decode("");
    private static final String SENSOR_OFFSET_LINK_NAME = decode("\u0034\u0046\u002d\u0062\u0015\u0035\u006c\u0025\u0077\u0009\"\u0057\u0005\u0063\u0015\u002a\u0070\u003a\u007d\u0011\u0017\u0042\u0031\u0070\u0017");
    private static final String UNITS_FROM_SYLK_OUT = decode("");

    //region sensor_offset property
    public static final Property sensorOffset = newProperty
            (
                    0,
                    0,
                    BFacets.make
                            (
                                    BFacets.make
                                            (
                                                    BFacets.make(decode(""), BUnit.getUnit(decode(""))),
                                                    BFacets.make(decode(""), BInteger.make(-32768))
                                            ),
                                    BFacets.make(decode(""), BInteger.make(32767))
                            )
            );

    public int getSensorOffset()
    {
        return getInt(sensorOffset);
    }

    public void setSensorOffset(int v)
    {
        setInt(sensorOffset, v, null);
    }
    //endregion sensor_offset property

    //region SENSOR_OFFSET_FROM_SYLK_PARAM
    public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    public BOrd getSensorOffsetFromSylkParam()
    {
        return (BOrd) get(sensorOffsetFromSylkParam);
    }

    public void setSensorOffsetFromSylkParam(BOrd v)
    {
        set(sensorOffsetFromSylkParam, v, null);
    }
    //endregion SENSOR_OFFSET_FROM_SYLK_PARAM

    //region PARAM_PERMISSIONs property
    public static final Property paramPermissions = newProperty
            (
                    4,
                    BTenantReadParamPermissionsEnum.DEFAULT,
                    null
            );
    //endregion

    //region ENABLE_FD property
    public static final Property enableFD = newProperty
            (
                    5,
                    false,
                    BFacets.make
                            (
                                    BFacets.make(decode(""), SylkConstants.YES_TEXT),
                                    BFacets.make(decode(""), SylkConstants.NO_TEXT)
                            )
            );
    //endregion

    //region CATEGORY_PARAM property
    public static final Property category = newProperty
            (
                    12,
                    decode(""),
                    null
            );
    //endregion


    @Override
    public Type getType()
    {
        return TYPE;
    }

    @SuppressWarnings("unused")
    public static final Type TYPE = Sys.loadType(BPM1Param.class);

    @Override
    public void started() throws Exception
    {
        super.started();

        hideCategory();
    }

    @Override
    public void changed(Property p, Context cx)
    {
        //quick check

        if (!Sys.isStation() || !BSylkDevice.isParantSylkParamAndRunning(this))
        {
            return;
        }
        //check trigged by us
        if (cx instanceof PollFromWallModuleContext)
        {
            return;
        }

        //check state

        if (!Sys.atSteadyState())
        {
            return;
        }

        super.changed(p, cx);

        BISylkContainer container = SylkUtil.getSylkContainer(this);

        if (container == null)
        {
            return;
        }

        if (SylkUtil.getSylkDeviceFromSylkParam(this, container) == null)
        {
            return;
        }

        //if the slot containing slotpath ord is changed
        if (p == sensorOffsetFromSylkParam)
        {
            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, p, new PollFromWallModuleContext());
        }
    }


    @Override
    public BFacets getSlotFacets(Slot slot)
    {
        BFacets slotFacets = super.getSlotFacets(slot);
        if (BSylkOutputParam.OUT.getName().equals(slot.getName()))
        {
            slotFacets = BFacets.make(slotFacets, BFacets.make(OUT_FACET_KEY, BUnit.getUnit(OUT_UNIT_NAME)));
        }
        return slotFacets;
    }

    /**
     * Returns the units of the sylk out of this host sylk param.
     *
     * @param cx        context
     * @return units
     */
    @Override
    @NiagaraRpc
            (
                    transports =
                            {
                                    @Transport(type = TransportType.web), @Transport(type = TransportType.box)
                            },
                    permissions = "RWI"
            )
    public String getUnitsFromSylkOut(Context cx)
    {
        return UNITS_FROM_SYLK_OUT;
    }

    public BIcon getIcon()
    {
        return BIcon.make(ICON_NAME);
    }

    @Override
    public List<String> doValidate()
    {
        List<String> errors = new ArrayList<>();

        if (null == getSensorOffsetFromSylkParamOrd() || getSensorOffsetFromSylkParamOrd().isNull())
        {
            return errors;
        }
        checkAndMarkLinkedParam(errors, getSensorOffsetFromSylkParam(), SENSOR_OFFSET_LINK_NAME);
        return errors;
    }


    public BOrd getSensorOffsetFromSylkParamOrd()
    {
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getSensorOffsetFromSylkParam());
    }

    @Override
    public boolean tr50DynamicOffsetEnabled()
    {
        return SylkUtil.isOrdResolved(getSensorOffsetFromSylkParam());
    }

    @Override
    public BOrd getTr50DynamicOffset()
    {
        return getSensorOffsetFromSylkParam();
    }

    @Override
    public boolean tr50DynamicAlarmDeadbandEnabled()
    {
        return false;
    }

    @Override
    public boolean tr50DynamicAlarmTimeDelayEnabled()
    {
        return false;
    }

    @Override
    public Property getAlarmLowerBoundary()
    {
        //not applicable to TR50 configuration
        return null;
    }

    @Override
    public Property getAlarmHighBoundary()
    {
        //not applicable to TR50 configuration
        return null;
    }

    @Override
    public int getTr50SylkParamPvid(final Slot s)
    {
        return getSylkPVID(s);
    }

    @Override
    public int getTr50HostParamPvid(final Slot s)
    {
        return getHostPVID(s);
    }

    /**
     * Reverses the XOR masking of the string constants of this class.
     */
    private static String decode(String masked)
    {
        char[] chars = masked.toCharArray();
        //a single character is masked twice
        if (chars.length == 1)
        {
            chars[0] ^= 0x7a;
        }
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 71;
                    break;
                case 1:
                    mask = 35;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 17;
                    break;
                default:
                    mask = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
