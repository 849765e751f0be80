/*
 * Stand-in for the PDU management server's plugin API: the label of a pole.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum PoleLabel {
    GND, P1, P2, P3
}
