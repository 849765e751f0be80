/*
 * Stand-in for the PDU management server's plugin API: one pole of an outlet.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.PoleLabel;

public class OutletPole {
    private int ordinal;
    private PoleLabel label;
    private OutletPoleMeters meters;

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public PoleLabel getLabel() {
        return label;
    }

    public void setLabel(PoleLabel label) {
        this.label = label;
    }

    public OutletPoleMeters getMeters() {
        return meters;
    }

    public void setMeters(OutletPoleMeters meters) {
        this.meters = meters;
    }
}
