/*
 * Stand-in for the PDU management server's plugin API: the rack units of an asset strip.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class RackUnits {
    private List<RackUnit> rackUnit = new ArrayList<>();

    public List<RackUnit> getRackUnit() {
        return rackUnit;
    }

    public void addRackUnit(RackUnit rackUnitItem) {
        this.rackUnit.add(rackUnitItem);
    }
}
