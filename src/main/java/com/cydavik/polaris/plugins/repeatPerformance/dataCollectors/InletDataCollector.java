/*
 * Reads one PDU's inlets, their readings, their poles and the poles' readings from the database,
 * and builds them into a PduInlets tree. collectInletData drives the whole walk. It queries the
 * inlets for a PDU id, then runs a readings query and a poles query for each inlet, and a further
 * readings query for each pole. So 2 inlets with 3 poles each cost 1 + 4 + 6 = 11 queries. The
 * private query builders hand a column list, table and filter value to DBUtils and return the raw
 * result set, which the caller reads and closes. Null or unparseable values are logged and
 * skipped, leaving the target field untouched rather than ending the load.
 */
package com.cydavik.polaris.plugins.repeatPerformance.dataCollectors;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInlet;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInletPole;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInlets;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Collects Inlet/Outlet, Inlet/Outlet Poles readings from repeat performance DB
 */


public class InletDataCollector {
	
	/**
	 * Table names passed to DBUtils.buildSelectFromWhereQuery; inlets and inlet_poles give the
	 * structure, and the two readings tables are filtered by the parent's id.
	 */
	private static String TABLE_INLETS = "inlets";
	private static String TABLE_INLET_READINGS = "inlet_readings";
	private static String TABLE_INLET_POLES = "inlet_poles";
	private static String TABLE_INLET_POLE_READINGS = "inlet_pole_readings";
	
	/**
	 * Columns read from inlets and inlet_poles rows; id becomes the filter value for the child
	 * queries, and pdu_id both filters inlets and is copied onto each pole.
	 */
	private static String COLUMN_ID = "id";
	private static String COLUMN_ORDINAL = "ordinal";
	private static String COLUMN_RATED_AMPS = "rated_amps";
	private static String COLUMN_PDU_ID = "pdu_id";
	
	/**
	 * Filter column shared by the inlet readings query and the inlet poles query, matched against
	 * an inlet's id.
	 */
	private static String COLUMN_INLET_ID = "inlet_id";
	
	/**
	 * Reading column names shared by both readings tables. Poles select only the voltage, current
	 * and unutilized capacity groups; inlets also select power factor, active and apparent power
	 * and the two hour totals.
	 */
	private static String COLUMN_VOLTAGE = "voltage";
	private static String COLUMN_MIN_VOLTAGE = "min_voltage";
	private static String COLUMN_MAX_VOLTAGE = "max_voltage";
	private static String COLUMN_CURRENT = "current";
	private static String COLUMN_MIN_CURRENT = "min_current";
	private static String COLUMN_MAX_CURRENT = "max_current";
	private static String COLUMN_UNUTILIZED_CAPACITY = "unutilized_capacity";
	private static String COLUMN_MIN_UNUTILIZED_CAPACITY = "min_unutilized_capacity";
	private static String COLUMN_MAX_UNUTILIZED_CAPACITY = "max_unutilized_capacity";
	private static String COLUMN_POWER_FACTOR = "power_factor";
	private static String COLUMN_MIN_POWER_FACTOR  = "min_power_factor";
	private static String COLUMN_MAX_POWER_FACTOR = "max_power_factor";
	private static String COLUMN_ACTIVE_POWER = "active_power";
	private static String COLUMN_MIN_ACTIVE_POWER = "min_active_power";
	private static String COLUMN_MAX_ACTIVE_POWER = "max_active_power";
	private static String COLUMN_APPARENT_POWER = "apparent_power";
	private static String COLUMN_MIN_APPARENT_POWER = "min_apparent_power";
	private static String COLUMN_MAX_APPARENT_POWER = "max_apparent_power";
	private static String COLUMN_VOLT_AMP_HOUR = "volt_amp_hour";
	private static String COLUMN_WATT_HOUR = "watt_hour";
	
	/**
	 * Filter column for inlet_pole_readings, matched against a pole's id.
	 */
	private static String COLUMN_INLET_POLE_ID = "inlet_pole_id";
	
