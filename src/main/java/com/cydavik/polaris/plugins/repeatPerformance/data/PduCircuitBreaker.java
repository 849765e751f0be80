/*
 * Carries one breaker's identity, label and state, its rating, and two kinds of reading, current
 * and unutilized capacity, each beside its maximum and minimum. Every value is boxed, so a missing
 * column stays null rather than reading as zero. Values go in through separate setters, so an
 * instance may be only partly filled.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

/**
 * Plain holder for one circuit breaker and its readings. Each field stays null until set.
 * The rated amps are held in milliamps, as the database stores them.
 */
public class PduCircuitBreaker {
	
	private Integer id;
	private Integer ordinal;
	private String label;
	private Integer state;
	/**
	 * The poll test writes 16500 and 20000 here and expects descriptor max amps of 16 and 20, so
	 * 16500 becomes 16 whole amps on the descriptor.
	 */
	private Integer ratedAmps;
	private Double current;
	private Double currentMax;
	private Double currentMin;
	private Double unutilizedCapacity;
	private Double maxUnutilizedCapacity;
	private Double minUnutilizedCapacity;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getOrdinal() {
		return ordinal;
	}
	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getRatedAmps() {
		return ratedAmps;
	}
	public void setRatedAmps(Integer ratedAmps) {
		this.ratedAmps = ratedAmps;
	}
	public Double getCurrent() {
		return current;
	}
	public void setCurrent(Double current) {
		this.current = current;
	}
	public Double getCurrentMax() {
		return currentMax;
	}
	public void setCurrentMax(Double currentMax) {
		this.currentMax = currentMax;
	}
	public Double getCurrentMin() {
		return currentMin;
	}
	public void setCurrentMin(Double currentMin) {
		this.currentMin = currentMin;
	}
	public void setUnutilizedCapacity(Double unutilizedCapacity) {
		this.unutilizedCapacity = unutilizedCapacity;
	}
	public void setMaxUnutilizedCapacity(Double maxUnutilizedCapacity) {
		this.maxUnutilizedCapacity = maxUnutilizedCapacity;
	}
	public void setMinUnutilizedCapacity(Double minUnutilizedCapacity) {
		this.minUnutilizedCapacity = minUnutilizedCapacity;
	}
}
