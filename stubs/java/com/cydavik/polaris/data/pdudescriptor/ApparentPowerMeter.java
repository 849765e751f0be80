/*
 * Stand-in for the PDU management server's plugin API: a meter of apparent power, in volt-amps.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class ApparentPowerMeter extends Meter {
}
