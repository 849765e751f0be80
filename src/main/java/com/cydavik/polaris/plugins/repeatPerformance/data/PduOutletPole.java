/*
 * Carries one outlet pole's ordinal with its current and voltage, each beside its maximum and
 * minimum. It has no id, because OutletDataCollector looks the readings up by the pole row's id
 * and keeps only the ordinal.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

/**
 * Plain holder for one pole of an outlet and its readings. Each field stays null until set.
 */
public class PduOutletPole {
	
	/**
	 * OutletDataCollector adds the pole to its outlet under this key and drops a pole whose
	 * ordinal is null.
	 */
	private Integer ordinal;
	private Double current;
	private Double maxCurrent;
	private Double minCurrent;
	private Double voltage;
	private Double maxVoltage;
	private Double minVoltage;
	
	public Integer getOrdinal() {
		return ordinal;
	}
	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}
	public Double getCurrent() {
		return current;
	}
	public void setCurrent(Double current) {
		this.current = current;
	}
	public Double getMaxCurrent() {
		return maxCurrent;
	}
	public void setMaxCurrent(Double maxCurrent) {
		this.maxCurrent = maxCurrent;
	}
	public Double getMinCurrent() {
		return minCurrent;
	}
	public void setMinCurrent(Double minCurrent) {
		this.minCurrent = minCurrent;
	}
	public Double getVoltage() {
		return voltage;
	}
	public void setVoltage(Double voltage) {
		this.voltage = voltage;
	}
	public Double getMaxVoltage() {
		return maxVoltage;
	}
	public void setMaxVoltage(Double maxVoltage) {
		this.maxVoltage = maxVoltage;
	}
	public Double getMinVoltage() {
		return minVoltage;
	}
	public void setMinVoltage(Double minVoltage) {
		this.minVoltage = minVoltage;
	}
}
