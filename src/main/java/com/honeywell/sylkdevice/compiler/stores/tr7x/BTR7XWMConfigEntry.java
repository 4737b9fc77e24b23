/*
 * Lays out a one-byte row with scheduleTimeStep as a u8 at byte 0, default 0. setScheduleTimeStep
 * stores any int with no context and no range or step check in this class.
 */
package com.honeywell.sylkdevice.compiler.stores.tr7x;

import com.honeywell.sylkdevice.enums.BSylkCustomElementTypeEnum;
import com.honeywell.sylkdevice.util.CustomFacetBuilder;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The TR7X wall-module config row: the step, in minutes, of the schedule times edited on the wall module. */
@NiagaraType
public class BTR7XWMConfigEntry
	extends BTR7XTableEntry
{
	public void setScheduleTimeStep(int v) { setInt(scheduleTimeStep, v, null); }
	public static final Property scheduleTimeStep = newProperty(0, 0, CustomFacetBuilder.makeFacets(BSylkCustomElementTypeEnum.u8, 0, 0, 1, null));

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTR7XWMConfigEntry.class);
}
