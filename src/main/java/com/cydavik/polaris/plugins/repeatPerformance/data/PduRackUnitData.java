/*
 * Collects rack units in a HashMap keyed by a caller-supplied id, not by the unit's own id field.
 * addRackUnit either replaces an existing entry or keeps the first one. getRackUnit returns null
 * for an unknown id.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.HashMap;
import java.util.Iterator;

public class PduRackUnitData {

	private HashMap<Integer, PduRackUnit> map = new HashMap<Integer, PduRackUnit>();
	
	public void addRackUnit(int id, PduRackUnit rackUnit, boolean overwriteIfExists) {
		if ( overwriteIfExists ) {
			map.put(id, rackUnit);
		}
		else {
			if ( !map.containsKey(id) ) {
				map.put(id, rackUnit);
			}
		}
	}
	
	public PduRackUnit getRackUnit(int id) {
		PduRackUnit data = null;
		if ( map.containsKey(id) ) {
			data = map.get(id);
		}
		
		return data;
	}
	
	public int getNumRackUnits() {
		return map.size();
	}
	
	public Iterator<PduRackUnit> getIterator(){
		 return map.values().iterator();
	}
}
