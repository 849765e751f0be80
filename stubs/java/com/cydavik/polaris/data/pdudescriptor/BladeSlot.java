/*
 * Stand-in for the PDU management server's plugin API: one blade slot of a rack unit.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class BladeSlot {
    private int ordinal;
    private String tagId;

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
