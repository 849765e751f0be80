/*
 * Stand-in for the PDU management server's plugin API: the state of an asset strip.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum AssetStripStates {
    AVAILABLE, UNAVAILABLE
}
