/*
 * Stand-in for the PDU management server's plugin API: a logger that puts the calling thread's
 * current prefix in front of every line and hands the line on to java.util.logging.
 */
package com.cydavik.ccnoc.common.java;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadLogger {

    static {
        // One line a record, unless the run names a format of its own.
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null) {
            System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s %3$s: %5$s%6$s%n");
        }
    }

    private static final ThreadLocal<Deque<String>> PREFIXES = ThreadLocal.withInitial(ArrayDeque::new);

    private final Logger logger;

    private ThreadLogger(Logger logger) {
        this.logger = logger;
    }

    public static ThreadLogger getLogger(Class<?> cls) {
        return new ThreadLogger(Logger.getLogger(cls.getName()));
    }

    public static void pushPrefix(String prefix) {
        PREFIXES.get().push(prefix);
    }

    public static void popPrefix() {
        PREFIXES.get().poll();
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return logger.isLoggable(Level.INFO);
    }

    public void debug(String message) {
        logger.log(Level.FINE, withPrefix(message));
    }

    public void info(String message) {
        logger.log(Level.INFO, withPrefix(message));
    }

    public void warn(String message) {
        logger.log(Level.WARNING, withPrefix(message));
    }

    public void error(String message) {
        logger.log(Level.SEVERE, withPrefix(message));
    }

    public void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, withPrefix(message), throwable);
    }

    private static String withPrefix(String message) {
        String prefix = PREFIXES.get().peek();
        return prefix == null ? message : "[" + prefix + "] " + message;
    }
}
