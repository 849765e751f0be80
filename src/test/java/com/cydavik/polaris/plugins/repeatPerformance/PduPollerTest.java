/*
 * Exercises the plugin end to end. A shared connection loads the schema, clears every row with an
 * id of 9000 or more, and writes one set of PDU rows per test handle; the polls on those handles
 * then build, save, replay and rebuild descriptors. Each test uses its own handle, so one test's
 * saved file or rows never feed another. Tests that change the database URL or the granular-data
 * settings rely on clearSettings after each test to restore the defaults, and one test routes
 * connections through a proxying driver to check that every statement and connection it opens is
 * closed.
 */
package com.cydavik.polaris.plugins.repeatPerformance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cydavik.polaris.data.pdudescriptor.AssetStrip;
import com.cydavik.polaris.data.pdudescriptor.CircuitBreaker;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbe;
import com.cydavik.polaris.data.pdudescriptor.Inlet;
import com.cydavik.polaris.data.pdudescriptor.InletPole;
import com.cydavik.polaris.data.pdudescriptor.Meter;
import com.cydavik.polaris.data.pdudescriptor.Outlet;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.RackUnit;
import com.cydavik.polaris.data.pdudescriptor.ReadingValue;
import com.cydavik.polaris.data.pdudescriptor.Unit;
import com.cydavik.polaris.data.pdudescriptor.types.AssetStripStates;
import com.cydavik.polaris.data.pdudescriptor.types.LedModes;
import com.cydavik.polaris.data.pdudescriptor.types.LineIdentifiers;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;
import com.cydavik.polaris.data.pdudescriptor.types.PoleLabel;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.DiscoverStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInlet;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInletPole;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduInlets;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.AssetStripDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.CircuitBreakerDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.dataCollectors.EnvironmentalSensorDataCollector;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Polls PDUs through PduPoller.doPoll as the server does, against the real PostgreSQL: the schema
 * is loaded and every row is written here, with ids from 9000 up, and the data folder is the one
 * the build's repeatPerformance.dataDir names.
 */
class PduPollerTest {

    /**
     * Pairs each table with the column compared against 9000 when clearing. Readings tables are
     * cleared by the id of the part they belong to, because their rows are keyed that way. Child
     * ids such as 90011 are above 9000 too, so they are caught.
     */
    private static final String[][] TABLE_KEYS = {{"pdus", "id"}, {"inlets", "id"}, {"inlet_readings", "inlet_id"},
            {"inlet_poles", "id"}, {"inlet_pole_readings", "inlet_pole_id"}, {"circuit_breakers", "id"},
            {"circuit_breaker_readings", "circuit_breaker_id"}, {"outlets", "id"}, {"outlet_readings", "outlet_id"},
            {"outlet_poles", "id"}, {"outlet_pole_readings", "outlet_pole_id"}, {"sensors", "id"},
            {"sensor_readings", "sensor_id"}, {"asset_strips", "id"}, {"rack_units", "id"}, {"blade_slots", "id"}};

    /**
     * Every system property a test may set; clearing them after each test returns DBUtils and the
     * poller to their defaults.
     */
    private static final String[] SETTINGS = {Constants.DB_URL_PROPERTY, "polaris.granularDataEnabled",
            "polaris.pollRate", "polaris.sampleRate"};

    /**
     * Opened once from the default settings, used for setup and by the last test, and closed after
     * all tests.
     */
    private static Connection db;

