/*
 * Declares an output parameter with one TR7X override settings component, which is validated after
 * the base checks. isValidBypassParam is a shared check for settings that link to a bypass time
 * parameter. It runs its stages in order and returns as soon as one fails, so the list holds the
 * errors of one stage only.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Occupancy override that a user makes on a TR7X wall module (to occupied, unoccupied or standby), sent to
 * the host in OUT; tR7XConfig holds the override settings.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "tR7XConfig", type = "BTR7XOccupancyOverrideAdditionalConfig", defaultValue = "new BTR7XOccupancyOverrideAdditionalConfig()")
})
public class BOccupancyOverrideCommand extends BSylkOutputParam implements BITR7XConfig
{
    public static final Property tR7XConfig = newProperty(0, new BTR7XOccupancyOverrideAdditionalConfig(), null);

    public BTR7XOccupancyOverrideAdditionalConfig getTR7XConfig() { return (BTR7XOccupancyOverrideAdditionalConfig) get(tR7XConfig); }

    public static final Type TYPE = Sys.loadType(BOccupancyOverrideCommand.class);

    @Override
    public Type getType() { return TYPE; }

    @Override
    public List<String> doValidate()
    {
        List<String> errors = super.doValidate();
        errors.addAll(getTR7XConfig().doValidate());
        return errors;
    }

    /**
     * Checks the bypass time parameter that an override setting (at settingOrd) names: it must be given, lie
     * in the container, be a bypass time parameter and belong to the same device as param.
     *
     * @return the errors found
     */
    public static List<String> isValidBypassParam(BOrd bypassParamOrd, BSylkParam param, BOrd settingOrd)
    {
        List<String> errors = new ArrayList<>();
        // A null ORD and a null-valued ORD both give the single bypassTimeParamNotSet error.
        // settingOrd goes into the message, so it must not be null.
        if (null == bypassParamOrd || bypassParamOrd.isNull())
        {
            errors.add(SylkDeviceLexicon.getLexicon().getText("bypassTimeParamNotSet", new String[] {settingOrd.toString()}));
            return errors;
        }
        BISylkContainer container = SylkUtil.getSylkContainer(param);
        errors.addAll(SylkUtil.validateOrdBelongsToSylkContainer(container, param, bypassParamOrd));
        // The ORD has to lie in this parameter's container before it is resolved, so any container
        // errors end the check here.
        if (!errors.isEmpty())
        {
            return errors;
        }
        BSylkParam bypassParam = SylkUtil.getSylkParam(param, bypassParamOrd);
        // instanceof is also false when getSylkParam finds nothing, so an ORD that does not
        // resolve gets the notBypassTimeParam error.
        if (!(bypassParam instanceof BBypassTimeParam))
        {
            errors.add(SylkDeviceLexicon.getLexicon().getText("notBypassTimeParam",
                    new String[] {settingOrd.toString(), bypassParamOrd.toString()}));
            return errors;
        }
        // The same-device check receives the errors list itself, so whatever it adds is part of
        // the result.
        SylkUtil.isConfiguredSylkParamBelongToSameDevice(param, errors, bypassParam);
        return errors;
    }
}
