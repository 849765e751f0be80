/*
 * Stand-in for the PDU management server's plugin API: the unit of a meter reading.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum MeterReadingUnit {
    DEGREE_CELSIUS, PERCENTAGE
}
