/*
 * Stand-in for the PDU management server's plugin API: one rack unit of an asset strip.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.LedModes;
import com.cydavik.polaris.data.pdudescriptor.types.LedOperationModes;
import com.cydavik.polaris.data.pdudescriptor.types.RackUnitType;

public class RackUnit {
    private int id;
    private String name;
    private LedModes ledState;
    private LedOperationModes ledMode;
    private String ledColor;
    private Integer position;
    private RackUnitType rackUnitType;
    private String tagFamily;
    private Integer bladeExtensionSize;
    private String tagId;
    private BladeSlots bladeSlots;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LedModes getLedState() {
        return ledState;
    }

    public void setLedState(LedModes ledState) {
        this.ledState = ledState;
    }

    public LedOperationModes getLedMode() {
        return ledMode;
    }

    public void setLedMode(LedOperationModes ledMode) {
        this.ledMode = ledMode;
    }

    public String getLedColor() {
        return ledColor;
    }

    public void setLedColor(String ledColor) {
        this.ledColor = ledColor;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public RackUnitType getRackUnitType() {
        return rackUnitType;
    }

    public void setRackUnitType(RackUnitType rackUnitType) {
        this.rackUnitType = rackUnitType;
    }

    public String getTagFamily() {
        return tagFamily;
    }

    public void setTagFamily(String tagFamily) {
        this.tagFamily = tagFamily;
    }

    public Integer getBladeExtensionSize() {
        return bladeExtensionSize;
    }

    public void setBladeExtensionSize(Integer bladeExtensionSize) {
        this.bladeExtensionSize = bladeExtensionSize;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public BladeSlots getBladeSlots() {
        return bladeSlots;
    }

    public void setBladeSlots(BladeSlots bladeSlots) {
        this.bladeSlots = bladeSlots;
    }
}
