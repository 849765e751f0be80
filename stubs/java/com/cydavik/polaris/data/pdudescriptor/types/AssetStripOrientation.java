/*
 * Stand-in for the PDU management server's plugin API: where an asset strip counts from.
 */
package com.cydavik.polaris.data.pdudescriptor.types;

public enum AssetStripOrientation {
    TOP_BASED, BOTTOM_BASED
}
