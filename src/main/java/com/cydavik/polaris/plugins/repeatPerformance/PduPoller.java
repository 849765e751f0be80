/*
 * Produces the poll result for one PDU, keyed by the handle on its Identity, and keeps a copy of
 * that result as an XML file so later polls can replay it. When the file exists and loads, its
 * timestamps are advanced to the poll start and it is reused; otherwise six collectors read unit,
 * inlet, breaker, outlet, sensor and asset strip data over one database connection. That data
 * first shapes the descriptor, starting from a per-model static XML document and, for the default
 * model only, adding element lists built from the data; a populate pass then fills metadata and
 * readings into those elements by matching ordinals. Optional buffered data is added last, and the
 * descriptor from either path is written back to the same file before being returned. The class
 * keeps no mutable state, and most methods push a logging prefix and pop it in a finally block.
 */
package com.cydavik.polaris.plugins.repeatPerformance;

import com.cydavik.ccnoc.common.java.PersistenceException;
import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.configuration.AbstractPollerConfigurationFactory;
import com.cydavik.polaris.data.pdudescriptor.ActivePowerMeter;
import com.cydavik.polaris.data.pdudescriptor.ApparentPowerMeter;
import com.cydavik.polaris.data.pdudescriptor.AssetStrip;
import com.cydavik.polaris.data.pdudescriptor.AssetStrips;
import com.cydavik.polaris.data.pdudescriptor.BladeSlot;
import com.cydavik.polaris.data.pdudescriptor.BladeSlots;
import com.cydavik.polaris.data.pdudescriptor.CircuitBreaker;
import com.cydavik.polaris.data.pdudescriptor.CircuitBreakerMeters;
import com.cydavik.polaris.data.pdudescriptor.CircuitBreakers;
import com.cydavik.polaris.data.pdudescriptor.CurrentMeter;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbe;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbeMeters;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbes;
import com.cydavik.polaris.data.pdudescriptor.HumidityMeter;
import com.cydavik.polaris.data.pdudescriptor.Inlet;
import com.cydavik.polaris.data.pdudescriptor.InletMeters;
import com.cydavik.polaris.data.pdudescriptor.InletPole;
import com.cydavik.polaris.data.pdudescriptor.InletPoleMeters;
import com.cydavik.polaris.data.pdudescriptor.InletPoles;
import com.cydavik.polaris.data.pdudescriptor.Inlets;
import com.cydavik.polaris.data.pdudescriptor.Outlet;
import com.cydavik.polaris.data.pdudescriptor.OutletMeters;
import com.cydavik.polaris.data.pdudescriptor.OutletPole;
import com.cydavik.polaris.data.pdudescriptor.OutletPoleMeters;
import com.cydavik.polaris.data.pdudescriptor.OutletPoles;
import com.cydavik.polaris.data.pdudescriptor.Outlets;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.PowerFactorMeter;
import com.cydavik.polaris.data.pdudescriptor.Property;
import com.cydavik.polaris.data.pdudescriptor.RackUnit;
import com.cydavik.polaris.data.pdudescriptor.RackUnits;
import com.cydavik.polaris.data.pdudescriptor.ReadingValue;
import com.cydavik.polaris.data.pdudescriptor.TemperatureMeter;
import com.cydavik.polaris.data.pdudescriptor.Unit;
import com.cydavik.polaris.data.pdudescriptor.VoltAmpHoursMeter;
import com.cydavik.polaris.data.pdudescriptor.VoltageMeter;
import com.cydavik.polaris.data.pdudescriptor.WattHoursMeter;
import com.cydavik.polaris.data.pdudescriptor.types.AssetStripNumberingScheme;
import com.cydavik.polaris.data.pdudescriptor.types.AssetStripOrientation;
import com.cydavik.polaris.data.pdudescriptor.types.AssetStripStates;
import com.cydavik.polaris.data.pdudescriptor.types.CircuitBreakerType;
import com.cydavik.polaris.data.pdudescriptor.types.InletType;
import com.cydavik.polaris.data.pdudescriptor.types.LedModes;
import com.cydavik.polaris.data.pdudescriptor.types.LedOperationModes;
import com.cydavik.polaris.data.pdudescriptor.types.LineIdentifiers;
import com.cydavik.polaris.data.pdudescriptor.types.MeterReadingUnit;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.OutletType;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;
import com.cydavik.polaris.data.pdudescriptor.types.PoleLabel;
import com.cydavik.polaris.data.pdudescriptor.types.RackUnitType;
import com.cydavik.polaris.data.pdudescriptor.utils.PduDescriptorHelper;
import com.cydavik.polaris.data.pdudescriptor.utils.PduDescriptorMarshaller;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractPduDescriptorFactory;
import com.cydavik.polaris.plugins.pdu.api.PduDescriptorFactory;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;
import com.cydavik.polaris.plugins.pdu.core.AbstractPduPoller;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduAssetStrip;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduAssetStripData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduBladeSlot;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduCircuitBreaker;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduCircuitBreakerData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduEnvironmentalSensor;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduEnvironmentalSensorData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInlet;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInletPole;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInlets;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduOutlet;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduOutletData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduOutletPole;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduRackUnit;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduRackUnitData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduUnit;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.AssetStripDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.CircuitBreakerDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.EnvironmentalSensorDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.InletDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.OutletDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.UnitDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;
import com.cydavik.polaris.plugins.utils.PluginUtils;
import com.cydavik.polaris.plugins.utils.pduDescriptor.PduDescriptorUtils;
import com.cydavik.polaris.plugins.utils.pduDescriptor.StuffGranularData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * PDU poller class. This class queries the pdu_* tables for pdu data, stuffs 
 * that data into a pdu descriptor object and returns the result the calling thread.
 * 
 * A valid identity object must be passed into this class' doPoll method. A value 
 * pdu_handle field is needed to perform queries against the pdu_* tables
 * 
 */
public class PduPoller extends AbstractPduPoller {
	
	/**
	 * Attribute names a collected sensor row may carry. They are compared with compareTo, so only
	 * an exact, case-sensitive match selects a temperature or humidity meter. A sensor with any
	 * other name gets a probe whose meters object is empty.
	 */
	private static final String ATTRIBUTE_TEMPERATURE = "TEMPERATURE";
	private static final String ATTRIBUTE_HUMIDITY = "HUMIDITY";
	
	/**
	 * Method that performs polling and returns the pdu descriptor object in a custom
	 * poll results object
	 * 
	 * @param identity This parameter must contain a valid PDU handle.
	 */
    public PollResults doPoll(Identity identity) {
        // Pushed before the try so that the finally below always pops it, including on the early
        // null returns. Each helper that pushes its own prefix also pops it, which keeps the
        // prefix stack balanced across the whole poll.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            // Captured before the file is read or any query runs. It is used only on the file
            // path, as the reference time passed to incrementDescriptorTimestamps.
            long startPollMillis = System.currentTimeMillis();
            PduDescriptor pduDescriptor = null;
            // A fresh result object is made for each poll, so no status or descriptor carries over
            // from an earlier call.
            PollResults pollResults = new PollResults();
            // The status starts as Unknown. The catch blocks below may set Failed; Success is set
            // only once the descriptor has been written to disk.
            pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Unknown);
            log.info("doPoll: Processing pdu id: " + identity.getPduHandle());
            
            //If we can't determine the PDU model name something must be wrong. Exit.
            String modelName = AbstractIdentityFactory.getInstance().getModelName(identity);
            // A null model name ends the poll before any file or database access. The caller then
            // receives null rather than a PollResults with a Failed status.
            if (modelName == null) {
                log.error("Failed to retrieve model name for PDU id " + identity.toString());
                return null;
            }

