/*
 * Stand-in for the PDU management server's plugin API: one environmental probe.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class EnvironmentalProbe {
    private int ordinal;
    private String label;
    private String name;
    private EnvironmentalProbeMeters meters;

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

    public EnvironmentalProbeMeters getMeters() {
        return meters;
    }

    public void setMeters(EnvironmentalProbeMeters meters) {
        this.meters = meters;
    }
}
