/*
 * Assembles one PDU's environmental-sensor data. collectEnvironmentalSensorData reads the sensors
 * rows for a pdu_id, builds a PduEnvironmentalSensor from each, and fetches that sensor's
 * sensor_readings row by its id to copy value, max and min onto it. Each sensor is then stored by
 * ordinal in a PduEnvironmentalSensorData. The private query helpers return a ResultSet or null,
 * and the caller closes each one through DBUtils.closeResultSet. Parse failures are logged per
 * field and skipped, and an SQLException ends the sensor loop while keeping the sensors already
 * gathered.
 */
package com.cydavik.polaris.plugins.repeatPerformance.dataCollectors;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduEnvironmentalSensor;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduEnvironmentalSensorData;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class EnvironmentalSensorDataCollector {

	/**
	 * Readings are matched on sensor_id alone, unlike circuit-breaker readings, which also filter
	 * on pdu_id.
	 */
	private final static String TABLE_SENSORS="sensors";
	private final static String TABLE_SENSOR_READINGS="sensor_readings";
	
	private final static String COLUMN_ID="id";
	private final static String COLUMN_PDU_ID="pdu_id";
	private final static String COLUMN_ORDINAL="ordinal";
	private final static String COLUMN_ATTRIBUTE_NAME="attribute_name";
	private final static String COLUMN_LABEL="label";
	private final static String COLUMN_POSITION="position";
	private final static String COLUMN_SENSOR_ID="sensor_id";
	private final static String COLUMN_VALUE="value";
	private final static String COLUMN_MAX_VALUE="max_value";
	private final static String COLUMN_MIN_VALUE="min_value";
	
	/**
	 * Always returns a container, which is empty when the sensor query gave no ResultSet.
	 */
	public PduEnvironmentalSensorData collectEnvironmentalSensorData(Connection connection, int pduId){
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			// Queried before the container is created; a null ResultSet makes the while condition
			// false at once, so the empty container is returned.
			ResultSet environmentalSensorsData = collectPduEnvironmentalSensorData(connection,pduId);
			PduEnvironmentalSensorData envSensors=new PduEnvironmentalSensorData();
			//loop through the env sensors and add them to PduEnvironmentalSensorData.
			//In each iteration, get the readings data for that env sensor
			try{
				// The null test is repeated on every pass but only matters on the first; if next()
				// throws, control goes to the catch and the sensors already added are kept.
				while(environmentalSensorsData!=null && environmentalSensorsData.next()){
					//create PduEnvironmentalSensor
					PduEnvironmentalSensor envSensor=new PduEnvironmentalSensor();
					Integer id=null;
					//id
					String idString=DBUtils.getColumnValueFromResultSet(environmentalSensorsData, COLUMN_ID);
					if(idString!=null){
						try{
							id=Integer.parseInt(idString);
						}
						catch(NumberFormatException nfe){
							log.warn("collectEnvironmentalSensorData: NumberFormatException converting env sensor id: "+idString+" to integer. "+nfe.getMessage());
						}	
						if(id!=null){	
							envSensor.setId(id);
						}
					}
					
					//ordinal
					Integer ordinal=null;
					// A missing or unparseable ordinal means the sensor is never added, even if
					// its id and readings were read.
					String ordinalString=DBUtils.getColumnValueFromResultSet(environmentalSensorsData, COLUMN_ORDINAL);
					if(ordinalString!=null){
						try{
							ordinal=Integer.parseInt(ordinalString);
						}
						catch(NumberFormatException nfe){
							log.warn("collectEnvironmentalSensorData: NumberFormatException converting env sensor ordinal: "+ordinalString+" to integer. "+nfe.getMessage());
						}	
						if(ordinal!=null){	
							envSensor.setOrdinal(ordinal);
						}
					}
					
					//attribute name
					String attributeName=DBUtils.getColumnValueFromResultSet(environmentalSensorsData, COLUMN_ATTRIBUTE_NAME);
					if(attributeName!=null){
						envSensor.setAttributeName(attributeName);
					}
					
					//label
					String label=DBUtils.getColumnValueFromResultSet(environmentalSensorsData, COLUMN_LABEL);
					if(label!=null){
						envSensor.setLabel(label);
					}
					
					//position
					String position=DBUtils.getColumnValueFromResultSet(environmentalSensorsData, COLUMN_POSITION);
					if(position!=null){
						envSensor.setPosition(position);
					}
					
					//get readings for this env sensor
					if(id!=null){
						// Uses the caller's connection; the readings ResultSet is closed straight
						// after its rows are copied.
						ResultSet envSensorReadings=collectPduEnvironmentalSensorReadings(connection,id);
						addEnvSensorReadings(envSensor, envSensorReadings);
						DBUtils.closeResultSet(envSensorReadings, connection);
					}
					
					//add this env sensor to all the sensors, keyed by its ordinal; a row without one is dropped
					if(ordinal!=null){
						envSensors.addEnvironmentalSensor(ordinal, envSensor, true);	
					}
					
				}
			}catch(SQLException e){
				log.warn("collectEnvironmentalSensorData: SQLException getting env sensor data for pdu id: "+pduId+e.getMessage());
			} finally {
				// Closes the sensor ResultSet whether the loop ended normally or through the
				// SQLException catch.
				DBUtils.closeResultSet(environmentalSensorsData, connection);
			}
			
			return envSensors;
		}
		finally {
			ThreadLogger.popPrefix();
		}
		
	}

	/**
	 * Walks every row it is given, and each row overwrites the previous values; with the one-row
	 * limit in collectPduEnvironmentalSensorReadings this is at most one pass. A field whose
	 * string is null or unparseable keeps whatever was set before.
	 */
	private void addEnvSensorReadings(PduEnvironmentalSensor envSensor,ResultSet envSensorReadings) {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			try {
				while(envSensorReadings!=null && envSensorReadings.next()){
					//value
					Double value=null;
					String valueString=DBUtils.getColumnValueFromResultSet(envSensorReadings, COLUMN_VALUE);
					if(valueString!=null){
						try{
							value=Double.parseDouble(valueString);
						}
						catch(NumberFormatException nfe){
							log.warn("addEnvSensorReadings: NumberFormatException converting env sensor value: "+valueString+" to double. "+nfe.getMessage());
						}	
						if(value!=null){	
							envSensor.setValue(value);
						}
					}
					
					//max value
					Double maxValue=null;
					String maxValueString=DBUtils.getColumnValueFromResultSet(envSensorReadings, COLUMN_MAX_VALUE);
					if(maxValueString!=null){
						try{
							maxValue=Double.parseDouble(maxValueString);
						}
						catch(NumberFormatException nfe){
							log.warn("addEnvSensorReadings: NumberFormatException converting env sensor max value: "+maxValueString+" to double. "+nfe.getMessage());
						}	
						if(maxValue!=null){	
							envSensor.setMaxValue(maxValue);
						}
					}
					
					//min value
					Double minValue=null;
					String minValueString=DBUtils.getColumnValueFromResultSet(envSensorReadings, COLUMN_MIN_VALUE);
					if(minValueString!=null){
						try{
							minValue=Double.parseDouble(minValueString);
						}
						catch(NumberFormatException nfe){
							log.warn("addEnvSensorReadings: NumberFormatException converting env sensor min value: "+minValueString+" to double. "+nfe.getMessage());
						}	
						if(minValue!=null){	
							envSensor.setMinValue(minValue);
						}
					}
				}
			} catch (SQLException e) {
				log.warn("addEnvSensorReadings: SQLException getting readings for env sensor: "+envSensor.getId()+". "+e.getMessage());
			}
		}
		finally {
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Runs select id, ordinal, attribute_name, label, position from sensors for one pdu_id;
	 * returns null when no open connection is available or an SQLException occurs.
	 */
	private ResultSet collectPduEnvironmentalSensorData(Connection connection,int pduId) {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			ResultSet resultSet=null;
			try{
				//if DB connection is null or closed, then create a new connection
				if(connection==null || connection.isClosed()){
					if(log.isDebugEnabled()) log.debug("collectPduEnvironmentalSensorData: DB Connection is null or closed. Trying to get a new connection.");
					// Only this method's local copy of the parameter is replaced; the caller keeps
					// the connection it passed in.
					connection=DBUtils.getDatabaseConnection();
				}
				if(connection!=null && connection.isClosed()==false){
					//build query
					//select id, ordinal, attribute_name, label, position from sensors where pdu_id=<pduId>
					String[] columnNames={COLUMN_ID,COLUMN_ORDINAL,COLUMN_ATTRIBUTE_NAME,COLUMN_LABEL,COLUMN_POSITION};
					String query=DBUtils.buildSelectFromWhereQuery(columnNames,TABLE_SENSORS,COLUMN_PDU_ID,String.valueOf(pduId));
					//execute query
					resultSet=DBUtils.executeQuery(connection, query);
				}
				else{
					if(log.isDebugEnabled()) log.debug("collectPduEnvironmentalSensorData: DB Connection is null or closed. Returning.. ");
				}
			} catch (SQLException e) {
				log.warn("collectPduEnvironmentalSensorData: SQLException trying to get environmental sensors for pdu: "+pduId+" from table "+TABLE_SENSORS+". "+e.getMessage());
			}
			return resultSet;
		}
		finally {
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Takes no pduId because readings are matched on sensor_id only; returns null on no connection
	 * or SQLException.
	 */
	private ResultSet collectPduEnvironmentalSensorReadings(Connection connection, int sensorId){
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			ResultSet resultSet=null;
			try{
				//if DB connection is null or closed, then create a new connection
				if(connection==null || connection.isClosed()){
					if(log.isDebugEnabled()) log.debug("collectPduEnvironmentalSensorReadings: DB Connection is null or closed. Trying to get a new connection.");
					connection=DBUtils.getDatabaseConnection();
				}
				if(connection!=null && connection.isClosed()==false){
					//build query
					//select value, max_value, min_value from sensor_readings where sensor_id=<sensorId>, limited to one row
					String[] columnNames={COLUMN_VALUE,COLUMN_MAX_VALUE,COLUMN_MIN_VALUE};
					String query=DBUtils.buildSelectFromWhereQuery(columnNames,TABLE_SENSOR_READINGS,COLUMN_SENSOR_ID,String.valueOf(sensorId));
					// Limits the query to one row, so addEnvSensorReadings sees at most one
					// reading per sensor.
					query=DBUtils.buildLimitQuery(query,1);
					//execute query
					resultSet=DBUtils.executeQuery(connection, query);
				}
				else{
					if(log.isDebugEnabled()) log.debug("collectPduEnvironmentalSensorReadings: DB Connection is null or closed. Returning.. ");
				}
			} catch (SQLException e) {
				log.warn("collectPduEnvironmentalSensorReadings: SQLException trying to get readings for sensor id: "+sensorId+" from table "+TABLE_SENSOR_READINGS+". "+e.getMessage());
			}
			return resultSet;
		}
		finally {
			ThreadLogger.popPrefix();
		}
	}
	
}
