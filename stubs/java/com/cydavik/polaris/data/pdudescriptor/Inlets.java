/*
 * Stand-in for the PDU management server's plugin API: the inlets of a PDU.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class Inlets {
    private List<Inlet> inlet = new ArrayList<>();

    public List<Inlet> getInlet() {
        return inlet;
    }

    public void addInlet(Inlet inletItem) {
        this.inlet.add(inletItem);
    }
}
