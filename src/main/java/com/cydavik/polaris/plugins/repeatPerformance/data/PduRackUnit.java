/*
 * Describes one rack unit as a plain bean: an id, an ordinal and a position, tag and LED settings
 * kept as strings, a name, and its blade slot data. Every field starts null, and each setter
 * stores its argument directly with no checks or conversion. Nothing here ties fields to each
 * other, so callers must keep related values consistent themselves.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

public class PduRackUnit {
	
	private Integer id;
	private String tagId;
	private Integer ordinal;
	/**
	 * LED state, mode and colour are free strings; no set of allowed values is enforced here.
	 */
	private String ledState;
	private String ledMode;
	private String ledColor;
	/**
	 * The position is stored separately from ordinal and id, and setting one leaves the others
	 * unchanged.
	 */
	private Integer rackUnitPosition;
	private String rackUnitType;
	private String tagFamily;
	private Integer bladeExtensionSize;
	private String name;
	/**
	 * Holds the very reference passed to setBladeSlots rather than a copy, so changes made through
	 * either reference show in both.
	 */
	private PduBladeSlotsData bladeSlots;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTagId() {
		return tagId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public Integer getOrdinal() {
		return ordinal;
	}
	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}
	public String getLedState() {
		return ledState;
	}
	public void setLedState(String ledState) {
		this.ledState = ledState;
	}
	public String getLedMode() {
		return ledMode;
	}
	public void setLedMode(String ledMode) {
		this.ledMode = ledMode;
	}
	public String getLedColor() {
		return ledColor;
	}
	public void setLedColor(String ledColor) {
		this.ledColor = ledColor;
	}
	public Integer getRackUnitPosition() {
		return rackUnitPosition;
	}
	public void setRackUnitPosition(Integer rackUnitPosition) {
		this.rackUnitPosition = rackUnitPosition;
	}
	public String getRackUnitType() {
		return rackUnitType;
	}
	public void setRackUnitType(String rackUnitType) {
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public PduBladeSlotsData getBladeSlots() {
		return bladeSlots;
	}
	public void setBladeSlots(PduBladeSlotsData bladeSlots) {
		this.bladeSlots = bladeSlots;
	}
}
