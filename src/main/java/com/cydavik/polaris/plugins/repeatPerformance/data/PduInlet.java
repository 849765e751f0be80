package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Mutable holder for one inlet's readings and its poles. Equality and hash use only inletID and
 * pduID, so two inlets with the same ids are equal even when their readings differ.
 */
public class PduInlet {
    private Integer inletID;
    private Integer pduID;
    private Integer ordinal;
    private Integer ratedAmps;
    /**
     * Readings are boxed, so null means no value was set; unboxing an unset reading throws
     * NullPointerException.
     */
    private Double voltage;
    private Double minVoltage;
    private Double maxVoltage;
    private Double current;
    private Double minCurrent;
    private Double maxCurrent;
    private Double unutilizedCapacity;
    private Double minUnutilizedCapacity;
    private Double maxUnutilizedCapacity;
    private Double powerFactor;
    private Double minPowerFactor;
    private Double maxPowerFactor;
    private Double activePower;
    private Double minActivePower;
    private Double maxActivePower;
    private Double apparentPower;
    private Double minApparentPower;
    private Double maxApparentPower;
    private Double voltAmpHour;
    private Double wattHour;
    /**
     * Kept in insertion order; getInletPole returns the first match, so insertion order decides
     * which of two poles with the same ordinal is found.
     */
    private ArrayList<PduInletPole> poles;

    public PduInlet() {
    	poles = new ArrayList<PduInletPole>();
    }

    /**
     * With overwriteIfExists true, a pole equal by inletID, inletPoleID and pduID is replaced in
     * its place, and any other pole is appended. With false, such an equal pole is kept and the
     * new one skipped, whatever its readings or ordinal.
     */
    public void addInletPole(PduInletPole pole, boolean overwriteIfExists) {
        if (overwriteIfExists) {
            int index = poles.indexOf(pole);
            if (index >= 0)
                poles.set(index, pole);
            else
                poles.add(pole);
        } else
            if (!poles.contains(pole))
                poles.add(pole);
    }

    public int getNumPoles() {
        return poles.size();
    }

    /**
     * The iterator runs over the live list, so removing through it removes the pole from this
     * inlet.
     */
    public Iterator<PduInletPole> getInletPoles() {
        return poles.iterator();
    }

    /**
     * Fetch the inlet pole data via the inlet pole's ordinal
     * @param ordinal ordinal id of the inlet pole
     * @return pointer to the inlet pole data. null if not found
     */
    public PduInletPole getInletPole(int ordinal) {
        PduInletPole pduInletPole = null;
    	Iterator<PduInletPole> iterator = this.getInletPoles();
        while (iterator != null && iterator.hasNext()) {
            pduInletPole = iterator.next();
            // The null check keeps the unboxing comparison from throwing on a pole whose ordinal
            // was never set. Such poles are never matched.
            if (pduInletPole.getOrdinal() != null && ordinal == pduInletPole.getOrdinal()) {
                return pduInletPole;
            }
        }
        return null;
    }

	/**
	 * @return the inletID
	 */
	public Integer getInletID() {
		return inletID;
	}

	/**
	 * @param inletID
	 *            the inletID to set
	 */
	public void setInletID(Integer inletID) {
		this.inletID = inletID;
	}

	/**
	 * @return the pduID
	 */
	public Integer getPduID() {
		return pduID;
	}

	/**
	 * @param pduID
	 *            the pduID to set
	 */
	public void setPduID(Integer pduID) {
		this.pduID = pduID;
	}

	/**
	 * @return the ordinal
	 */
	public Integer getOrdinal() {
		return ordinal;
	}

