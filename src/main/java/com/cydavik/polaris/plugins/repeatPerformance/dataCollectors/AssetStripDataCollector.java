/*
 * Reads one PDU's asset strips, the rack units of each strip and the blade slots of each rack unit
 * from three tables, and builds them into a nested PduAssetStripData tree. collectAssetStripData
 * is the public entry point. It queries strips by PDU id. For each strip row with a parsable id,
 * it queries and attaches rack units, and each rack unit with a parsable id queries and attaches
 * its blade slots. At every level, text column values are copied into fields: nulls are skipped,
 * unparsable numbers are logged, and each child is keyed in its container by its ordinal. The
 * caller closes each query's result set once its rows are consumed.
 */
package com.cydavik.polaris.plugins.repeatPerformance.dataCollectors;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduAssetStrip;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduAssetStripData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduBladeSlot;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduBladeSlotsData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduRackUnit;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduRackUnitData;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AssetStripDataCollector {
	
	// Tables
	private static final String TABLE_ASSET_STRIPS = "asset_strips";
	/**
	 * Child tables: rack units point to their strip through asset_strip_id and blade slots to
	 * their rack unit through rack_unit_id, as the WHERE columns in the query helpers show.
	 */
	private static final String TABLE_RACK_UNITS = "rack_units";
	private static final String TABLE_BLADE_SLOTS = "blade_slots";
	
	// Columns
	private static final String COLUMN_PDU_ID = "pdu_id";
	
	// Asset strip
	private static final String COLUMN_ID = "id";
	/**
	 * name is read from both strip rows and rack unit rows, while id and ordinal are read at all
	 * three levels.
	 */
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_STATE = "state";
	private static final String COLUMN_ORDINAL = "ordinal";
	private static final String COLUMN_ORIENTATION = "orientation";
	private static final String COLUMN_NUMBERING_SCHEME = "numbering_scheme";
	private static final String COLUMN_NUMBERING_OFFSET = "numbering_offset";
	
	// Rack unit
	private static final String COLUMN_ASSET_STRIP_ID = "asset_strip_id";
	/**
	 * Rack unit columns; tag_id is also selected and read for blade slots.
	 */
	private static final String COLUMN_LED_STATE = "led_state";
	private static final String COLUMN_LED_MODE = "led_mode";
	private static final String COLUMN_LED_COLOR = "led_color";
	private static final String COLUMN_RACK_UNIT_POSITION = "rack_unit_position";
	private static final String COLUMN_RACK_UNIT_TYPE = "rack_unit_type";
	private static final String COLUMN_TAG_FAMILY = "tag_family";
	private static final String COLUMN_BLADE_EXTENSION_SIZE = "blade_extension_size";
	private static final String COLUMN_TAG_ID = "tag_id";
	
	// Bladeslot
	private static final String COLUMN_RACK_UNIT_ID = "rack_unit_id";
	
	/**
	 * Never returns null. The container is empty when no open connection can be had, when the
	 * query fails or when no rows match. It is partly filled when a SQLException stops the row
	 * loop. All nested queries receive the same connection that is passed in.
	 */
	public PduAssetStripData collectAssetStripData(Connection connection, int pduId) {
		
        // Pushed before the try so that the finally pops it exactly once on every exit, including
        // the return below.
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());

    		PduAssetStripData assetStrips = new PduAssetStripData();

    		// Null when the connection or query fails; the loop condition treats null the same as
    		// a result with no rows.
    		ResultSet assetStripsData = collectPduAssetStripData(connection, pduId);
    		
    		// Check if there is any asset strip data
    		try {
        		while((assetStripsData != null) && assetStripsData.next()) {
        			PduAssetStrip assetStrip = new PduAssetStrip();
        			// Stays null when the column is null or not an integer, and a null id means no
        			// rack units are loaded for this strip.
        			Integer id = null;
        			
        			// Validate asset strip ID, and use it to get rack units for the asset strip
        			String idString = DBUtils.getColumnValueFromResultSet(assetStripsData, COLUMN_ID);
        			if (idString != null) {
        				try {
        					// For example "12" becomes 12, while "12a" throws, is logged, and
        					// leaves id null, so the strip is still built but without rack units.
        					id = Integer.parseInt(idString);
        				} catch(NumberFormatException nfe) {
        					log.warn(String.format("collectAssetStripData: NumberFormatException converting asset strip id: %s to integer. %s", 
        							idString, nfe.getMessage()));
        				}
        				if (id != null) {
        					assetStrip.setId(id);
        				}
        			}
        			
        			// Validate asset strip name
        			String name = DBUtils.getColumnValueFromResultSet(assetStripsData, COLUMN_NAME);
        			if (name != null) {
        				assetStrip.setName(name);
        			}
        			
        			// Validate asset strip state
        			String state = DBUtils.getColumnValueFromResultSet(assetStripsData, COLUMN_STATE);
        			if (state != null) {
        				assetStrip.setState(state);
        			}
        			
        			// Validate asset strip ordinal
        			// Save ordinal for later use as key
        			Integer ordinal = null;
        			// The ordinal is both stored on the strip and used as its key. If ordinal is
        			// "x", a warning is logged and the whole strip, rack units included, is never
        			// added to the result.
        			String ordinalString = DBUtils.getColumnValueFromResultSet(assetStripsData, COLUMN_ORDINAL);
        			if (ordinalString != null) {
        				try {
        					ordinal = Integer.parseInt(ordinalString);
        				} catch(NumberFormatException nfe) {
        					log.warn(String.format("collectAssetStripData: NumberFormatException converting asset strip ordinal: %s to integer. %s", 
        							ordinalString, nfe.getMessage()));
        				}
        				if (ordinal != null) {
        					assetStrip.setOrdinal(ordinal);
        				}
        			}
        			
        			// Validate asset strip orientation
        			String orientation = DBUtils.getColumnValueFromResultSet(assetStripsData, COLUMN_ORIENTATION);
        			if (orientation != null) {
        				assetStrip.setOrientation(orientation);
        			}
        			
        			// Validate asset strip numbering scheme
        			String numberingScheme = DBUtils.getColumnValueFromResultSet(assetStripsData, COLUMN_NUMBERING_SCHEME);
        			if (numberingScheme != null) {
        				assetStrip.setNumberingScheme(numberingScheme);
        			}
        			
        			// Validate asset strip numbering offset
        			Integer numberingOffset = null;
        			String numberingOffsetString = DBUtils.getColumnValueFromResultSet(assetStripsData, COLUMN_NUMBERING_OFFSET);
        			if (numberingOffsetString != null) {
        				try {
        					// Unlike ordinal, a bad numbering offset only leaves that field unset
        					// and does not drop the strip.
        					numberingOffset = Integer.parseInt(numberingOffsetString);
        				} catch(NumberFormatException nfe) {
        					log.warn(String.format("collectAssetStripData: NumberFormatException converting asset strip numbering offset: %s to integer. %s", 
        							numberingOffsetString, nfe.getMessage()));
        				}
        				if (numberingOffset != null) {
        					assetStrip.setNumberingOffset(numberingOffset);
        				}
        			}
        			
        			// One rack unit query runs per strip row while the strip result set is still
        			// open, and that child result set is closed before the next strip row is read.
        			if (id != null) {
        				ResultSet rackUnitData = collectRackUnitData(connection, id);
        				addRackUnitData(assetStrip, connection, rackUnitData);
        				DBUtils.closeResultSet(rackUnitData, connection);
        			}
        			
        			// Keyed by ordinal; how a repeated ordinal is handled is decided inside
        			// addAssetStrip.
        			if (ordinal != null) {
        				// Add asset strip keyed by its ordinal
        				assetStrips.addAssetStrip(ordinal, assetStrip, true);
        			}
        		}
    		} catch (SQLException e) {
				// Strips added before the exception stay in the returned container.
				log.warn(String.format("collectAssetStripData: SQLException getting asset strip data for pdu id: %d%s",
						pduId, e.getMessage()));
    		} finally {
    			// Runs in finally so the strip result set is released after normal completion and
    			// after a SQLException alike.
    			DBUtils.closeResultSet(assetStripsData, connection);
    		}
    		
    		return assetStrips;
        }
        finally {
        	ThreadLogger.popPrefix();    
        }
		
	}
	
	/**
	 * Copies each row of rackUnitData into a PduRackUnitData and attaches it to assetStrip. A null
	 * result set still attaches an empty container. The caller closes rackUnitData; this method
	 * only reads it.
	 */
	private void addRackUnitData(PduAssetStrip assetStrip, Connection connection, ResultSet rackUnitData) {

		// Each nested call pushes again, and the matching pop in finally keeps the prefix stack
		// balanced as control returns to the caller.
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

		try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());

			PduRackUnitData rackUnits = new PduRackUnitData();
			
			// Check if there is any rack unit data
			try {
	    		while((rackUnitData != null) && rackUnitData.next()) {
	    			PduRackUnit rackUnit = new PduRackUnit();
	    			// A null id here means no blade slot query is made for this rack unit.
	    			Integer id = null;
	    			
	    			// Validate rack unit ID, and use it to get blade slots for the rack unit
	    			String idString = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_ID);
	    			if (idString != null) {
	    				try {
	    					id = Integer.parseInt(idString);
	    				} catch(NumberFormatException nfe) {
	    					log.warn(String.format("addRackUnitData: NumberFormatException converting rack unit id %s to integer",
	    							idString));
	    				}
	    				if (id != null) {
	    					rackUnit.setId(id);
	    				}
	    			}
	    			
	    			// Validate rack unit ordinal
	    			// Save ordinal for later use as key
	    			Integer ordinal = null;
	    			String ordinalString = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_ORDINAL);
	    			if (ordinalString != null) {
	    				try {
	    					// The ordinal decides whether the rack unit is kept: "4" stores it
	    					// under key 4, while null or "four" leaves it out of the container.
	    					ordinal = Integer.parseInt(ordinalString);
	    				} catch(NumberFormatException nfe) {
	    					log.warn(String.format("addRackUnitData: NumberFormatException converting rack unit ordinal %s to integer",
	    							ordinalString));
	    				}
	    				if (ordinal != null) {
	    					rackUnit.setOrdinal(ordinal);
	    				}
	    			}

	    			// Validate rack unit led state
	    			String ledState = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_LED_STATE);
	    			if (ledState != null) {
	    				rackUnit.setLedState(ledState);
	    			}

	    			// Validate rack unit led mode
	    			String ledMode = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_LED_MODE);
	    			if (ledMode != null) {
	    				rackUnit.setLedMode(ledMode);
	    			}
	    			
	    			// Validate rack unit led color
	    			String ledColor = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_LED_COLOR);
	    			if (ledColor != null) {
	    				rackUnit.setLedColor(ledColor);
	    			}
	    			
	    			// Validate rack unit position
	    			Integer rackUnitPosition = null;
	    			String rackUnitPositionString = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_RACK_UNIT_POSITION);
	    			if (rackUnitPositionString != null) {
	    				try {
	    					// An unparsable position only leaves the field unset; the rack unit is
	    					// still kept if its ordinal is valid.
	    					rackUnitPosition = Integer.parseInt(rackUnitPositionString);
	    				} catch(NumberFormatException nfe) {
	    					log.warn(String.format("addRackUnitData: NumberFormatException converting rack unit position %s to integer",
	    							rackUnitPositionString));
	    				}
	    				if (rackUnitPosition != null) {
	    					rackUnit.setRackUnitPosition(rackUnitPosition);
	    				}
	    			}
	    			
	    			// Validate rack unit type
	    			String rackUnitType = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_RACK_UNIT_TYPE);
	    			if (rackUnitType != null) {
	    				rackUnit.setRackUnitType(rackUnitType);
	    			}
	    			
	    			// Validate tag family
	    			String tagFamily = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_TAG_FAMILY);
	    			if (tagFamily != null) {
	    				rackUnit.setTagFamily(tagFamily);
	    			}
	    			
	    			// Validate tag ID
	    			String tagId = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_TAG_ID);
	    			if (tagId != null) {
	    				rackUnit.setTagId(tagId);
	    			}

	    			// Validate rack unit name
	    			String name = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_NAME);
	    			if (name != null) {
	    				rackUnit.setName(name);
	    			}
	    			
	    			// Validate blade extension size
	    			Integer bladeExtensionSize = null;
	    			String bladeExtensionSizeString = DBUtils.getColumnValueFromResultSet(rackUnitData, COLUMN_BLADE_EXTENSION_SIZE);
	    			if (bladeExtensionSizeString != null) {
	    				try {
	    					// Same parse-or-log handling as position: a bad size is logged and the
	    					// field stays unset.
	    					bladeExtensionSize = Integer.parseInt(bladeExtensionSizeString);
	    				} catch(NumberFormatException nfe) {
	    					log.warn(String.format("addRackUnitData: NumberFormatException converting rack unit blade extension size %s to integer",
	    							bladeExtensionSizeString));
	    				}
		    			if (bladeExtensionSize != null) {
		    				rackUnit.setBladeExtensionSize(bladeExtensionSize);
		    			}
	    			}
	    			
	    			// Same nesting as for strips: blade slots are fetched per rack unit through
	    			// the same connection, then closed once copied.
	    			if (id != null) {
	    				ResultSet bladeSlotData = collectBladeSlotData(connection, id);
	    				addBladeSlotData(rackUnit, bladeSlotData);
	    				DBUtils.closeResultSet(bladeSlotData, connection);
	    			}
	    			
	    			if (ordinal != null) {
	    				// Add rack unit keyed by its ordinal
	    				rackUnits.addRackUnit(ordinal, rackUnit, true);
	    			}
	    			
	    		}
	
	    		// Attached only after the loop completes, so a SQLException mid-loop leaves the
	    		// strip with no rack units at all, even rows already read.
	    		assetStrip.setRackUnits(rackUnits);
			} catch (SQLException e) {
				log.warn(String.format("addRackUnitData: SQLException getting adding rack unit data for asset strip id: %d. %s",
						assetStrip.getId(), e.getMessage()));
			}
		}
		finally {
			ThreadLogger.popPrefix();
		}
		
	}

	
	/**
	 * Copies each blade slot row's id, ordinal and tag id into PduBladeSlot objects keyed by
	 * ordinal, then attaches the container to rackUnit. A null result set attaches an empty
	 * container, and a SQLException attaches none.
	 */
	private void addBladeSlotData(PduRackUnit rackUnit, ResultSet bladeSlotData) {
		
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

		try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			
			PduBladeSlotsData bladeSlots = new PduBladeSlotsData();
			
			// Check if there is any blade slot data
			try {
	    		while((bladeSlotData != null) && bladeSlotData.next()) {
	    			PduBladeSlot pduBladeSlot = new PduBladeSlot();
	    			Integer id = null;
	    			
	    			// Validate blade slot ID
	    			String idString = DBUtils.getColumnValueFromResultSet(bladeSlotData, COLUMN_ID);
	    			if (idString != null) {
	    				try {
	    					id = Integer.parseInt(idString);
	    				} catch(NumberFormatException nfe) {
	    					log.warn(String.format("addBladeSlotData: NumberFormatException converting blade slot id %s to integer",
	    							idString));
	    				}
	    				if (id != null) {
	    					pduBladeSlot.setId(id);
	    				}
	    			}
	    			
	    			// Validate blade slot ordinal
	    			// Save ordinal for later use as key
	    			Integer ordinal = null;
	    			String ordinalString = DBUtils.getColumnValueFromResultSet(bladeSlotData, COLUMN_ORDINAL);
	    			if (ordinalString != null) {
	    				try {
	    					ordinal = Integer.parseInt(ordinalString);
	    				} catch(NumberFormatException nfe) {
	    					log.warn(String.format("addBladeSlotData: NumberFormatException converting blade slot ordinal %s to integer",
	    							ordinalString));
	    				}
	    				if (ordinal != null) {
	    					pduBladeSlot.setOrdinal(ordinal);
	    				}
	    			}
	    			
	    			// Validate tag ID
	    			String tagId = DBUtils.getColumnValueFromResultSet(bladeSlotData, COLUMN_TAG_ID);
	    			if (tagId != null) {
	    				pduBladeSlot.setTagId(tagId);
	    			}
	    			
		    		// A slot whose ordinal is null or unparsable is skipped: ordinals "1", "b",
		    		// "2" give keys 1 and 2 only.
		    		if (ordinal != null) {
	    				// Add blade slot keyed by its ordinal
		    			bladeSlots.addBladeSlot(ordinal, pduBladeSlot, true);
		    		}
	    		}
	    		// Set after the loop, as for rack units, so an interrupted read attaches nothing.
	    		rackUnit.setBladeSlots(bladeSlots);
			} catch (SQLException e) {
				log.warn(String.format("addBladeSlotData: SQLException getting adding blade slot data for rack unit id: %d. %s",
						rackUnit.getId(), e.getMessage()));
			}
		}
		finally {
			ThreadLogger.popPrefix();
		}
		
	}

	/**
	 * Runs a SELECT of the seven strip columns for one PDU and returns the open result set. It
	 * returns null when no open connection can be had or when the query throws SQLException. The
	 * caller owns the returned result set and must close it.
	 */
	private ResultSet collectPduAssetStripData(Connection connection, int pduId) {
		
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());
    		
    		ResultSet resultSet = null;
    		String query;
    		try {
        		// A null or closed connection is replaced from DBUtils. The replacement lives only
        		// in this local parameter, so the caller's reference is unchanged.
        		if(connection == null || connection.isClosed()) {
        			if (log.isDebugEnabled()) {
        				log.debug("collectPduAssetStripData: DB Connection is null or closed. Trying to get a new connection.");
        			}
        			connection = DBUtils.getDatabaseConnection();
        		}
        		// Checked again after the attempt, so a connection that is still unusable returns
        		// null instead of reaching executeQuery.
        		if (connection == null || connection.isClosed()) {
        			if (log.isDebugEnabled()) {
        				log.debug("collectPduAssetStripData: DB Connection is null or closed. Returning.. ");
        			}        			
        			return resultSet;
        		}
    			String []columnNames = {COLUMN_ID, COLUMN_NAME, COLUMN_STATE, COLUMN_ORDINAL, COLUMN_ORIENTATION, COLUMN_NUMBERING_SCHEME, COLUMN_NUMBERING_OFFSET};
    			// The WHERE value comes from String.valueOf of an int, so it holds only digits and
    			// an optional minus sign; pduId 7 gives "7".
    			query = DBUtils.buildSelectFromWhereQuery(columnNames, TABLE_ASSET_STRIPS, COLUMN_PDU_ID, String.valueOf(pduId));
    			
    			resultSet = DBUtils.executeQuery(connection, query);
    			
    		} catch (SQLException e) {
    			log.warn("collectPduAssetStripData: SQLException trying to get asset strips for pdu: " + pduId + " from table " + 
    						TABLE_ASSET_STRIPS + ". " + e.getMessage());
    		}
    			
    		// After a SQLException resultSet is still null, so the caller sees the same value as
    		// when no connection is available.
    		return resultSet;
        }
        finally {
        	ThreadLogger.popPrefix();    
        }

	}
	
	/**
	 * Same shape as the strip query, but selects id, ordinal and tag_id from blade_slots for one
	 * rack unit id, and returns null on connection failure or SQLException.
	 */
	private ResultSet collectBladeSlotData(Connection connection, int rackUnitId) {
		
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());
    		
    		ResultSet resultSet = null;
    		String query;
    		try {
        		if(connection == null || connection.isClosed()) {
        			if (log.isDebugEnabled()) {
        				log.debug("collectBladeSlotData: DB Connection is null or closed. Trying to get a new connection.");
        			}
        			connection = DBUtils.getDatabaseConnection();
        		}
        		if (connection == null || connection.isClosed()) {
        			if (log.isDebugEnabled()) {
        				log.debug("collectBladeSlotData: DB Connection is null or closed. Returning.. ");
        			}        			
        			return resultSet;
        		}
    			String []columnNames = {COLUMN_ID, COLUMN_ORDINAL, COLUMN_TAG_ID};
    			// Only these three columns are selected, which matches the three fields
    			// addBladeSlotData reads.
    			query = DBUtils.buildSelectFromWhereQuery(columnNames, TABLE_BLADE_SLOTS, COLUMN_RACK_UNIT_ID, String.valueOf(rackUnitId));
    			
    			resultSet = DBUtils.executeQuery(connection, query);
    			
    		} catch (SQLException e) {
    			log.warn("collectBladeSlotData: SQLException trying to get blade slots for rack unit: " + rackUnitId + " from table " + 
    						TABLE_ASSET_STRIPS + ". " + e.getMessage());
    		}
    			
    		return resultSet;
        }
        finally {
        	ThreadLogger.popPrefix();    
        }

	}	
	
	/**
	 * Selects the eleven rack unit columns for one asset strip id, with the same connection check
	 * and null-on-failure return as the other query helpers.
	 */
	private ResultSet collectRackUnitData(Connection connection, int assetStripId) {
		
        ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);

        try {
    		ThreadLogger log = ThreadLogger.getLogger(this.getClass());
    		
    		ResultSet resultSet = null;
    		String query;
    		try {
        		if(connection == null || connection.isClosed()) {
        			if (log.isDebugEnabled()) {
        				log.debug("collectRackUnitData: DB Connection is null or closed. Trying to get a new connection.");
        			}
        			connection = DBUtils.getDatabaseConnection();
        		}
        		if (connection == null || connection.isClosed()) {
        			if (log.isDebugEnabled()) {
        				log.debug("collectRackUnitData: DB Connection is null or closed. Returning.. ");
        			}        			
        			return resultSet;
        		}
    			// Every column that addRackUnitData reads must be listed here, since the result
    			// set carries only the selected columns.
    			String []columnNames = {COLUMN_ID, COLUMN_ORDINAL, COLUMN_LED_STATE, COLUMN_LED_MODE, COLUMN_LED_COLOR, COLUMN_RACK_UNIT_POSITION, COLUMN_RACK_UNIT_TYPE, COLUMN_TAG_FAMILY, COLUMN_TAG_ID, COLUMN_BLADE_EXTENSION_SIZE, COLUMN_NAME};
    			query = DBUtils.buildSelectFromWhereQuery(columnNames, TABLE_RACK_UNITS, COLUMN_ASSET_STRIP_ID, String.valueOf(assetStripId));
    			
    			resultSet = DBUtils.executeQuery(connection, query);
    			
    		} catch (SQLException e) {
    			log.warn("collectPduAssetStripData: SQLException trying to get asset strips for pdu: " + assetStripId + " from table " + 
    						TABLE_RACK_UNITS + ". " + e.getMessage());
    		}
    			
    		// Null after a SQLException or a missing connection; addRackUnitData then attaches an
    		// empty rack unit container.
    		return resultSet;
        }
        finally {
        	ThreadLogger.popPrefix();    
        }

	}

}
