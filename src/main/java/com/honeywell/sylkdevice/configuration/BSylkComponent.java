/*
 * Common base that reads a slot's two PVIDs (wall module and host) from that slot's facets. It
 * also tells a user's edit apart from values applied by a poll of the wall module. Both PVID
 * getters share one lookup that yields -1 when nothing is assigned.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the Sylk parameters and of their configuration components. The PVIDs of a slot (the one of the
 * wall module and the one of the host controller) are kept as facets of that slot.
 */
@NiagaraType
public abstract class BSylkComponent extends BComponent
{
    /** Facet key of a slot's PVID on the wall module. */
    public static final String SYLK_PVID_FACET = "sylkPvid";

    /** Facet key of a slot's PVID on the host controller. */
    public static final String HOST_PVID_FACET = "hostPvid";

    public static boolean toggleFlag = false;

    public static final Type TYPE = Sys.loadType(BSylkComponent.class);

    @Override
    public Type getType()
    {
        return TYPE;
    }

    /**
     * @return the wall module's PVID of the slot of this name, -1 if none is assigned
     */
    public int getSylkPVID(Slot slot)
    {
        return getPVID(slot, SYLK_PVID_FACET);
    }

    /**
     * @return the host controller's PVID of the slot of this name, -1 if none is assigned
     */
    public int getHostPVID(Slot slot)
    {
        return getPVID(slot, HOST_PVID_FACET);
    }

    /** @return true for a user's edit under a running parameter of a station at steady state */
    protected boolean isEdit(Context cx)
    {
        return Sys.isStation() && Sys.atSteadyState() && !(cx instanceof PollFromWallModuleContext)
                && BSylkDevice.isParantSylkParamAndRunning(this);
    }

    private int getPVID(Slot slot, String key)
    {
        Slot own = getSlot(slot.getName());
        // The slot is looked up by name on this component, so a Property from another class with
        // the same name also works; a missing slot and a missing facet both give -1.
        return null == own ? -1 : getSlotFacets(own).geti(key, -1);
    }
}
