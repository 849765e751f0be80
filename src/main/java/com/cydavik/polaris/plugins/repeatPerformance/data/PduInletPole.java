/*
 * Holds one inlet pole's identity and its current, voltage and unutilized capacity readings, each
 * with a min and a max. Equality and hashing use only inletID, inletPoleID and pduID, and
 * PduInlet.addInletPole relies on them to find a pole to replace or skip. PduInlet.getInletPole
 * finds a pole by its ordinal instead.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

public class PduInletPole {
	/**
	 * These three IDs together are the pole's identity, so a pole with all three null equals any
	 * other such pole.
	 */
	private Integer inletPoleID;
	private Integer inletID;
	private Integer pduID;
	/**
	 * Not part of equality, so two poles with the same IDs but different ordinals count as the
	 * same pole.
	 */
	private Integer ordinal;
	private Double current;
	private Double maxCurrent;
	private Double minCurrent;
	private Double voltage;
	private Double maxVoltage;
	private Double minVoltage;
	private Double unutilizedCapacity;
	private Double maxUnutilizedCapacity;
	private Double minUnutilizedCapacity;
	
	public Integer getInletPoleID() {
		return inletPoleID;
	}
	public void setInletPoleID(Integer inletPoleID) {
		this.inletPoleID = inletPoleID;
	}
	public Integer getPduID() {
		return pduID;
	}
	public void setPduID(Integer pduID) {
		this.pduID = pduID;
	}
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
	public Double getUnutilizedCapacity() {
		return unutilizedCapacity;
	}
	public void setUnutilizedCapacity(Double unutilizedCapacity) {
		this.unutilizedCapacity = unutilizedCapacity;
	}
	public Double getMaxUnutilizedCapacity() {
		return maxUnutilizedCapacity;
	}
	public void setMaxUnutilizedCapacity(Double maxUnutilizedCapacity) {
		this.maxUnutilizedCapacity = maxUnutilizedCapacity;
	}
	public Double getMinUnutilizedCapacity() {
		return minUnutilizedCapacity;
	}
	public void setMinUnutilizedCapacity(Double minUnutilizedCapacity) {
		this.minUnutilizedCapacity = minUnutilizedCapacity;
	}
	public Integer getInletID() {
		return inletID;
	}
	public void setInletID(Integer inletID) {
		this.inletID = inletID;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example with inletID 1, inletPoleID 2 and pduID 3: 31*1+1 = 32, then 31*32+2 = 994, then
		// 31*994+3 = 30817; a null field adds 0, so all null gives 29791.
		result = prime * result + ((inletID == null) ? 0 : inletID.hashCode());
		result = prime * result
				+ ((inletPoleID == null) ? 0 : inletPoleID.hashCode());
		result = prime * result + ((pduID == null) ? 0 : pduID.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass is never equal to a plain
		// PduInletPole.
		if (getClass() != obj.getClass())
			return false;
		PduInletPole other = (PduInletPole) obj;
		// Each ID must be null on both sides or equal by Integer.equals, and the first mismatch
		// returns false.
		if (inletID == null) {
			if (other.inletID != null)
				return false;
		} else if (!inletID.equals(other.inletID))
			return false;
		if (inletPoleID == null) {
			if (other.inletPoleID != null)
				return false;
		} else if (!inletPoleID.equals(other.inletPoleID))
			return false;
		if (pduID == null) {
			if (other.pduID != null)
				return false;
		} else if (!pduID.equals(other.pduID))
			return false;
		return true;
	}

}
