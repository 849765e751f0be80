/*
 * Stand-in for the PDU management server's plugin API: thrown when a server setting can't be read.
 */
package com.cydavik.ccnoc.common.java;

public class PersistenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public PersistenceException(String message) {
        super(message);
    }
}
