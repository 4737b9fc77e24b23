/*
 * Holds the occupied-override settings of a Sylk parameter: a yes/no flag that makes the bypass
 * time come only from the network, and an ord that points to a bypass time parameter. On start it
 * hides the inherited unoccupied and standby override states and stores the override type again as
 * an occupied override enum. Once the station is up, it turns the bypass ord from a slot path ord
 * into a handle ord, and does so again whenever that slot is edited. Any later change then
 * revalidates the parent Sylk param. Validation applies only while the occupied state is enabled.
 * It checks either the bypass parameter or the hours/days ranges, depending on the override type
 * and the network flag, and then checks that the bypass ord lies in the same Sylk container.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BOccupiedOverrideTypeEnum;
import com.honeywell.sylkdevice.util.SylkConstants;
import com.honeywell.sylkdevice.util.SylkDeviceLexicon;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The annotations describe the two slots that the hand-written Property fields and accessors below
 * implement.
 */
@SuppressWarnings("unused")
@NiagaraType
@NiagaraProperties
({

        @NiagaraProperty
                (
                        name = "useNetworkBypassTimeOnly",
                        type = "boolean",
                        defaultValue = "false",
                        facets = @Facet("BFacets.make(BFacets.make(SylkConstants.TRUE_TEXT,SylkConstants.YES_TEXT), BFacets.make(SylkConstants.FALSE_TEXT, SylkConstants.NO_TEXT))")
                ),


        @NiagaraProperty
                (
                        name = "bypassTimeParam",
                        type = "",
                        defaultValue = "BOrd.DEFAULT"
                )

})

public class BOccupiedOverrideDetailsConfig extends BOverrideDetailsConfig
{

    //lexicon keys of the validation errors
    private static final String DAYS_RANGE_ERROR_KEY = decode("\u005b\u0077\u0052\u0075\u0079\u005d\u0065\u0052\u0043\u006a\u004d\u0072\u0079\u0068\u007f\u0067\u0064\u0043");
    // Formatted with four slot names (min/max hours, min/max minutes) for the hours error; the
    // days key gets the two day slot names.
    private static final String HOURS_RANGE_ERROR_KEY = decode("\u005b\u0077\u0052\u0075\u0079\u005d\u0065\u0052\u004f\u0064\u0041\u0073\u0044\u0049\u0064\u0040\u0052\u0052\u0073");

    // Flags 0 and default false; the facets attach the yes and no display texts, mirroring the
    // annotation above.
    public static final Property useNetworkBypassTimeOnly = newProperty(0, false,
            BFacets.make(
                    BFacets.make(decode(""), SylkConstants.YES_TEXT),
                    BFacets.make(decode(""), SylkConstants.NO_TEXT)
            ));
    // Holds a slot path ord at first; stationStarted and changed rewrite it as a handle ord, and
    // getBypassTimeParamOrd resolves it against the Sylk container.
    public static final Property bypassTimeParam = newProperty(0, BOrd.DEFAULT, null);

    @Override
    public boolean getUseNetworkBypassTimeOnly()
    {
        return getBoolean(useNetworkBypassTimeOnly);
    }

    @Override
    public void setUseNetworkBypassTimeOnly(boolean v)
    {
        setBoolean(useNetworkBypassTimeOnly, v, null);
    }

    public BOrd getBypassTimeParam()
    {
        return (BOrd) get(bypassTimeParam);
    }

    public void setBypassTimeParam(BOrd v)
    {
        set(bypassTimeParam, v, null);
    }

//region Nre

    @Override
    public Type getType()
    {
        return TYPE;
    }

    @SuppressWarnings("unused")
    public static final Type TYPE = Sys.loadType(BOccupiedOverrideDetailsConfig.class);


    @Override
    public void started() throws Exception
    {
        super.started();
        hideOverrideUnoccupiedState();
        hideOverrideStandbyState();

        // Rebuilds the override type from its ordinal so the slot holds a
        // BOccupiedOverrideTypeEnum, which the equals checks against its constants in
        // collectValidationErrors rely on; e.g., a stored ordinal of 1 becomes the occupied enum
        // value with ordinal 1.
        setOverrideType(BOccupiedOverrideTypeEnum.make
                (
                 getOverrideType().getOrdinal()
                 )
        );
    }

    /**
     * Converts the slot path ord of the bypass time param into a handle ord.
     *
     * @throws Exception
     */
    @Override
    public void stationStarted() throws Exception
    {
        super.stationStarted();

        // The PollFromWallModuleContext marks this write so the changed callback it raises returns
        // early instead of converting again and revalidating.
        SylkUtil.changeToHandleOrdFromSlotpathOrd(this, bypassTimeParam, new PollFromWallModuleContext());

    }

    /**
     * When the bypass time param changes, converts its slot path ord into a handle ord,
     * then revalidates the parent sylk param.
     *
     * @param property slot changed
     * @param cx       context
     */
    @Override
    public void changed(Property property, Context cx)
    {

        super.changed(property, cx);

        if (!Sys.isStation())
        {
            return;
        }

        // Skips changes made before steady state or while the parent Sylk param is not running;
        // stationStarted covers the first conversion.
        if (!Sys.atSteadyState() || !BSylkDevice.isParantSylkParamAndRunning(this))
        {
            return;
        }

        //check trigged by us
        if (cx instanceof PollFromWallModuleContext)
        {
            // Writes made by the ord conversion carry this context, and returning here stops a
            // conversion and revalidation loop.
            return;
        }

        //if the slot containing slotpath ord is changed
        if (property == bypassTimeParam)
        {

            SylkUtil.changeToHandleOrdFromSlotpathOrd(this, property, new PollFromWallModuleContext());
        }

        // Every other accepted change, not only the bypass ord, revalidates the whole parent Sylk
        // param.
        BSylkDevice.getSylkParam(this).validateSylkParam();
    }

// endregion


// region validation

