/*
 * Stand-in for the PDU management server's plugin API: the operational status of a PDU.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum OperationalStatusTypes {
    UNKNOWN, OK
}
