/*
 * Stand-in for the PDU management server's plugin API: a meter of voltage, in volts.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class VoltageMeter extends Meter {
}
