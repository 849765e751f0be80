/*
 * Stand-in for the PDU management server's plugin API: the poller's server settings, read here
 * from Java system properties.
 */
package com.cydavik.polaris.data.configuration;

import com.cydavik.ccnoc.common.java.PersistenceException;

public abstract class AbstractPollerConfigurationFactory {

    public static final String GRANULAR_DATA_ENABLED = "polaris.granularDataEnabled";

    private static final AbstractPollerConfigurationFactory INSTANCE = new AbstractPollerConfigurationFactory() {
    };

    public static AbstractPollerConfigurationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * False when the setting is unset; a value other than true or false can't be read.
     */
    public boolean getGranularDataEnabled() throws PersistenceException {
        String value = System.getProperty(GRANULAR_DATA_ENABLED);
        if (value == null || value.equalsIgnoreCase("false")) {
            return false;
        }
        if (value.equalsIgnoreCase("true")) {
            return true;
        }
        throw new PersistenceException(GRANULAR_DATA_ENABLED + " is neither true nor false: " + value);
    }
}
