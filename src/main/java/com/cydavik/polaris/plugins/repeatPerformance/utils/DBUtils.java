package com.cydavik.polaris.plugins.repeatPerformance.utils;

import com.cydavik.ccnoc.common.java.ThreadLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.function.Function;

/**
 * Database helpers shared by the data collectors and the poller. Failures are logged and answered
 * with null, never thrown, except where a result set itself fails to be read.
 */
public class DBUtils {

	/**
	 * @return a connection from the database settings in Constants, or null when none can be had
	 */
	public static Connection getDatabaseConnection() {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			String url = System.getProperty(Constants.DB_URL_PROPERTY, Constants.DB_URL_DEFAULT);
			try {
				return DriverManager.getConnection(url,
						System.getProperty(Constants.DB_USER_PROPERTY, Constants.DB_USER_DEFAULT),
						System.getProperty(Constants.DB_PASSWORD_PROPERTY, Constants.DB_PASSWORD_DEFAULT));
			} catch (SQLException e) {
				ThreadLogger.getLogger(DBUtils.class).error("getDatabaseConnection: cannot connect to " + url + ". " + e.getMessage());
				return null;
			}
		} finally {
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * @return the query's rows, or null when the connection is null or the query fails
	 */
	public static ResultSet executeQuery(Connection connection, String query) {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(DBUtils.class);
			if (connection == null) {
				log.error("executeQuery: DB connection is null, cannot run: " + query);
				return null;
			}
			try {
				return connection.createStatement().executeQuery(query);
			} catch (SQLException e) {
				log.error("executeQuery: SQLException running: " + query + ". " + e.getMessage());
				return null;
			}
		} finally {
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Closes a result set from executeQuery by closing its statement. A collector whose caller's
	 * connection was null or closed ran the query on a connection of its own: that one, any
	 * connection other than the caller's, is closed as well.
	 */
	public static void closeResultSet(ResultSet resultSet, Connection callersConnection) {
		try {
			if (resultSet == null || resultSet.isClosed()) {
				return;
			}
			Statement statement = resultSet.getStatement();
			Connection connection = statement.getConnection();
			statement.close();
			if (connection != callersConnection) {
				connection.close();
			}
		} catch (SQLException e) {
			ThreadLogger.getLogger(DBUtils.class).warn("closeResultSet: SQLException closing a result set. " + e.getMessage());
		}
	}

	/**
	 * @return the column's value in the current row as a String, or null for SQL NULL
	 */
	public static String getColumnValueFromResultSet(ResultSet resultSet, String column) throws SQLException {
		return resultSet.getString(column);
	}

	/**
	 * @return the column's value turned by the parser, for example Integer::valueOf; null for SQL
	 * NULL, and null, logged, for a value that doesn't parse
	 */
	public static <T> T parseColumnValueFromResultSet(ResultSet resultSet, String column, Function<String, T> parser)
			throws SQLException {
		String value = getColumnValueFromResultSet(resultSet, column);
		try {
			return value == null ? null : parser.apply(value);
		} catch (NumberFormatException nfe) {
			ThreadLogger.getLogger(DBUtils.class).warn("NumberFormatException converting " + column + ": " + value + ". " + nfe.getMessage());
			return null;
		}
	}

	/**
	 * select <columns> from <table> where <column>=<value>
	 */
	public static String buildSelectFromWhereQuery(String[] columns, String table, String column, String value) {
		return "select " + String.join(", ", columns) + " from " + table + " where " + column + "=" + value;
	}

	/**
	 * select <columns> from <table> where <column1>=<value1> and <column2>=<value2>
	 */
	public static String buildSelectFromWhereAndQuery(String[] columns, String table, String column1, String value1,
			String column2, String value2) {
		return buildSelectFromWhereQuery(columns, table, column1, value1) + " and " + column2 + "=" + value2;
	}

	/**
	 * <query> limit <limit>
	 */
	public static String buildLimitQuery(String query, int limit) {
		return query + " limit " + limit;
	}
}
