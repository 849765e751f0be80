/*
 * Stand-in for the PDU management server's plugin API: the meters of a circuit breaker.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class CircuitBreakerMeters {
    private CurrentMeter currentMeter;

    public CurrentMeter getCurrentMeter() {
        return currentMeter;
    }

    public void setCurrentMeter(CurrentMeter currentMeter) {
        this.currentMeter = currentMeter;
    }
}
