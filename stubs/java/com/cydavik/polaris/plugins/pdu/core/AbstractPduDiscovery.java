/*
 * Stand-in for the PDU management server's plugin API: how the server asks a plugin whether it
 * knows a PDU.
 */
package com.cydavik.polaris.plugins.pdu.core;

import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

public abstract class AbstractPduDiscovery {

    public abstract boolean requiresSnmpProtocol();

    public abstract boolean supportsSystemObjectId(String sysObjectId);

    public abstract DiscoverResults discover(Identity id, String sysobjectId);
}
