/*
 * Holds blade slots keyed by ordinal, at most one per ordinal, and offers a count of distinct
 * ordinals and an iterator over the stored slots.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.HashMap;
import java.util.Iterator;

public class PduBladeSlotsData {
    private HashMap<Integer, PduBladeSlot> map;

    public PduBladeSlotsData() {
        this.map = new HashMap<Integer, PduBladeSlot>();
    }
    
    public void addBladeSlot(int ordinal, PduBladeSlot bladeSlot, boolean overwriteIfExists) {
        if (overwriteIfExists) {
            map.put(ordinal, bladeSlot);
        } else
            if (!map.containsKey(ordinal))
                map.put(ordinal, bladeSlot);
    }

    public PduBladeSlot getBladeSlot(int ordinal) {
        PduBladeSlot data = null;
        if (map.containsKey(ordinal))
            data = map.get(ordinal);
        return data;
    }

    public int getNumBladeSlots() {
        return map.size();
    }

    /**
     * Iterates in HashMap order, not by ordinal, over the live values, so adding a slot under a
     * new ordinal mid-iteration makes the iterator fail with ConcurrentModificationException.
     */
    public Iterator<PduBladeSlot> getIterator() {
        return map.values().iterator();
    }
}
