/*
 * Maps each ordinal to one environmental sensor, with an add that may overwrite, lookup by
 * ordinal, a count and an iterator over the sensors.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.HashMap;
import java.util.Iterator;

public class PduEnvironmentalSensorData {
    private HashMap<Integer, PduEnvironmentalSensor> map;

    public PduEnvironmentalSensorData() {
        this.map = new HashMap<Integer, PduEnvironmentalSensor>();
    }
    
    /**
     * With overwriteIfExists false, the first sensor added under an ordinal wins and later ones
     * are silently dropped; with true, the last one wins.
     */
    public void addEnvironmentalSensor(int ordinal, PduEnvironmentalSensor envSensor, boolean overwriteIfExists) {
        if (overwriteIfExists) {
            map.put(ordinal, envSensor);
        } else
            if (!map.containsKey(ordinal))
                map.put(ordinal, envSensor);
    }

    public PduEnvironmentalSensor getEnvironmentalSensor(int ordinal) {
        PduEnvironmentalSensor data = null;
        if (map.containsKey(ordinal))
            data = map.get(ordinal);
        return data;
    }

    public int getNumEnvironmentalSensors() {
        return map.size();
    }

    public Iterator<PduEnvironmentalSensor> getIterator() {
        return map.values().iterator();
    }
}