	/**
	 * Collects Inlet/Outlet, Inlet/Outlet Poles readings from repeat performance DB
	 * @param connection
	 * @param pduId
	 * @return
	 * @throws SQLException
	 */
	public PduInlets collectInletData(Connection connection, int pduId) throws SQLException {
		// The prefix is popped in the finally block, so every exit, including an SQLException
		// thrown by next(), restores the caller's logging prefix.
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		// Declared outside the try so the finally block can reach them; they stay null if the
		// query that fills them is never reached.
		ResultSet inletRows = null;
		ResultSet inletPoles = null;
		try {
			// Fetched after the prefix push; each warning below names the method and the raw
			// string that failed to parse.
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			
			// Returned even when the PDU has no inlet rows, so the caller then gets an empty
			// PduInlets.
			PduInlets inlets = new PduInlets();
			// get inlets
			inletRows = getInlets(connection, pduId);
			// A null result from executeQuery is handled like an empty one: the loop is skipped
			// and no inlets are added.
			while (inletRows != null && inletRows.next()) {
				PduInlet inlet = new PduInlet();
				// Each column is read and parsed on its own, so a bad id does not stop ordinal or
				// rated amps from being set on the same inlet.
				String inletIDString = DBUtils.getColumnValueFromResultSet(inletRows, COLUMN_ID);
				if (inletIDString != null) {
					Integer inletID = null;
					try {
						inletID = Integer.parseInt(inletIDString);
					} catch (NumberFormatException nfe) {
						log.warn("collectInletData: NumberFormatException converting inlet id: " + inletIDString + " to integer. " + nfe.getMessage());
					}
					// The setter runs only after a successful parse, so a failed id leaves the
					// inlet's id as PduInlet's default.
					if (inletID != null) {
						inlet.setInletID(inletID);
					}
				}
				String ordinalString = DBUtils.getColumnValueFromResultSet(inletRows, COLUMN_ORDINAL);
				if (ordinalString != null) {
					Integer ordinal = null;
					try {
						ordinal = Integer.parseInt(ordinalString);
					} catch (NumberFormatException nfe) {
						log.warn("collectInletData: NumberFormatException converting inlet ordinal: " + ordinalString + " to integer. " + nfe.getMessage());
					}
					if (ordinal != null) {
						inlet.setOrdinal(ordinal);
					}
				}
				// Integer.parseInt accepts only whole-number text within int range. "32" sets 32,
				// while "32.0", " 32" or "3000000000" throw, are logged, and leave rated amps
				// unset.
				String ratedAmpsString = DBUtils.getColumnValueFromResultSet(inletRows, COLUMN_RATED_AMPS);
				if (ratedAmpsString != null) {
					Integer ratedAmps = null;
					try {
						ratedAmps = Integer.parseInt(ratedAmpsString);
					} catch (NumberFormatException nfe) {
						log.warn("collectInletData: NumberFormatException converting inlet rated amps: " + ratedAmpsString + " to integer. " + nfe.getMessage());
					}
					if (ratedAmps != null) {
						inlet.setRatedAmps(ratedAmps);
					}
				}
				// Added whether or not any of its fields parsed, so a row whose columns all failed
				// still yields an inlet object.
				inlets.addInlet(inlet, true);
			} // while
			// now for each inlet get readings and inlet poles
			Iterator<PduInlet>  it = inlets.getInlets();
			while (it.hasNext()) {
				PduInlet inlet = it.next();
				// The id parsed in the first loop is the inlet_id filter value. Readings are
				// applied and their result set closed before the poles query starts.
				ResultSet inletReadings = collectInletReadings(connection, inlet.getInletID());
				addInletReadings(inlet, inletReadings);
				DBUtils.closeResultSet(inletReadings, connection);
				// get inlet poles
				inletPoles = getInletPoles(connection, inlet.getInletID());
				// Same null handling as the inlet loop: a null result from getInletPoles leaves
				// the inlet with no poles.
				while (inletPoles != null && inletPoles.next()) {
					PduInletPole inletPole = new PduInletPole();
					// The parent link comes from the inlet object, since the poles query does not
					// select inlet_id.
					inletPole.setInletID(inlet.getInletID());
					String inletPoleIDString = DBUtils.getColumnValueFromResultSet(inletPoles, COLUMN_ID);
					if (inletPoleIDString != null) {
						Integer inletPoleID = null;
						try {
							inletPoleID = Integer.parseInt(inletPoleIDString);
						} catch (NumberFormatException nfe) {
							log.warn("collectInletData: NumberFormatException converting inlet pole id: " + inletPoleIDString + " to integer. " + nfe.getMessage());
						}
						if (inletPoleID != null) {
							inletPole.setInletPoleID(inletPoleID);
						}
					}
					String inletPoleOrdinalString = DBUtils.getColumnValueFromResultSet(inletPoles, COLUMN_ORDINAL);
					if (inletPoleOrdinalString != null) {
						Integer inletPoleOrdinal  = null;
						try {
							inletPoleOrdinal = Integer.parseInt(inletPoleOrdinalString);
						} catch (NumberFormatException nfe) {
							log.warn("collectInletData: NumberFormatException converting inlet pole ordinal: " + inletPoleOrdinalString + " to integer. " + nfe.getMessage());
						}
						if (inletPoleOrdinal != null) {
							inletPole.setOrdinal(inletPoleOrdinal);
						}
					}
					// The pole's PDU id is taken from its own inlet_poles row, not from the pduId
					// argument.
					String inletPolePDUIdString = DBUtils.getColumnValueFromResultSet(inletPoles, COLUMN_PDU_ID);
					if (inletPolePDUIdString != null) {
						Integer inletPolePduID = null;
						try {
							inletPolePduID = Integer.parseInt(inletPolePDUIdString);
						} catch (NumberFormatException nfe) {
							log.warn("collectInletData: NumberFormatException converting inlet pole pdu id: " + inletPolePDUIdString + " to integer. " + nfe.getMessage());
						}
						if (inletPolePduID != null) {
							inletPole.setPduID(inletPolePduID);
						}
					}
					inlet.addInletPole(inletPole, true);
				} // while
				DBUtils.closeResultSet(inletPoles, connection);
				// now collect readings for each inlet pole
				Iterator<PduInletPole> inletPoleIterator = inlet.getInletPoles();
				while (inletPoleIterator.hasNext()) {
					PduInletPole inletPole = inletPoleIterator.next();
					ResultSet inletPoleReadings = collectInletPoleReadings(connection, inletPole.getInletPoleID());
					addInletPoleReadings(inletPole, inletPoleReadings);
					DBUtils.closeResultSet(inletPoleReadings, connection);
				}

			} // while
			
			// The finally block still runs after this return, closing result sets and popping the
			// prefix.
			return inlets;
		} finally {
			// Also reached when an SQLException leaves a loop, so no result set is left open.
			DBUtils.closeResultSet(inletRows, connection);
			DBUtils.closeResultSet(inletPoles, connection);
			ThreadLogger.popPrefix();
		}
	}
	
