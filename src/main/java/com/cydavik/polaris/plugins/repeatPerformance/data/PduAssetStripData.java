/*
 * Keeps asset strips keyed by ordinal, at most one per ordinal. Adding either replaces the earlier
 * entry or keeps it, and a lookup returns null for an unknown ordinal.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.HashMap;
import java.util.Iterator;

public class PduAssetStripData {
    private HashMap<Integer, PduAssetStrip> map;

    public PduAssetStripData() {
        this.map = new HashMap<Integer, PduAssetStrip>();
    }
    
    /**
     * Example: adding strip a and then strip b at ordinal 2 keeps a when overwriteIfExists is
     * false, and ends with b when it is true.
     */
    public void addAssetStrip(int ordinal, PduAssetStrip assetStrip, boolean overwriteIfExists) {
        if (overwriteIfExists) {
            map.put(ordinal, assetStrip);
        } else
            if (!map.containsKey(ordinal))
                map.put(ordinal, assetStrip);
    }

    public PduAssetStrip getAssetStripData(int ordinal) {
        PduAssetStrip data = null;
        if (map.containsKey(ordinal))
            data = map.get(ordinal);
        return data;
    }

    public int getNumAssetStrips() {
        return map.size();
    }

    public Iterator<PduAssetStrip> getIterator() {
        return map.values().iterator();
    }
}
