/*
 * Stand-in for the PDU management server's plugin API: the environmental probes of a PDU.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentalProbes {
    private List<EnvironmentalProbe> environmentalProbe = new ArrayList<>();

    public List<EnvironmentalProbe> getEnvironmentalProbe() {
        return environmentalProbe;
    }

    public void addEnvironmentalProbe(EnvironmentalProbe environmentalProbeItem) {
        this.environmentalProbe.add(environmentalProbeItem);
    }
}
