package com.cydavik.polaris.plugins.repeatPerformance.utils;

import java.io.File;

/**
 * The plugin's log category and its settings. Each setting is read from the Java system property
 * named beside it, and falls back to its default when that property is unset.
 */
public class Constants {

	public static final String LOG4J_CATEGORY = "RepeatPerformance";

	/**
	 * Folder of the saved descriptors, one <pdu handle>.xml each. Read once, when the plugin is
	 * loaded.
	 */
	public static final String REPEAT_PERF_PLUGIN_DATA_DIR = System.getProperty("repeatPerformance.dataDir",
			System.getProperty("java.io.tmpdir") + File.separator + "repeatPerformance");

	/**
	 * Database settings, read each time DBUtils opens a connection.
	 */
	public static final String DB_URL_PROPERTY = "repeatPerformance.db.url";
	public static final String DB_URL_DEFAULT = "jdbc:postgresql://localhost:5432/repeat_performance";
	public static final String DB_USER_PROPERTY = "repeatPerformance.db.user";
	public static final String DB_USER_DEFAULT = "postgres";
	public static final String DB_PASSWORD_PROPERTY = "repeatPerformance.db.password";
	public static final String DB_PASSWORD_DEFAULT = "";
}
