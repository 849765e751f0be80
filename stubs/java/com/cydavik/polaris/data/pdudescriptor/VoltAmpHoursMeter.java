/*
 * Stand-in for the PDU management server's plugin API: a meter of apparent energy, in volt-amp hours.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class VoltAmpHoursMeter extends Meter {
}
