/*
 * Stand-in for the PDU management server's plugin API: the factory of static PDU descriptors.
 */
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;

import java.io.InputStream;

public abstract class AbstractPduDescriptorFactory {

    private static final PduDescriptorFactory INSTANCE = new PduDescriptorFactory();

    public static PduDescriptorFactory getInstance() {
        return INSTANCE;
    }

    public abstract PduDescriptor getCachedStaticPduDescriptor(String modelName);

    public abstract PduDescriptor updateStaticPduDescriptorCacheFromStream(String modelName, InputStream stream);

    public abstract PhaseType determinePhaseTypeFromInletInfo(PduDescriptor descriptor);
}