	/**
	 * @param ordinal
	 *            the ordinal to set
	 */
	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}

	/**
	 * @return the ratedAmps
	 */
	public Integer getRatedAmps() {
		return ratedAmps;
	}

	/**
	 * @param ratedAmps
	 *            the ratedAmps to set
	 */
	public void setRatedAmps(Integer ratedAmps) {
		this.ratedAmps = ratedAmps;
	}

	/**
	 * @return the voltage
	 */
	public Double getVoltage() {
		return voltage;
	}

	/**
	 * @param voltage
	 *            the voltage to set
	 */
	public void setVoltage(Double voltage) {
		this.voltage = voltage;
	}

	/**
	 * @return the minVoltage
	 */
	public Double getMinVoltage() {
		return minVoltage;
	}

	/**
	 * @param minVoltage the minVoltage to set
	 */
	public void setMinVoltage(Double minVoltage) {
		this.minVoltage = minVoltage;
	}

	/**
	 * @return the maxVoltage
	 */
	public Double getMaxVoltage() {
		return maxVoltage;
	}

	/**
	 * @param maxVoltage the maxVoltage to set
	 */
	public void setMaxVoltage(Double maxVoltage) {
		this.maxVoltage = maxVoltage;
	}

	/**
	 * @return the current
	 */
	public Double getCurrent() {
		return current;
	}

	/**
	 * @param current
	 *            the current to set
	 */
	public void setCurrent(Double current) {
		this.current = current;
	}

	/**
	 * @return the minCurrent
	 */
	public Double getMinCurrent() {
		return minCurrent;
	}

	/**
	 * @param minCurrent the minCurrent to set
	 */
	public void setMinCurrent(Double minCurrent) {
		this.minCurrent = minCurrent;
	}

	/**
	 * @return the maxCurrent
	 */
	public Double getMaxCurrent() {
		return maxCurrent;
	}

	/**
	 * @param maxCurrent the maxCurrent to set
	 */
	public void setMaxCurrent(Double maxCurrent) {
		this.maxCurrent = maxCurrent;
	}

	/**
	 * @return the unutilizedCapacity
	 */
	public Double getUnutilizedCapacity() {
		return unutilizedCapacity;
	}

	/**
	 * @param unutilizedCapacity
	 *            the unutilizedCapacity to set
	 */
	public void setUnutilizedCapacity(Double unutilizedCapacity) {
		this.unutilizedCapacity = unutilizedCapacity;
	}

	/**
	 * @return the minUnutilizedCapacity
	 */
	public Double getMinUnutilizedCapacity() {
		return minUnutilizedCapacity;
	}

	/**
	 * @param minUnutilizedCapacity the minUnutilizedCapacity to set
	 */
	public void setMinUnutilizedCapacity(Double minUnutilizedCapacity) {
		this.minUnutilizedCapacity = minUnutilizedCapacity;
	}

	/**
	 * @return the maxUnutilizedCapacity
	 */
	public Double getMaxUnutilizedCapacity() {
		return maxUnutilizedCapacity;
	}

	/**
	 * @param maxUnutilizedCapacity the maxUnutilizedCapacity to set
	 */
	public void setMaxUnutilizedCapacity(Double maxUnutilizedCapacity) {
		this.maxUnutilizedCapacity = maxUnutilizedCapacity;
	}

	/**
	 * @return the powerFactor
	 */
	public Double getPowerFactor() {
		return powerFactor;
	}

	/**
	 * @param powerFactor
	 *            the powerFactor to set
	 */
	public void setPowerFactor(Double powerFactor) {
		this.powerFactor = powerFactor;
	}

	/**
	 * @return the minPowerFactor
	 */
	public Double getMinPowerFactor() {
		return minPowerFactor;
	}

	/**
	 * @param minPowerFactor the minPowerFactor to set
	 */
	public void setMinPowerFactor(Double minPowerFactor) {
		this.minPowerFactor = minPowerFactor;
	}

	/**
	 * @return the maxPowerFactor
	 */
	public Double getMaxPowerFactor() {
		return maxPowerFactor;
	}

	/**
	 * @param maxPowerFactor the maxPowerFactor to set
	 */
	public void setMaxPowerFactor(Double maxPowerFactor) {
		this.maxPowerFactor = maxPowerFactor;
	}

	/**
	 * @return the activePower
	 */
	public Double getActivePower() {
		return activePower;
	}

	/**
	 * @param activePower
	 *            the activePower to set
	 */
	public void setActivePower(Double activePower) {
		this.activePower = activePower;
	}

	/**
	 * @return the minActivePower
	 */
	public Double getMinActivePower() {
		return minActivePower;
	}

	/**
	 * @param minActivePower the minActivePower to set
	 */
	public void setMinActivePower(Double minActivePower) {
		this.minActivePower = minActivePower;
	}

	/**
	 * @return the maxActivePower
	 */
	public Double getMaxActivePower() {
		return maxActivePower;
	}

	/**
	 * @param maxActivePower the maxActivePower to set
	 */
	public void setMaxActivePower(Double maxActivePower) {
		this.maxActivePower = maxActivePower;
	}

	/**
	 * @return the apparentPower
	 */
	public Double getApparentPower() {
		return apparentPower;
	}

	/**
	 * @param apparentPower
	 *            the apparentPower to set
	 */
	public void setApparentPower(Double apparentPower) {
		this.apparentPower = apparentPower;
	}

	/**
	 * @return the minApparentPower
	 */
	public Double getMinApparentPower() {
		return minApparentPower;
	}

	/**
	 * @param minApparentPower the minApparentPower to set
	 */
	public void setMinApparentPower(Double minApparentPower) {
		this.minApparentPower = minApparentPower;
	}

	/**
	 * @return the maxApparentPower
	 */
	public Double getMaxApparentPower() {
		return maxApparentPower;
	}

	/**
	 * @param maxApparentPower the maxApparentPower to set
	 */
	public void setMaxApparentPower(Double maxApparentPower) {
		this.maxApparentPower = maxApparentPower;
	}

	/**
	 * @return the voltAmpHour
	 */
	public Double getVoltAmpHour() {
		return voltAmpHour;
	}

	/**
	 * @param voltAmpHour
	 *            the voltAmpHour to set
	 */
	public void setVoltAmpHour(Double voltAmpHour) {
		this.voltAmpHour = voltAmpHour;
	}

	/**
	 * @return the wattHour
	 */
	public Double getWattHour() {
		return wattHour;
	}

	/**
	 * @param wattHour
	 *            the wattHour to set
	 */
	public void setWattHour(Double wattHour) {
		this.wattHour = wattHour;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the two ids feed the hash, matching equals. For example, inletID 5 and pduID 7 give
		// (31*1+5)*31+7 = 1123. Changing either id after the inlet is placed in a hashed
		// collection leaves it under the old hash.
		result = prime * result + ((inletID == null) ? 0 : inletID.hashCode());
		result = prime * result
				+ ((pduID == null) ? 0 : pduID.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass is never equal to a plain PduInlet.
		if (getClass() != obj.getClass())
			return false;
		PduInlet other = (PduInlet) obj;
		// A null id is equal only to another null id.
		if (inletID == null) {
			if (other.inletID != null)
				return false;
		} else if (!inletID.equals(other.inletID))
			return false;
		if (pduID == null) {
			if (other.pduID != null)
				return false;
		} else if (!pduID.equals(other.pduID))
			return false;
		return true;
	}

}
