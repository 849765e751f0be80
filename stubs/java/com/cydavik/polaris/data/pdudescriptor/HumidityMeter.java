/*
 * Stand-in for the PDU management server's plugin API: a meter of humidity, in the unit it names.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.MeterReadingUnit;

public class HumidityMeter extends Meter {
    private MeterReadingUnit unit;

    public MeterReadingUnit getUnit() {
        return unit;
    }

    public void setUnit(MeterReadingUnit unit) {
        this.unit = unit;
    }
}
