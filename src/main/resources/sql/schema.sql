-- The Repeat Performance plugin's tables: the rows that a PDU's first poll builds its descriptor
-- from. Loading this file again keeps the tables that exist and their rows.

CREATE TABLE IF NOT EXISTS pdus (
    id integer PRIMARY KEY,
    name text,
    model text,
    manufacturer text,
    contact text,
    location text,
    description text,
    firmware_version text,
    ip_address text,
    proxy_index integer,
    rated_amps integer,
    rated_va integer,
    rated_volts integer,
    serial_number text,
    phase text,
    inline_meter boolean,
    default_connected_led_color text,
    default_disconnected_led_color text
);

CREATE TABLE IF NOT EXISTS inlets (
    id integer PRIMARY KEY,
    pdu_id integer,
    ordinal integer,
    rated_amps integer
);

CREATE TABLE IF NOT EXISTS inlet_readings (
    inlet_id integer,
    voltage double precision,
    min_voltage double precision,
    max_voltage double precision,
    current double precision,
    min_current double precision,
    max_current double precision,
    unutilized_capacity double precision,
    min_unutilized_capacity double precision,
    max_unutilized_capacity double precision,
    power_factor double precision,
    min_power_factor double precision,
    max_power_factor double precision,
    active_power double precision,
    min_active_power double precision,
    max_active_power double precision,
    apparent_power double precision,
    min_apparent_power double precision,
    max_apparent_power double precision,
    volt_amp_hour double precision,
    watt_hour double precision
);

CREATE TABLE IF NOT EXISTS inlet_poles (
    id integer PRIMARY KEY,
    inlet_id integer,
    pdu_id integer,
    ordinal integer
);

CREATE TABLE IF NOT EXISTS inlet_pole_readings (
    inlet_pole_id integer,
    pdu_id integer,
    current double precision,
    min_current double precision,
    max_current double precision,
    voltage double precision,
    min_voltage double precision,
    max_voltage double precision,
    unutilized_capacity double precision,
    min_unutilized_capacity double precision,
    max_unutilized_capacity double precision
);

-- rated_amps in milliamps
CREATE TABLE IF NOT EXISTS circuit_breakers (
    id integer PRIMARY KEY,
    pdu_id integer,
    ordinal integer,
    label text,
    state integer,
    rated_amps integer
);

CREATE TABLE IF NOT EXISTS circuit_breaker_readings (
    circuit_breaker_id integer,
    pdu_id integer,
    current double precision,
    min_current double precision,
    max_current double precision,
    unutilized_capacity double precision,
    min_unutilized_capacity double precision,
    max_unutilized_capacity double precision
);

CREATE TABLE IF NOT EXISTS outlets (
    id integer PRIMARY KEY,
    pdu_id integer,
    ordinal integer,
    name text,
    rated_amps integer
);

CREATE TABLE IF NOT EXISTS outlet_readings (
    outlet_id integer,
    current double precision,
    min_current double precision,
    max_current double precision,
    voltage double precision,
    min_voltage double precision,
    max_voltage double precision,
    active_power double precision,
    min_active_power double precision,
    max_active_power double precision,
    apparent_power double precision,
    min_apparent_power double precision,
    max_apparent_power double precision,
    power_factor double precision,
    min_power_factor double precision,
    max_power_factor double precision,
    watt_hour double precision,
    volt_amp_hour double precision
);

CREATE TABLE IF NOT EXISTS outlet_poles (
    id integer PRIMARY KEY,
    outlet_id integer,
    ordinal integer
);

CREATE TABLE IF NOT EXISTS outlet_pole_readings (
    outlet_pole_id integer,
    current double precision,
    min_current double precision,
    max_current double precision,
    voltage double precision,
    min_voltage double precision,
    max_voltage double precision
);

-- attribute_name is TEMPERATURE or HUMIDITY
CREATE TABLE IF NOT EXISTS sensors (
    id integer PRIMARY KEY,
    pdu_id integer,
    ordinal integer,
    attribute_name text,
    label text,
    position text
);

CREATE TABLE IF NOT EXISTS sensor_readings (
    sensor_id integer,
    value double precision,
    min_value double precision,
    max_value double precision
);

CREATE TABLE IF NOT EXISTS asset_strips (
    id integer PRIMARY KEY,
    pdu_id integer,
    ordinal integer,
    name text,
    state text,
    orientation text,
    numbering_scheme text,
    numbering_offset integer
);

CREATE TABLE IF NOT EXISTS rack_units (
    id integer PRIMARY KEY,
    asset_strip_id integer,
    ordinal integer,
    name text,
    led_state text,
    led_mode text,
    led_color text,
    rack_unit_position integer,
    rack_unit_type text,
    tag_family text,
    tag_id text,
    blade_extension_size integer
);

CREATE TABLE IF NOT EXISTS blade_slots (
    id integer PRIMARY KEY,
    rack_unit_id integer,
    ordinal integer,
    tag_id text
);
