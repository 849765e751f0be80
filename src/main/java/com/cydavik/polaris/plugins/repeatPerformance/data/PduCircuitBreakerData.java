/*
 * Stores circuit breakers by ordinal in a HashMap, so each ordinal holds one breaker, chosen by
 * the overwrite flag on add.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.HashMap;
import java.util.Iterator;

public class PduCircuitBreakerData {
    private HashMap<Integer, PduCircuitBreaker> map;

    public PduCircuitBreakerData() {
        this.map = new HashMap<Integer, PduCircuitBreaker>();
    }
    
    /**
     * A null breaker is accepted and stored like any other.
     */
    public void addCircuitBreakerData(int ordinal, PduCircuitBreaker circuitBreakerData, boolean overwriteIfExists) {
        if (overwriteIfExists) {
            map.put(ordinal, circuitBreakerData);
        } else
            if (!map.containsKey(ordinal))
                map.put(ordinal, circuitBreakerData);
    }

    /**
     * Returns null both for an unknown ordinal and for one stored with a null breaker, so callers
     * cannot tell these apart.
     */
    public PduCircuitBreaker getCircuitBreakerData(int ordinal) {
        PduCircuitBreaker data = null;
        if (map.containsKey(ordinal))
            data = map.get(ordinal);
        return data;
    }

    public int getNumCircuitBreakers() {
        return map.size();
    }

    public Iterator<PduCircuitBreaker> getIterator() {
        return map.values().iterator();
    }
}
