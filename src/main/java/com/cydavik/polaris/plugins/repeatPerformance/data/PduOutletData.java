/*
 * Collects outlets in a HashMap keyed by a caller-supplied id. addOutlet either replaces an
 * existing entry or keeps the first one, depending on its flag. Lookups return null for an unknown
 * id, and iteration follows no fixed order.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.HashMap;
import java.util.Iterator;

public class PduOutletData {

	private HashMap<Integer, PduOutlet> map = new HashMap<Integer, PduOutlet>();
	
	public void addOutlet(int id, PduOutlet outletData, boolean overwriteIfExists) {
		if ( overwriteIfExists ) {
			map.put(id, outletData);
		}
		else {
			if ( !map.containsKey(id) ) {
				map.put(id, outletData);
			}
		}
	}
	
	public PduOutlet getOutletData(int id) {
		PduOutlet data = null;
		if ( map.containsKey(id) ) {
			data = map.get(id);
		}
		
		return data;
	}
	
	public int getNumOutlets() {
		return map.size();
	}
	
	public Iterator<PduOutlet> getIterator(){
		 return map.values().iterator();
	}
}
