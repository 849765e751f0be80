/*
 * Stand-in for the PDU management server's plugin API: a meter of current, in amps.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class CurrentMeter extends Meter {
}
