/*
 * Stand-in for the PDU management server's plugin API: the descriptor of one PDU: its unit, parts, readings and poll time.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.Date;

public class PduDescriptor {
    private Unit unit;
    private Inlets inlets;
    private CircuitBreakers circuitBreakers;
    private Outlets outlets;
    private EnvironmentalProbes environmentalProbes;
    private AssetStrips assetStrips;
    private Date pollTime;
    private Integer bufferedSampleCount;

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public Inlets getInlets() {
        return inlets;
    }

    public void setInlets(Inlets inlets) {
        this.inlets = inlets;
    }

    public CircuitBreakers getCircuitBreakers() {
        return circuitBreakers;
    }

    public void setCircuitBreakers(CircuitBreakers circuitBreakers) {
        this.circuitBreakers = circuitBreakers;
    }

    public Outlets getOutlets() {
        return outlets;
    }

    public void setOutlets(Outlets outlets) {
        this.outlets = outlets;
    }

    public EnvironmentalProbes getEnvironmentalProbes() {
        return environmentalProbes;
    }

    public void setEnvironmentalProbes(EnvironmentalProbes environmentalProbes) {
        this.environmentalProbes = environmentalProbes;
    }

    public AssetStrips getAssetStrips() {
        return assetStrips;
    }

    public void setAssetStrips(AssetStrips assetStrips) {
        this.assetStrips = assetStrips;
    }

    public Date getPollTime() {
        return pollTime;
    }

    public void setPollTime(Date pollTime) {
        this.pollTime = pollTime;
    }

    public Integer getBufferedSampleCount() {
        return bufferedSampleCount;
    }

    public void setBufferedSampleCount(Integer bufferedSampleCount) {
        this.bufferedSampleCount = bufferedSampleCount;
    }
}
