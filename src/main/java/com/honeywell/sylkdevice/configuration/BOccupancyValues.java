/*
 * Declares a component with no properties of its own whose validation always returns a new, empty,
 * modifiable list, so a caller can add its own errors to the result.
 */
package com.honeywell.sylkdevice.configuration;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Values of the occupancy states of a TR7X occupancy override (occupancyValues of its TR7X config).
 */
@NiagaraType
public class BOccupancyValues extends BSylkComponent
{
    public static final Type TYPE = Sys.loadType(BOccupancyValues.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * @return the errors of these values: none, as they hold no setting of their own
     */
    public List<String> doValidate()
    {
        return new ArrayList<>();
    }
}