    @BeforeAll
    static void loadSchemaAndRows() throws Exception {
        db = DBUtils.getDatabaseConnection();
        assertNotNull(db, "PostgreSQL and the plugin's database must be reachable");
        try (InputStream schema = PduPollerTest.class.getResourceAsStream("/sql/schema.sql");
             Statement statement = db.createStatement()) {
            // The whole schema file is sent in one execute call at the start of each run of this
            // class, so running it over an existing schema must not fail.
            statement.execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (String[] tableKey : TABLE_KEYS) {
            // Deleting every id of 9000 or more first lets a rerun insert the same ids without
            // clashing with rows left by an earlier run.
            try (PreparedStatement delete = db.prepareStatement(
                    "delete from " + tableKey[0] + " where " + tableKey[1] + " >= ?")) {
                delete.setInt(1, 9000);
                delete.executeUpdate();
            }
        }
        // Handles 9001 to 9010, except 9008, each get the full set of rows. 9008 has none, because
        // only discovery uses it, and 9011 gets a bare pdus row so that its poll finds no parts.
        insertPdu(9001, "Acme", "PX-NEW");
        insertPdu(9002, "Acme", "PX-NEW");
        insertPdu(9003, "Acme", "PX-NEW");
        insertPdu(9004, "Cydavik", "PX-NEW");
        insertPdu(9005, "Acme", "PX-NEW");
        insertPdu(9006, "Cydavik", "PX-NEW");
        // 9007 uses a model with its own descriptor, so its poll keeps that model's parts and
        // takes only readings from these rows.
        insertPdu(9007, "Acme", "PX-STATIC");
        insertPdu(9009, "Acme", "PX-NEW");
        insertPdu(9010, "Acme", "PX-NEW");
        insert("pdus", "id", 9011, "name", "PDU 9011", "model", "PX-STATIC");
        // Saved descriptors from an earlier run are deleted, so each test's first poll builds from
        // the rows rather than replaying an old file.
        new File(Constants.REPEAT_PERF_PLUGIN_DATA_DIR).mkdirs();
        for (int handle = 9001; handle <= 9011; handle++) {
            new File(Constants.REPEAT_PERF_PLUGIN_DATA_DIR, handle + ".xml").delete();
        }
    }

    @AfterAll
    static void closeDatabase() throws SQLException {
        db.close();
    }

    @AfterEach
    void clearSettings() {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
    }

    /**
     * One PDU's rows, with ids made from its handle: two inlets (the second without poles), three
     * breakers (the third without an ordinal), two outlets, four sensors (the fourth without an
     * ordinal) and an asset strip.
     */
    private static void insertPdu(int handle, String manufacturer, String model) throws SQLException {
        // Child ids are handle * 10 plus a small offset. Handle 9001 gives inlets 90011 and 90012,
        // and offsets stay below 10, so the ids of two PDUs never collide.
        int id = handle * 10;
        insert("pdus", "id", handle, "name", "PDU " + handle, "model", model, "manufacturer", manufacturer,
                "contact", "ops@example.org", "location", "Row 4", "description", "Top of rack",
                "firmware_version", "3.2.1", "ip_address", "192.0.2.10", "proxy_index", 2, "rated_amps", 32,
                "rated_va", 7400, "rated_volts", 230, "serial_number", "SN" + handle, "phase", "SINGLE_PHASE",
                "inline_meter", true, "default_connected_led_color", "00FF00", "default_disconnected_led_color", "FF0000");
        // rated_amps is 32 on inlet 1 and 0 on inlet 2; the tests expect max amps of 32 and null,
        // so a rating of 0 reads as no rating.
        insert("inlets", "id", id + 1, "pdu_id", handle, "ordinal", 1, "rated_amps", 32);
        insert("inlet_readings", "inlet_id", id + 1, "voltage", 230.0, "min_voltage", 228.0, "max_voltage", 234.0,
                "current", 10.5, "min_current", 1.0, "max_current", 12.0, "power_factor", 0.95,
                "min_power_factor", 0.9, "max_power_factor", 0.99, "active_power", 2300.0, "min_active_power", 100.0,
                "max_active_power", 2700.0, "apparent_power", 2415.0, "min_apparent_power", 110.0,
                "max_apparent_power", 2800.0, "volt_amp_hour", 5000.0, "watt_hour", 4800.0);
        insert("inlets", "id", id + 2, "pdu_id", handle, "ordinal", 2, "rated_amps", 0);
        // Both poles belong to inlet 1, which leaves inlet 2 without poles. Their currents are 6.0
        // and 7.0 and their voltages 230.0 and 231.0, so pole 2 shows 7.0 and 231.0.
        for (int pole = 1; pole <= 2; pole++) {
            insert("inlet_poles", "id", id + pole, "inlet_id", id + 1, "pdu_id", handle, "ordinal", pole);
            insert("inlet_pole_readings", "inlet_pole_id", id + pole, "pdu_id", handle, "current", 5.0 + pole,
                    "min_current", 0.5, "max_current", 8.0, "voltage", 229.0 + pole, "min_voltage", 220.0,
                    "max_voltage", 240.0);
        }
        // 16500 is in milliamps: the tests expect max amps of 16 here and 20 for the 20000 of
        // breaker 2.
        insert("circuit_breakers", "id", id + 1, "pdu_id", handle, "ordinal", 1, "label", "CB1", "state", 1,
                "rated_amps", 16500);
        insert("circuit_breaker_readings", "circuit_breaker_id", id + 1, "pdu_id", handle, "current", 3.5,
                "min_current", 0.2, "max_current", 7.5);
        // Breaker 2 has no readings row, so its meters are null; breaker 3 has no ordinal and is
        // dropped, which leaves two breakers.
        insert("circuit_breakers", "id", id + 2, "pdu_id", handle, "ordinal", 2, "label", "CB2", "rated_amps", 20000);
        insert("circuit_breakers", "id", id + 3, "pdu_id", handle, "label", "no ordinal", "rated_amps", 10000);
        for (int outlet = 1; outlet <= 2; outlet++) {
            insert("outlets", "id", id + outlet, "pdu_id", handle, "ordinal", outlet, "name", "Server " + outlet,
                    "rated_amps", outlet == 1 ? 10 : 0);
        }
        // Only outlet 1 has readings and a pole; outlet 2 keeps its name but gets no current meter
        // and no poles.
        insert("outlet_readings", "outlet_id", id + 1, "current", 1.25, "min_current", 0.5, "max_current", 2.5,
                "voltage", 231.0, "min_voltage", 225.0, "max_voltage", 236.0, "active_power", 280.0,
                "min_active_power", 90.0, "max_active_power", 560.0, "apparent_power", 290.0,
                "min_apparent_power", 95.0, "max_apparent_power", 575.0, "power_factor", 0.97,
                "min_power_factor", 0.93, "max_power_factor", 0.98, "watt_hour", 1200.0, "volt_amp_hour", 1250.0);
        insert("outlet_poles", "id", id + 1, "outlet_id", id + 1, "ordinal", 1);
        insert("outlet_pole_readings", "outlet_pole_id", id + 1, "current", 1.25, "min_current", 0.5,
                "max_current", 2.5, "voltage", 231.0, "min_voltage", 225.0, "max_voltage", 236.0);
        String[] attributes = {"TEMPERATURE", "HUMIDITY", "AIRFLOW"};
        // Sensor n reads 20.0 + n, so temperature reads 21.0 and humidity 22.0 in the first poll
        // test.
        for (int sensor = 1; sensor <= attributes.length; sensor++) {
            insert("sensors", "id", id + sensor, "pdu_id", handle, "ordinal", sensor, "attribute_name",
                    attributes[sensor - 1], "label", "Probe " + sensor, "position", "front");
            insert("sensor_readings", "sensor_id", id + sensor, "value", 20.0 + sensor, "min_value", 18.0,
                    "max_value", 30.0);
        }
        // A fourth sensor without an ordinal, which is not collected, so polls show three probes.
        insert("sensors", "id", id + 4, "pdu_id", handle, "attribute_name", "TEMPERATURE", "label", "no ordinal");
        insert("asset_strips", "id", id + 1, "pdu_id", handle, "ordinal", 1, "name", "Strip 1", "state",
                "AVAILABLE", "orientation", "TOP_BASED", "numbering_scheme", "TOP_DOWN", "numbering_offset", 2);
        insert("rack_units", "id", id + 1, "asset_strip_id", id + 1, "ordinal", 1, "name", "RU1",
                "led_state", "ON", "led_mode", "AUTOMATIC", "led_color", "0000FF", "rack_unit_position", 1,
                "rack_unit_type", "BLADE", "tag_family", "F1", "tag_id", "TAG-RU1", "blade_extension_size", 4);
        // Two blade slots under rack unit 1; the first poll test compares their tag ids after
        // sorting.
        insert("blade_slots", "id", id + 1, "rack_unit_id", id + 1, "ordinal", 1, "tag_id", "TAG-B1");
        insert("blade_slots", "id", id + 2, "rack_unit_id", id + 1, "ordinal", 2, "tag_id", "TAG-B2");
    }

    /**
     * Takes alternating column names and values: for table t with a, 1, b, 2 it runs insert into t
     * (a, b) values (?, ?) with 1 and 2 bound, and setObject leaves the SQL type to the driver.
     */
    private static void insert(String table, Object... columnsAndValues) throws SQLException {
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            columns.append(i == 0 ? "" : ", ").append(columnsAndValues[i]);
        }
        String marks = String.join(", ", Collections.nCopies(columnsAndValues.length / 2, "?"));
        try (PreparedStatement statement = db.prepareStatement(
                "insert into " + table + " (" + columns + ") values (" + marks + ")")) {
            for (int i = 1; i < columnsAndValues.length; i += 2) {
                // Values sit at odd indexes, so i / 2 + 1 maps index 1 to parameter 1 and index 3
                // to parameter 2.
                statement.setObject(i / 2 + 1, columnsAndValues[i]);
            }
            statement.executeUpdate();
        }
    }

