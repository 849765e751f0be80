/*
 * Records when the bundle starts and logs one line on start and one on stop. The first Activator
 * constructed becomes the shared instance that getInstance returns, and getActivationTimeMillis
 * reads -1 until start has run.
 */
package com.cydavik.polaris.plugins.repeatPerformance;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator; start records the time of activation, and start and stop log one line each
 * under the plugin's log category.
 */
public class Activator implements BundleActivator {
    /**
     * Static, so every instance reports the same time; -1 means start has not run yet.
     */
    private static long activationTimeMillis = -1L;
    
    private static Activator instance;

    public static Activator getInstance() {
        return instance;
    }

    public Activator(){
        // Only the first constructed instance is kept, and later ones never replace it.
        if(instance == null){
            instance = this;
        }
    }
    
    @Override
    public void start(BundleContext context) throws Exception {
        activationTimeMillis = System.currentTimeMillis();
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
        ThreadLogger.getLogger(getClass()).info("Repeat Performance Plugin Activated");
        ThreadLogger.popPrefix();
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
        ThreadLogger.getLogger(getClass()).info("Repeat Performance Plugin De-activated");
        ThreadLogger.popPrefix();
    }
    
    public long getActivationTimeMillis() {
        return activationTimeMillis;
    }
    

}
