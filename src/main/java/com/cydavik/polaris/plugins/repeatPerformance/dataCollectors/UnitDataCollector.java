/*
 * Runs one prepared query for the PDU's own row and copies each column into a PduUnit: texts as
 * read, numbers parsed from their text, and the inline-meter flag through getBoolean and wasNull.
 * Try-with-resources closes the statement on every path, including the early returns.
 */
package com.cydavik.polaris.plugins.repeatPerformance.dataCollectors;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduUnit;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds the PduUnit of a PDU from its own row of the pdus table. Values that don't parse are
 * logged and skipped, and an SQLException is logged, never thrown.
 */
public class UnitDataCollector {

	/**
	 * Only the first row is read, so any further rows with the same id are ignored; every name the
	 * COLUMN constants read must stay in this select list.
	 */
	private static final String QUERY_PDU =
			"select name, model, manufacturer, contact, location, description, firmware_version, ip_address, "
			+ "proxy_index, rated_amps, rated_va, rated_volts, serial_number, phase, inline_meter, "
			+ "default_connected_led_color, default_disconnected_led_color from pdus where id = ?";

	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_MODEL = "model";
	private static final String COLUMN_MANUFACTURER = "manufacturer";
	private static final String COLUMN_CONTACT = "contact";
	private static final String COLUMN_LOCATION = "location";
	private static final String COLUMN_DESCRIPTION = "description";
	private static final String COLUMN_FIRMWARE_VERSION = "firmware_version";
	private static final String COLUMN_IP_ADDRESS = "ip_address";
	private static final String COLUMN_PROXY_INDEX = "proxy_index";
	private static final String COLUMN_RATED_AMPS = "rated_amps";
	private static final String COLUMN_RATED_VA = "rated_va";
	private static final String COLUMN_RATED_VOLTS = "rated_volts";
	private static final String COLUMN_SERIAL_NUMBER = "serial_number";
	private static final String COLUMN_PHASE = "phase";
	private static final String COLUMN_INLINE_METER = "inline_meter";
	private static final String COLUMN_DEFAULT_CONNECTED_LED_COLOR = "default_connected_led_color";
	private static final String COLUMN_DEFAULT_DISCONNECTED_LED_COLOR = "default_disconnected_led_color";

	/**
	 * @return the PDU's unit data, or null when the PDU has no row or it can't be read
	 */
	public PduUnit collectUnitData(Connection connection, int pduId) {
		// Pushed here and popped in finally, so each of the three returns leaves the thread's log
		// prefix as it was.
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			try (PreparedStatement statement = connection.prepareStatement(QUERY_PDU)) {
				statement.setInt(1, pduId);
				ResultSet row = statement.executeQuery();
				if (!row.next()) {
					log.warn("collectUnitData: no row for pdu id: " + pduId);
					return null;
				}
				PduUnit unit = new PduUnit();
				unit.setName(DBUtils.getColumnValueFromResultSet(row, COLUMN_NAME));
				unit.setModel(DBUtils.getColumnValueFromResultSet(row, COLUMN_MODEL));
				unit.setManufacturer(DBUtils.getColumnValueFromResultSet(row, COLUMN_MANUFACTURER));
				unit.setContact(DBUtils.getColumnValueFromResultSet(row, COLUMN_CONTACT));
				unit.setLocation(DBUtils.getColumnValueFromResultSet(row, COLUMN_LOCATION));
				unit.setDescription(DBUtils.getColumnValueFromResultSet(row, COLUMN_DESCRIPTION));
				unit.setFirmwareVersion(DBUtils.getColumnValueFromResultSet(row, COLUMN_FIRMWARE_VERSION));
				unit.setIpAddress(DBUtils.getColumnValueFromResultSet(row, COLUMN_IP_ADDRESS));
				// Numbers are parsed from their text with Integer::valueOf, so a stored value like
				// 32.5 comes back as null and is logged rather than truncated.
				unit.setProxyIndex(DBUtils.parseColumnValueFromResultSet(row, COLUMN_PROXY_INDEX, Integer::valueOf));
				unit.setRatedAmps(DBUtils.parseColumnValueFromResultSet(row, COLUMN_RATED_AMPS, Integer::valueOf));
				unit.setRatedVA(DBUtils.parseColumnValueFromResultSet(row, COLUMN_RATED_VA, Integer::valueOf));
				unit.setRatedVolts(DBUtils.parseColumnValueFromResultSet(row, COLUMN_RATED_VOLTS, Integer::valueOf));
				unit.setSerialNumber(DBUtils.getColumnValueFromResultSet(row, COLUMN_SERIAL_NUMBER));
				unit.setPhase(DBUtils.getColumnValueFromResultSet(row, COLUMN_PHASE));
				// getBoolean answers false for SQL NULL, so wasNull, asked right after it and
				// before any other getter, is what tells NULL from false.
				boolean inlineMeter = row.getBoolean(COLUMN_INLINE_METER);
				unit.setIsInlineMeter(row.wasNull() ? null : inlineMeter);
				unit.setDefaultConnectedLEDColor(DBUtils.getColumnValueFromResultSet(row, COLUMN_DEFAULT_CONNECTED_LED_COLOR));
				unit.setDefaultDisconnectedLEDColor(DBUtils.getColumnValueFromResultSet(row, COLUMN_DEFAULT_DISCONNECTED_LED_COLOR));
				// Returning from inside the try still closes the statement, and with it this row's
				// result set.
				return unit;
			} catch (SQLException e) {
				log.warn("collectUnitData: SQLException getting unit data for pdu id: " + pduId + ". " + e.getMessage());
				// Unlike the outlet collector, a failure partway through the row yields no partial
				// unit: the caller gets null, as for a missing row.
				return null;
			}
		} finally {
			ThreadLogger.popPrefix();
		}
	}
}
