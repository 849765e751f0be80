/*
 * Stand-in for the PDU management server's plugin API: one circuit breaker.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.CircuitBreakerType;

public class CircuitBreaker {
    private int ordinal;
    private String label;
    private CircuitBreakerType type;
    private Integer maxAmps;
    private CircuitBreakerMeters meters;

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public CircuitBreakerType getType() {
        return type;
    }

    public void setType(CircuitBreakerType type) {
        this.type = type;
    }

    public Integer getMaxAmps() {
        return maxAmps;
    }

    public void setMaxAmps(Integer maxAmps) {
        this.maxAmps = maxAmps;
    }

    public CircuitBreakerMeters getMeters() {
        return meters;
    }

    public void setMeters(CircuitBreakerMeters meters) {
        this.meters = meters;
    }
}
