/*
 * Stand-in for the PDU management server's plugin API: the kind of a circuit breaker.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum CircuitBreakerType {
    UNKNOWN
}
