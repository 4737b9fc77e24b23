package com.honeywell.sylkdevice.compiler;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BGroupIDGenerator extends BObject {

    public static final Type TYPE = Sys.loadType(BGroupIDGenerator.class);
    private int[] useCounts;
    private int[] groupIds;
    private int poolSize;
    private boolean extendedPoll = false;
    private boolean[] slotUsed;
    private List<Integer> pollFrequencies;

    @Override
    public Type getType() {
        return TYPE;
    }

    public BGroupIDGenerator() {
    }

    public BGroupIDGenerator(int poolSize) {

        this(false, poolSize);

    }

    public BGroupIDGenerator(boolean extendedPoll, int poolSize) {
        super();
        this.extendedPoll = extendedPoll;
        pollFrequencies = new ArrayList<Integer>();
        this.poolSize = poolSize;
        this.useCounts = new int[5];
        this.groupIds = new int[5];
        this.slotUsed = new boolean[poolSize];
        for (int i = 0; i < this.useCounts.length; i++) {
            this.useCounts[i] = 0;
            if( AbstractSylkDeviceCompiler.abortFlag !=0 ) {
                break;
            }
        }
        for (int i = 0; i < poolSize; i++) {
            this.slotUsed[i] = false;
            if(AbstractSylkDeviceCompiler.abortFlag !=0 ) {
                return;
            }
        }
    }

    /**
     * 
     * @param paramGroupType
     *            index of the parameter group type, 0 to 4
     * @return the Group ID for the newly added parameter. While the group
     *         type's use count is between 1 and 5, the same group ID is
     *         returned and the use count is incremented; otherwise a new
     *         group ID is allocated, the use count set to 1 and the Group ID
     *         is returned
     */
    public int generateGID(int paramGroupType) {
        if (0 == useCounts[paramGroupType] || useCounts[paramGroupType] > 5) {
            // Allocate a new slot
            int gid = allocateSlot();
            if (gid == -1) {
                // No free group slot left
                return gid;
            }
            useCounts[paramGroupType] = 1;
            groupIds[paramGroupType] = gid;
        } else {
            useCounts[paramGroupType]++;
            return groupIds[paramGroupType];
        }
        // Insert value to the pollFrequencyList
        switch (paramGroupType) {
        case 0: {
            pollFrequencies.add(5);
            break;
        }
        case 1: {
            pollFrequencies.add(60);
            break;
        }
        case 2: {
            if (extendedPoll) {
                pollFrequencies.add(60);
            } else {
                pollFrequencies.add(0);
            }
            break;
        }
        case 3: {
            pollFrequencies.add(75);
            break;
        }
        case 4: {
            pollFrequencies.add(0);
            break;
        }
        default:
            break;
        }

        return groupIds[paramGroupType];

    }

    private int allocateSlot() {
        for (int i = 0; i < poolSize; i++) {
            if (!slotUsed[i]) {
                slotUsed[i] = true;
                return i;
            }
            if(AbstractSylkDeviceCompiler.abortFlag !=0 ) {
                return -1;
            }
        }
        return -1;
    }

    public List<Integer> getPollFrequencies() {
        return new ArrayList<Integer>(pollFrequencies);
    }

}
