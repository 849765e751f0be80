/*
 * Holds one outlet's electrical readings together with a map of its poles keyed by integer id. All
 * scalar values are set one at a time through setters and start as null, so callers must expect
 * null from any getter that has not been set. Poles go in through addPole, which either replaces
 * or keeps an existing entry under the same id. They come back out by id, by count, or through an
 * iterator over the map's values, whose order HashMap does not define. The pole map is created
 * with the object and never replaced, so an outlet starts with zero poles.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.HashMap;
import java.util.Iterator;

public class PduOutlet {
	
	/**
	 * Every field is a boxed type left null until its setter runs, so an unread value stays
	 * distinct from zero; unboxing an unset one into a primitive throws NullPointerException.
	 */
	private Integer id;
	private Integer ordinal;
	private String name;
	private String state;
	private Integer pduId;
	private Integer ratedAmps;
	/**
	 * Each value and its max and min are stored independently; nothing here checks that the min is
	 * at most the value or the max at least it.
	 */
	private Double current;
	private Double maxCurrent;
	private Double minCurrent;
	private Double activePower;
	private Double maxActivePower;
	private Double minActivePower;
	private Double apparentPower;
	private Double maxApparentPower;
	private Double minApparentPower;
	private Double wattHour;
	private Double voltage;
	private Double maxVoltage;
	private Double minVoltage;
	private Double unutilizedCapacity;
	private Double maxUnutilizedCapacity;
	private Double minUnutilizedCapacity;
	private Double powerFactor;
	private Double minPowerFactor;
	private Double maxPowerFactor;
	private Double voltAmpHours;
	
	/**
	 * Keyed by the id passed to addPole, not by anything read from the pole, so the key and the
	 * pole's own content can disagree.
	 */
	private HashMap<Integer, PduOutletPole> poleMap = new HashMap<Integer, PduOutletPole>();
	
	/**
	 * With overwriteIfExists true a later pole replaces any earlier one under the same id; with
	 * false the first stays and the new one is dropped without notice, e.g. adding A then B under
	 * id 1 with false leaves A. A null pole is stored as given, since HashMap accepts null values.
	 */
	public void addPole(int outletPoleId, PduOutletPole outletPole, boolean overwriteIfExists) {
		if ( overwriteIfExists ) {
			poleMap.put(outletPoleId, outletPole);
		}
		else {
			if ( !poleMap.containsKey(outletPoleId) ) {
				poleMap.put(outletPoleId, outletPole);
			}
		}		
	}
	
	/**
	 * Returns null for an id never added, and also for an id that was added with a null pole.
	 */
	public PduOutletPole getOutletPole(int outletPoleId) {
		PduOutletPole data = null;
		if ( poleMap.containsKey(outletPoleId) ) {
			data = poleMap.get(outletPoleId);
		}
		
		return data;
	}
	
	/**
	 * Counts distinct ids, so a pole that was replaced or dropped by addPole is not counted twice.
	 */
	public int getNumPoles() {
		return poleMap.size();
	}
	
	/**
	 * Iterates the live values view of the map in no defined order; calling addPole with a new id
	 * during iteration typically makes the next step throw ConcurrentModificationException, and
	 * the iterator's remove deletes that pole from this outlet.
	 */
	public Iterator<PduOutletPole> getPoleIterator(){
		 return poleMap.values().iterator();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The ordinal is kept apart from id; neither setter changes the other.
	 */
	public Integer getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getPduId() {
		return pduId;
	}

	/**
	 * Links the outlet to its PDU only by number; no object reference is held.
	 */
	public void setPduId(Integer pduId) {
		this.pduId = pduId;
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

	public Double getActivePower() {
		return activePower;
	}

	public void setActivePower(Double activePower) {
		this.activePower = activePower;
	}

	public Double getMaxActivePower() {
		return maxActivePower;
	}

	public void setMaxActivePower(Double maxActivePower) {
		this.maxActivePower = maxActivePower;
	}

	public Double getMinActivePower() {
		return minActivePower;
	}

	public void setMinActivePower(Double minActivePower) {
		this.minActivePower = minActivePower;
	}

	public Double getApparentPower() {
		return apparentPower;
	}

	public void setApparentPower(Double apparentPower) {
		this.apparentPower = apparentPower;
	}

	public Double getMaxApparentPower() {
		return maxApparentPower;
	}

	public void setMaxApparentPower(Double maxApparentPower) {
		this.maxApparentPower = maxApparentPower;
	}

	public Double getMinApparentPower() {
		return minApparentPower;
	}

	public void setMinApparentPower(Double minApparentPower) {
		this.minApparentPower = minApparentPower;
	}

	public Double getWattHour() {
		return wattHour;
	}

	public void setWattHour(Double wattHour) {
		this.wattHour = wattHour;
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

	public Double getPowerFactor() {
		return powerFactor;
	}

	public void setPowerFactor(Double powerFactor) {
		this.powerFactor = powerFactor;
	}

	public Double getMinPowerFactor() {
		return minPowerFactor;
	}

	public void setMinPowerFactor(Double minPowerFactor) {
		this.minPowerFactor = minPowerFactor;
	}

	public Double getMaxPowerFactor() {
		return maxPowerFactor;
	}

	public void setMaxPowerFactor(Double maxPowerFactor) {
		this.maxPowerFactor = maxPowerFactor;
	}

	public Double getVoltAmpHours() {
		return voltAmpHours;
	}

	public void setVoltAmpHours(Double voltAmpHours) {
		this.voltAmpHours = voltAmpHours;
	}
}
