/*
 * Stand-in for the PDU management server's plugin API: a meter of energy, in watt hours.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class WattHoursMeter extends Meter {
}
