/*
 * Stand-in for the PDU management server's plugin API: one reading of a meter, with its maximum and minimum.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class ReadingValue {
    private Double value;
    private Double maxValue;
    private Double minValue;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }
}