    @Override
    public List<String> doValidate()
    {
        List<String> overrideErrors = new ArrayList<>();

        BSylkParam parent = BSylkDevice.getSylkParam(this);

        //preventive check
        if (null == parent)
        {
            // Without a parent there is nothing to check, so an empty list is returned.
            return overrideErrors;
        }

        if (!getOverrideOccupiedState())
        {
            // With the occupied state off, not even the inherited errors from super.doValidate are
            // reported.
            return overrideErrors;
        }

        BISylkContainer container = SylkUtil.getSylkContainer(parent);

        // Collected before the container check, so type-specific errors are still reported when no
        // container is found.
        overrideErrors = collectValidationErrors(parent);

        //preventive check
        if (null == container)
        {
            return overrideErrors;
        }

        //the bypass time param must lie in the container
        overrideErrors.addAll(
                SylkUtil.validateOrdBelongsToSylkContainer(
                        container,
                        this,
                        getBypassTimeParamOrd())
        );

        return overrideErrors;

    }

    // Starts from the inherited errors, then adds bypass checks through BOccupancyOverrideCommand
    // when the network flag is on and the parent is such a command, or range errors for timed
    // overrides when the flag is off.
    private List<String> collectValidationErrors(BSylkParam parent)
    {

        List<String> overrideErrors = super.doValidate();

        // Continuous override: the bypass param is checked only when its resolved ord is present
        // and not a null ord.
        if (getUseNetworkBypassTimeOnly()
                && getOverrideType().equals(BOccupiedOverrideTypeEnum.continuous)
                && parent instanceof BOccupancyOverrideCommand
                && null != getBypassTimeParamOrd() && !getBypassTimeParamOrd().isNull()
        )
        {
            overrideErrors.addAll(
                    BOccupancyOverrideCommand.isValidBypassParam(
                            getBypassTimeParamOrd().getOrd(),
                            BSylkDevice.getSylkParam(this),
                            getHandleOrd()
                    ));
        }

        // The first and second blocks exclude each other by override type, so at most one bypass
        // check runs.
        if (getUseNetworkBypassTimeOnly()
                && !getOverrideType().equals(BOccupiedOverrideTypeEnum.continuous)
                && parent instanceof BOccupancyOverrideCommand)
        {

            overrideErrors.addAll(
                    BOccupancyOverrideCommand.isValidBypassParam(
                            getBypassTimeParamOrd(),
                            BSylkDevice.getSylkParam(this),
                            getHandleOrd()
                    ));
        }

        // Example: hours 0/0 and minutes 0/0 add one error; any nonzero bound, such as a max of 30
        // minutes, passes.
        if (!getUseNetworkBypassTimeOnly() &&
                getOverrideType().equals(BOccupiedOverrideTypeEnum.timedHoursOccupied)
                && isHoursRangeEmpty() && isMinutesRangeEmpty()
        )
        {
            overrideErrors.add(
                    SylkDeviceLexicon.getLexicon().getText(
                            HOURS_RANGE_ERROR_KEY,
                            new String[] {
                                    minTimeHours.getName(),
                                    maxTimeHours.getName(),
                                    minTimeMinutes.getName(),
                                    maxTimeMinutes.getName()
                            }));
        }

        // Only both day bounds at 0 fail; min 0 with max 2 passes.
        if (!getUseNetworkBypassTimeOnly() &&
                getOverrideType().equals(BOccupiedOverrideTypeEnum.timedDaysOccupied)
                && (getMinTimeDays() == 0 && getMaxTimeDays() == 0)
        )
        {
            overrideErrors.add(SylkDeviceLexicon.getLexicon().getText(DAYS_RANGE_ERROR_KEY, new String[] { minTimeDays.getName(), maxTimeDays.getName() }));
        }

        return overrideErrors;
    }


    private boolean isHoursRangeEmpty()
    {
        return getMinTimeHours() == 0 && getMaxTimeHours() == 0;
    }

    private boolean isMinutesRangeEmpty()
    {
        return getMinTimeMinutes() == 0 && getMaxTimeMinutes() == 0;
    }

//endregion

    public BOrd getBypassTimeParamOrd()
    {

        // Resolves the stored bypass ord relative to this config's Sylk container; used by both
        // the bypass checks and the container membership check.
        return SylkUtil.getSylkParamOrd(SylkUtil.getSylkContainer(this), getBypassTimeParam());
    }

    /**
     * Reverses the XOR masking of the string constants of this class.
     */
    private static String decode(String masked)
    {
        // Each character is XORed with a mask chosen by its index modulo 5, cycling through five
        // masks; e.g., index 7 takes case 2, mask 55. XOR with the same mask restores the input,
        // so masking and decoding are the same operation.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 7;
                    break;
                default:
                    mask = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning returns the canonical String instance for each decoded constant.
        return new String(chars).intern();
    }
}
