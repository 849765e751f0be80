/*
 * Walks three levels of rows for one PDU. For each outlets row it runs a readings query and a
 * poles query on the same connection, and for each pole row a pole readings query, while the outer
 * result set stays open. Each query gets its own prepared statement, which try-with-resources
 * closes as soon as its rows are read. Every value is read as text and parsed, so a malformed
 * value costs only that field. The private helpers throw SQLException up to collectOutletData, the
 * only method that catches it.
 */
package com.cydavik.polaris.plugins.repeatPerformance.dataCollectors;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduOutlet;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduOutletData;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduOutletPole;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds one PduOutletData for a PDU: one outlet per outlets row, keyed by its ordinal, with at
 * most one outlet_readings row, and its poles, keyed by their ordinals, each with at most one
 * outlet_pole_readings row. Values that don't parse are logged and skipped, and an SQLException
 * is logged, never thrown: what was read before it is returned.
 */
public class OutletDataCollector {

	/**
	 * No order by is given, so the order of outlet rows is up to the database; the result is keyed
	 * by ordinal instead.
	 */
	private static final String QUERY_OUTLETS =
			"select id, ordinal, name, rated_amps from outlets where pdu_id = ?";
	/**
	 * The limit 1 reads at most one readings row per outlet, so extra rows for the same outlet_id
	 * are ignored.
	 */
	private static final String QUERY_OUTLET_READINGS =
			"select current, max_current, min_current, voltage, max_voltage, min_voltage, "
			+ "active_power, max_active_power, min_active_power, apparent_power, max_apparent_power, min_apparent_power, "
			+ "power_factor, max_power_factor, min_power_factor, watt_hour, volt_amp_hour "
			+ "from outlet_readings where outlet_id = ? limit 1";
	private static final String QUERY_OUTLET_POLES =
			"select id, ordinal from outlet_poles where outlet_id = ?";
	private static final String QUERY_OUTLET_POLE_READINGS =
			"select current, max_current, min_current, voltage, max_voltage, min_voltage "
			+ "from outlet_pole_readings where outlet_pole_id = ? limit 1";

	/**
	 * Each name must appear in the select list of the query it is read from: DBUtils reads by
	 * column name, and an absent name throws SQLException, which ends collection for the whole
	 * PDU.
	 */
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_ORDINAL = "ordinal";
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_RATED_AMPS = "rated_amps";
	private static final String COLUMN_CURRENT = "current";
	private static final String COLUMN_MAX_CURRENT = "max_current";
	private static final String COLUMN_MIN_CURRENT = "min_current";
	private static final String COLUMN_VOLTAGE = "voltage";
	private static final String COLUMN_MAX_VOLTAGE = "max_voltage";
	private static final String COLUMN_MIN_VOLTAGE = "min_voltage";
	private static final String COLUMN_ACTIVE_POWER = "active_power";
	private static final String COLUMN_MAX_ACTIVE_POWER = "max_active_power";
	private static final String COLUMN_MIN_ACTIVE_POWER = "min_active_power";
	private static final String COLUMN_APPARENT_POWER = "apparent_power";
	private static final String COLUMN_MAX_APPARENT_POWER = "max_apparent_power";
	private static final String COLUMN_MIN_APPARENT_POWER = "min_apparent_power";
	private static final String COLUMN_POWER_FACTOR = "power_factor";
	private static final String COLUMN_MAX_POWER_FACTOR = "max_power_factor";
	private static final String COLUMN_MIN_POWER_FACTOR = "min_power_factor";
	private static final String COLUMN_WATT_HOUR = "watt_hour";
	private static final String COLUMN_VOLT_AMP_HOUR = "volt_amp_hour";

