/*
 * Stand-in for the PDU management server's plugin API: one asset strip.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.AssetStripNumberingScheme;
import com.cydavik.polaris.data.pdudescriptor.types.AssetStripOrientation;
import com.cydavik.polaris.data.pdudescriptor.types.AssetStripStates;

public class AssetStrip {
    private int id;
    private String name;
    private AssetStripNumberingScheme numberingScheme;
    private AssetStripOrientation orientation;
    private AssetStripStates state;
    private Integer numberingOffset;
    private RackUnits rackUnits;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AssetStripNumberingScheme getNumberingScheme() {
        return numberingScheme;
    }

    public void setNumberingScheme(AssetStripNumberingScheme numberingScheme) {
        this.numberingScheme = numberingScheme;
    }

    public AssetStripOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(AssetStripOrientation orientation) {
        this.orientation = orientation;
    }

    public AssetStripStates getState() {
        return state;
    }

    public void setState(AssetStripStates state) {
        this.state = state;
    }

    public Integer getNumberingOffset() {
        return numberingOffset;
    }

    public void setNumberingOffset(Integer numberingOffset) {
        this.numberingOffset = numberingOffset;
    }

    public RackUnits getRackUnits() {
        return rackUnits;
    }

    public void setRackUnits(RackUnits rackUnits) {
        this.rackUnits = rackUnits;
    }
}
