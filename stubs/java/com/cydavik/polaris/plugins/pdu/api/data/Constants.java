/*
 * Stand-in for the PDU management server's plugin API: the statuses of a poll and a discovery.
 */
package com.cydavik.polaris.plugins.pdu.api.data;

public class Constants {

    public enum PollStatusEnum {
        Unknown, Success, Failed
    }

    public enum DiscoverStatusEnum {
        Failed
    }
}
