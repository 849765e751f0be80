/*
 * Stand-in for the PDU management server's plugin API: who drives a rack unit LED.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum LedOperationModes {
    AUTOMATIC, MANUAL
}
