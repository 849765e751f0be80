/*
 * Stand-in for the PDU management server's plugin API: the server's handle of one PDU, with the
 * model it holds for it.
 */
package com.cydavik.polaris.plugins.pdu.api.data;

public class Identity {

    private final int pduHandle;
    private final String modelName;

    public Identity(int pduHandle, String modelName) {
        this.pduHandle = pduHandle;
        this.modelName = modelName;
    }

    public int getPduHandle() {
        return pduHandle;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public String toString() {
        return "Identity[pduHandle=" + pduHandle + ", modelName=" + modelName + "]";
    }
}
