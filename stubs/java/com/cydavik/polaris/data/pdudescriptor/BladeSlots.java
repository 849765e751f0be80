/*
 * Stand-in for the PDU management server's plugin API: the blade slots of a rack unit.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class BladeSlots {
    private List<BladeSlot> bladeSlot = new ArrayList<>();

    public List<BladeSlot> getBladeSlot() {
        return bladeSlot;
    }

    public void addBladeSlot(BladeSlot bladeSlotItem) {
        this.bladeSlot.add(bladeSlotItem);
    }
}