    private static PollResults poll(int handle, String model) {
        // A new PduPoller for each call, so no instance state carries from one poll to the next.
        return new PduPoller().doPoll(new Identity(handle, model));
    }

    /**
     * Requires exactly one reading; min and max are Double so that meters without a range, such as
     * watt-hours, can be checked for null.
     */
    private static void assertReading(double value, Double min, Double max, Meter meter) {
        assertNotNull(meter);
        assertEquals(1, meter.getReadingValues().size());
        ReadingValue reading = meter.getReadingValues().get(0);
        assertEquals(value, reading.getValue());
        assertEquals(min, reading.getMinValue());
        assertEquals(max, reading.getMaxValue());
    }

    private static File savedFile(int handle) {
        return new File(Constants.REPEAT_PERF_PLUGIN_DATA_DIR, handle + ".xml");
    }

    /**
     * For "jdbc:tracking:" followed by a PostgreSQL URL, that URL's connection behind a proxy. It
     * notes each connection it hands out and every statement made on one.
     */
    private static class TrackingDriver implements Driver {
        /**
         * Every connection handed out, as the proxy the caller got, so isClosed on it reaches the
         * real connection.
         */
        final List<Connection> connections = new ArrayList<>();
        /**
         * Every statement that any tracked connection or statement returned, including prepared
         * ones.
         */
        final List<Statement> statements = new ArrayList<>();

