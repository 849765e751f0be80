/*
 * Stand-in for the PDU management server's plugin API: the server's poll and sample rates, read
 * here from Java system properties.
 */
package com.cydavik.polaris.plugins.utils;

public class PluginUtils {

    public static final String POLL_RATE = "polaris.pollRate";
    public static final String SAMPLE_RATE = "polaris.sampleRate";

    /**
     * @return the poll rate, or null when unset
     */
    public static Integer getPollRate() {
        return Integer.getInteger(POLL_RATE);
    }

    /**
     * @return the sample rate, or null when unset
     */
    public static Integer getSampleRate() {
        return Integer.getInteger(SAMPLE_RATE);
    }
}
