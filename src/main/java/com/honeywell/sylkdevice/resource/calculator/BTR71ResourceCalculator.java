package com.honeywell.sylkdevice.resource.calculator;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Concrete implementation of BTR7XResourceCalculator to implement resource calculations for TR71 devices
 */
@NiagaraType
public class BTR71ResourceCalculator extends BTR7XResourceCalculator {

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BTR71ResourceCalculator.class);
    
    /**
     * Public constructor for TR71ResourceCalculator
     * @param deviceName - Name of the TR71 device for which a resource calculator is being created
     * @param deviceModel - The model of the device in the enumeration.
     */
    public BTR71ResourceCalculator(String deviceName, BEnum deviceModel) {
        super(deviceName, deviceModel);
    }
} // end class BTR71ResourceCalculator