	/**
	 * Returns a PduOutletData for pduId that is never null; it is empty when the PDU has no outlet
	 * rows or the first query fails. The log prefix is pushed on entry and popped in finally, so
	 * every path leaves the thread's prefix stack as it found it.
	 */
	public PduOutletData collectOutletData(Connection connection, int pduId) {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			PduOutletData outlets = new PduOutletData();
			try (PreparedStatement statement = connection.prepareStatement(QUERY_OUTLETS)) {
				statement.setInt(1, pduId);
				// This result set is not closed on its own: closing the statement at the end of
				// the try closes it too, as JDBC requires.
				ResultSet outletRows = statement.executeQuery();
				while (outletRows.next()) {
					PduOutlet outlet = new PduOutlet();
					outlet.setPduId(pduId);
					// Ids arrive as text through getString and are parsed back; an id that is null
					// or doesn't parse leaves the outlet without readings or poles.
					outlet.setId(DBUtils.parseColumnValueFromResultSet(outletRows, COLUMN_ID, Integer::valueOf));
					outlet.setOrdinal(DBUtils.parseColumnValueFromResultSet(outletRows, COLUMN_ORDINAL, Integer::valueOf));
					outlet.setName(DBUtils.getColumnValueFromResultSet(outletRows, COLUMN_NAME));
					outlet.setRatedAmps(DBUtils.parseColumnValueFromResultSet(outletRows, COLUMN_RATED_AMPS, Integer::valueOf));

					// Readings and poles are looked up by the outlet's id, and the outlet is kept
					// only under a parsed ordinal, as PduPoller looks outlets up by ordinal.
					if (outlet.getId() != null) {
						addOutletReadings(connection, outlet);
						addOutletPoles(connection, outlet);
					}
					if (outlet.getOrdinal() != null) {
						// The outlet is added only after its readings and poles, so an
						// SQLException thrown in either helper drops this outlet entirely, while
						// earlier outlets stay in the result.
						outlets.addOutlet(outlet.getOrdinal(), outlet, true);
					}
				}
			} catch (SQLException e) {
				// Only the message is logged. For example, with three outlet rows, a failure while
				// reading the second outlet's poles returns data that holds just the first outlet.
				log.warn("collectOutletData: SQLException getting outlet data for pdu id: " + pduId + ". " + e.getMessage());
			}
			return outlets;
		} finally {
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Precondition: outlet.getId() is non-null, because setInt unboxes it; collectOutletData
	 * checks this before calling. With no readings row, every reading field stays null.
	 */
	private void addOutletReadings(Connection connection, PduOutlet outlet) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(QUERY_OUTLET_READINGS)) {
			statement.setInt(1, outlet.getId());
			ResultSet readings = statement.executeQuery();
			if (readings.next()) {
				outlet.setCurrent(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_CURRENT, Double::valueOf));
				outlet.setMaxCurrent(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MAX_CURRENT, Double::valueOf));
				outlet.setMinCurrent(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MIN_CURRENT, Double::valueOf));
				outlet.setVoltage(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_VOLTAGE, Double::valueOf));
				outlet.setMaxVoltage(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MAX_VOLTAGE, Double::valueOf));
				outlet.setMinVoltage(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MIN_VOLTAGE, Double::valueOf));
				outlet.setActivePower(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_ACTIVE_POWER, Double::valueOf));
				outlet.setMaxActivePower(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MAX_ACTIVE_POWER, Double::valueOf));
				outlet.setMinActivePower(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MIN_ACTIVE_POWER, Double::valueOf));
				outlet.setApparentPower(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_APPARENT_POWER, Double::valueOf));
				outlet.setMaxApparentPower(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MAX_APPARENT_POWER, Double::valueOf));
				outlet.setMinApparentPower(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MIN_APPARENT_POWER, Double::valueOf));
				outlet.setPowerFactor(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_POWER_FACTOR, Double::valueOf));
				outlet.setMaxPowerFactor(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MAX_POWER_FACTOR, Double::valueOf));
				outlet.setMinPowerFactor(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MIN_POWER_FACTOR, Double::valueOf));
				outlet.setWattHour(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_WATT_HOUR, Double::valueOf));
				outlet.setVoltAmpHours(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_VOLT_AMP_HOUR, Double::valueOf));
			}
		}
	}

	/**
	 * A pole is kept only when its ordinal parses, but its readings are queried whenever its id
	 * parses, before that check. A pole with an ordinal and no id is added with null readings.
	 */
	private void addOutletPoles(Connection connection, PduOutlet outlet) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(QUERY_OUTLET_POLES)) {
			statement.setInt(1, outlet.getId());
			ResultSet poleRows = statement.executeQuery();
			while (poleRows.next()) {
				Integer poleId = DBUtils.parseColumnValueFromResultSet(poleRows, COLUMN_ID, Integer::valueOf);
				PduOutletPole pole = new PduOutletPole();
				pole.setOrdinal(DBUtils.parseColumnValueFromResultSet(poleRows, COLUMN_ORDINAL, Integer::valueOf));
				if (poleId != null) {
					addOutletPoleReadings(connection, poleId, pole);
				}
				if (pole.getOrdinal() != null) {
					outlet.addPole(pole.getOrdinal(), pole, true);
				}
			}
		}
	}

	/**
	 * poleId is an int, so the caller's null check on the Integer guards the unboxing. At most one
	 * readings row is read, and without one the pole's values stay null.
	 */
	private void addOutletPoleReadings(Connection connection, int poleId, PduOutletPole pole) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement(QUERY_OUTLET_POLE_READINGS)) {
			statement.setInt(1, poleId);
			ResultSet readings = statement.executeQuery();
			if (readings.next()) {
				pole.setCurrent(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_CURRENT, Double::valueOf));
				pole.setMaxCurrent(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MAX_CURRENT, Double::valueOf));
				pole.setMinCurrent(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MIN_CURRENT, Double::valueOf));
				pole.setVoltage(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_VOLTAGE, Double::valueOf));
				pole.setMaxVoltage(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MAX_VOLTAGE, Double::valueOf));
				pole.setMinVoltage(DBUtils.parseColumnValueFromResultSet(readings, COLUMN_MIN_VOLTAGE, Double::valueOf));
			}
		}
	}
}
