/*
 * Stand-in for the PDU management server's plugin API: the kind of a rack unit.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum RackUnitType {
    SINGLE, BLADE
}
