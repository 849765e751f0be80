package com.cydavik.polaris.plugins.repeatPerformance.data;

import java.util.ArrayList;
import java.util.Iterator;

public class PduInlets {
	private ArrayList<PduInlet> inlets;
	
	public PduInlets() {
		this.inlets = new ArrayList<PduInlet>();
	}
	
	/**
	 * With overwriteIfExists true, an inlet equal by inletID and pduID is replaced in its place,
	 * and any other inlet is appended. With false, an inlet equal by inletID and pduID is
	 * skipped, even if its ordinal or readings differ.
	 */
	public void addInlet(PduInlet inlet, boolean overwriteIfExists) {
		if (overwriteIfExists) {
			int index = this.inlets.indexOf(inlet);
			if (index >= 0)
				this.inlets.set(index, inlet);
			else
				this.inlets.add(inlet);
		} else {
			if (!this.inlets.contains(inlet))
				this.inlets.add(inlet);
		}
	}
	
	public int getInletsCount() {
		return this.inlets.size();
	}
	
	public Iterator<PduInlet> getInlets() {
		return inlets.iterator();
	}
	
	/**
	 * Fetch the inlet data via the inlet's ordinal
	 * @param ordinal ordinal id of the inlet
	 * @return pointer to the inlet data. null if not found
	 */
	public PduInlet getInlet(int ordinal) {
		PduInlet pduInlet = null;
		Iterator<PduInlet> iterator = this.getInlets();
		while (iterator != null && iterator.hasNext()) {
			pduInlet = iterator.next();
			// Inlets with a null ordinal are skipped rather than unboxed. The first inlet in
			// insertion order with the ordinal is returned.
			if (pduInlet.getOrdinal() != null && ordinal == pduInlet.getOrdinal()) {
				return pduInlet;
			}
		}
		return null;
	}

}
