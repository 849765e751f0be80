/*
 * Stand-in for the PDU management server's plugin API: the poles of an outlet.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class OutletPoles {
    private List<OutletPole> pole = new ArrayList<>();

    public List<OutletPole> getPole() {
        return pole;
    }

    public void addPole(OutletPole poleItem) {
        this.pole.add(poleItem);
    }

    public int getPoleCount() {
        return pole.size();
    }
}
