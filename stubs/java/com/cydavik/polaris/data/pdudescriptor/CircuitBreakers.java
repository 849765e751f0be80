/*
 * Stand-in for the PDU management server's plugin API: the circuit breakers of a PDU.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class CircuitBreakers {
    private List<CircuitBreaker> circuitBreaker = new ArrayList<>();

    public List<CircuitBreaker> getCircuitBreaker() {
        return circuitBreaker;
    }

    public void addCircuitBreaker(CircuitBreaker circuitBreakerItem) {
        this.circuitBreaker.add(circuitBreakerItem);
    }
}
