/*
 * Stand-in for the PDU management server's plugin API: questions asked of a PDU descriptor.
 */
package com.cydavik.polaris.data.pdudescriptor.utils;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;

public class PduDescriptorHelper {

    private static final String CYDAVIK = "Cydavik";

    public static boolean isCydavikPDU(PduDescriptor descriptor) {
        return descriptor != null && descriptor.getUnit() != null
                && CYDAVIK.equalsIgnoreCase(descriptor.getUnit().getManufacturer());
    }
}
