package com.honeywell.sylkdevice.resource.calculator;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Concrete implementation of BTR7XResourceCalculator to implement resource calculations for TR120TR75Emulation devices
 */
@NiagaraType
public class BTR120TR75EmulationResourceCalculator extends BTR7XResourceCalculator {

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BTR120TR75EmulationResourceCalculator.class);
    
    /**
     * Public constructor for TR120TR75EmulationResourceCalculator
     * @param deviceName - Name of the TR120TR75Emulation device for which a resource calculator is being created
     * @param deviceModel - The model of the device in the enumeration.
     */
    public BTR120TR75EmulationResourceCalculator(String deviceName, BEnum deviceModel) {
        super(deviceName, deviceModel);
    }

} // end class BTR120TR75EmulationResourceCalculator
