/*
 * Stand-in for the PDU management server's plugin API: the state of a rack unit LED.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum LedModes {
    ON, OFF, BLINK
}
