/*
 * Reports every PDU capability as unsupported: each of the ten checks returns false for any
 * identity, null included, without reading it or touching any shared state.
 */
package com.cydavik.polaris.plugins.repeatPerformance;

import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.core.IPduCapabilities;

/**
 * Has no fields, so one instance can answer for any number of devices and threads.
 */
public class Capabilities implements IPduCapabilities{
    @Override
    public boolean supportsSingleSignOn(Identity id) {
        //always false
        return false;
    }

    @Override
    public boolean supportsFirmwareUpgrades(Identity id) {
        //always false
        return false;
    }

    @Override
    public boolean supportsBulkConfiguration(Identity id) {
        //always false
        return false;
    }

    @Override
    public boolean supportsOutletPowerControl(Identity id) {
        //always false
        return false;
    }

    @Override
    public boolean supportsOutletRenaming(Identity id) {
        //always false
        return false;
    }

    @Override
    public boolean supportsReadingsOnlyPoll(Identity id) {
        //always false
        return false;
    }

    @Override
    public boolean supportsDataLogging(Identity id) {
        //always false
        return false;
    }

    /**
     * Declares PluginApiPersistenceException, yet no path in the body can throw it.
     */
    @Override
    public boolean supportsEnvironmentalSensorRenaming(Identity id)
    		throws PluginApiPersistenceException {
        //always false
        return false;
    }

    /**
     * The declared exception is never thrown here either, and the answer does not depend on the
     * identity.
     */
    @Override
    public boolean supportsAdminCredentialCheck(Identity id)
    		throws PluginApiPersistenceException {
    	//always false
    	return false;
    }
    
    /**
     * Same pattern: the answer is false whatever identity is passed, and the declared exception
     * cannot occur.
     */
    @Override
    public boolean supportsInletLevelCurrentAndVoltage(Identity id) 
    		throws PluginApiPersistenceException {
        //always false
        return false;
    }
    
}
