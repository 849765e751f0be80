/*
 * Stand-in for the PDU management server's plugin API: records on a descriptor how many samples
 * each poll buffers.
 */
package com.cydavik.polaris.plugins.utils.pduDescriptor;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;

public class StuffGranularData {

    public PduDescriptor setGranularDataFields(PduDescriptor descriptor, Integer pollRate, Integer sampleRate) {
        descriptor.setBufferedSampleCount(pollRate / sampleRate);
        return descriptor;
    }
}
