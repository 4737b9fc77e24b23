/*
 * Picks group IDs from the parent generator by send interval rather than by group type.
 */
package com.honeywell.sylkdevice.compiler;

import com.honeywell.sylkdevice.enums.BParamSendIntervalEnum;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Group IDs by the send interval of a parameter: a change-of-value send shares the groups of type 4
 * (no poll), a sixty-second send those of type 1 (60 s).
 */
@NiagaraType
public class BGroupIDGeneratorWithSendInterval extends BGroupIDGenerator {

    public static final Type TYPE = Sys.loadType(BGroupIDGeneratorWithSendInterval.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    public BGroupIDGeneratorWithSendInterval(int poolSize) {
        super(poolSize);
    }

    /**
     * Only sixty maps to group type 1; every other interval, change-of-value included, maps to
     * type 4, and generateGID(int) of BGroupIDGenerator does the allocation.
     */
    public int generateGID(BParamSendIntervalEnum sendInterval) {
        return generateGID(sendInterval == BParamSendIntervalEnum.sixty ? 1 : 4);
    }
}