        public Connection connect(String url, Properties info) throws SQLException {
            // Answering null for a foreign URL is how a JDBC driver declines it, which lets
            // DriverManager try its other drivers.
            if (!acceptsURL(url)) {
                return null;
            }
            // The prefix is stripped and the rest is opened through DriverManager, which reaches
            // the PostgreSQL driver. The connection proxy has no maker, because Connection has no
            // getConnection or getStatement to answer.
            Connection connection = (Connection) track(
                    DriverManager.getConnection(url.substring("jdbc:tracking:".length()), info), Connection.class, null);
            connections.add(connection);
            return connection;
        }

        /**
         * Statements and result sets are proxied too, and answer getConnection or getStatement
         * with the proxy of what made them.
         */
        private Object track(Object target, Class<?> type, Object maker) {
            // Each proxy implements only the type it was asked for, which for a returned object is
            // the method's declared return type, so prepareStatement yields a PreparedStatement
            // proxy.
            return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                // DBUtils.closeResultSet walks getStatement and then getConnection, and compares
                // that connection by identity with the caller's. Answering with proxies lets that
                // check match the caller's proxied connection and routes the closes through
                // tracked objects.
                if (method.getName().equals("getConnection") || method.getName().equals("getStatement")) {
                    return maker;
                }
                Object result;
                try {
                    result = method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Rethrowing the cause hands callers the driver's own SQLException instead of
                    // the reflection wrapper.
                    throw e.getCause();
                }
                if (result instanceof Statement) {
                    statements.add((Statement) result);
                }
                // Results other than statements and result sets, such as counts and booleans, pass
                // through unwrapped.
                boolean jdbcObject = result instanceof Statement || result instanceof ResultSet;
                return jdbcObject ? track(result, method.getReturnType(), proxy) : result;
            });
        }

        public boolean acceptsURL(String url) {
            return url.startsWith("jdbc:tracking:");
        }

        public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
            return new DriverPropertyInfo[0];
        }

        public int getMajorVersion() {
            return 1;
        }

        public int getMinorVersion() {
            return 0;
        }

        public boolean jdbcCompliant() {
            return false;
        }

        public Logger getParentLogger() {
            return Logger.getGlobal();
        }
    }

    private static void setDatabaseOutOfReach() {
        // Points the plugin at port 1 on this host, so that opening a connection fails and DBUtils
        // answers null.
        System.setProperty(Constants.DB_URL_PROPERTY, "jdbc:postgresql://localhost:1/repeat_performance");
    }

    @Test
    void firstPollBuildsTheDescriptorFromTheRows() {
        PollResults results = poll(9001, "PX-NEW");

        assertEquals(PollStatusEnum.Success, results.getPollStatus());
        assertTrue(savedFile(9001).isFile());
        PduDescriptor descriptor = results.getPduDescriptor();
        assertNotNull(descriptor.getPollTime());
        // Null because no granular-data settings are set in this test.
        assertNull(descriptor.getBufferedSampleCount());

        Unit unit = descriptor.getUnit();
        assertEquals("PX-NEW", unit.getModel());
        assertEquals("PDU 9001", unit.getName());
        assertEquals("Acme", unit.getManufacturer());
        assertEquals("ops@example.org", unit.getContact());
        assertEquals("Row 4", unit.getLocation());
        assertEquals("Top of rack", unit.getDescription());
        assertEquals("3.2.1", unit.getFirmwareRevision());
        assertEquals("192.0.2.10", unit.getIpAddress());
        assertEquals(2, unit.getProxyIndex());
        assertEquals(32, unit.getRatedAmps());
        assertEquals(7400, unit.getRatedVA());
        assertEquals(230, unit.getRatedVolts());
        assertEquals("SN9001", unit.getSerialNumber());
        assertEquals(PhaseType.SINGLE_PHASE, unit.getPhase());
        assertTrue(unit.isInlineMeter());
        assertEquals(OperationalStatusTypes.OK, unit.getOperationalStatus());
        // The unit's first property carries the model text.
        assertEquals("PX-NEW", unit.getProperty().get(0).getValue());

        List<Inlet> inlets = descriptor.getInlets().getInlet();
        assertEquals(2, inlets.size());
        Inlet inlet = inlets.stream().filter(i -> i.getOrdinal() == 1).findFirst().get();
        // The label comes from the ordinal, as I1, rather than from any stored column.
        assertEquals("I1", inlet.getLabel());
        assertEquals(32, inlet.getMaxAmps());
        assertReading(230.0, 228.0, 234.0, inlet.getMeters().getVoltageMeter());
        assertReading(10.5, 1.0, 12.0, inlet.getMeters().getCurrentMeter());
        assertReading(0.95, 0.9, 0.99, inlet.getMeters().getPowerFactorMeter());
        assertReading(2300.0, 100.0, 2700.0, inlet.getMeters().getActivePowerMeter());
        assertReading(2415.0, 110.0, 2800.0, inlet.getMeters().getApparentPowerMeter());
        // Cumulative meters carry a value with no minimum or maximum.
        assertReading(5000.0, null, null, inlet.getMeters().getVoltAmpHoursMeter());
        assertReading(4800.0, null, null, inlet.getMeters().getWattHoursMeter());
        assertEquals(2, inlet.getPoles().getPoleCount());
        InletPole pole2 = inlet.getPoles().getPole().stream().filter(p -> p.getOrdinal() == 2).findFirst().get();
        assertEquals(PoleLabel.P2, pole2.getLabel());
        assertEquals(LineIdentifiers.L2, pole2.getLine());
        assertReading(7.0, 0.5, 8.0, pole2.getMeters().getCurrentMeter());
        assertReading(231.0, 220.0, 240.0, pole2.getMeters().getVoltageMeter());

        List<CircuitBreaker> breakers = descriptor.getCircuitBreakers().getCircuitBreaker();
        assertEquals(2, breakers.size());
        CircuitBreaker breaker = breakers.stream().filter(b -> b.getOrdinal() == 1).findFirst().get();
        assertEquals("CB1", breaker.getLabel());
        // 16500 milliamps in the row becomes 16 whole amps.
        assertEquals(16, breaker.getMaxAmps());
        assertReading(3.5, 0.2, 7.5, breaker.getMeters().getCurrentMeter());

        Outlet outlet = descriptor.getOutlets().getOutlet().stream().filter(o -> o.getOrdinal() == 1).findFirst().get();
        assertEquals("O1", outlet.getLabel());
        assertEquals("Server 1", outlet.getName());
        assertEquals(10, outlet.getMaxAmps());
        assertReading(1.25, 0.5, 2.5, outlet.getMeters().getCurrentMeter());
        assertReading(231.0, 225.0, 236.0, outlet.getMeters().getVoltageMeter());
        assertReading(280.0, 90.0, 560.0, outlet.getMeters().getActivePowerMeter());
        assertReading(290.0, 95.0, 575.0, outlet.getMeters().getApparentPowerMeter());
        assertReading(0.97, 0.93, 0.98, outlet.getMeters().getPowerFactorMeter());
        assertTrue(outlet.getMeters().getPowerFactorMeter().isAvailable());
        assertReading(1200.0, null, null, outlet.getMeters().getWattHoursMeter());
        assertReading(1250.0, null, null, outlet.getMeters().getVoltAmpHoursMeter());
        assertEquals(PoleLabel.P1, outlet.getPoles().getPole().get(0).getLabel());
        assertReading(1.25, 0.5, 2.5, outlet.getPoles().getPole().get(0).getMeters().getCurrentMeter());
        assertReading(231.0, 225.0, 236.0, outlet.getPoles().getPole().get(0).getMeters().getVoltageMeter());

        List<EnvironmentalProbe> probes = descriptor.getEnvironmentalProbes().getEnvironmentalProbe();
        // Three, not four: the sensor without an ordinal is not collected.
        assertEquals(3, probes.size());
        EnvironmentalProbe temperature = probes.stream().filter(p -> p.getOrdinal() == 1).findFirst().get();
        assertEquals("Probe 1", temperature.getName());
        assertReading(21.0, 18.0, 30.0, temperature.getMeters().getTemperatureMeter());
        EnvironmentalProbe humidity = probes.stream().filter(p -> p.getOrdinal() == 2).findFirst().get();
        assertReading(22.0, 18.0, 30.0, humidity.getMeters().getHumidityMeter());

        AssetStrip strip = descriptor.getAssetStrips().getAssetStrip().get(0);
        // The unit row's default connected LED color reaches the asset strips.
        assertEquals("00FF00", descriptor.getAssetStrips().getConnected_led_color());
        assertEquals("Strip 1", strip.getName());
        assertEquals(AssetStripStates.AVAILABLE, strip.getState());
        assertEquals(2, strip.getNumberingOffset());
        RackUnit rackUnit = strip.getRackUnits().getRackUnit().get(0);
        assertEquals("RU1", rackUnit.getName());
        assertEquals("TAG-RU1", rackUnit.getTagId());
        assertEquals(LedModes.ON, rackUnit.getLedState());
        assertEquals(4, rackUnit.getBladeExtensionSize());
        // Sorted, so the check does not depend on the order of the slots.
        assertEquals(List.of("TAG-B1", "TAG-B2"),
                rackUnit.getBladeSlots().getBladeSlot().stream().map(b -> b.getTagId()).sorted().toList());
    }

    @Test
    void secondPollReplaysTheSavedFileWithoutTheDatabase() throws Exception {
        PduDescriptor first = poll(9002, "PX-NEW").getPduDescriptor();
        // Sleeping a few milliseconds makes the second poll time strictly later than the first.
        Thread.sleep(5);
        // With the database unreachable, a successful second poll can only come from the file the
        // first poll saved.
        setDatabaseOutOfReach();

        PollResults second = poll(9002, "PX-NEW");

        assertEquals(PollStatusEnum.Success, second.getPollStatus());
        PduDescriptor replayed = second.getPduDescriptor();
        assertTrue(replayed.getPollTime().after(first.getPollTime()));
        assertEquals("PDU 9002", replayed.getUnit().getName());
        assertEquals(2, replayed.getInlets().getInlet().size());
        assertEquals(2, replayed.getCircuitBreakers().getCircuitBreaker().size());
        assertEquals(2, replayed.getOutlets().getOutlet().size());
        assertEquals(3, replayed.getEnvironmentalProbes().getEnvironmentalProbe().size());
        assertEquals(1, replayed.getAssetStrips().getAssetStrip().size());
    }

    @Test
    void pollWithoutModelOrDatabaseReturnsNullAndACorruptFileIsRebuilt() throws Exception {
        // Without a model the poll returns null and writes no file.
        assertNull(poll(9003, null));
        assertFalse(savedFile(9003).exists());

        setDatabaseOutOfReach();
        // No saved file and no database also gives null.
        assertNull(poll(9003, "PX-NEW"));
        System.clearProperty(Constants.DB_URL_PROPERTY);

        // A truncated descriptor in the saved file is not replayed: the poll rebuilds from the
        // rows and overwrites the file with the new content.
        Files.writeString(savedFile(9003).toPath(), "<pdu-descriptor><unit");
        PollResults rebuilt = poll(9003, "PX-NEW");
        assertEquals(PollStatusEnum.Success, rebuilt.getPollStatus());
        assertEquals("PDU 9003", rebuilt.getPduDescriptor().getUnit().getName());
        assertTrue(Files.readString(savedFile(9003).toPath()).contains("PDU 9003"));
    }

    @Test
    void onlyACydavikPduWithBufferedDataAndBothRatesComesBackStuffed() {
        // 300 / 60 gives the 5 buffered samples expected for 9004. 9005, whose manufacturer
        // differs, gets none, and a sample rate of 0 gives none for 9006 even though its
        // manufacturer matches.
        System.setProperty("polaris.granularDataEnabled", "true");
        System.setProperty("polaris.pollRate", "300");
        System.setProperty("polaris.sampleRate", "60");

        assertEquals(5, poll(9004, "PX-NEW").getPduDescriptor().getBufferedSampleCount());
        assertNull(poll(9005, "PX-NEW").getPduDescriptor().getBufferedSampleCount());

        System.setProperty("polaris.sampleRate", "0");
        assertNull(poll(9006, "PX-NEW").getPduDescriptor().getBufferedSampleCount());
    }

    @Test
    void modelWithItsOwnDescriptorKeepsItsPartsAndGetsReadings() {
        PduDescriptor descriptor = poll(9007, "PX-STATIC").getPduDescriptor();

        assertEquals("PX-STATIC", descriptor.getUnit().getModel());
        assertEquals(PhaseType.SINGLE_PHASE, descriptor.getUnit().getPhase());
        // The model's own descriptor has no breakers or asset strips, so the rows inserted for
        // them are not used.
        assertNull(descriptor.getCircuitBreakers());
        assertNull(descriptor.getAssetStrips());
        Inlet inlet = descriptor.getInlets().getInlet().get(0);
        assertEquals("Mains", inlet.getLabel());
        assertEquals(32, inlet.getMaxAmps());
        assertReading(10.5, 1.0, 12.0, inlet.getMeters().getCurrentMeter());
        // Voltage appears on the inlet's pole rather than on the inlet; the pole reading of 230.0
        // with 220.0 and 240.0 is pole 1's row.
        assertNull(inlet.getMeters().getVoltageMeter());
        assertReading(230.0, 220.0, 240.0, inlet.getPoles().getPole().get(0).getMeters().getVoltageMeter());
        // One outlet, though two outlet rows exist: the parts follow the model's descriptor.
        assertEquals(1, descriptor.getOutlets().getOutlet().size());
        assertReading(1.25, 0.5, 2.5, descriptor.getOutlets().getOutlet().get(0).getMeters().getCurrentMeter());

        PollResults withoutRows = poll(9011, "PX-STATIC");
        assertEquals(PollStatusEnum.Success, withoutRows.getPollStatus());
        Inlet inletWithoutRow = withoutRows.getPduDescriptor().getInlets().getInlet().get(0);
        // With no rows at all, the meter still exists but holds no readings.
        assertTrue(inletWithoutRow.getPoles().getPole().get(0).getMeters().getVoltageMeter().getReadingValues().isEmpty());
    }

    @Test
    void everyStatementAndConnectionOpenedIsClosed() throws SQLException {
        TrackingDriver driver = new TrackingDriver();
        // Registered for this test only and deregistered in finally, so later tests connect as
        // usual.
        DriverManager.registerDriver(driver);
        try {
            System.setProperty(Constants.DB_URL_PROPERTY, "jdbc:tracking:" + Constants.DB_URL_DEFAULT);
            assertEquals(PollStatusEnum.Success, poll(9010, "PX-NEW").getPollStatus());
            // A whole poll runs on one connection.
            assertEquals(1, driver.connections.size());

            // Without a connection of the caller's, a collector opens its own for each query.
            assertEquals(2, new CircuitBreakerDataCollector().collectCircuitBreakerData(null, 9010).getNumCircuitBreakers());
            assertEquals(3, new EnvironmentalSensorDataCollector().collectEnvironmentalSensorData(null, 9010).getNumEnvironmentalSensors());
            assertEquals(1, new AssetStripDataCollector().collectAssetStripData(null, 9010).getNumAssetStrips());
            // Above one, where the poll alone left exactly one.
            assertTrue(driver.connections.size() > 1);

            // The proxies forward isClosed to the real objects, so these checks see the driver's
            // own state.
            for (Statement statement : driver.statements) {
                assertTrue(statement.isClosed());
            }
            for (Connection connection : driver.connections) {
                assertTrue(connection.isClosed());
            }
        } finally {
            DriverManager.deregisterDriver(driver);
        }
    }

    @Test
    void anInletOrPoleAddedWithOverwriteReplacesTheEqualOne() {
        PduInlets inlets = new PduInlets();
        PduInlet inlet = new PduInlet();
        // Two updates with the same inlet id and ordinal are added with overwrite set to true;
        // only one entry remains, holding the later current of 2.0. The outer inlet serves only as
        // a container for the poles.
        for (double current : new double[] {1.0, 2.0}) {
            PduInlet update = new PduInlet();
            update.setInletID(7);
            update.setOrdinal(1);
            update.setCurrent(current);
            inlets.addInlet(update, true);
            PduInletPole pole = new PduInletPole();
            pole.setInletPoleID(8);
            pole.setOrdinal(1);
            pole.setCurrent(current);
            inlet.addInletPole(pole, true);
        }
        assertEquals(1, inlets.getInletsCount());
        assertEquals(2.0, inlets.getInlet(1).getCurrent());
        assertEquals(1, inlet.getNumPoles());
        assertEquals(2.0, inlet.getInletPole(1).getCurrent());
    }

    @Test
    void discoveryFailsCapabilitiesAreFalseAndActivatorRecordsItsStart() throws Exception {
        Identity identity = new Identity(9008, "PX-NEW");
        // Discovery is expected to fail for this handle and OID, with an unknown operational
        // status.
        DiscoverResults discovered = new Discovery().discover(identity, "1.3.6.1.4.1");
        assertEquals(DiscoverStatusEnum.Failed, discovered.getStatus());
        assertEquals(OperationalStatusTypes.UNKNOWN, discovered.getOperationalStatus());

        Capabilities capabilities = new Capabilities();
        assertFalse(capabilities.supportsOutletPowerControl(identity));
        assertFalse(capabilities.supportsInletLevelCurrentAndVoltage(identity));

        // Taken before start, so the recorded activation time can be bounded from below.
        long before = System.currentTimeMillis();
        Activator activator = new Activator();
        // Started and stopped with a null context.
        activator.start(null);
        assertTrue(Activator.getInstance().getActivationTimeMillis() >= before);
        activator.stop(null);
    }

    @Test
    void partsWithoutDataKeepTheirDefaults() {
        PduDescriptor descriptor = poll(9009, "PX-NEW").getPduDescriptor();

        Inlet inlet = descriptor.getInlets().getInlet().stream().filter(i -> i.getOrdinal() == 2).findFirst().get();
        // Inlet 2's stored rating of 0 gives no max amps, and with no pole rows it gets a single
        // ground pole without meters.
        assertNull(inlet.getMaxAmps());
        InletPole ground = inlet.getPoles().getPole().get(0);
        assertEquals(1, inlet.getPoles().getPoleCount());
        assertEquals(PoleLabel.GND, ground.getLabel());
        assertEquals(LineIdentifiers.GND, ground.getLine());
        assertNull(ground.getMeters());

        CircuitBreaker breaker = descriptor.getCircuitBreakers().getCircuitBreaker().stream()
                .filter(b -> b.getOrdinal() == 2).findFirst().get();
        // Breaker 2 has a rating but no readings row, so it gets max amps of 20 and no meters.
        assertEquals(20, breaker.getMaxAmps());
        assertNull(breaker.getMeters());

        Outlet outlet = descriptor.getOutlets().getOutlet().stream().filter(o -> o.getOrdinal() == 2).findFirst().get();
        assertEquals("Server 2", outlet.getName());
        // A rating of 0 again gives null max amps; without readings or pole rows there is no
        // current meter and there are no poles.
        assertNull(outlet.getMaxAmps());
        assertNull(outlet.getMeters().getCurrentMeter());
        assertNull(outlet.getPoles());

        EnvironmentalProbe airflow = descriptor.getEnvironmentalProbes().getEnvironmentalProbe().stream()
                .filter(p -> p.getOrdinal() == 3).findFirst().get();
        assertEquals("Probe 3", airflow.getLabel());
        // The airflow probe keeps its label but gets neither meter.
        assertNull(airflow.getMeters().getTemperatureMeter());
        assertNull(airflow.getMeters().getHumidityMeter());
    }

    @Test
    void failedQueriesAndValuesThatDontParseAreLoggedAndAnsweredWithNull() throws Exception {
        // A failing query and a null connection both come back from executeQuery as null.
        assertNull(DBUtils.executeQuery(db, "select current from no_such_table"));
        assertNull(DBUtils.executeQuery(null, "select current from inlet_readings"));

        // Both values are bound as strings, so getString returns them as text: 16.5 fails
        // Integer::valueOf and is logged and answered as null, while 12.25 parses as a Double.
        try (PreparedStatement statement = db.prepareStatement("select ? as rated_amps, ? as current")) {
            statement.setString(1, "16.5");
            statement.setString(2, "12.25");
            ResultSet row = statement.executeQuery();
            row.next();
            assertNull(DBUtils.parseColumnValueFromResultSet(row, "rated_amps", Integer::valueOf));
            assertEquals(12.25, DBUtils.parseColumnValueFromResultSet(row, "current", Double::valueOf));
        }
    }
}
