/*
 * Stand-in for the PDU management server's plugin API: one inlet.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.InletType;

public class Inlet {
    private int ordinal;
    private String label;
    private InletType type;
    private Integer maxAmps;
    private InletMeters meters;
    private InletPoles poles;

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public InletType getType() {
        return type;
    }

    public void setType(InletType type) {
        this.type = type;
    }

    public Integer getMaxAmps() {
        return maxAmps;
    }

    public void setMaxAmps(Integer maxAmps) {
        this.maxAmps = maxAmps;
    }

    public InletMeters getMeters() {
        return meters;
    }

    public void setMeters(InletMeters meters) {
        this.meters = meters;
    }

    public InletPoles getPoles() {
        return poles;
    }

    public void setPoles(InletPoles poles) {
        this.poles = poles;
    }
}
