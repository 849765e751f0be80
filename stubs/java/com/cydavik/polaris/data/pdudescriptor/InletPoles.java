/*
 * Stand-in for the PDU management server's plugin API: the poles of an inlet.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InletPoles {
    private List<InletPole> pole = new ArrayList<>();

    public List<InletPole> getPole() {
        return pole;
    }

    public void addPole(InletPole poleItem) {
        this.pole.add(poleItem);
    }

    public int getPoleCount() {
        return pole.size();
    }

    public Iterator<InletPole> iteratePole() {
        return pole.iterator();
    }
}
