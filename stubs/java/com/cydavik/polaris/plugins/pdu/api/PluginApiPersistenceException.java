/*
 * Stand-in for the PDU management server's plugin API: what a plugin may throw when it can't
 * reach what it keeps.
 */
package com.cydavik.polaris.plugins.pdu.api;

public class PluginApiPersistenceException extends Exception {

    private static final long serialVersionUID = 1L;
}
