/*
 * Stand-in for the PDU management server's plugin API: what the server knows of a PDU's identity.
 */
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.plugins.pdu.api.data.Identity;

public abstract class AbstractIdentityFactory {

    private static final AbstractIdentityFactory INSTANCE = new AbstractIdentityFactory() {
    };

    public static AbstractIdentityFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the model the server holds for the PDU: here the one its Identity was made with, or
     * null when none
     */
    public String getModelName(Identity identity) {
        return identity.getModelName();
    }
}
