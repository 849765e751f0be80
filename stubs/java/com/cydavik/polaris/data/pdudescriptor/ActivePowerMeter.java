/*
 * Stand-in for the PDU management server's plugin API: a meter of active power, in watts.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class ActivePowerMeter extends Meter {
}
