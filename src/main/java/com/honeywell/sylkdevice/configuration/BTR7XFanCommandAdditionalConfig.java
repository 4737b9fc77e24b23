/*
 * Stores a default fan state as extra configuration under a Sylk parameter, and revalidates that
 * parameter when any property here changes in a running station.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.enums.BDefaultFanStateEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperty(
  name = "defaultFanState",
  type = "BEnum",
  defaultValue = "BDefaultFanStateEnum.on"
)
public class BTR7XFanCommandAdditionalConfig
  extends BTR7XSylkDeviceAdditionalConfig
{

  public BEnum getDefaultFanState() {  return (BEnum)get(defaultFanState); }

  public void setDefaultFanState(BEnum v) {  set(defaultFanState, v, null); }

  /////////////////////////////////////////////////////////////////
  // Property "defaultFanState"
  /////////////////////////////////////////////////////////////////


  public static final Property defaultFanState = newProperty(0, BDefaultFanStateEnum.on, null);


  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTR7XFanCommandAdditionalConfig.class);

  @Override
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    // Outside a station, or before steady state, changes come from loading or offline editing, so
    // validation is skipped.
    if(!Sys.isStation() || !Sys.atSteadyState())
      return;

    // The change is validated only when this check on the parent passes; otherwise it is kept
    // without validation.
    if (BSylkDevice.isParantSylkParamAndRunning(this))
    {
      // This runs for every property change, not just defaultFanState.
      BSylkDevice.getSylkParam(this).validateSylkParam();
    }
  }
}
