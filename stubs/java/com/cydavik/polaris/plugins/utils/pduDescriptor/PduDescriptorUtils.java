/*
 * Stand-in for the PDU management server's plugin API: moves a replayed descriptor to a new poll.
 */
package com.cydavik.polaris.plugins.utils.pduDescriptor;

import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;

import java.util.Date;

public class PduDescriptorUtils {

    public static PduDescriptor incrementDescriptorTimestamps(PduDescriptor descriptor, long millis) {
        descriptor.setPollTime(new Date(millis));
        return descriptor;
    }
}
