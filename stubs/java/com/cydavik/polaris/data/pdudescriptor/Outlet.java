/*
 * Stand-in for the PDU management server's plugin API: one outlet.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.OutletType;

public class Outlet {
    private int ordinal;
    private String label;
    private String name;
    private OutletType type;
    private Integer maxAmps;
    private OutletMeters meters;
    private OutletPoles poles;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OutletType getType() {
        return type;
    }

    public void setType(OutletType type) {
        this.type = type;
    }

    public Integer getMaxAmps() {
        return maxAmps;
    }

    public void setMaxAmps(Integer maxAmps) {
        this.maxAmps = maxAmps;
    }

    public OutletMeters getMeters() {
        return meters;
    }

    public void setMeters(OutletMeters meters) {
        this.meters = meters;
    }

    public OutletPoles getPoles() {
        return poles;
    }

    public void setPoles(OutletPoles poles) {
        this.poles = poles;
    }
}