            // The same path is read here and written at the end, so a descriptor built from the
            // database on one poll is the one loaded on the next. For a handle of 42, the path is
            // the plugin data directory followed by /42.xml.
            String descriptorFileName = Constants.REPEAT_PERF_PLUGIN_DATA_DIR + "/" + identity.getPduHandle() + ".xml";
            File descriptorFile = new File(descriptorFileName);
            if (descriptorFile.exists()) {
            	log.info("Descriptor for pdu id " + identity.getPduHandle() + " found in " + Constants.REPEAT_PERF_PLUGIN_DATA_DIR + ". Loading from disk");
            	// Each of the three read failures below logs, marks the result Failed and leaves
            	// pduDescriptor null, which sends control into the database branch. A later
            	// successful write then replaces Failed with Success.
            	try {
            		pduDescriptor = PduDescriptorMarshaller.getPduDescriptor(descriptorFileName);
            	} catch (MarshalException e) {
            		log.error("MarshalException reading PDU descriptor file " + descriptorFileName, e);
                    pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Failed);
            	} catch (ValidationException e) {
            		log.error("ValidationException reading PDU descriptor", e);
                    pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Failed);
            	} catch (FileNotFoundException e) {
            		log.error("FileNotFoundException reading PDU descriptor", e);
                    pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Failed);
            	}
            	
	            // Timestamps are advanced only for a descriptor that actually loaded, so a failed
	            // read never reaches the increment call.
	            if (pduDescriptor != null) {
		            // The stored descriptor is reused with its structure unchanged. The helper is
		            // given the poll start time so the timestamps it carries are moved on for this
		            // poll instead of repeating the values saved on disk.
		            if (log.isDebugEnabled()) log.debug("doPoll: incrementing descriptor time stamps");
		            //Increment timestamps
		            pduDescriptor = PduDescriptorUtils.incrementDescriptorTimestamps(pduDescriptor, startPollMillis);
	            }

            }
            
            // Reached when no file exists or when reading it failed. A file that cannot be read is
            // therefore rebuilt from the database and overwritten by the write below.
            if (pduDescriptor == null) {
            	log.info("Descriptor for pdu id " + identity.getPduHandle() + " not found in " + Constants.REPEAT_PERF_PLUGIN_DATA_DIR + ". Generating from database");
            	
            	//Attempt to load the pdu data from the database
            	Connection dbConnection = DBUtils.getDatabaseConnection();
            	
            	// Without a connection no collector runs and no file is written. The method
            	// returns null, not a Failed result.
            	if (dbConnection == null) {
            		log.info("doPoll: DB connection is null. Returning");
            		return null;		
            	}
            	
            	if (log.isDebugEnabled()) log.debug("doPoll: Collecting unit data");
            	// The six collectors below share this connection and the same handle, and run in a
            	// fixed order: unit, inlets, breakers, outlets, sensors, asset strips. Only the
            	// inlet collector call has an SQLException handled here.
            	UnitDataCollector unitDataCollector = new UnitDataCollector();
            	PduUnit unitData = unitDataCollector.collectUnitData(dbConnection, identity.getPduHandle());
    
            	if (log.isDebugEnabled()) log.debug("doPoll: Collecting inlet and line data");
            	InletDataCollector inletDataCollector = new InletDataCollector();
            	// Starting from a freshly constructed PduInlets means that if collectInletData
            	// throws, the later steps still receive an inlet object instead of null.
            	PduInlets inletData = new PduInlets();
				try { inletData = inletDataCollector.collectInletData(dbConnection, identity.getPduHandle()); }
				catch (SQLException e1) { e1.printStackTrace(); }
            	
            	if (log.isDebugEnabled()) log.debug("doPoll: Collecting circuit breaker data");
            	CircuitBreakerDataCollector cbDataCollector = new CircuitBreakerDataCollector();
            	PduCircuitBreakerData cbData = cbDataCollector.collectCircuitBreakerData(dbConnection, identity.getPduHandle());
    
            	if (log.isDebugEnabled()) log.debug("doPoll: Collecting outlet data");
            	OutletDataCollector outletDataCollector = new OutletDataCollector();
            	PduOutletData outletData = outletDataCollector.collectOutletData(dbConnection, identity.getPduHandle());
            	
            	if (log.isDebugEnabled()) log.debug("doPoll: Collecting environmental sensor data");
            	EnvironmentalSensorDataCollector envSensorDataCollector = new EnvironmentalSensorDataCollector();
            	PduEnvironmentalSensorData envSensorData = envSensorDataCollector.collectEnvironmentalSensorData(dbConnection, identity.getPduHandle());
            	
            	if (log.isDebugEnabled()) log.debug("doPoll: Collecting asset strip data");
            	AssetStripDataCollector assetStripDataCollector = new AssetStripDataCollector();
            	PduAssetStripData assetStripData = assetStripDataCollector.collectAssetStripData(dbConnection, identity.getPduHandle());
            	// Closed after the last collector and before any descriptor work, since everything
            	// after this point uses only the collected objects. A failure to close is logged
            	// and the poll continues.
            	try { dbConnection.close(); }
            	catch (SQLException e) { log.error("doPoll: SQLException closing DB connection. " + e.getMessage()); }

            	if (log.isDebugEnabled()) log.debug("doPoll: getting dynamic pdu descriptor");
            	// Shape comes first: this call decides which inlets, breakers, outlets, probes and
            	// strips exist. The populate step that follows only fills elements already
            	// present, looking each one up in the collected data by ordinal, so collected data
            	// with no matching element is ignored.
            	pduDescriptor = getDynamicPduDescriptor(modelName, unitData, inletData, 
            			cbData, outletData, envSensorData, assetStripData);
            	
            	// Buffered data is added only after this population step, so it is applied to a
            	// descriptor that already holds this poll's metadata and readings.
            	if (log.isDebugEnabled()) log.debug("doPoll: populating pdu descriptor");
            	//Populate the PDU descriptor with the metadata/metering data
            	pduDescriptor = populatePduDescriptor(identity, pduDescriptor, unitData, inletData, 
            			cbData, outletData, envSensorData, assetStripData);
    
            	//Add buffered data to the pdu descriptor (if applicable)
            	pduDescriptor = stuffGranularData(pduDescriptor);
            }
            
            // The write runs on both paths, so a descriptor loaded from disk is saved again with
            // its advanced timestamps. Success is set only after the write returns; a write
            // failure leaves Failed, but the descriptor is still attached and returned.
            try {
				PduDescriptorMarshaller.writePduDescriptorToDisk(pduDescriptor, descriptorFileName);
				log.info("Successfully written pdu descriptor for pdu id " + identity.getPduHandle() + " to " + Constants.REPEAT_PERF_PLUGIN_DATA_DIR);
				pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Success);
			} catch (ValidationException e) {
				log.error("ValidationException trying to unmarshal PDU descriptor to " + descriptorFileName + e.getMessage());
                pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Failed);
			} catch (MarshalException e) {
				log.error("MarshalException trying to unmarshal PDU descriptor to " + descriptorFileName + e.getMessage());
                pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Failed);
			} catch (IOException e) {
				log.error("IOException trying to unmarshal PDU descriptor to " + descriptorFileName + e.getMessage());
                pollResults.setPollStatus(com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum.Failed);
			} 
            
            pollResults.setPduDescriptor(pduDescriptor);
            return pollResults;
        }  finally {
            // Runs on every exit from the try, including the early returns, and undoes the push at
            // the top of the method.
            ThreadLogger.popPrefix();
        }    	
    }
    
    /**
     * Method that creates a pdu descriptor object from data stored in a custom PduUnit object.
     * 
     * @param modelName Name of the pdu model
     * @param unitData Unit data 
     * @return Pdu descriptor object
     */
    private PduDescriptor getDynamicPduDescriptor(String modelName,  
    		PduUnit unitData, PduInlets inletData, PduCircuitBreakerData cbData, 
    		PduOutletData outletData, PduEnvironmentalSensorData envSensorData,
    		PduAssetStripData assetStripData) {
        // Builds the structural descriptor from the model's static XML. For the default model it
        // also adds inlet, breaker, outlet, probe and asset strip lists derived from the collected
        // data. Returns null when no static descriptor can be found.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());
            if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: model name: "+ modelName);

            //Load the static portion XML file into a pdu descriptor object
            PduDescriptor pduDescriptor = getStaticPduDescriptor(modelName);
                        
            if (pduDescriptor == null) {
                log.error("getDynamicPduDescriptor: Failed to unmarshall static PDU descriptor XML file for model: "+
                          modelName);
                return null;
            }
            log.info("getDynamicPduDescriptor: Have static PDU descriptor, manufacturer: "+
                     pduDescriptor.getUnit().getManufacturer() +
                     ", model: "+ pduDescriptor.getUnit().getModel());

            // A model-specific XML document is returned unchanged from the check below, so its
            // structure comes only from the file and the collected data is used later only to fill
            // values. Only the default descriptor gets its element lists rebuilt from the data.
            if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: successfully generated base pdu descriptor...");

            //Return now unless this is the default descriptor - the below descriptors must be built dynamically
            if (!pduDescriptor.getUnit().isIsDefaultModel()) return pduDescriptor;
            
            if (log.isInfoEnabled()) {
                log.info("getDynamicPduDescriptor: Have static PDU descriptor, manufacturer: "+
                         pduDescriptor.getUnit().getManufacturer() +
                         ", model: "+ pduDescriptor.getUnit().getModel());
                if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: successfully generated base pdu descriptor...");
            }

            //Create the inlet and line descriptors
            if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: adding inlets and lines to dynamic PDU descriptor...");
            // Inlets are always replaced. Each of the other add calls replaces its list only when
            // the collected data has entries and otherwise leaves the static list in place, so a
            // zero count for breakers, outlets, probes or strips never erases what the default XML
            // defines.
            pduDescriptor = addInletsToDynamicPduDescriptor(pduDescriptor, inletData);

            //Create the circuit breaker descriptors
            if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: adding circuit breakers to dynamic PDU descriptor...");
            pduDescriptor = addCircuitBreakersToDynamicPduDescriptor(pduDescriptor, cbData);

            //Create the outlet descriptors
            if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: adding outlets to dynamic PDU descriptor...");
            pduDescriptor = addOutletsToDynamicPduDescriptor(pduDescriptor, outletData);

            //Create the environmental sensor descriptors
            if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: adding environmental sensors to dynamic PDU descriptor...");
            pduDescriptor = addEnvironmentalSensorsToDynamicPduDescriptor(pduDescriptor, envSensorData);

            //Create the asset strip descriptors
            if (log.isDebugEnabled()) log.debug("getDynamicPduDescriptor: adding asset strips to dynamic PDU descriptor...");
            pduDescriptor = addAssetStripsToDynamicPduDescriptor(pduDescriptor, assetStripData);
            
            // The inlet-based phase is only a fallback, and a phase already set by the static XML
            // is kept here. populateSystemInfo runs later and overwrites the phase whenever the
            // unit data carries one.
            if (pduDescriptor.getUnit().getPhase() == null) {
            	pduDescriptor.getUnit().setPhase(AbstractPduDescriptorFactory.getInstance().determinePhaseTypeFromInletInfo(pduDescriptor));
            }
            
            return pduDescriptor;
        }
        finally {
            ThreadLogger.popPrefix();
        }
    }
    
    /**
     * Method for populating dynamic asset strip data descriptors into a pdu 
     * descriptor object
     * 
     * @param pduDescriptor Pdu descriptor object
     * @param assetStripData Custom object containing all asset strip descriptors for this PDU model
     * @return
     */
    private PduDescriptor addAssetStripsToDynamicPduDescriptor(
			PduDescriptor pduDescriptor, PduAssetStripData assetStripData) {
        // Turns collected asset strip rows into AssetStrip elements, each with its rack units and
        // their blade slots. The ordinals set here are the keys populateAssetStripInfo later uses
        // to find strip, rack unit and blade slot data.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            if (assetStripData == null) {
            	log.info("addAssetStripsToDynamicPduDescriptor: asset strip data is null, skipping...");
            	return pduDescriptor;
            }
            
            // A zero count returns before setAssetStrips, so the descriptor keeps whatever asset
            // strips the static XML defined, if any.
            if (assetStripData.getNumAssetStrips() == 0) {
            	log.info("addAssetStripsToDynamicPduDescriptor: Number of asset strips is zero, skipping...");
            	return pduDescriptor;
            }
            
            AssetStrips assetStrips = new AssetStrips();
            
            Iterator<PduAssetStrip> assetStripIterator = assetStripData.getIterator();
            while (assetStripIterator.hasNext()) {
            	AssetStrip assetStrip = new AssetStrip();
            	
            	PduAssetStrip pduAssetStrip = assetStripIterator.next();
            	
            	// Only strips with an ordinal are added to the list, because that ordinal becomes
            	// the id used to find the strip again when populating.
            	if (pduAssetStrip.getOrdinal() != null) {
            		assetStrip.setId(pduAssetStrip.getOrdinal());
            		
            		assetStrips.addAssetStrip(assetStrip);
            	}
            	
            	if (pduAssetStrip.getRackUnits() != null) {            	
	            	RackUnits rackUnits = new RackUnits();
	            	PduRackUnitData pduRackUnits = pduAssetStrip.getRackUnits();
	    			Iterator<PduRackUnit> pduRackUnitIterator = pduRackUnits.getIterator();
	    			// The iterator is checked for null as well as for being exhausted, so a rack
	    			// unit collection that yields no iterator produces an empty RackUnits.
	    			while (pduRackUnitIterator != null && pduRackUnitIterator.hasNext()) {
	    				PduRackUnit pduRackUnit = pduRackUnitIterator.next();
	    				
	    				RackUnit rackUnit = new RackUnit();
	    				// The rack unit id is the collected ordinal. populateAssetStripInfo passes
	    				// it back to getRackUnit to fetch LED, tag and position data.
	    				rackUnit.setId(pduRackUnit.getOrdinal());
	    				
	    				// BladeSlots is attached only when at least one slot exists. A rack unit
	    				// with zero slots therefore has no BladeSlots element, and
	    				// populateAssetStripInfo skips the blade slot step for it.
	    				if (pduRackUnit.getBladeSlots() != null && pduRackUnit.getBladeSlots().getNumBladeSlots() > 0) {
	    					BladeSlots bladeSlots = new BladeSlots();
	    					
	    					Iterator<PduBladeSlot> bladeSlotsIterator = pduRackUnit.getBladeSlots().getIterator();
	    					while (bladeSlotsIterator != null && bladeSlotsIterator.hasNext()) {
	    						PduBladeSlot pduBladeSlot = bladeSlotsIterator.next();
	    						
	    						BladeSlot bladeSlot = new BladeSlot();
	    						bladeSlot.setOrdinal(pduBladeSlot.getOrdinal());
	    						
	    						bladeSlots.addBladeSlot(bladeSlot);
	    					}
	    					
	    					rackUnit.setBladeSlots(bladeSlots);
	    				}
	    				
	    				rackUnits.addRackUnit(rackUnit);
	    			}
	    			
	    			assetStrip.setRackUnits(rackUnits);
            	} else {
            		// A strip with no rack unit data still gets an empty RackUnits, so the
            		// populate pass finds a non-null list and loops zero times.
            		assetStrip.setRackUnits(new RackUnits());
            	}
            }
            
            pduDescriptor.setAssetStrips(assetStrips);
            
            return pduDescriptor;
        } finally {
            ThreadLogger.popPrefix();
        }
	}

	/**
     * Method for populating dynamic environmental sensor descriptors into a pdu 
     * descriptor object
     * 
     * @param pduDescriptor Pdu descriptor object
     * @param envSensorData Custom object containing all environmental sensor descriptors for this PDU model
     * @return
     */
    private PduDescriptor addEnvironmentalSensorsToDynamicPduDescriptor(
			PduDescriptor pduDescriptor, PduEnvironmentalSensorData envSensorData) {
        // Creates one probe per collected sensor and chooses its single meter from the sensor's
        // attribute name. The readings themselves are added later by
        // populateEnvironmentalSensorInfo.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            if (envSensorData == null) {
            	log.info("addEnvironmentalSensorsToDynamicPduDescriptor: outlet data is null, skipping...");
            	return pduDescriptor;
            }
            
            // With no sensors, the descriptor keeps its static probes unchanged.
            if (envSensorData.getNumEnvironmentalSensors() == 0) {
            	log.info("addEnvironmentalSensorsToDynamicPduDescriptor: Number of environmental sensors is zero, skipping...");
            	return pduDescriptor;
            }
            
            EnvironmentalProbes probes = new EnvironmentalProbes();
            
            Iterator<PduEnvironmentalSensor> sensorIterator = envSensorData.getIterator();
            while (sensorIterator.hasNext()) {
            	EnvironmentalProbe probe = new EnvironmentalProbe();
            	
            	PduEnvironmentalSensor data = sensorIterator.next();
            	
            	if (data.getOrdinal() != null) {
            		probe.setOrdinal(data.getOrdinal());
            	}
            	
            	EnvironmentalProbeMeters probeMeters = new EnvironmentalProbeMeters();
            	if (data.getAttributeName() != null) {            		
            		// Trace: a row named TEMPERATURE yields a temperature meter in degrees Celsius
            		// with two decimal digits, and HUMIDITY yields a humidity meter in percent. A
            		// row named temperature in lower case matches neither, and its probe gets
            		// empty meters.
            		if (data.getAttributeName().compareTo(ATTRIBUTE_TEMPERATURE) == 0) {
	            		TemperatureMeter tempMeter = createTemperatureMeter(2);
	            		probeMeters.setTemperatureMeter(tempMeter);
            		}
            		
					if (data.getAttributeName().compareTo(ATTRIBUTE_HUMIDITY) == 0) {
						HumidityMeter humidityMeter = createHumidityMeter(2);
		            	probeMeters.setHumidityMeter(humidityMeter);
					}					
            	}
            	
            	// Meters are attached even when empty, so the populate step finds a non-null
            	// meters object on probes built here and decides where the reading goes by which
            	// meter is present.
            	probe.setMeters(probeMeters);
            	
            	probes.addEnvironmentalProbe(probe);
            }
            
            pduDescriptor.setEnvironmentalProbes(probes);
        	
            return pduDescriptor;
        } finally {
            ThreadLogger.popPrefix();
        }
	}

	/**
     * Method for populating dynamic outlet descriptors into a pdu descriptor object
     * 
     * @param pduDescriptor Pdu descriptor object
     * @param outletData Custom object containing all outlet descriptors for this PDU model
     * @return
     */
    private PduDescriptor addOutletsToDynamicPduDescriptor(
			PduDescriptor pduDescriptor, PduOutletData outletData) {
        // Creates one Outlet of type UNKNOWN per collected outlet row. It adds a meter for each
        // quantity that has any value and one pole per collected outlet pole.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            if (outletData == null) {
            	log.info("addOutletsToDynamicPduDescriptor: outlet data is null, skipping...");
            	return pduDescriptor;
            }
            
            if (outletData.getNumOutlets() == 0) {
            	log.info("addOutletsToDynamicPduDescriptor: Number of outlets is zero, skipping...");
            	return pduDescriptor;
            }
            
            Outlets outlets = new Outlets();
            
            Iterator<PduOutlet> outletIterator = outletData.getIterator();
            
            while(outletIterator.hasNext()) {
            	Outlet outlet = new Outlet();
            	outlet.setType(OutletType.UNKNOWN);
            	
            	PduOutlet data = outletIterator.next();

            	if (data.getOrdinal() != null) {
            		outlet.setOrdinal(data.getOrdinal());
            	}
            	
            	OutletMeters outletMeters = new OutletMeters();
            	// A meter exists when any of the value, max or min is non-null. For example, a row
            	// with only a max current gets a current meter, but populateOutletInfo adds a
            	// reading only when the current itself is present, so that meter ends up with no
            	// reading values.
            	if (data.getCurrent() != null || data.getMaxCurrent() != null || data.getMinCurrent() != null) {
	            	CurrentMeter cMeter = createCurrentMeter(2);
	            	outletMeters.setCurrentMeter(cMeter);
            	}

            	if (data.getVoltage() != null || data.getMaxVoltage() != null || data.getMinVoltage() != null) {
						VoltageMeter voltageMeter = createVoltageMeter(2);
						outletMeters.setVoltageMeter(voltageMeter);
            	}
            	
            	if (data.getActivePower() != null || data.getMaxActivePower() != null || data.getMinActivePower() != null) {
		        	ActivePowerMeter actvPwrMeter = createActivePowerMeter(2);
		        	outletMeters.setActivePowerMeter(actvPwrMeter);
            	}
        	
            	if (data.getApparentPower() != null || data.getMaxApparentPower() != null || data.getMinApparentPower() != null) {
	            	ApparentPowerMeter appPwrMeter = createApparentPowerMeter(2);
	            	outletMeters.setApparentPowerMeter(appPwrMeter);
            	}
            	
            	// Watt hours and volt-amp hours have no max or min counterparts, so only the value
            	// itself decides whether these two meters are created.
            	if (data.getWattHour() != null) {
            		WattHoursMeter whMeter = createWattHoursMeter(2);
            		outletMeters.setWattHoursMeter(whMeter);
            	}
            	
            	if (data.getPowerFactor() != null || data.getMaxPowerFactor() != null || data.getMinPowerFactor() != null) {
            		PowerFactorMeter pfMeter = createPowerFactorMeter(2);
            		outletMeters.setPowerFactorMeter(pfMeter);
            	}
            	
            	if (data.getVoltAmpHours() != null) {
            		VoltAmpHoursMeter vahMeter = createVoltAmpHoursMeter(2);
            		outletMeters.setVoltAmpHoursMeter(vahMeter);
            	}
            	
            	outlet.setMeters(outletMeters);
            	
            	OutletPoles outletPoles = new OutletPoles();
            	Iterator<PduOutletPole> outletPolesData = data.getPoleIterator();
            	// A null pole iterator is treated like an empty one, which gives an outlet with no
            	// poles.
            	while (outletPolesData != null && outletPolesData.hasNext()) {
            		OutletPole pole = new OutletPole();
            		
            		PduOutletPole poleData = outletPolesData.next();
            		
            		if (poleData.getOrdinal() != null) {
            			pole.setOrdinal(poleData.getOrdinal());
            		}
            		
            		OutletPoleMeters poleMeters = new OutletPoleMeters();
            		
                	if (poleData.getCurrent() != null || poleData.getMaxCurrent() != null || poleData.getMinCurrent() != null) {
                    	CurrentMeter cMeter = createCurrentMeter(2);
                    	poleMeters.setCurrentMeter(cMeter);
                		
                	}
            		
       				if (poleData.getVoltage() != null || poleData.getMaxVoltage() != null || poleData.getMinVoltage() != null) {
           				VoltageMeter vMeter = createVoltageMeter(2);
        				poleMeters.setVoltageMeter(vMeter);
        			}

            		pole.setMeters(poleMeters);
            		
            		outletPoles.addPole(pole);
            	}
            	
            	// Poles are attached only when at least one was built. For outlets without pole
            	// data, the null check on getPoles in populateOutletInfo then skips the pole work.
            	if (outletPoles.getPoleCount() > 0) {
            		outlet.setPoles(outletPoles);
            	}

            	outlets.addOutlet(outlet);
            }
            
            pduDescriptor.setOutlets(outlets);
            
            return pduDescriptor;
        }finally {
            ThreadLogger.popPrefix();
        }
	}
	
	/**
     * Method for populating dynamic circuit breaker descriptors into a pdu 
     * descriptor object
     * 
     * @param pduDescriptor Pdu descriptor object
     * @param cbData Custom object containing all circuit breaker descriptors for this PDU model
     * @return
     */
    private PduDescriptor addCircuitBreakersToDynamicPduDescriptor(
			PduDescriptor pduDescriptor, PduCircuitBreakerData cbData) {
        // Creates one CircuitBreaker per collected row, with its ordinal and rated amps. A current
        // meter is added only when a current value exists.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            // A zero count keeps the static breaker list unchanged.
            if (cbData.getNumCircuitBreakers() == 0) {
            	log.info("addCircuitBreakersToDynamicPduDescriptor: Number of circuit breakers is zero, skipping...");
            	return pduDescriptor;
            }
            
            CircuitBreakers circuitBreakers = new CircuitBreakers();
            
            Iterator<PduCircuitBreaker> cbIterator = cbData.getIterator();
            
            while(cbIterator.hasNext()) {
            	CircuitBreaker circuitBreaker = new CircuitBreaker();
            	
            	PduCircuitBreaker circuitBreakerData = cbIterator.next();
            	if (circuitBreakerData.getOrdinal() != null) {
            		circuitBreaker.setOrdinal(circuitBreakerData.getOrdinal());
            	}
            	
            	// Example: a rating of 20000 becomes 20, and 15500 becomes 15, because intValue
            	// and integer division drop the fraction.
            	if (circuitBreakerData.getRatedAmps() != null) {
            		//Convert the rated value from milliamps to amps
            		circuitBreaker.setMaxAmps(
            					circuitBreakerData.getRatedAmps().intValue() / 1000);
            	}
            	
            	// Unlike outlet and inlet meters, the breaker current meter uses one decimal
            	// digit. It is created only when the current value itself is present, not just its
            	// max or min.
            	if (circuitBreakerData.getCurrent() != null) {
            		CircuitBreakerMeters cbMeters = new CircuitBreakerMeters();
            			
            		CurrentMeter cMeter = createCurrentMeter(1);            			
            		cbMeters.setCurrentMeter(cMeter);
            		
            		circuitBreaker.setMeters(cbMeters);
            	}
            	
            	circuitBreakers.addCircuitBreaker(circuitBreaker);
            }
            
            pduDescriptor.setCircuitBreakers(circuitBreakers);
            
            return pduDescriptor;
        }finally {
            ThreadLogger.popPrefix();
        }
	}

	/**
     * Utility method for populating all of a pdu descriptor object's data.
     * This method will call any number of helper methods to retrieve and 
     * attach the meta data descriptors to their respective parent descriptors in
     * the pdu descriptor object.
     * 
     * @param identity Identity of the polled pdu
     * @param unitData Custom pdu unit data
     * 
     * @return
     */
    private PduDescriptor populatePduDescriptor(Identity identity, 
    		PduDescriptor pduDescriptor, PduUnit unitData, PduInlets inletData, 
    		PduCircuitBreakerData cbData, PduOutletData outletData, 
    		PduEnvironmentalSensorData envSensorData, PduAssetStripData assetStripData) {
    	     
        //Stuff the system info data
        pduDescriptor = populateSystemInfo(unitData, 
        									inletData, 
        									pduDescriptor);
        
        //Set the inlet metadata and initial metering data
        pduDescriptor = populateInletInfo(inletData, pduDescriptor);
        
        //Set the circuit breaker metadata and initial metering data
        pduDescriptor = populateCircuitBreakerInfo(cbData, pduDescriptor);
        
        //Set the outlet metadata and initial metering data
        pduDescriptor = populateOutletInfo(outletData, pduDescriptor);
        
        //Set the environmental sensor metadata and metering data
        pduDescriptor = populateEnvironmentalSensorInfo(envSensorData, pduDescriptor);
        
        //Set the asset strip metadata, rack unit metadata and blade slot metadata
        pduDescriptor = populateAssetStripInfo(assetStripData, unitData, pduDescriptor);
        
        // All six populate steps have run on the same descriptor by this point. Each walks the
        // elements already in it and looks up collected data by ordinal, so elements without a
        // match receive no collected values.
        return pduDescriptor;
    }
    
    /**
     * Method for populating asset strip metadata
     * 
     * @param assetStripData Custom managed object containing the current
     * metadata for all asset strips
     * @param pduDescriptor The pdu descriptor object that has not been
     * populated with asset strip metadata
     * @return PDU descriptor with asset strip metadata
     */
    private PduDescriptor populateAssetStripInfo(PduAssetStripData assetStripData,
    		PduUnit unitData, PduDescriptor pduDescriptor) {
    	// Fills names, numbering, orientation, state, LED settings and tag ids into the strips,
    	// rack units and blade slots already in the descriptor. Each is matched by id or ordinal
    	// against the collected strip data.
    	ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

    	try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());

    		if (log.isDebugEnabled()) log.debug("populateAssetStripInfo: populating asset strip info...");

    		AssetStrips definedAssetStrips = pduDescriptor.getAssetStrips();
    		// With no AssetStrips element there is nothing to fill, and that includes the default
    		// LED colours.
    		if (definedAssetStrips == null) {
    			if (log.isDebugEnabled()) log.debug("populateAssetStripInfo: PDU descriptor does not contain any asset strips to be populated...");

    			return pduDescriptor;
    		}

    		//Set the default LED color values

    		if (unitData.getDefaultConnectedLEDColor() != null) {
    			definedAssetStrips.setConnected_led_color(unitData.getDefaultConnectedLEDColor());
    		}
    		
    		if (unitData.getDefaultDisconnectedLEDColor() != null) {
    			definedAssetStrips.setDisconnected_led_color(unitData.getDefaultDisconnectedLEDColor());
    		}
    		
    		//Iterate through the asset strips listed in the pdu descriptor object to be populated with
    		//current metadata values
    		for (AssetStrip assetStrip : definedAssetStrips.getAssetStrip()) {
    			// The strip id doubles as the lookup key into the collected data. A strip with no
    			// collected entry is left as built, or as the static XML defined it.
    			int ordinal = assetStrip.getId();
    			if (log.isDebugEnabled()) log.debug("populateAssetStripInfo: processing descriptor asset strip "+ ordinal);

    			//First retrieve the asset strip metadata from the custom object
    			PduAssetStrip stripData = assetStripData.getAssetStripData(ordinal);
    			if (stripData != null) {
    				if (stripData.getName() != null) {
    					assetStrip.setName(stripData.getName());
    				}

    				if (stripData.getNumberingScheme() != null) {
    					// The enum fields are converted with valueOf, so each stored string must
    					// equal an enum constant name exactly. Any other text throws
    					// IllegalArgumentException out of this method and on through doPoll.
    					assetStrip.setNumberingScheme(AssetStripNumberingScheme.valueOf(stripData.getNumberingScheme()));
    				}
    				
    				if (stripData.getOrientation() != null) {
    					assetStrip.setOrientation(AssetStripOrientation.valueOf(stripData.getOrientation()));
    				}
    				
    				if (stripData.getState() != null) {
    					assetStrip.setState(AssetStripStates.valueOf(stripData.getState()));
    				}

    				// The offset is copied only when a state is also present and the offset is
    				// non-zero. For example, an offset of 0 leaves the descriptor's own value
    				// untouched.
    				if (stripData.getState() != null && stripData.getNumberingOffset() != null
    						&& stripData.getNumberingOffset().intValue() != 0) {
    					assetStrip.setNumberingOffset(stripData.getNumberingOffset());
    				}

    				//Now iterate through the rack units in order to populate them with 
    				//their current metadata
    				if (assetStrip.getRackUnits() != null) {
    					// Rack units are matched by id in the strip's collected rack unit data,
    					// and units with no entry are skipped.
    					for (RackUnit rackUnit : assetStrip.getRackUnits().getRackUnit()) {
    						
    						//First retrieve the metadata from the custom object
    						PduRackUnit rackUnitData = stripData.getRackUnits().getRackUnit(rackUnit.getId());
    						
    						if (rackUnitData != null) {
	    						if (rackUnitData.getLedState() != null) {
	    							rackUnit.setLedState(LedModes.valueOf(rackUnitData.getLedState()));
	    						}
	    						
	    						if (rackUnitData.getLedMode() != null) {
	    							rackUnit.setLedMode(LedOperationModes.valueOf(rackUnitData.getLedMode()));
	    						}

	    						if (rackUnitData.getLedColor() != null) {
	    							rackUnit.setLedColor(rackUnitData.getLedColor());
	    						}
	    						
	    						if (rackUnitData.getRackUnitPosition() != null) {
	    							rackUnit.setPosition(rackUnitData.getRackUnitPosition());
	    						}
	    						
	    						if (rackUnitData.getRackUnitType() != null) {
	    							rackUnit.setRackUnitType(RackUnitType.valueOf(rackUnitData.getRackUnitType()));
	    						}

	    						if (rackUnitData.getTagFamily() != null) {
	    							rackUnit.setTagFamily(rackUnitData.getTagFamily());
	    						}
	    						
	    						if (rackUnitData.getName() != null) {
	    							rackUnit.setName(rackUnitData.getName());
	    						}
	    						
	    						if (rackUnitData.getBladeExtensionSize() != null) {
	    							rackUnit.setBladeExtensionSize(rackUnitData.getBladeExtensionSize());
	    						}
	    						
	    						if (rackUnitData.getTagId() != null) {
	    							rackUnit.setTagId(rackUnitData.getTagId());
	    						}	    							    						

	    						// Blade slots are matched by ordinal within the rack unit's
	    						// collected slots, and only a non-null tag id is copied.
	    						if (rackUnit.getBladeSlots() != null) {
	    							for (BladeSlot bladeSlot : rackUnit.getBladeSlots().getBladeSlot()) {
	    								PduBladeSlot pduBladeSlotData = rackUnitData.getBladeSlots().getBladeSlot(
	    																			bladeSlot.getOrdinal());
	    								if (pduBladeSlotData != null && pduBladeSlotData.getTagId() != null) {
	    									bladeSlot.setTagId(pduBladeSlotData.getTagId());
	    								}	    								
	    							}
	    						}
    						}
    					}
    				}
    			}
    		}

    		return pduDescriptor;
    	} finally {
    		ThreadLogger.popPrefix();
    	}

	}

	/**
     * Method for populating environmental sensor metadata
     * 
     * @param envSensorData Custom managed object containing the current
     * metadata for all environmental sensors
     * @param pduDescriptor The pdu descriptor object that has not been
     * populated with environmental sensor metadata
     * @return PDU descriptor with environmental sensor metadata
     */
	private PduDescriptor populateEnvironmentalSensorInfo(
			PduEnvironmentalSensorData envSensorData, PduDescriptor pduDescriptor) {
    	// Copies each collected sensor's label and its current, max and min readings into the
    	// probe with the same ordinal.
    	ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

    	try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            if (log.isDebugEnabled()) log.debug("populateEnvironmentalSensorInfo: populating environmental sensor info...");

			EnvironmentalProbes definedEnvProbes = pduDescriptor.getEnvironmentalProbes();
			if (definedEnvProbes == null) {
                if (log.isDebugEnabled()) log.debug("populateEnvironmentalSensorInfo: PDU descriptor does not contain any environmental probes to be populated...");

                return pduDescriptor;
            }

			//Iterate through the environmental probes listed in the pdu descriptor object that will
			//be populated with current metadata values
			for (EnvironmentalProbe envProbe : definedEnvProbes.getEnvironmentalProbe()) {
				int ordinal = envProbe.getOrdinal();
				
                if (log.isDebugEnabled()) log.debug("populateEnvironmentalSensorInfo: processing descriptor environmental probe "+ ordinal);
                
                //First retrieve the environmental sensor data from the custom object
                PduEnvironmentalSensor sensor = envSensorData.getEnvironmentalSensor(ordinal);
                
                if (sensor != null) {
                	// The label is written to both the label and the name, so whenever a label
                	// exists the probe's name follows it.
                	if (sensor.getLabel() != null) {
                		envProbe.setLabel(sensor.getLabel());
                		envProbe.setName(sensor.getLabel());
                	}
                	
                	//Populate the reading values to the probe object            	
                	if (envProbe.getMeters() != null && sensor.getValue() != null) {

                		// One ReadingValue per poll carries the value, with optional max and min.
                		// Nothing is recorded when the value itself is null, even if max or min
                		// are present.
                		ReadingValue rValue = new ReadingValue();
                		rValue.setValue(sensor.getValue());

                		if (sensor.getMaxValue() != null) {
                			rValue.setMaxValue(sensor.getMaxValue());
                		}

                		if (sensor.getMinValue() != null) {
                			rValue.setMinValue(sensor.getMinValue());
                		}

                		// Temperature takes precedence if a probe has both meters. Probes built
                		// from collected data carry at most one, because the two attribute names
                		// cannot both match.
                		if (envProbe.getMeters().getTemperatureMeter() != null) {
                			envProbe.getMeters().getTemperatureMeter().addReadingValues(rValue);
                		} else if (envProbe.getMeters().getHumidityMeter() != null) {
                			envProbe.getMeters().getHumidityMeter().addReadingValues(rValue);
                		}
                	}
                }
			}

    		return pduDescriptor;
    	} finally {
    		ThreadLogger.popPrefix();
    	}			
	}

	/**
	 * Method for populating outlet metadata
	 * 
	 * @param outletData Custom managed object containing the current
	 * metadata for all outlets
	 * @param pduDescriptor The pdu descriptor object that has not been
	 * populated with outlet metadata
	 * @return PDU descriptor with outlet metadata
	 */
	private PduDescriptor populateOutletInfo(
			PduOutletData outletData, PduDescriptor pduDescriptor) {
    	// Sets the label, name, rated amps and meter readings of each outlet already in the
    	// descriptor, then its pole labels and pole readings. Collected data is matched first by
    	// outlet ordinal and then by pole ordinal.
    	ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

    	try {

    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());

    		if (log.isDebugEnabled()) log.debug("populateOutletInfo: populating outlet info...");

    		if (pduDescriptor.getOutlets() == null) {
    			log.warn("populateOutletInfo: PDU descriptor contains no outlet information, nothing to populate...");
    			return pduDescriptor;
    		}

    		//Iterate through the outlet listed in the pdu descriptor object that will
    		//be populated with current metadata values
    		for (Outlet outlet : pduDescriptor.getOutlets().getOutlet()) {
    			// The label is derived from the ordinal alone and is set even when there is no
    			// collected data for the outlet; ordinal 3 gives O3.
    			int ordinal = outlet.getOrdinal();
    			
    			String outletLabel = "O" + ordinal;
    			outlet.setLabel(outletLabel);
    			
    			//First retrieve the outlet metadata from the custom object
    			PduOutlet data = outletData.getOutletData(ordinal);
    			
    			if (data != null) {
    				if (data.getName() != null) {
    					outlet.setName(data.getName());
    				}
    				
    				//Only set the max amps when a positive rating exists
    				if (data.getRatedAmps() != null && data.getRatedAmps().intValue() > 0) {
    					outlet.setMaxAmps(data.getRatedAmps());
    				}
    				    				
    				//populate the outlet metering values
    				OutletMeters meters = outlet.getMeters();

    				// Each meter below receives a reading only when the meter exists on the outlet
    				// and the matching collected value is non-null. Max and min are attached to
    				// the reading when they are present.
    				if (meters != null) {
    					if (meters.getCurrentMeter() != null && data.getCurrent() != null) {

    						ReadingValue rValue = new ReadingValue();
    						rValue.setValue(data.getCurrent());

    						if (data.getMaxCurrent() != null) {
    							rValue.setMaxValue(data.getMaxCurrent());
    						}

    						if (data.getMinCurrent() != null) {
    							rValue.setMinValue(data.getMinCurrent());
    						}

    						meters.getCurrentMeter().addReadingValues(rValue);
    					}

    					if (meters.getVoltageMeter() != null && data.getVoltage() != null) {

    						ReadingValue rValue = new ReadingValue();
    						rValue.setValue(data.getVoltage());

    						if (data.getMaxVoltage() != null) {
    							rValue.setMaxValue(data.getMaxVoltage());
    						}

    						if (data.getMinVoltage() != null) {
    							rValue.setMinValue(data.getMinVoltage());
    						}

    						meters.getVoltageMeter().addReadingValues(rValue);
    					}

    					if (meters.getActivePowerMeter() != null && data.getActivePower() != null) {
    						ReadingValue rValue = new ReadingValue();
    						rValue.setValue(data.getActivePower());

    						if (data.getMaxActivePower() != null) {
    							rValue.setMaxValue(data.getMaxActivePower());
    						}

    						if (data.getMinActivePower() != null) {
    							rValue.setMinValue(data.getMinActivePower());
    						}

    						meters.getActivePowerMeter().addReadingValues(rValue);
    					}
            		
    					if (meters.getApparentPowerMeter() != null && data.getApparentPower() != null) {
    						ReadingValue rValue = new ReadingValue();
    						rValue.setValue(data.getApparentPower());

    						if (data.getMaxApparentPower() != null) {
    							rValue.setMaxValue(data.getMaxApparentPower());
    						}

    						if (data.getMinApparentPower() != null) {
    							rValue.setMinValue(data.getMinApparentPower());
    						}

    						meters.getApparentPowerMeter().addReadingValues(rValue);
            			}
            		
    					if (meters.getPowerFactorMeter() != null && data.getPowerFactor() != null) {
    						ReadingValue rValue = new ReadingValue();
    						rValue.setValue(data.getPowerFactor());

    						if (data.getMaxPowerFactor() != null) {
    							rValue.setMaxValue(data.getMaxPowerFactor());
    						}

    						if (data.getMinPowerFactor() != null) {
    							rValue.setMinValue(data.getMinPowerFactor());
    						}

    						meters.getPowerFactorMeter().addReadingValues(rValue);
            			}
            		
            			// Energy counters get a bare value with no max or min.
            			if (meters.getWattHoursMeter() != null && data.getWattHour() != null) {
							ReadingValue rValue = new ReadingValue();
							rValue.setValue(data.getWattHour());
							
							meters.getWattHoursMeter().addReadingValues(rValue);
            			}
            		
            			if (meters.getVoltAmpHoursMeter() != null && data.getVoltAmpHours() != null) {
							ReadingValue rValue = new ReadingValue();
							rValue.setValue(data.getVoltAmpHours());
							
							meters.getVoltAmpHoursMeter().addReadingValues(rValue);
            			}
            		}
            	
            		//populate the pole metadata and metering values if they exist
            		if (outlet.getPoles() != null) {
            			for(OutletPole pole : outlet.getPoles().getPole()) {
            				int poleOrdinal = pole.getOrdinal();
            			
            				// The label enum is chosen by name: pole ordinal 2 gives P2 via
            				// valueOf. An ordinal with no matching PoleLabel constant throws
            				// IllegalArgumentException.
            				String poleLabelString = "P" + poleOrdinal;
            				PoleLabel label = PoleLabel.valueOf(poleLabelString);
            			
            				pole.setLabel(label);
            			
            				//First retrieve the outlet pole metadata from the custom object
            				PduOutletPole poleData = data.getOutletPole(poleOrdinal);
            			
            				OutletPoleMeters poleMeters = pole.getMeters();
            			
            				// Readings are added only when both the collected pole and the
            				// descriptor pole's meters exist.
            				if (poleData != null && poleMeters != null) {            				
            					if (poleMeters.getCurrentMeter() != null && poleData.getCurrent() != null) {
                					ReadingValue rValue = new ReadingValue();
                					rValue.setValue(poleData.getCurrent());
                				
                					if (poleData.getMaxCurrent() != null) {
                						rValue.setMaxValue(poleData.getMaxCurrent());
                					}
                				
                					if (poleData.getMinCurrent() != null) {
                						rValue.setMinValue(poleData.getMinCurrent());
                					}
                				
                					poleMeters.getCurrentMeter().addReadingValues(rValue);
                				}
                		
                				if (poleMeters.getVoltageMeter() != null && poleData.getVoltage() != null) {
                					ReadingValue rValue = new ReadingValue();
                					rValue.setValue(poleData.getVoltage());
                				
                					if (poleData.getMaxVoltage() != null) {
                						rValue.setMaxValue(poleData.getMaxVoltage());
                					}
                				
                					if (poleData.getMinVoltage() != null) {
                						rValue.setMinValue(poleData.getMinVoltage());
                					}
                				
                					poleMeters.getVoltageMeter().addReadingValues(rValue);
                				}
            				}
                		}
            		}
            	}
            }
    		
    		return pduDescriptor;
    	} finally {
    		ThreadLogger.popPrefix();
    	}	
	}

	/**
     * Method for populating circuit breaker metadata
     * 
     * @param cbData Custom managed object containing the current
     * metadata for all circuit breakers
     * @param pduDescriptor The pdu descriptor object that has not been
     * populated with circuit breaker metadata
     * @return PDU descriptor with circuit breaker metadata
     */
	private PduDescriptor populateCircuitBreakerInfo(
			PduCircuitBreakerData cbData, PduDescriptor pduDescriptor) {
    	// For every breaker in the descriptor that has collected data, sets its label, marks its
    	// type UNKNOWN and adds one current reading with optional max and min.
    	ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

    	try {

    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());

    		if (log.isDebugEnabled()) log.debug("populateCircuitBreakerInfo: populating circuit breaker info...");

    		CircuitBreakers definedCircuitBreakers = pduDescriptor.getCircuitBreakers();
    		if (definedCircuitBreakers == null) {
    			if (log.isDebugEnabled()) log.debug("populateCircuitBreakerInfo: PDU descriptor does not contain any circuit breakers to be populated...");

    			return pduDescriptor;
    		}

    		//Now populate the circuit breaker metadata for the circuit breakers in the
    		//PDU descriptor object
    		for (CircuitBreaker currentCircuitBreaker : definedCircuitBreakers.getCircuitBreaker()) {
    			int currentCircuitBreakerOrdinal = currentCircuitBreaker.getOrdinal();

    			if (log.isDebugEnabled()) log.debug("populateCircuitBreakerInfo: processing descriptor circuit breaker "+ currentCircuitBreakerOrdinal);
    			
    			//First retrieve the circuit breaker metadata from the custom object
    			PduCircuitBreaker currentCircuitBreakerData = cbData.getCircuitBreakerData(currentCircuitBreakerOrdinal);

    			if (currentCircuitBreakerData != null) {
    				if (currentCircuitBreakerData.getLabel() != null) {
    					currentCircuitBreaker.setLabel(currentCircuitBreakerData.getLabel());
    				}
    				
    				// The type is set to UNKNOWN for each breaker with collected data, replacing
    				// any type set before.
    				currentCircuitBreaker.setType(CircuitBreakerType.UNKNOWN);
    				
    				CircuitBreakerMeters circuitBreakerMeters = currentCircuitBreaker.getMeters();
    				
    				if (circuitBreakerMeters != null) {
    					CurrentMeter cMeter = circuitBreakerMeters.getCurrentMeter();
    					// A reading needs both the meter on the descriptor and a non-null current
    					// value.
    					if (cMeter != null && currentCircuitBreakerData.getCurrent() != null) {
    						
    						ReadingValue rValue = new ReadingValue();
    						rValue.setValue(currentCircuitBreakerData.getCurrent());
    						
    						if (currentCircuitBreakerData.getCurrentMax() != null) {
    							rValue.setMaxValue(currentCircuitBreakerData.getCurrentMax());
    						}
    						
    						if (currentCircuitBreakerData.getCurrentMin() != null) {
    							rValue.setMinValue(currentCircuitBreakerData.getCurrentMin());
    						}
    						
    						cMeter.addReadingValues(rValue);
    					}
    				}
    			}
    		}
    		return pduDescriptor;
    	} finally {
    		ThreadLogger.popPrefix();
    	}
	}

	/**
     * Method for populating inlet metadata (inlets + inlet poles).
     * 
     * @param inletData Custom managed object containing the current
     * metadata for all inlets and inlet poles
     * @param pduDescriptor The pdu descriptor object that has not been
     * populated with inlet metadata
     * @return PDU descriptor with inlet metadata
     */
	private PduDescriptor populateInletInfo(PduInlets inletData, PduDescriptor pduDescriptor) {
    	// Fills rated amps and readings into each inlet already in the descriptor, then current
    	// and voltage readings into its poles. Collected data is matched first by inlet ordinal
    	// and then by pole ordinal.
    	ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

    	try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());

    		if (log.isDebugEnabled()) log.debug("populateInletInfo: populating inlet info...");

    		if (pduDescriptor.getInlets() == null) {
    			log.warn("populateInletInfo: PDU descriptor contains no inlet information, nothing to populate...");
    			return pduDescriptor;
    		}

    		//Now populate the metadata for all inlets and inlet poles listed in the
    		//pdu descriptor object
    		for (Inlet inlet : pduDescriptor.getInlets().getInlet()) {
    			// Collected data is fetched by the inlet's ordinal. An inlet with no match gets no
    			// rated amps, no readings and no pole readings.
    			InletMeters inletMeters = inlet.getMeters();
    			
    			//First retrieve the inlet metadata from the custom object
    			PduInlet pduInlet = inletData.getInlet(inlet.getOrdinal());

    			// Rated amps are applied only inside this check, so an inlet without meters keeps
    			// its static rating even when a positive rated value was collected.
    			if (inletMeters != null && pduInlet != null) {

					//Only set the max amps when a positive rating exists
					if (pduInlet.getRatedAmps() != null && pduInlet.getRatedAmps().intValue() > 0) {
						inlet.setMaxAmps(pduInlet.getRatedAmps());
					}

    				if (inletMeters.getCurrentMeter() != null && pduInlet.getCurrent() != null) {
    					ReadingValue rValue = new ReadingValue();
    					rValue.setValue(pduInlet.getCurrent());
        				
    					if (pduInlet.getMaxCurrent() != null) {
    						rValue.setMaxValue(pduInlet.getMaxCurrent());
    					}
        				
    					if (pduInlet.getMinCurrent() != null) {
    						rValue.setMinValue(pduInlet.getMinCurrent());
    					}
        				
    					inletMeters.getCurrentMeter().addReadingValues(rValue);
    				}

    				if (inletMeters.getVoltageMeter() != null && pduInlet.getVoltage() != null) {
        				ReadingValue rValue = new ReadingValue();
        				rValue.setValue(pduInlet.getVoltage());
        				
        				if (pduInlet.getMaxVoltage() != null) {
        					rValue.setMaxValue(pduInlet.getMaxVoltage());	
        				}
        				
        				if (pduInlet.getMinVoltage() != null) {
        					rValue.setMinValue(pduInlet.getMinVoltage());
        				}
        				
        				inletMeters.getVoltageMeter().addReadingValues(rValue);
    				}

    				if (inletMeters.getPowerFactorMeter() != null && pduInlet.getPowerFactor() != null) {
        				ReadingValue rValue = new ReadingValue();
        				rValue.setValue(pduInlet.getPowerFactor());
        				
        				if (pduInlet.getMaxPowerFactor() != null) {
        					rValue.setMaxValue(pduInlet.getMaxPowerFactor());
        				}
        				
        				if (pduInlet.getMinPowerFactor() != null) {
        					rValue.setMinValue(pduInlet.getMinPowerFactor());
        				}
        				
        				inletMeters.getPowerFactorMeter().addReadingValues(rValue);
    				}
            	
        			if (inletMeters.getActivePowerMeter() != null && pduInlet.getActivePower() != null) {
        				ReadingValue rValue = new ReadingValue();
        				rValue.setValue(pduInlet.getActivePower());
        				
        				if (pduInlet.getMaxActivePower() != null) {
        					rValue.setMaxValue(pduInlet.getMaxActivePower());
        				}
        				
        				if (pduInlet.getMinActivePower() != null) {
        					rValue.setMinValue(pduInlet.getMinActivePower());
        				}
        				
        				inletMeters.getActivePowerMeter().addReadingValues(rValue);
    				}
            		
        			if (inletMeters.getApparentPowerMeter() != null && pduInlet.getApparentPower() != null) {
        				ReadingValue rValue = new ReadingValue();
        				rValue.setValue(pduInlet.getApparentPower());
        				
        				if (pduInlet.getMaxApparentPower() != null) {
        					rValue.setMaxValue(pduInlet.getMaxApparentPower());
        				}
        				
        				if (pduInlet.getMinApparentPower() != null) {
        					rValue.setMinValue(pduInlet.getMinApparentPower());
        				}
        				
        				inletMeters.getApparentPowerMeter().addReadingValues(rValue);
        			}
            		
        			// Volt-amp hours and watt hours are stored without max or min. This matches
        			// addInletsToDynamicPduDescriptor, which creates these two meters only from
        			// the value itself.
        			if (inletMeters.getVoltAmpHoursMeter() != null && pduInlet.getVoltAmpHour() != null) {
        				ReadingValue rValue = new ReadingValue();
        				rValue.setValue(pduInlet.getVoltAmpHour());
        				inletMeters.getVoltAmpHoursMeter().addReadingValues(rValue);
        			}
            		
        			if (inletMeters.getWattHoursMeter() != null && pduInlet.getWattHour() != null) {
        				ReadingValue rValue = new ReadingValue();
        				rValue.setValue(pduInlet.getWattHour());
        				inletMeters.getWattHoursMeter().addReadingValues(rValue);
        			}
    			}
    			
    			//Now populate the inlet pole data
				InletPoles inletPoles = inlet.getPoles();
				// Pole readings depend only on the collected inlet existing, not on the inlet
				// having meters of its own.
				if (inletPoles != null && pduInlet != null) {
					Iterator<InletPole> inletPoleIterator = inletPoles.iteratePole();
					while (inletPoleIterator != null && inletPoleIterator.hasNext()) {
						InletPole inletPole = inletPoleIterator.next();
						
						InletPoleMeters inletPoleMeters = inletPole.getMeters();
						
		    			//First retrieve the inlet pole metadata from the custom object
		    			PduInletPole pduInletPole = pduInlet.getInletPole(inletPole.getOrdinal());

						// The ground pole that addInletsToDynamicPduDescriptor creates for an
						// inlet without poles has no meters object, so this check skips it.
						if (inletPoleMeters != null && pduInletPole != null) {
	        				if (inletPoleMeters.getCurrentMeter() != null && pduInletPole.getCurrent() != null) {
	        					ReadingValue rValue = new ReadingValue();
	        					rValue.setValue(pduInletPole.getCurrent());
	            				
	        					if (pduInletPole.getMaxCurrent() != null) {
	        						rValue.setMaxValue(pduInletPole.getMaxCurrent());
	        					}
	            				
	        					if (pduInletPole.getMinCurrent() != null) {
	        						rValue.setMinValue(pduInletPole.getMinCurrent());
	        					}
	            				
	        					inletPoleMeters.getCurrentMeter().addReadingValues(rValue);
	        				}

	        				if (inletPoleMeters.getVoltageMeter() != null && pduInletPole.getVoltage() != null) {
	            				ReadingValue rValue = new ReadingValue();
	            				rValue.setValue(pduInletPole.getVoltage());
	            				
	            				if (pduInletPole.getMaxVoltage() != null) {
	            					rValue.setMaxValue(pduInletPole.getMaxVoltage());	
	            				}
	            				
	            				if (pduInletPole.getMinVoltage() != null) {
	            					rValue.setMinValue(pduInletPole.getMinVoltage());
	            				}
	            				
	            				inletPoleMeters.getVoltageMeter().addReadingValues(rValue);
	        				}
						}
					}
				}
    		}
    		return pduDescriptor;
    	} finally {
    		ThreadLogger.popPrefix();
    	}	    	
	}

	/**
     * Method for populating unit metadata
     * 
     * @param unitData Custom managed object containing the current
     * metadata for the unit
     * @param pduDescriptor The pdu descriptor object that has not been
     * populated with system metadata
     * @return PDU descriptor with unit metadata
     */
    private PduDescriptor populateSystemInfo(PduUnit unitData, PduInlets inletData,
			PduDescriptor pduDescriptor) {
    	// The poll time is the moment of population. The unit is marked OK without any condition
    	// whenever the descriptor is built from the database.
    	pduDescriptor.setPollTime(new Date());
    	
    	Unit unit = pduDescriptor.getUnit();
    	unit.setOperationalStatus(OperationalStatusTypes.OK);
    	
    	// When unitData is null, every unit field except poll time and operational status stays as
    	// the descriptor had it.
    	if (unitData != null) {
        	if (unitData.getModel() != null) {
    			// The unit's property list is set to a new list holding just the collected model
    			// name.
    			List<Property> properties = new ArrayList<Property>(1);
    			Property model = new Property();
    			model.setName("SNMP.ModelName");
    			model.setValue(unitData.getModel());
    			properties.add(model);
    			
    			pduDescriptor.getUnit().setProperty(properties);
    		}
        	
        	if (unitData.getName() != null) {
        		unit.setName(unitData.getName());
        	}
        	
        	if (unitData.getContact() != null) {
        		unit.setContact(unitData.getContact());
        	}
        	
        	if (unitData.getLocation() != null) {
        		unit.setLocation(unitData.getLocation());
        	}
        	
        	if (unitData.getDescription() != null) {
        		unit.setDescription(unitData.getDescription());
        	}
        	
        	if (unitData.getFirmwareVersion() != null) {
        		unit.setFirmwareRevision(unitData.getFirmwareVersion());
        	}
        	
        	if (unitData.getIpAddress() != null) { 
        		unit.setIpAddress(unitData.getIpAddress());
        	}
        	
        	if (unitData.getManufacturer() != null) {
        		unit.setManufacturer(unitData.getManufacturer());
        	}
        	
        	if (unitData.getProxyIndex() != null) {
        		unit.setProxyIndex(unitData.getProxyIndex());
        	}
        	        	
        	if (unitData.getRatedAmps() != null) {
        		unit.setRatedAmps(unitData.getRatedAmps());
        	}
        	
        	if (unitData.getRatedVA() != null) {
        		unit.setRatedVA(unitData.getRatedVA());
        	}
        	
        	if (unitData.getRatedVolts() != null) {
        		unit.setRatedVolts(unitData.getRatedVolts());
        	}
        	
        	if (unitData.getSerialNumber() != null) {
        		unit.setSerialNumber(unitData.getSerialNumber());
        	}

        	// The phase set here replaces the one derived from inlet info in
        	// getDynamicPduDescriptor. valueOf requires the stored text to be an exact PhaseType
        	// constant name.
        	if (unitData.getPhase() != null) {
        		String phaseString = unitData.getPhase();        		
        		unit.setPhase(PhaseType.valueOf(phaseString));
        	}
        	
        	if (unitData.getIsInlineMeter() != null) {
        		unit.setInlineMeter(unitData.getIsInlineMeter());
        	}
		}

    	return pduDescriptor;
	}

	/**
     * Method for creating inlet and inlet pole descriptors for a specific PDU
     * model
     * 
     * @param pduDescriptor Pdu descriptor object
     * @param inletData Custom object containing the inlet and inlet pole metadata
     * @return PDU descriptor with inlet and inlet pole metadata
     */
    private PduDescriptor addInletsToDynamicPduDescriptor(
    		PduDescriptor pduDescriptor, PduInlets inletData) {
    	
    	//Populate inlet and line descriptors
    	Inlets inlets = new Inlets();
    	// Builds one Inlet per collected inlet, with type UNKNOWN, meters for the quantities that
    	// have any value, and its poles. The resulting list always replaces the descriptor's
    	// inlets, even when no inlets were collected.
    	Iterator<PduInlet> inletIterator = inletData.getInlets();
    	while (inletIterator.hasNext()) {
    		Inlet inlet = new Inlet();
    		InletMeters inletMeters = new InletMeters();
    		InletPoles inletPoles = new InletPoles();
    		
    		PduInlet pduInlet = inletIterator.next();
    		// Example: ordinal 2 gives the label I2.
    		inlet.setLabel("I" + pduInlet.getOrdinal());
    		inlet.setType(InletType.UNKNOWN);
    		
    		if (pduInlet.getOrdinal() != null) {
    			inlet.setOrdinal(pduInlet.getOrdinal());
    		}

    		// As for outlets, any one of value, max or min is enough to create the meter with two
    		// decimal digits.
    		if (pduInlet.getVoltage() != null ||  pduInlet.getMinVoltage() != null ||  pduInlet.getMaxVoltage() != null) {
    			VoltageMeter voltageMeter = createVoltageMeter(2);
    			inletMeters.setVoltageMeter(voltageMeter);
    		}
    
    		if (pduInlet.getCurrent() != null || pduInlet.getMinCurrent() != null || pduInlet.getMaxCurrent() != null) {
    			CurrentMeter currentMeter = createCurrentMeter(2);
    			inletMeters.setCurrentMeter(currentMeter);
    		}
    			
    		if (pduInlet.getPowerFactor() != null || pduInlet.getMinPowerFactor() != null || pduInlet.getMaxPowerFactor() != null ) {
    			PowerFactorMeter pfMeter = createPowerFactorMeter(2);
    			inletMeters.setPowerFactorMeter(pfMeter);
    		}
    			
    		if (pduInlet.getActivePower() != null || pduInlet.getMinActivePower() != null || pduInlet.getMaxActivePower() != null) {
    			ActivePowerMeter activePowerMeter = createActivePowerMeter(2);
    			inletMeters.setActivePowerMeter(activePowerMeter);
    		}
    			
    		if (pduInlet.getApparentPower() != null || pduInlet.getMinApparentPower() != null || pduInlet.getMaxApparentPower() != null) {
    			ApparentPowerMeter appPowerMeter = createApparentPowerMeter(2);
    			inletMeters.setApparentPowerMeter(appPowerMeter);
    		}
    			
    		if (pduInlet.getVoltAmpHour() != null) {
    			VoltAmpHoursMeter vahMeter = createVoltAmpHoursMeter(2);
    			inletMeters.setVoltAmpHoursMeter(vahMeter);
    		}
    			
    		if (pduInlet.getWattHour() != null) {
    			WattHoursMeter whMeter = createWattHoursMeter(2);
    			inletMeters.setWattHoursMeter(whMeter);
    		}    		
    		
       		inlet.setMeters(inletMeters);
       		
       		// An inlet with a pole count of zero or less gets a single ground pole, with ordinal
       		// 1, label and line GND and no meters, so it still has one pole in the descriptor.
       		if (pduInlet.getNumPoles() <= 0) {
                InletPole inletPole = new InletPole();
                inletPole.setOrdinal(1);
                inletPole.setLabel(PoleLabel.GND);
                inletPole.setLine(LineIdentifiers.GND);
                inletPoles.addPole(inletPole);
       		} else {
       			Iterator<PduInletPole> pduInletPoles = pduInlet.getInletPoles();
       			while (pduInletPoles.hasNext()) {
       				InletPole inletPole = new InletPole();       		    			
       				PduInletPole pduInletPole = pduInletPoles.next();
       				
       				inletPole.setOrdinal(pduInletPole.getOrdinal());
       				// Label and line come from the ordinal by name: ordinal 1 gives P1 and L1. An
       				// ordinal with no matching PoleLabel or LineIdentifiers constant throws
       				// IllegalArgumentException.
       				inletPole.setLabel(PoleLabel.valueOf("P" + pduInletPole.getOrdinal()));
       				inletPole.setLine(LineIdentifiers.valueOf("L" + pduInletPole.getOrdinal()));
       				
       				InletPoleMeters inletPoleMeters = new InletPoleMeters();
       				if (pduInletPole.getCurrent() != null || pduInletPole.getMinCurrent() != null
       												 || pduInletPole.getMaxCurrent() != null) {
       					CurrentMeter currentMeter = createCurrentMeter(2);
       					inletPoleMeters.setCurrentMeter(currentMeter);
       				}
       				
       				if (pduInletPole.getVoltage() != null || pduInletPole.getMinVoltage() != null
       					|| pduInletPole.getMaxVoltage() != null) {
       					VoltageMeter voltageMeter = createVoltageMeter(2);
       					inletPoleMeters.setVoltageMeter(voltageMeter);
       				}
       				
       				inletPole.setMeters(inletPoleMeters);
       				
       				inletPoles.addPole(inletPole);
       			}
       		}

			// Poles are attached only if at least one was added. A positive pole count whose
			// iterator yields nothing leaves the inlet without poles.
			if (inletPoles.getPoleCount() > 0) {
	       		inlet.setPoles(inletPoles);
			}
			
       		inlets.addInlet(inlet);
        }
        pduDescriptor.setInlets(inlets);
    	return pduDescriptor;
    }
    
    /**
     * Method that returns a pdu descriptor object given the pdu model name
     * 
     * @param modelName The pdu model name
     * @return A pdu descriptor object, or null if one cannot be retrieved
     */
    public PduDescriptor getStaticPduDescriptor(String modelName) {
        // Looks the model up in the factory's cache first, then on the classpath under
        // pduDescriptors/ followed by the model name and .xml, then falls back to
        // pduDescriptors/Default.xml. A stream that was found is handed to the factory's cache
        // under the requested model name, whichever file it came from.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
        try {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());
            
            PduDescriptorFactory descriptorFactory = AbstractPduDescriptorFactory.getInstance();
            
            //Check the cache to see if the static pdu descriptor has already been loaded
            PduDescriptor descriptor = descriptorFactory.getCachedStaticPduDescriptor(modelName);

            //If not, retrieve the static XML descriptor and load it into the cache
            if (descriptor == null) {
                InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(
                        "pduDescriptors/" + modelName + ".xml");

                //If we fail to find it in the classpath, use default
                if (inputStream == null) {
                    log.info("Plugin does not contain a PDU descriptor XML document for model " + modelName +
                             ", checking for default descriptor");
                    inputStream =
                        this.getClass().getClassLoader().getResourceAsStream("pduDescriptors/Default.xml");
                    
                    // When neither resource exists the stream stays null and nothing is cached.
                    // The method then returns null, which getDynamicPduDescriptor logs and passes
                    // on.
                    if (inputStream == null) {
                        log.error("Plugin does not contain a PDU descriptor XML document for model Default");
                    }
                    else {
                    	log.warn("Using default PDU descriptor for PDU model " + modelName );
                    }
                }

                //If the inputStream is still null, it means we haven't found either the 
                //model-specific descriptor OR the default descriptor
                if(inputStream != null) {
                	//Update the cache with the XML descriptor file
                	descriptor =
                		AbstractPduDescriptorFactory.getInstance().updateStaticPduDescriptorCacheFromStream(modelName, inputStream);
                }
            }

            //Replace the default model name with this pdu's model name
            if(descriptor != null && descriptor.getUnit().isIsDefaultModel())
            	descriptor.getUnit().setModel(modelName);
            
            // For the default descriptor, the model field was set to the requested model name
            // above, so a unit built from Default.xml reports the PDU's own model.
            return descriptor;
        }
        finally {
            ThreadLogger.popPrefix();
        }
    }
    
    /**
     * Utility method for instantiating a current meter object
     * 
     * @param decimalDigits Number of decimal digits for current value
     * @return CurrentMeter object
     */
    private CurrentMeter createCurrentMeter(int decimalDigits) {
    	// Each meter factory in this class marks its meter available and sets the given decimal
    	// digits. The temperature and humidity factories also set the reading unit.
    	CurrentMeter currentMeter = new CurrentMeter();
		currentMeter.setAvailable(true);
		currentMeter.setDecimalDigits(decimalDigits);
		return currentMeter;
    }
    
    /**
     * Utility method for instantiating a power factor meter object
     * 
     * @param decimalDigits Number of decimal digits for power factor value
     * @return PowerFactorMeter object
     */
    private PowerFactorMeter createPowerFactorMeter(int decimalDigits) {
    	PowerFactorMeter pfMeter = new PowerFactorMeter();
		pfMeter.setAvailable(true);
		pfMeter.setDecimalDigits(decimalDigits);
		return pfMeter;
    }
    
    /**
     * Utility method for instantiating a temperature meter object
     * 
     * @param decimalDigits Number of decimal digits for temperature
     * @return TemperatureMeter
     */
    private TemperatureMeter createTemperatureMeter(int decimalDigits) {
    	// Readings from this meter are labelled degrees Celsius, while the value is passed through
    	// unchanged from the collected data.
    	TemperatureMeter tempMeter = new TemperatureMeter();
		tempMeter.setAvailable(true);
		tempMeter.setDecimalDigits(decimalDigits);
		tempMeter.setUnit(MeterReadingUnit.DEGREE_CELSIUS);
		return tempMeter;
    }
    
    /**
     * Utility method for instantiating a humidity meter object
     * 
     * @param decimalDigits Number of decimal digits for humidity
     * @return HumidityMeter
     */
    private HumidityMeter createHumidityMeter(int decimalDigits) {
    	// Humidity readings are labelled as a percentage, and the collected value is stored
    	// without conversion.
    	HumidityMeter humidityMeter = new HumidityMeter();
    	humidityMeter.setAvailable(true);
    	humidityMeter.setDecimalDigits(decimalDigits);
    	humidityMeter.setUnit(MeterReadingUnit.PERCENTAGE);
		return humidityMeter;
    }
    
    /**
     * Utility method for instantiating a voltage meter object
     * 
     * @param decimalDigits Number of decimal digits for voltage value
     * @return VoltageMeter
     */
    private VoltageMeter createVoltageMeter(int decimalDigits) {
    	VoltageMeter voltageMeter = new VoltageMeter();
    	voltageMeter.setAvailable(true);
    	voltageMeter.setDecimalDigits(decimalDigits);
    	return voltageMeter;
    }
    
    /**
     * Utility method for instantiating an active power meter object
     * 
     * @param decimalDigits Number of decimal digits for active power value
     * @return ActivePowerMeter
     */
    private ActivePowerMeter createActivePowerMeter(int decimalDigits) {
    	ActivePowerMeter actvPwrMeter = new ActivePowerMeter();
    	actvPwrMeter.setAvailable(true);
    	actvPwrMeter.setDecimalDigits(decimalDigits);
    	return actvPwrMeter;
    }
    
    /**
     * Utility method for instantiating an apparent power meter object
     * 
     * @param decimalDigits Number of decimal digits for apparent power value
     * @return ApparentPowerMeter
     */
    private ApparentPowerMeter createApparentPowerMeter(int decimalDigits) {
    	ApparentPowerMeter appPwrMeter = new ApparentPowerMeter();
    	appPwrMeter.setAvailable(true);
    	appPwrMeter.setDecimalDigits(decimalDigits);
    	return appPwrMeter;
    }
    
    /**
     * Utility method for instantiating a watt hours meter object
     * 
     * @param decimalDigits Number of decimal digits value
     * @return WattHoursMeter
     */    	
    private WattHoursMeter createWattHoursMeter(int decimalDigits) {    	
		WattHoursMeter whMeter = new WattHoursMeter();
		whMeter.setAvailable(true);
		whMeter.setDecimalDigits(decimalDigits);
		return whMeter;
    }
    
    /**
     * Utility method for instantiating a volt amp hours meter object
     * 
     * @param decimalDigits Number of decimal digits value
     * @return VoltAmpHoursMeter
     */
    private VoltAmpHoursMeter createVoltAmpHoursMeter(int decimalDigits) {    	
		VoltAmpHoursMeter vahMeter = new VoltAmpHoursMeter();
		vahMeter.setAvailable(true);
		vahMeter.setDecimalDigits(decimalDigits);
		return vahMeter;
    }


	/**
	 * Adds buffered, finer-grained samples to a descriptor only when four things hold: the vendor
	 * check passes, granular data is enabled in the poller configuration, a poll rate is available
	 * and a non-zero sample rate is available. In every other case the descriptor is returned as
	 * given.
	 */
	private PduDescriptor stuffGranularData(PduDescriptor descriptor) {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
	        ThreadLogger log = ThreadLogger.getLogger(this.getClass());
	        
			//Stuff the descriptor with buffered data (if enabled)
			//NOTE: this is currently unsupported for non-Cydavik PDU's
			if (!PduDescriptorHelper.isCydavikPDU(descriptor)) {
				// PDUs that fail the vendor check return before the configuration is read, so the
				// granular setting has no effect on them.
				log.info("Not a Cydavik PDU. Non Cydavik PDU's do not support data buffering");
				return descriptor;
			}	
			
	        try {
	        
				// getGranularDataEnabled can throw PersistenceException, which the catch below
				// handles by returning the descriptor unchanged.
				if (AbstractPollerConfigurationFactory.getInstance().getGranularDataEnabled()) {
	        		
	        		if (log.isDebugEnabled()) log.debug("stuffGranularData: Buffered data retrieval is enabled");
	
	        		//Attempt to determine the number of samples        		
	                Integer pollRate = PluginUtils.getPollRate();
	                // Both rates are required before the stuffer is created, and a missing poll
	                // rate ends the step here.
	                if (pollRate == null) {
	                	//If we can't determine the poll rate then there can be no buffered data 
	                	//extraction. Return the pdu descriptor
	                	log.info("stuffGranularData: poll rate is null. returning pdu descriptor without stuffing.");
	                	return descriptor;
	                }
	                
	                log.info("stuffGranularData: determined poll rate: "+ pollRate);
	                
	                //if sample rate is 0, return the descriptor without stuffing
	                Integer sampleRate = PluginUtils.getSampleRate();
	                // A sample rate of 0 is treated like a missing one, so the stuffer never
	                // receives zero.
	                if (sampleRate == null || sampleRate.intValue() == 0) {
	                	log.info("stuffGranularData: sample rate is null or zero. returning pdu descriptor without stuffing.");
	                	return descriptor;
	                }
	                
	                log.info("stuffGranularData: determined sample rate: "+ sampleRate);
	                
	                StuffGranularData granularDataStuffer = new StuffGranularData();
	                
	                // The stuffer receives both rates as read above and returns the descriptor to
	                // use from here on.
	                descriptor = 
	                	granularDataStuffer.setGranularDataFields(descriptor, pollRate, sampleRate);
	            } else {
	                log.info("stuffGranularData: Buffered data retrieval not enabled.");
	            }
	        } catch (PersistenceException e) {
                 // Logged at info level rather than as an error, and the poll carries on with the
                 // descriptor as it was before this step.
                 log.info("stuffGranularData: PersistenceException determining if buffered data is enabled. "+
                          e.getMessage());
                 //We can't determine if stuffing is enabled. Return the descriptor without stuffing
                 return descriptor;
			}
			
			return descriptor;
		} finally {
	        ThreadLogger.popPrefix();
		}
	}
	
}
