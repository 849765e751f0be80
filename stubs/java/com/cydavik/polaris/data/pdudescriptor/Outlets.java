/*
 * Stand-in for the PDU management server's plugin API: the outlets of a PDU.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class Outlets {
    private List<Outlet> outlet = new ArrayList<>();

    public List<Outlet> getOutlet() {
        return outlet;
    }

    public void addOutlet(Outlet outletItem) {
        this.outlet.add(outletItem);
    }
}
