/*
 * Stand-in for the PDU management server's plugin API: the phase of a PDU.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum PhaseType {
    SINGLE_PHASE, SPLIT_PHASE, THREE_PHASE
}
