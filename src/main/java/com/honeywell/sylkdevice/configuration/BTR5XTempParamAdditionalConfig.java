/*
 * Alarm and offset settings of a temperature parameter, plus five ord slots that can link each
 * setting to another parameter's value. On an edit, changed revalidates the owning BSylkParam and
 * rewrites an edited link from a slot-path ord to a handle ord. doValidate walks the links in
 * LINKS order and lets the parent parameter check each one that resolves. It then adds errors for
 * duplicate links and for a low limit above the high limit. Validation needs the component to sit
 * under a BSylkParam, with SylkUtil resolving ords against the device's container.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BParamAlarmLimitEnableEnum;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TR50 settings of a temperature parameter: the alarm (limits in the parameter's temperature unit, deadband,
 * delay), the sensor offset, and the links of each to a value from the controller.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "alarmLimitEnable", type = "BEnum", defaultValue = "BParamAlarmLimitEnableEnum.DEFAULT"),
        @NiagaraProperty(name = "alarmLowLimit", type = "double", defaultValue = "50"),
        @NiagaraProperty(name = "alarmHighLimit", type = "double", defaultValue = "90"),
        @NiagaraProperty(name = "alarmDeadband", type = "double", defaultValue = "2"),
        @NiagaraProperty(name = "alarmTimeDelay", type = "int", defaultValue = "60"),
        @NiagaraProperty(name = "sensorOffset", type = "float", defaultValue = "0"),
        @NiagaraProperty(name = "alarmLowLimitFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT"),
        @NiagaraProperty(name = "alarmHighLimitFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT"),
        @NiagaraProperty(name = "alarmDeadbandFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT"),
        @NiagaraProperty(name = "alarmTimeDelayFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT"),
        @NiagaraProperty(name = "sensorOffsetFromSylkParam", type = "BOrd", defaultValue = "BOrd.DEFAULT")
})
public class BTR5XTempParamAdditionalConfig extends BTR5XSylkDeviceAdditionalConfig
{
    public static final Property alarmLimitEnable = newProperty(0, BParamAlarmLimitEnableEnum.DEFAULT, null);
    // The defaults, low 50 and high 90, pass the limit check in doValidate. Editing one limit
    // alone can break it: a low of 95 with the high left at 90 adds an error.
    public static final Property alarmLowLimit = newProperty(0, 50.0, null);
    public static final Property alarmHighLimit = newProperty(0, 90.0, null);
    public static final Property alarmDeadband = newProperty(0, 2.0, null);
    public static final Property alarmTimeDelay = newProperty(0, 60, null);
    public static final Property sensorOffset = newProperty(0, 0f, null);
    // Every link defaults to BOrd.DEFAULT. doValidate skips a link when getSylkParamOrd gives null
    // or a null ord for it.
    public static final Property alarmLowLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    public static final Property alarmHighLimitFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    public static final Property alarmDeadbandFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    public static final Property alarmTimeDelayFromSylkParam = newProperty(0, BOrd.DEFAULT, null);
    public static final Property sensorOffsetFromSylkParam = newProperty(0, BOrd.DEFAULT, null);

    /** The links to values from the controller, in the order they are checked. */
    private static final Property[] LINKS = {alarmLowLimitFromSylkParam, alarmHighLimitFromSylkParam,
            alarmDeadbandFromSylkParam, alarmTimeDelayFromSylkParam, sensorOffsetFromSylkParam};

    public BEnum getAlarmLimitEnable() { return (BEnum) get(alarmLimitEnable); }
    public void setAlarmLimitEnable(BEnum v) { set(alarmLimitEnable, v, null); }

    // Reads the stored BDouble directly, so the slot must hold a BDouble as declared or the cast
    // fails.
    public double getAlarmLowLimit() { return ((BDouble) get(alarmLowLimit)).getDouble(); }
    public void setAlarmLowLimit(double v) { set(alarmLowLimit, BDouble.make(v), null); }

    public double getAlarmHighLimit() { return ((BDouble) get(alarmHighLimit)).getDouble(); }
    public void setAlarmHighLimit(double v) { set(alarmHighLimit, BDouble.make(v), null); }

    public double getAlarmDeadband() { return ((BDouble) get(alarmDeadband)).getDouble(); }

    public int getAlarmTimeDelay() { return getInt(alarmTimeDelay); }

    public float getSensorOffset() { return getFloat(sensorOffset); }

    public void setAlarmHighLimitFromSylkParam(BOrd v) { set(alarmHighLimitFromSylkParam, v, null); }

    public BOrd getAlarmDeadbandFromSylkParam() { return (BOrd) get(alarmDeadbandFromSylkParam); }

    public BOrd getAlarmTimeDelayFromSylkParam() { return (BOrd) get(alarmTimeDelayFromSylkParam); }

    public BOrd getSensorOffsetFromSylkParam() { return (BOrd) get(sensorOffsetFromSylkParam); }

    public static final Type TYPE = Sys.loadType(BTR5XTempParamAdditionalConfig.class);

    @Override
    public Type getType() { return TYPE; }

    /**
     * An edit revalidates the parameter; a link given by its slot path is kept by its handle ord.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        // Changes that isEdit rejects neither revalidate the parameter nor rewrite links.
        if (!isEdit(cx))
        {
            return;
        }
        // Needs an owning parameter that getSylkParam can find. The whole parameter is
        // revalidated, not just this component.
        BSylkDevice.getSylkParam(this).validateSylkParam();
        // Matching is by identity against LINKS, so only an edit of one of the five ord slots is
        // rewritten. Editing alarmDeadbandFromSylkParam rewrites that ord; editing alarmLowLimit
        // rewrites none.
        for (Property link : LINKS)
        {
            if (link == property)
            {
                // The rewrite is written under PollFromWallModuleContext rather than the user's
                // context.
                SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
            }
        }
    }

    /**
     * Each link must name a value from the controller of the same device, no two links the same parameter,
     * and the low limit must not lie above the high limit.
     */
    @Override
    public List<String> doValidate()
    {
        List<String> errors = super.doValidate();
        // Outside a BSylkParam there is no parent to check links against, so the base's empty list
        // comes back.
        if (!(getParent() instanceof BSylkParam))
        {
            return errors;
        }
        BSylkParam param = (BSylkParam) getParent();
        Set<String> linked = new HashSet<>();
        boolean duplicate = false;
        for (Property link : LINKS)
        {
            BOrd ord = (BOrd) get(link);
            // Each link is resolved against the device's container. A null or null-ord result
            // means the link is unset or names nothing, and that link is neither checked nor
            // counted.
            BOrd paramOrd = SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), ord);
            if (null == paramOrd || paramOrd.isNull())
            {
                continue;
            }
            // Passes the raw ord and the slot's name to the parent, which may add errors to this
            // same list.
            param.checkAndMarkLinkedParam(errors, ord, link.getName());
            // Duplicates are found by the ord's string form. If alarmLowLimitFromSylkParam and
            // alarmHighLimitFromSylkParam hold the same ord, the second add returns false and sets
            // duplicate. Only one error follows, however many repeats there are.
            duplicate |= !linked.add(ord.toString());
        }
        // The comparison is strict, so equal limits pass: low 50 with high 90 passes, low 91 with
        // high 90 adds the error. The stored values are compared even when the limits are linked.
        if (getAlarmLowLimit() > getAlarmHighLimit())
        {
            errors.add(SylkDeviceLexicon.getLexicon().getText("alarmLowLimitAboveHighLimit"));
        }
        // The duplicate message is added once, after any limit message.
        if (duplicate)
        {
            errors.add(SylkDeviceLexicon.getLexicon().getText("duplicateLinkedParams"));
        }
        return errors;
    }
}
