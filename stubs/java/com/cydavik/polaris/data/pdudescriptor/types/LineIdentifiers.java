/*
 * Stand-in for the PDU management server's plugin API: the line a pole is on.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum LineIdentifiers {
    GND, L1, L2, L3
}