	/**
	 * Copies readings to Inlet/Outlet
	 * @param inlet
	 * @param inletReadings
	 */
	private void addInletReadings(PduInlet inlet, ResultSet inletReadings) {
		// Pushes its own prefix on top of the one collectInletData pushed; the matching pop below
		// keeps the prefix stack balanced.
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
		
			try {
				// Each row is applied in turn to the same inlet, so later rows overwrite earlier
				// ones: rows with voltage 230 then 231 leave 231. A column that is null in a later
				// row keeps the earlier row's value.
				while (inletReadings != null && inletReadings.next()) {
					// Double.parseDouble trims surrounding whitespace and accepts forms such as
					// "1e3" (1000.0), "NaN" and "Infinity", which reach the setters as those
					// doubles.
					String voltageString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_VOLTAGE);
					if (voltageString != null) {
						Double voltage = null;
						try {
							voltage = Double.parseDouble(voltageString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet voltage: " + voltageString + " to double. " + nfe.getMessage());
						}
						if (voltage != null) {
							inlet.setVoltage(voltage);
						}
					}
					String minVoltageString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MIN_VOLTAGE);
					if (minVoltageString != null) {
						Double minVoltage = null;
						try {
							minVoltage = Double.parseDouble(minVoltageString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet min voltage: " + minVoltageString + " to double. " + nfe.getMessage());
						}
						if (minVoltage != null) {
							inlet.setMinVoltage(minVoltage);
						}
					}
					String maxVoltageString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MAX_VOLTAGE);
					if (maxVoltageString != null) {
						Double maxVoltage = null;
						try {
							maxVoltage = Double.parseDouble(maxVoltageString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet max voltage: " + maxVoltageString + " to double. " + nfe.getMessage());
						}
						if (maxVoltage != null) {
							inlet.setMaxVoltage(maxVoltage);
						}
					}
					String currentString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_CURRENT);
					if (currentString != null) {
						Double current = null;
						try {
							current = Double.parseDouble(currentString);
						} catch(NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet current: " + currentString + " to double. " + nfe.getMessage());
						}
						if (current != null) {
							inlet.setCurrent(current);
						}
					}
					String minCurrentString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MIN_CURRENT);
					if (minCurrentString != null) {
						Double minCurrent = null;
						try {
							minCurrent = Double.parseDouble(minCurrentString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet min current: " + minCurrentString + " to double. " + nfe.getMessage());
						}
						if (minCurrent != null) {
							inlet.setMinCurrent(minCurrent);
						}
					}
					String maxCurrentString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MAX_CURRENT);
					if (maxCurrentString != null) {
						Double maxCurrent = null;
						try {
							maxCurrent = Double.parseDouble(maxCurrentString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet max current: " + maxCurrentString + " to double. " + nfe.getMessage());
						}
						if (maxCurrent != null) {
							inlet.setMaxCurrent(maxCurrent);
						}
					}
					String unutilizedCapacityString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_UNUTILIZED_CAPACITY);
					if (unutilizedCapacityString != null) {
						Double unutilizedCapacity = null;
						try {
							unutilizedCapacity = Double.parseDouble(unutilizedCapacityString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException convertin inlet unutilized capacity: " + unutilizedCapacityString + " to double. " + nfe.getMessage());
						}
						if (unutilizedCapacity != null) {
							inlet.setUnutilizedCapacity(unutilizedCapacity);
						}
					}
					String minUnutilizedCapacityString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MIN_UNUTILIZED_CAPACITY);
					if (minUnutilizedCapacityString != null) {
						Double minUnutilizedCapacity = null;
						try {
							minUnutilizedCapacity = Double.parseDouble(minUnutilizedCapacityString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet min unutilized capacity: " + minUnutilizedCapacityString + " to double. " + nfe.getMessage());
						}
						if (minUnutilizedCapacity != null) {
							inlet.setMinUnutilizedCapacity(minUnutilizedCapacity);
						}
					}
					String maxUnutilizedCapacityString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MAX_UNUTILIZED_CAPACITY);
					if (maxUnutilizedCapacityString != null) {
						Double maxUnutilizedCapacity = null;
						try {
							maxUnutilizedCapacity = Double.parseDouble(maxUnutilizedCapacityString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet max unutilized capacity: " + maxUnutilizedCapacityString + " to double. " + nfe.getMessage());
						}
						if (maxUnutilizedCapacity != null) {
							inlet.setMaxUnutilizedCapacity(maxUnutilizedCapacity);
						}
					}
					String powerFactorString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_POWER_FACTOR);
					if (powerFactorString != null) {
						Double powerFactor = null;
						try {
							powerFactor = Double.parseDouble(powerFactorString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet power factor: " + powerFactorString + " to double. " + nfe.getMessage());
						}
						if (powerFactor != null) {
							inlet.setPowerFactor(powerFactor);
						}
					}
					String minPowerFactorString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MIN_POWER_FACTOR);
					if (minPowerFactorString != null) {
						Double minPowerFactor = null;
						try {
							minPowerFactor = Double.parseDouble(minPowerFactorString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet min power factor: " + minPowerFactorString + " to double. " + nfe.getMessage());
						}
						if (minPowerFactor != null) {
							inlet.setMinPowerFactor(minPowerFactor);
						}
					}
					String maxPowerFactorString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MAX_POWER_FACTOR);
					if (maxPowerFactorString != null) {
						Double maxPowerFactor = null;
						try {
							maxPowerFactor = Double.parseDouble(maxPowerFactorString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet max power factor: " + maxPowerFactorString + " to double. " + nfe.getMessage());
						}
						if (maxPowerFactor != null) {
							inlet.setMaxPowerFactor(maxPowerFactor);
						}
					}
					String activePowerString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_ACTIVE_POWER);
					if (activePowerString != null) {
						Double activePower = null;
						try {
							activePower = Double.parseDouble(activePowerString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet active power: " + activePowerString + " to double. " + nfe.getMessage());
						}
						if (activePower != null) {
							inlet.setActivePower(activePower);
						}
					}
					String minActivePowerString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MIN_ACTIVE_POWER);
					if (minActivePowerString != null) {
						Double minActivePower = null;
						try {
							minActivePower = Double.parseDouble(minActivePowerString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet min active power: " + minActivePowerString + " to double. " + nfe.getMessage());
						}
						if (minActivePower != null) {
							inlet.setMinActivePower(minActivePower);
						}
					}
					String maxActivePowerString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MAX_ACTIVE_POWER);
					if (maxActivePowerString != null) {
						Double maxActivePower = null;
						try {
							maxActivePower = Double.parseDouble(maxActivePowerString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet max active power: " + maxActivePowerString + " to double. " + nfe.getMessage());
						}
						if (maxActivePower != null) {
							inlet.setMaxActivePower(maxActivePower);
						}
					}
					String apparentPowerString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_APPARENT_POWER);
					if (apparentPowerString != null) {
						Double apparentPower = null;
						try {
							apparentPower = Double.parseDouble(apparentPowerString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet apparent power: " + apparentPowerString + " to double. " + nfe.getMessage());
						}
						if (apparentPower != null) {
							inlet.setApparentPower(apparentPower);
						}
					}
					String minApparentPowerString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MIN_APPARENT_POWER);
					if (minApparentPowerString != null) {
						Double minApparentPower = null;
						try {
							minApparentPower = Double.parseDouble(minApparentPowerString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet min apparent power: " + minApparentPowerString + " to double. " + nfe.getMessage());
						}
						if (minApparentPower != null) {
							inlet.setMinApparentPower(minApparentPower);
						}
					}
					String maxApparentPowerString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_MAX_APPARENT_POWER);
					if (maxApparentPowerString != null) {
						Double maxApparentPower = null;
						try {
							maxApparentPower = Double.parseDouble(maxApparentPowerString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet max apparent power: " + maxApparentPowerString + " to double. " + nfe.getMessage());
						}
						if (maxApparentPower != null) {
							inlet.setMaxApparentPower(maxApparentPower);
						}
					}
					String voltAmpHourString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_VOLT_AMP_HOUR);
					if (voltAmpHourString != null) {
						Double voltAmpHour = null;
						try {
							voltAmpHour = Double.parseDouble(voltAmpHourString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet voltAmpHour: " + voltAmpHourString + " to double. " + nfe.getMessage());
						}
						if (voltAmpHour != null) {
							inlet.setVoltAmpHour(voltAmpHour);
						}
					}
					String wattHourString = DBUtils.getColumnValueFromResultSet(inletReadings, COLUMN_WATT_HOUR);
					if (wattHourString != null) {
						Double wattHour = null;
						try {
							wattHour = Double.parseDouble(wattHourString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletReadings: NumberFormatException converting inlet wattHour: " + wattHourString + " to double. " + nfe.getMessage());
						}
						if (wattHour != null) {
							inlet.setWattHour(wattHour);
						}
					}
				} 
			} catch (SQLException e) {
				// Logged rather than rethrown, so readings already copied stay on the inlet and
				// collectInletData carries on with the poles query.
				log.warn("addInletReadings: SQLException adding readings for inlet id: " + inlet.getInletID() + e.getMessage());
			}
		} finally {
			ThreadLogger.popPrefix();
		}
	}
	
	/**
	 * Adds Inlet/Outlet Pole readings
	 * @param inletPole
	 * @param inletPoleReadings
	 */
	private void addInletPoleReadings(PduInletPole inletPole, ResultSet inletPoleReadings) {
		// Same pattern as addInletReadings over the smaller set of pole columns: rows are applied
		// in order, and the last parseable value of each column wins.
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
		
			try {
				// A null result set leaves every reading field of the pole unset.
				while (inletPoleReadings != null && inletPoleReadings.next()) {
					String currentString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_CURRENT);
					if (currentString != null) {
						Double current = null;
						try {
							current = Double.parseDouble(currentString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole current: " + currentString + " to double. " + nfe.getMessage());
						}
						if (current != null) {
							inletPole.setCurrent(current);
						}
					}
					String unutilizedCapacityString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_UNUTILIZED_CAPACITY);
					if (unutilizedCapacityString != null) {
						Double unutilizedCapacity = null;
						try {
							unutilizedCapacity = Double.parseDouble(unutilizedCapacityString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole unutilized capacity: " + unutilizedCapacityString + " to double. " + nfe.getMessage());
						}
						if (unutilizedCapacity != null) {
							inletPole.setUnutilizedCapacity(unutilizedCapacity);
						}
					}
					String maxCurrentString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_MAX_CURRENT);
					if (maxCurrentString != null) {
						Double maxCurrent = null;
						try {
							maxCurrent = Double.parseDouble(maxCurrentString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole max current: " + maxCurrentString + " to double. " + nfe.getMessage());
						}
						if (maxCurrent != null) {
							inletPole.setMaxCurrent(maxCurrent);
						}
					}
					String minCurrentString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_MIN_CURRENT);
					if (minCurrentString != null) {
						Double minCurrent = null;
						try {
							minCurrent = Double.parseDouble(minCurrentString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole min current: " + minCurrentString + " to double. " + nfe.getMessage());
						}
						if (minCurrent != null) {
							inletPole.setMinCurrent(minCurrent);
						}
					}
					String voltageString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_VOLTAGE);
					if (voltageString != null) {
						Double voltage = null;
						try {
							voltage = Double.parseDouble(voltageString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole voltage: " + voltageString + " to double. " + nfe.getMessage());
						}
						if (voltage != null) {
							inletPole.setVoltage(voltage);
						}
					}
					String minVoltageString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_MIN_VOLTAGE);
					if (minVoltageString != null) {
						Double minVoltage = null;
						try {
							minVoltage = Double.parseDouble(minVoltageString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole min voltage: " + minVoltageString + " to double. " + nfe.getMessage());
						}
						if (minVoltage != null) {
							inletPole.setMinVoltage(minVoltage);
						}
					}
					String maxVoltageString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_MAX_VOLTAGE);
					if (maxVoltageString != null) {
						Double maxVoltage = null;
						try {
							maxVoltage = Double.parseDouble(maxVoltageString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole max voltage: " + maxVoltageString + " to double. " + nfe.getMessage());
						}
						if (maxVoltage != null) {
							inletPole.setMaxVoltage(maxVoltage);
						}
					}
					String minUnutilizedCapacityString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_MIN_UNUTILIZED_CAPACITY);
					if (minUnutilizedCapacityString != null) {
						Double minUnutilizedCapacity = null;
						try {
							minUnutilizedCapacity = Double.parseDouble(minUnutilizedCapacityString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole min unutilized capacity: " + minUnutilizedCapacityString + " to double. " + nfe.getMessage());
						}
						if (minUnutilizedCapacity != null) {
							inletPole.setMinUnutilizedCapacity(minUnutilizedCapacity);
						}
					}
					String maxUnutilizedCapacityString = DBUtils.getColumnValueFromResultSet(inletPoleReadings, COLUMN_MAX_UNUTILIZED_CAPACITY);
					if (maxUnutilizedCapacityString != null) {
						Double maxUnutilizedCapacity = null;
						try {
							maxUnutilizedCapacity = Double.parseDouble(maxUnutilizedCapacityString);
						} catch (NumberFormatException nfe) {
							log.warn("addInletPoleReadings: NumberFormatException converting inlet pole max unutilized capacity: " + maxUnutilizedCapacityString + " to double. " + nfe.getMessage());
						}
						if (maxUnutilizedCapacity != null) {
							inletPole.setMaxUnutilizedCapacity(maxUnutilizedCapacity);
						}
					}
				} // while
			} catch (SQLException e) {
				// Logged and swallowed, so one failing pole does not stop readings being collected
				// for the remaining poles and inlets.
				log.warn("addInletReadings: SQLException adding readings for inlet pole id: " + inletPole.getInletPoleID() + e.getMessage());
			}
		} finally {
			ThreadLogger.popPrefix();
		}
	}
	
	/**
	 * Gets inlet poles
	 * @param connection
	 * @param inletId
	 * @return
	 */
	private ResultSet getInletPoles(Connection connection, int inletId) {
		// Selects exactly the three columns that collectInletData reads from each pole row.
		String[] columnNames = new String[] {COLUMN_ID, COLUMN_PDU_ID, COLUMN_ORDINAL};
		// The int id becomes its decimal text, for example 42 becomes "42", and is passed as the
		// filter value for the inlet_id column.
		String query = DBUtils.buildSelectFromWhereQuery(columnNames, TABLE_INLET_POLES, COLUMN_INLET_ID, String.valueOf(inletId));
        // The caller owns the returned result set and closes it through DBUtils.closeResultSet,
        // both inside the loop and in finally.
        return DBUtils.executeQuery(connection, query);
	}
	
	/**
	 * Gets Inlets/Outlets of a PDU
	 * @param connection
	 * @param pduId
	 * @return
	 */
	private  ResultSet getInlets (Connection connection, int pduId) {
        // Selects the three columns the first loop of collectInletData reads; a new inlet field
        // needs a column both here and there.
        String[] columnNames = new String[] {
        		COLUMN_ID, COLUMN_ORDINAL, COLUMN_RATED_AMPS};
        // Filters inlets by pdu_id, with the pduId argument as decimal text.
        String query = DBUtils.buildSelectFromWhereQuery(columnNames, TABLE_INLETS, COLUMN_PDU_ID, String.valueOf(pduId));
        return DBUtils.executeQuery(connection, query);
	}
	
	/**
	 * Collects Inlet/Outlet Poles readings
	 * @param connection
	 * @param inletPoleId
	 * @return
	 */
	private  ResultSet collectInletPoleReadings (Connection connection, int inletPoleId) {
		// Columns fetched for each pole reading row; addInletPoleReadings looks up the ones it
		// uses by name.
		String[] columnNames = new String[] {COLUMN_CURRENT, COLUMN_UNUTILIZED_CAPACITY, COLUMN_PDU_ID, COLUMN_MAX_CURRENT, COLUMN_MIN_CURRENT,
        		COLUMN_VOLTAGE, COLUMN_MIN_VOLTAGE, COLUMN_MAX_VOLTAGE, COLUMN_MIN_UNUTILIZED_CAPACITY, COLUMN_MAX_UNUTILIZED_CAPACITY};
		// Filters by inlet_pole_id, with the pole's id as decimal text.
		String query = DBUtils.buildSelectFromWhereQuery(columnNames, TABLE_INLET_POLE_READINGS, COLUMN_INLET_POLE_ID, String.valueOf(inletPoleId));
		
		return DBUtils.executeQuery(connection, query);
	}
	
	/**
	 * Collects Inlet/Outlet readings
	 * @param connection
	 * @param inletID
	 * @return
	 */
	private ResultSet collectInletReadings(Connection connection, int inletID) {
        // Twenty columns, each matched by one parse block in addInletReadings; a new reading needs
        // a constant above, a column here and a block there.
        String[] columnNames = new String[] {
        		COLUMN_VOLTAGE, COLUMN_MIN_VOLTAGE, COLUMN_MAX_VOLTAGE,
        		COLUMN_CURRENT, COLUMN_MIN_CURRENT, COLUMN_MAX_CURRENT,
        		COLUMN_UNUTILIZED_CAPACITY, COLUMN_MIN_UNUTILIZED_CAPACITY, COLUMN_MAX_UNUTILIZED_CAPACITY,
        		COLUMN_POWER_FACTOR, COLUMN_MIN_POWER_FACTOR, COLUMN_MAX_POWER_FACTOR,
        		COLUMN_ACTIVE_POWER, COLUMN_MIN_ACTIVE_POWER, COLUMN_MAX_ACTIVE_POWER,
        		COLUMN_APPARENT_POWER, COLUMN_MIN_APPARENT_POWER, COLUMN_MAX_APPARENT_POWER,
        		COLUMN_VOLT_AMP_HOUR, COLUMN_WATT_HOUR};
        // Filters the inlet readings table by inlet_id, with the inlet's id as decimal text.
        String query = DBUtils.buildSelectFromWhereQuery(columnNames, TABLE_INLET_READINGS, COLUMN_INLET_ID, String.valueOf(inletID));
        return DBUtils.executeQuery(connection, query);
	}

}
