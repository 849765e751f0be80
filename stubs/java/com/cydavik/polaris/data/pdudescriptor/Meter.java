/*
 * Stand-in for the PDU management server's plugin API: what every meter holds: whether it is available, its decimal digits and its readings.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public abstract class Meter {
    private boolean available;
    private int decimalDigits;
    private List<ReadingValue> readingValues = new ArrayList<>();

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public List<ReadingValue> getReadingValues() {
        return readingValues;
    }

    public void addReadingValues(ReadingValue readingValue) {
        this.readingValues.add(readingValue);
    }
}
