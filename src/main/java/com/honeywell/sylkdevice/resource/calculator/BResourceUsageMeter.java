package com.honeywell.sylkdevice.resource.calculator;

import com.honeywell.sylkdevice.configuration.BSylkComponent;
import com.honeywell.sylkdevice.enums.BSylkDeviceTypeEnum;
import com.honeywell.sylkdevice.enums.BTR7XWallModuleAddressEnum;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Model component to hold SYLK Device usage counters & info.
 *
 */
@NiagaraType
@NiagaraProperties
({
        @NiagaraProperty(name = "hSCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "paramCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "categoryCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "occOverCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "groupIntervalCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "groupTableCounter", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(50)))")),
        @NiagaraProperty(name = "sendTableCounter", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(256)))")),
        @NiagaraProperty(name = "fanCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "bypassTimeCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "systemCmdCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "timeFieldCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "occStatusCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "systemStatusCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "timeOfDayCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "valFromWMCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "occupancyUsageCounter", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "inParamCount", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(250)))")),
        @NiagaraProperty(name = "inOutParamCount", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(125)))")),
        @NiagaraProperty(name = "outParamCount", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "controllerValueParamCount", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "networkSPParamCount", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "sensorParamCount", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(3)))")),
        @NiagaraProperty(name = "offsetParamCount", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(3)))")),
        @NiagaraProperty(name = "otherFDCount", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(256)))")),
        @NiagaraProperty(name = "file0Used", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(14)))")),
        @NiagaraProperty(name = "file1Used", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "file2Used", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(750)))")),
        @NiagaraProperty(name = "file3Used", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(16)))")),
        @NiagaraProperty(name = "file4Used", type = "int", defaultValue = "0", flags = 75),
        @NiagaraProperty(name = "file5Used", type = "int", defaultValue = "0", flags = 75,
                facets = @Facet("BFacets.make(BFacets.make(\"min\",BInteger.make(0)), BFacets.make(\"max\", BInteger.make(4950)))")),
        @NiagaraProperty(name = "deviceName", type = "String", defaultValue = "", flags = 71),
        @NiagaraProperty(name = "devAddress", type = "BEnum", defaultValue = "BTR7XWallModuleAddressEnum.DEFAULT", flags = 5),
        @NiagaraProperty(name = "model", type = "BEnum", defaultValue = "BSylkDeviceTypeEnum.tr75h", flags = 5)
})
public class BResourceUsageMeter extends BSylkComponent {

