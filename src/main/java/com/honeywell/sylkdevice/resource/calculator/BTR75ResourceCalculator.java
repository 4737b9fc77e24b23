package com.honeywell.sylkdevice.resource.calculator;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Concrete implementation of BTR7XResourceCalculator to implement resource calculations for TR75 devices
 */
@NiagaraType
public class BTR75ResourceCalculator extends BTR7XResourceCalculator {

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BTR75ResourceCalculator.class);
    
    /**
     * Public constructor for TR75ResourceCalculator
     * @param deviceName - Name of the TR75 device for which a resource calculator is being created
     * @param deviceModel - The model of the device in the enumeration.
     */
    public BTR75ResourceCalculator(String deviceName, BEnum deviceModel) {
        super(deviceName, deviceModel);
    }

} // end class BTR75ResourceCalculator
