/*
 * Carries the descriptive and rating values of a PDU's pdus row: texts as read, ratings as whole
 * numbers, the inline-meter flag and two default LED colors. UnitDataCollector sets every field
 * from one row, so a null field means that column was SQL NULL or, for the numbers, didn't parse.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

/**
 * Plain holder for the PDU unit's own row. Each field stays null until set.
 */
public class PduUnit {
	
	private String name;
	private String model;
	private String manufacturer;
	private String contact;
	private String location;
	private String description;
	/**
	 * Appears on the descriptor as the unit's firmware revision.
	 */
	private String firmwareVersion;
	private String ipAddress;
	private Integer proxyIndex;
	/**
	 * Whole amps as stored, unlike a breaker's milliamps: the poll test writes 32 and reads 32
	 * back on the unit.
	 */
	private Integer ratedAmps;
	private Integer ratedVA;
	private Integer ratedVolts;
	private String serialNumber;
	/**
	 * Text such as SINGLE_PHASE, which the poll test expects back as the matching phase type on
	 * the descriptor.
	 */
	private String phase;
	/**
	 * A Boolean rather than a boolean, so that an SQL NULL in inline_meter, detected with wasNull,
	 * stays distinct from false.
	 */
	private Boolean isInlineMeter;
	/**
	 * The poll test writes 00FF00 here and expects the same text as the asset strips' connected
	 * LED color on the descriptor.
	 */
	private String defaultConnectedLEDColor;
	private String defaultDisconnectedLEDColor;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFirmwareVersion() {
		return firmwareVersion;
	}
	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public Integer getProxyIndex() {
		return proxyIndex;
	}
	public void setProxyIndex(Integer proxyIndex) {
		this.proxyIndex = proxyIndex;
	}
	public Integer getRatedAmps() {
		return ratedAmps;
	}
	public void setRatedAmps(Integer ratedAmps) {
		this.ratedAmps = ratedAmps;
	}
	public Integer getRatedVA() {
		return ratedVA;
	}
	public void setRatedVA(Integer ratedVA) {
		this.ratedVA = ratedVA;
	}
	public Integer getRatedVolts() {
		return ratedVolts;
	}
	public void setRatedVolts(Integer ratedVolts) {
		this.ratedVolts = ratedVolts;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getPhase() {
		return phase;
	}
	public void setPhase(String phase) {
		this.phase = phase;
	}
	public Boolean getIsInlineMeter() {
		return isInlineMeter;
	}
	public void setIsInlineMeter(Boolean isInlineMeter) {
		this.isInlineMeter = isInlineMeter;
	}
	public String getDefaultConnectedLEDColor() {
		return defaultConnectedLEDColor;
	}
	public void setDefaultConnectedLEDColor(String defaultConnectedLEDColor) {
		this.defaultConnectedLEDColor = defaultConnectedLEDColor;
	}
	public String getDefaultDisconnectedLEDColor() {
		return defaultDisconnectedLEDColor;
	}
	public void setDefaultDisconnectedLEDColor(String defaultDisconnectedLEDColor) {
		this.defaultDisconnectedLEDColor = defaultDisconnectedLEDColor;
	}
}
