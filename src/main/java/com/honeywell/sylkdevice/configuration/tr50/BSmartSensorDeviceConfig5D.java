/*
 * Adds a parameter switch mode and an embedded BParametersDisplayConfig5D struct, with six
 * per-reading flags, to the display configuration it extends. The switch mode is a dynamic enum
 * over this class's own two-tag range.
 */
package com.honeywell.sylkdevice.configuration.tr50;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Device configuration of a TR50 5D: the LED ring, the display, whether the display switches the reading it
 * shows by itself, and the readings it shows.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "parameterSwitch", type = "BEnum", defaultValue = "BDynamicEnum.make(1, PARAMETER_SWITCH_MODES)"),
        @NiagaraProperty(name = "parametersDisplayConfig", type = "BParametersDisplayConfig5D", defaultValue = "new BParametersDisplayConfig5D()")
})
public class BSmartSensorDeviceConfig5D extends BSmartSensorDeviceConfigDisplay
{
    /** The display switches the reading on a touch (manual) or by itself (auto). */
    private static final BEnumRange PARAMETER_SWITCH_MODES = BEnumRange.make(new String[] {"manual", "auto"});

    // The default is ordinal 1, the second tag of PARAMETER_SWITCH_MODES. The range is declared
    // above this line, so it is initialised first.
    public static final Property parameterSwitch = newProperty(0, BDynamicEnum.make(1, PARAMETER_SWITCH_MODES), null);
    public static final Property parametersDisplayConfig = newProperty(0, new BParametersDisplayConfig5D(), null);

    public BEnum getParameterSwitch() { return (BEnum) get(parameterSwitch); }

    // The cast matches the declared BParametersDisplayConfig5D, which carries the four flags of
    // BParametersDisplayConfig3D plus its own two.
    public BParametersDisplayConfig5D getParametersDisplayConfig() { return (BParametersDisplayConfig5D) get(parametersDisplayConfig); }

    public static final Type TYPE = Sys.loadType(BSmartSensorDeviceConfig5D.class);

    @Override
    public Type getType() { return TYPE; }
}
