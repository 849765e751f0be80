/*
 * Stand-in for the PDU management server's plugin API: a meter of power factor.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class PowerFactorMeter extends Meter {
}
