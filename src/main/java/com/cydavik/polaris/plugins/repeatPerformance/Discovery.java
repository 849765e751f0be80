/*
 * Turns down every device for this plugin: it claims no SNMP need and matches no system object id,
 * and discover always answers Failed with UNKNOWN operational status.
 */
package com.cydavik.polaris.plugins.repeatPerformance;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.core.AbstractPduDiscovery;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;

/**
 * Discovery plugin for the repeat PDU plugin.
 *
 */
public class Discovery extends AbstractPduDiscovery {
	
	@Override
	public boolean requiresSnmpProtocol() {
		//always return false
		return false;
	}

	@Override
	public boolean supportsSystemObjectId(String sysObjectId) {
		//always returns false
		return false;
	}

	/**
	 * Always return fail for the repeat performance PDU
	 */
	@Override
	public DiscoverResults discover(Identity id, String sysobjectId) {
        // The prefix is pushed before the try, so the finally pops exactly what was pushed, even
        // when building the result throws.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

		try{
	        ThreadLogger log = ThreadLogger.getLogger(getClass());
	        // Builds and sends the debug message only when debug logging is on.
	        if (log.isDebugEnabled()) {
	            log.debug("discover: Repeat Performance discovery always returns fail. Returning fail");
	        }
	        
	        // The package-qualified name is needed because the plugin's utils Constants is
	        // imported under the same simple name.
	        return new DiscoverResults(com.cydavik.polaris.plugins.pdu.api.data.Constants.DiscoverStatusEnum.Failed, false, null, OperationalStatusTypes.UNKNOWN);
		
		} finally {
			ThreadLogger.popPrefix();
		}
	}
}
