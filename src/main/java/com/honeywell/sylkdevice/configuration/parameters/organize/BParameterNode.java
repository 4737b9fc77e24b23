/*
 * A tree node that points at a parameter by ord and carries a move-pending flag, both set through
 * plain setters. doValidate resolves the ord against the running station and runs the parameter's
 * own validation. A fault status then becomes a single error string.
 */
package com.honeywell.sylkdevice.configuration.parameters.organize;

import com.honeywell.sylkdevice.configuration.BSylkParam;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A parameter in the category tree of a TR7X device, named after the parameter and pointing at it by ord.
 * isParameterMovePending is set while the node is being moved to another category.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "parameterOrd", type = "BOrd", defaultValue = "BOrd.DEFAULT", flags = 1),
        @NiagaraProperty(name = "isParameterMovePending", type = "boolean", defaultValue = "false", flags = 7)
})
public class BParameterNode extends BComponent
{
    public static final Property parameterOrd = newProperty(1, BOrd.DEFAULT, null);
    public static final Property isParameterMovePending = newProperty(7, false, null);

    public BOrd getParameterOrd() { return (BOrd) get(parameterOrd); }
    public void setParameterOrd(BOrd v) { set(parameterOrd, v, null); }

    public boolean getIsParameterMovePending() { return getBoolean(isParameterMovePending); }
    public void setIsParameterMovePending(boolean v) { setBoolean(isParameterMovePending, v, null); }

    public static final Type TYPE = Sys.loadType(BParameterNode.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * Validates the parameter this node points at.
     *
     * @return its errors, none if the ord no longer resolves to a parameter (the next load of the category
     *         tree removes such a node)
     */
    public List<String> doValidate()
    {
        List<String> errors = new ArrayList<>();
        BObject param;
        try
        {
            // Resolving needs Sys.getStation(), so this has to run in a station. Any exception,
            // such as an ord that no longer resolves, gives an empty list instead of an error.
            param = getParameterOrd().resolve(Sys.getStation()).get();
        }
        catch (Exception e)
        {
            return errors;
        }
        // A target that is not a BSylkParam is not validated and gives no errors.
        if (param instanceof BSylkParam)
        {
            BSylkParam sylkParam = (BSylkParam) param;
            sylkParam.validateSylkParam();
            // Only a fault status counts, and its fault cause becomes the one error. A parameter
            // with several problems reports whatever text its fault cause holds.
            if (BStatus.fault == sylkParam.getStatus())
            {
                errors.add(sylkParam.getFaultCause());
            }
        }
        return errors;
    }
}
