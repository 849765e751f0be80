/*
 * Stand-in for the PDU management server's plugin API: the meters of an inlet pole.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class InletPoleMeters {
    private CurrentMeter currentMeter;
    private VoltageMeter voltageMeter;

    public CurrentMeter getCurrentMeter() {
        return currentMeter;
    }

    public void setCurrentMeter(CurrentMeter currentMeter) {
        this.currentMeter = currentMeter;
    }

    public VoltageMeter getVoltageMeter() {
        return voltageMeter;
    }

    public void setVoltageMeter(VoltageMeter voltageMeter) {
        this.voltageMeter = voltageMeter;
    }
}
