/*
 * Extends the input-output parameter with a TR7X and a TR42 settings component and validates both
 * after the base checks. Online reads and writes run the base transfer first. Then, only when the
 * owning device is a BTR42SylkDevice, they run the TR42 component's extra transfer; a TR7X device
 * gets the base transfer alone.
 */
package com.honeywell.sylkdevice.configuration;

import com.honeywell.sylkdevice.BISylkContainer;
import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR42SylkDevice;
import com.honeywell.sylkdevice.util.SylkUtil;

import java.util.List;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Setpoint that the controller and the wall module share: the controller writes in, the wall module's value
 * comes back in OUT. tR7XConfig and tR4XConfig hold the settings of the TR7X and the TR42.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "tR7XConfig", type = "BTR7XNWSetpointAdditionalConfig", defaultValue = "new BTR7XNWSetpointAdditionalConfig()"),
        @NiagaraProperty(name = "tR4XConfig", type = "BTR42NWSetpointAdditionalConfig", defaultValue = "new BTR42NWSetpointAdditionalConfig()")
})
public class BNetworkSetpointParam extends BSylkInputOutputParam implements BITR7XConfig, BITR42Config
{
    public static final Property tR7XConfig = newProperty(0, new BTR7XNWSetpointAdditionalConfig(), null);
    public static final Property tR4XConfig = newProperty(0, new BTR42NWSetpointAdditionalConfig(), null);

    public BTR7XNWSetpointAdditionalConfig getTR7XConfig() { return (BTR7XNWSetpointAdditionalConfig) get(tR7XConfig); }

    public BTR42NWSetpointAdditionalConfig getTR4XConfig() { return (BTR42NWSetpointAdditionalConfig) get(tR4XConfig); }

    public static final Type TYPE = Sys.loadType(BNetworkSetpointParam.class);

    @Override
    public Type getType() { return TYPE; }

    @Override
    public List<String> doValidate()
    {
        // Errors come back in base, TR7X, TR4X order, all in one list.
        List<String> errors = super.doValidate();
        errors.addAll(getTR7XConfig().doValidate());
        errors.addAll(getTR4XConfig().doValidate());
        return errors;
    }

    /**
     * Reads OUT and, on a TR42, the setpoint's display type and limits.
     */
    @Override
    public void readAndUpdateParameterValueFromOnlineSylkDevice()
    {
        // Calling super first keeps OUT updated even when the TR42 branch is skipped.
        super.readAndUpdateParameterValueFromOnlineSylkDevice();
        BISylkContainer container = SylkUtil.getSylkContainer(this);
        // The TR42 read needs the container returned by SylkUtil.getSylkContainer, so a parameter
        // with no container gets only the base read, even on a TR42.
        if (null != container && BSylkDevice.getSylkDeviceFromSylkParam(this) instanceof BTR42SylkDevice)
        {
            getTR4XConfig().readAndUpdateParameterValueFromSylkDevice(container);
        }
    }

    /**
     * Writes in and, on a TR42, the setpoint's display type and limits.
     */
    @Override
    public void writeSylkParameterValueToOnlineSylkDevice()
    {
        // The base write runs first, so in is sent before the TR42 display settings. Unlike the
        // read, this branch does not look for a container.
        super.writeSylkParameterValueToOnlineSylkDevice();
        if (BSylkDevice.getSylkDeviceFromSylkParam(this) instanceof BTR42SylkDevice)
        {
            getTR4XConfig().writeSylkParameterValueToOnlineSylkDevice();
        }
    }
}
