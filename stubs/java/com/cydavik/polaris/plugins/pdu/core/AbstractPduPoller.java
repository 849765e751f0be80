/*
 * Stand-in for the PDU management server's plugin API: how the server polls a PDU through a
 * plugin.
 */
package com.cydavik.polaris.plugins.pdu.core;

import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;

public abstract class AbstractPduPoller {

    public abstract PollResults doPoll(Identity identity);
}
