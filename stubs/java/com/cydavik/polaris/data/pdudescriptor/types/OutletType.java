/*
 * Stand-in for the PDU management server's plugin API: the kind of an outlet.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum OutletType {
    UNKNOWN
}