    /**
     * Slot for the {@code hSCounter} property.
     */
    public static final Property hSCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code paramCounter} property.
     */
    public static final Property paramCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code categoryCounter} property.
     */
    public static final Property categoryCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code occOverCounter} property.
     */
    public static final Property occOverCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code groupIntervalCounter} property.
     */
    public static final Property groupIntervalCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code groupTableCounter} property.
     */
    public static final Property groupTableCounter = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(50))));

    /**
     * Slot for the {@code sendTableCounter} property.
     */
    public static final Property sendTableCounter = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(256))));

    /**
     * Slot for the {@code fanCounter} property.
     */
    public static final Property fanCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code bypassTimeCounter} property.
     */
    public static final Property bypassTimeCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code systemCmdCounter} property.
     */
    public static final Property systemCmdCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code timeFieldCounter} property.
     */
    public static final Property timeFieldCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code occStatusCounter} property.
     */
    public static final Property occStatusCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code systemStatusCounter} property.
     */
    public static final Property systemStatusCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code timeOfDayCounter} property.
     */
    public static final Property timeOfDayCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code valFromWMCounter} property.
     */
    public static final Property valFromWMCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code occupancyUsageCounter} property.
     */
    public static final Property occupancyUsageCounter = newProperty(75, 0, null);

    /**
     * Slot for the {@code inParamCount} property.
     */
    public static final Property inParamCount = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(250))));

    /**
     * Slot for the {@code inOutParamCount} property.
     */
    public static final Property inOutParamCount = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(125))));

    /**
     * Slot for the {@code outParamCount} property.
     */
    public static final Property outParamCount = newProperty(75, 0, null);

    /**
     * Slot for the {@code controllerValueParamCount} property.
     */
    public static final Property controllerValueParamCount = newProperty(75, 0, null);

    /**
     * Slot for the {@code networkSPParamCount} property.
     */
    public static final Property networkSPParamCount = newProperty(75, 0, null);

    /**
     * Slot for the {@code sensorParamCount} property.
     */
    public static final Property sensorParamCount = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(3))));

    /**
     * Slot for the {@code offsetParamCount} property.
     */
    public static final Property offsetParamCount = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(3))));

    /**
     * Slot for the {@code otherFDCount} property.
     */
    public static final Property otherFDCount = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(256))));

    /**
     * Slot for the {@code file0Used} property.
     */
    public static final Property file0Used = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(14))));

    /**
     * Slot for the {@code file1Used} property.
     */
    public static final Property file1Used = newProperty(75, 0, null);

    /**
     * Slot for the {@code file2Used} property.
     */
    public static final Property file2Used = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(750))));

    /**
     * Slot for the {@code file3Used} property.
     */
    public static final Property file3Used = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(16))));

    /**
     * Slot for the {@code file4Used} property.
     */
    public static final Property file4Used = newProperty(75, 0, null);

    /**
     * Slot for the {@code file5Used} property.
     */
    public static final Property file5Used = newProperty(75, 0,
            BFacets.make(BFacets.make(decode("06\u0014"),BInteger.make(0)), BFacets.make(decode("0>\u0002"), BInteger.make(4950))));

    /**
     * Slot for the {@code deviceName} property.
     */
    public static final Property deviceName = newProperty(71, "", null);

    /**
     * Slot for the {@code devAddress} property.
     */
    public static final Property devAddress = newProperty(5, BTR7XWallModuleAddressEnum.DEFAULT, null);

    /**
     * Slot for the {@code model} property.
     */
    public static final Property model = newProperty(5, BSylkDeviceTypeEnum.tr75h, null);
    public static final Type TYPE = Sys.loadType(BResourceUsageMeter.class);

    /**
     * Restores an obfuscated string by XOR-ing each character with a repeating five-value key.
     */
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 93;
                    break;
                case 1:
                    k = 95;
                    break;
                case 2:
                    k = 122;
                    break;
                case 3:
                    k = 25;
                    break;
                default:
                    k = 51;
                    break;
            }
            cs[i] = (char) (cs[i] ^ k);
        }
        return new String(cs).intern();
    }

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Get the {@code hSCounter} property.
     */
    public int getHSCounter() {
        return getInt(hSCounter);
    }

    /**
     * Set the {@code hSCounter} property.
     */
    public void setHSCounter(int v) {
        setInt(hSCounter, v, null);
    }

    /**
     * Get the {@code paramCounter} property.
     */
    public int getParamCounter() {
        return getInt(paramCounter);
    }

    /**
     * Set the {@code paramCounter} property.
     */
    public void setParamCounter(int v) {
        setInt(paramCounter, v, null);
    }

    /**
     * Get the {@code categoryCounter} property.
     */
    public int getCategoryCounter() {
        return getInt(categoryCounter);
    }

    /**
     * Set the {@code categoryCounter} property.
     */
    public void setCategoryCounter(int v) {
        setInt(categoryCounter, v, null);
    }

    /**
     * Get the {@code occOverCounter} property.
     */
    public int getOccOverCounter() {
        return getInt(occOverCounter);
    }

    /**
     * Set the {@code occOverCounter} property.
     */
    public void setOccOverCounter(int v) {
        setInt(occOverCounter, v, null);
    }

    /**
     * Get the {@code groupIntervalCounter} property.
     */
    public int getGroupIntervalCounter() {
        return getInt(groupIntervalCounter);
    }

    /**
     * Set the {@code groupIntervalCounter} property.
     */
    public void setGroupIntervalCounter(int v) {
        setInt(groupIntervalCounter, v, null);
    }

    /**
     * Get the {@code groupTableCounter} property.
     */
    public int getGroupTableCounter() {
        return getInt(groupTableCounter);
    }

    /**
     * Set the {@code groupTableCounter} property.
     */
    public void setGroupTableCounter(int v) {
        setInt(groupTableCounter, v, null);
    }

    /**
     * Get the {@code sendTableCounter} property.
     */
    public int getSendTableCounter() {
        return getInt(sendTableCounter);
    }

    /**
     * Set the {@code sendTableCounter} property.
     */
    public void setSendTableCounter(int v) {
        setInt(sendTableCounter, v, null);
    }

    /**
     * Get the {@code fanCounter} property.
     */
    public int getFanCounter() {
        return getInt(fanCounter);
    }

    /**
     * Set the {@code fanCounter} property.
     */
    public void setFanCounter(int v) {
        setInt(fanCounter, v, null);
    }

    /**
     * Get the {@code bypassTimeCounter} property.
     */
    public int getBypassTimeCounter() {
        return getInt(bypassTimeCounter);
    }

    /**
     * Set the {@code bypassTimeCounter} property.
     */
    public void setBypassTimeCounter(int v) {
        setInt(bypassTimeCounter, v, null);
    }

    /**
     * Get the {@code systemCmdCounter} property.
     */
    public int getSystemCmdCounter() {
        return getInt(systemCmdCounter);
    }

    /**
     * Set the {@code systemCmdCounter} property.
     */
    public void setSystemCmdCounter(int v) {
        setInt(systemCmdCounter, v, null);
    }

    /**
     * Get the {@code timeFieldCounter} property.
     */
    public int getTimeFieldCounter() {
        return getInt(timeFieldCounter);
    }

    /**
     * Set the {@code timeFieldCounter} property.
     */
    public void setTimeFieldCounter(int v) {
        setInt(timeFieldCounter, v, null);
    }

    /**
     * Get the {@code occStatusCounter} property.
     */
    public int getOccStatusCounter() {
        return getInt(occStatusCounter);
    }

    /**
     * Set the {@code occStatusCounter} property.
     */
    public void setOccStatusCounter(int v) {
        setInt(occStatusCounter, v, null);
    }

    /**
     * Get the {@code systemStatusCounter} property.
     */
    public int getSystemStatusCounter() {
        return getInt(systemStatusCounter);
    }

    /**
     * Set the {@code systemStatusCounter} property.
     */
    public void setSystemStatusCounter(int v) {
        setInt(systemStatusCounter, v, null);
    }

    /**
     * Get the {@code timeOfDayCounter} property.
     */
    public int getTimeOfDayCounter() {
        return getInt(timeOfDayCounter);
    }

    /**
     * Set the {@code timeOfDayCounter} property.
     */
    public void setTimeOfDayCounter(int v) {
        setInt(timeOfDayCounter, v, null);
    }

    /**
     * Get the {@code valFromWMCounter} property.
     */
    public int getValFromWMCounter() {
        return getInt(valFromWMCounter);
    }

    /**
     * Set the {@code valFromWMCounter} property.
     */
    public void setValFromWMCounter(int v) {
        setInt(valFromWMCounter, v, null);
    }

    /**
     * Get the {@code occupancyUsageCounter} property.
     */
    public int getOccupancyUsageCounter() {
        return getInt(occupancyUsageCounter);
    }

    /**
     * Set the {@code occupancyUsageCounter} property.
     */
    public void setOccupancyUsageCounter(int v) {
        setInt(occupancyUsageCounter, v, null);
    }

    /**
     * Get the {@code inParamCount} property.
     */
    public int getInParamCount() {
        return getInt(inParamCount);
    }

    /**
     * Set the {@code inParamCount} property.
     */
    public void setInParamCount(int v) {
        setInt(inParamCount, v, null);
    }

    /**
     * Get the {@code inOutParamCount} property.
     */
    public int getInOutParamCount() {
        return getInt(inOutParamCount);
    }

    /**
     * Set the {@code inOutParamCount} property.
     */
    public void setInOutParamCount(int v) {
        setInt(inOutParamCount, v, null);
    }

    /**
     * Get the {@code outParamCount} property.
     */
    public int getOutParamCount() {
        return getInt(outParamCount);
    }

    /**
     * Set the {@code outParamCount} property.
     */
    public void setOutParamCount(int v) {
        setInt(outParamCount, v, null);
    }

    /**
     * Get the {@code controllerValueParamCount} property.
     */
    public int getControllerValueParamCount() {
        return getInt(controllerValueParamCount);
    }

    /**
     * Set the {@code controllerValueParamCount} property.
     */
    public void setControllerValueParamCount(int v) {
        setInt(controllerValueParamCount, v, null);
    }

    /**
     * Get the {@code networkSPParamCount} property.
     */
    public int getNetworkSPParamCount() {
        return getInt(networkSPParamCount);
    }

    /**
     * Set the {@code networkSPParamCount} property.
     */
    public void setNetworkSPParamCount(int v) {
        setInt(networkSPParamCount, v, null);
    }

    /**
     * Get the {@code sensorParamCount} property.
     */
    public int getSensorParamCount() {
        return getInt(sensorParamCount);
    }

    /**
     * Set the {@code sensorParamCount} property.
     */
    public void setSensorParamCount(int v) {
        setInt(sensorParamCount, v, null);
    }

    /**
     * Get the {@code offsetParamCount} property.
     */
    public int getOffsetParamCount() {
        return getInt(offsetParamCount);
    }

    /**
     * Set the {@code offsetParamCount} property.
     */
    public void setOffsetParamCount(int v) {
        setInt(offsetParamCount, v, null);
    }

    /**
     * Get the {@code otherFDCount} property.
     */
    public int getOtherFDCount() {
        return getInt(otherFDCount);
    }

    /**
     * Set the {@code otherFDCount} property.
     */
    public void setOtherFDCount(int v) {
        setInt(otherFDCount, v, null);
    }

    /**
     * Get the {@code file0Used} property.
     */
    public int getFile0Used() {
        return getInt(file0Used);
    }

    /**
     * Set the {@code file0Used} property.
     */
    public void setFile0Used(int v) {
        setInt(file0Used, v, null);
    }

    /**
     * Get the {@code file1Used} property.
     */
    public int getFile1Used() {
        return getInt(file1Used);
    }

    /**
     * Set the {@code file1Used} property.
     */
    public void setFile1Used(int v) {
        setInt(file1Used, v, null);
    }

    /**
     * Get the {@code file2Used} property.
     */
    public int getFile2Used() {
        return getInt(file2Used);
    }

    /**
     * Set the {@code file2Used} property.
     */
    public void setFile2Used(int v) {
        setInt(file2Used, v, null);
    }

    /**
     * Get the {@code file3Used} property.
     */
    public int getFile3Used() {
        return getInt(file3Used);
    }

    /**
     * Set the {@code file3Used} property.
     */
    public void setFile3Used(int v) {
        setInt(file3Used, v, null);
    }

    /**
     * Get the {@code file4Used} property.
     */
    public int getFile4Used() {
        return getInt(file4Used);
    }

    /**
     * Set the {@code file4Used} property.
     */
    public void setFile4Used(int v) {
        setInt(file4Used, v, null);
    }

    /**
     * Get the {@code file5Used} property.
     */
    public int getFile5Used() {
        return getInt(file5Used);
    }

    /**
     * Set the {@code file5Used} property.
     */
    public void setFile5Used(int v) {
        setInt(file5Used, v, null);
    }

    /**
     * Get the {@code deviceName} property.
     */
    public String getDeviceName() {
        return getString(deviceName);
    }

    /**
     * Set the {@code deviceName} property.
     */
    public void setDeviceName(String v) {
        setString(deviceName, v, null);
    }

    /**
     * Get the {@code devAddress} property.
     */
    public BEnum getDevAddress() {
        return (BEnum) get(devAddress);
    }

    /**
     * Set the {@code devAddress} property.
     */
    public void setDevAddress(BEnum v) {
        set(devAddress, v, null);
    }

    /**
     * Get the {@code model} property.
     */
    public BEnum getModel() {
        return (BEnum) get(model);
    }

    /**
     * Set the {@code model} property.
     */
    public void setModel(BEnum v) {
        set(model, v, null);
    }
}
