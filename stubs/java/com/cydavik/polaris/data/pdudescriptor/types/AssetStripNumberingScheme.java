/*
 * Stand-in for the PDU management server's plugin API: how an asset strip numbers its rack units.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum AssetStripNumberingScheme {
    TOP_DOWN, BOTTOM_UP
}
