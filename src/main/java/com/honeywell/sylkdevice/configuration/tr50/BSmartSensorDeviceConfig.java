/*
 * LED ring settings of a device configuration: an on/off flag, a brightness percentage, and a
 * colour mode from a two-entry dynamic enum. Its changed handler clears the device's
 * downloaded-configuration flag through BSylkDevice. That happens for changes made in a running
 * station at steady state, except those tagged PollFromWallModuleContext. This class tests those
 * conditions itself rather than through isEdit.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.configuration.PollFromWallModuleContext;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Device configuration of a TR50 smart sensor: its LED ring (on or off, brightness, colour mode). The TR50
 * compile writes it to the display table.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "ringEnable", type = "boolean", defaultValue = "true"),
        @NiagaraProperty(name = "ledBrightness", type = "int", defaultValue = "100",
                facets = {@Facet(name = "BFacets.MIN", value = "BInteger.make(0)"), @Facet(name = "BFacets.MAX", value = "BInteger.make(100)"),
                        @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"percent\")")}),
        @NiagaraProperty(name = "ledColorMode", type = "BEnum", defaultValue = "BDynamicEnum.make(0, LED_COLOR_MODES)")
})
public class BSmartSensorDeviceConfig extends BSylkComponent
{
    /** Colour modes of the LED ring: by the air quality, or one colour. */
    private static final BEnumRange LED_COLOR_MODES = BEnumRange.make(new String[] {"airQuality", "singleColor"});

    public static final Property ringEnable = newProperty(0, true, null);
    // The facets give a range of 0 to 100 with percent units, which editors use to bound input.
    // The default of 100 is the top of that range.
    public static final Property ledBrightness = newProperty(0, 100,
            BFacets.make(BFacets.make(BFacets.make(BFacets.MIN, BInteger.make(0)), BFacets.make(BFacets.MAX, BInteger.make(100))),
                    BFacets.make(BFacets.UNITS, BUnit.getUnit("percent"))));
    // The mode defaults to ordinal 0, the first tag of LED_COLOR_MODES. LED_COLOR_MODES is
    // declared above this line, so it is initialised before this line runs.
    public static final Property ledColorMode = newProperty(0, BDynamicEnum.make(0, LED_COLOR_MODES), null);

    public boolean getRingEnable() { return getBoolean(ringEnable); }

    public int getLedBrightness() { return getInt(ledBrightness); }

    public BEnum getLedColorMode() { return (BEnum) get(ledColorMode); }

    public static final Type TYPE = Sys.loadType(BSmartSensorDeviceConfig.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * An edit of the device configuration: the device no longer holds the station's configuration.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // No flag change for changes outside a station, before steady state, on a stopped
        // component, or values polled from the wall module. For example, a poll that sets
        // ledBrightness under PollFromWallModuleContext leaves the configuration marked as
        // downloaded.
        if (!Sys.isStation() || !Sys.atSteadyState() || !isRunning() || cx instanceof PollFromWallModuleContext)
        {
            return;
        }
        BSylkDevice.updateConfigurationDownloadedFlag(this, property, false);
    }
}
