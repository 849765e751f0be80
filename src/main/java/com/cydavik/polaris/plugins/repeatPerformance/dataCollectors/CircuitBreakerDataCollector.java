/*
 * Builds one PDU's circuit-breaker data from the database. collectCircuitBreakerData queries the
 * circuit_breakers rows for a pdu_id and turns each row into a PduCircuitBreaker. For each breaker
 * whose id parses, it queries that breaker's circuit_breaker_readings row and copies the current
 * and unutilized-capacity figures onto it. The two private query helpers build SQL through DBUtils
 * and return a ResultSet or null, and the caller closes each one with DBUtils.closeResultSet.
 * Every column arrives as a string and is parsed on its own, so one bad value is logged and
 * skipped without losing the rest of the row.
 */
package com.cydavik.polaris.plugins.repeatPerformance.dataCollectors;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduCircuitBreaker;
import com.cydavik.polaris.plugins.repeatPerformance.data.PduCircuitBreakerData;
import com.cydavik.polaris.plugins.repeatPerformance.utils.Constants;
import com.cydavik.polaris.plugins.repeatPerformance.utils.DBUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Has no instance fields; the table and column names below are the only shared data, so one
 * instance can serve any number of PDUs.
 */
public class CircuitBreakerDataCollector {
	
	/**
	 * Breakers are selected by pdu_id, while their readings are selected by pdu_id plus
	 * circuit_breaker_id.
	 */
	private static String TABLE_PDU_CIRCUIT_BREAKER="circuit_breakers";
	private static String TABLE_CIRCUIT_BREAKER_READINGS="circuit_breaker_readings";
	
	private static String COLUMN_ID="id";
	private static String COLUMN_ORDINAL="ordinal";
	private static String COLUMN_LABEL="label";
	private static String COLUMN_STATE="state";
	private static String COLUMN_RATED_AMPS="rated_amps";
	private static String COLUMN_PDU_ID="pdu_id";
	
	/**
	 * Reading columns, each parsed as a double in addCircuitBreakerReadings.
	 */
	private static String COLUMN_CURRENT="current";
	private static String COLUMN_CURRENT_MAX="max_current";
	private static String COLUMN_CURRENT_MIN="min_current";
	private static String COLUMN_UNUTILIZED_CAPACITY="unutilized_capacity";
	private static String COLUMN_MIN_UNUTILIZED_CAPACITY="min_unutilized_capacity";
	private static String COLUMN_MAX_UNUTILIZED_CAPACITY="max_unutilized_capacity";
	
	/**
	 * Column in circuit_breaker_readings that is matched against the circuit_breakers id parsed
	 * for each row.
	 */
	private static String COLUMN_CIRCUIT_BREAKER_ID="circuit_breaker_id";
	
	/**
	 * Never returns null: when the breaker query yields no ResultSet the empty container comes
	 * back, and when an SQLException stops the loop midway the breakers already added are kept.
	 * Each row whose id parses costs one extra readings query on the same connection.
	 */
	public PduCircuitBreakerData collectCircuitBreakerData(Connection connection, int pduId){
		// Pushed before the try so the finally pop always balances it, even if an unchecked
		// exception escapes the method.
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			PduCircuitBreakerData circuitBreakers=new PduCircuitBreakerData();
			ResultSet pduCircuitBreakerDataResultSet=collectPduCircuitBreakerData(connection,pduId);
			//loop through all circuit breakers and add them to PduCircuitBreakers data
			//in each iteration , get all the data for each circuit breaker
			if(pduCircuitBreakerDataResultSet!=null){
				try {
					// The loop ends when next() reports no more rows; if next() throws
					// SQLException, control jumps to the catch instead.
					boolean done=false;
					while(done==false){
						if(pduCircuitBreakerDataResultSet.next()){
							//circuit breaker
							PduCircuitBreaker circuitBreaker=new PduCircuitBreaker();
							
							// put circuit breaker id here
							Integer id=null;
							// The id is kept in a local as well as on the breaker because the
							// readings lookup below needs it; a null or unparseable id such as
							// "7a" leaves id null, so no readings are fetched for that row.
							String idString=DBUtils.getColumnValueFromResultSet(pduCircuitBreakerDataResultSet,COLUMN_ID);
							if(idString!=null){
								try{
									id=Integer.parseInt(idString);
								}
								catch(NumberFormatException nfe){
									log.warn("collectCircuitBreakerData: NumberFormatException converting circuit breaker id: "+idString+" to integer. "+nfe.getMessage());
								}	
								if(id!=null){	
									circuitBreaker.setId(id);
								}
							}
							
							// put ordinal here
							Integer ordinal=null;
							// The ordinal is the key the breaker is stored under; if it is missing
							// or fails to parse, the whole breaker is dropped at the end of this
							// iteration.
							String ordinalString=DBUtils.getColumnValueFromResultSet(pduCircuitBreakerDataResultSet,COLUMN_ORDINAL);
							if(ordinalString!=null){
								try{
									ordinal=Integer.parseInt(ordinalString);
								}
								catch(NumberFormatException nfe){
									log.warn("collectCircuitBreakerData: NumberFormatException converting circuit breaker ordinal: "+ordinalString+" to integer. "+nfe.getMessage());
								}	
								if(ordinal!=null){	
									circuitBreaker.setOrdinal(ordinal);
								}
							}
							
							// put label here
							String label=DBUtils.getColumnValueFromResultSet(pduCircuitBreakerDataResultSet,COLUMN_LABEL);
							if(label!=null){
								circuitBreaker.setLabel(label);
							}
							
							// put state here
							String stateString=DBUtils.getColumnValueFromResultSet(pduCircuitBreakerDataResultSet,COLUMN_STATE);
							// State is kept as an integer code; a text value such as "on" throws
							// NumberFormatException, is logged, and setState is not called.
							if(stateString!=null){
								Integer state=null;
								try{
									state=Integer.parseInt(stateString);
								}
								catch(NumberFormatException nfe){
									log.warn("collectCircuitBreakerData: NumberFormatException converting circuit breaker state: "+stateString+" to integer. "+nfe.getMessage());
								}	
								if(state!=null){	
									circuitBreaker.setState(state);
								}
								
							}
							
							// put rated amps here
							String ratedAmpsString=DBUtils.getColumnValueFromResultSet(pduCircuitBreakerDataResultSet,COLUMN_RATED_AMPS);
							// For example, "20" becomes 20, while "20.0" fails Integer.parseInt
							// and is only logged.
							if(ratedAmpsString!=null){
								Integer ratedAmps=null;
								try{
									ratedAmps=Integer.parseInt(ratedAmpsString);
								}
								catch(NumberFormatException nfe){
									log.warn("collectCircuitBreakerData: NumberFormatException converting circuit breaker rated amps: "+ratedAmpsString+" to integer. "+nfe.getMessage());
								}	
								if(ratedAmps!=null){	
									circuitBreaker.setRatedAmps(ratedAmps);
								}
							}
							
							//get circuit breaker readings //using id pulled above from table circuit_breakers.id
							if(id!=null){
								// Uses the caller's connection; the readings ResultSet is closed
								// right after its row is copied, so each iteration releases its
								// own result set before moving to the next breaker.
								ResultSet circuitBreakerReadings=collectCircuitBreakerReadings(connection,pduId,id);
								this.addCircuitBreakerReadings(circuitBreaker, circuitBreakerReadings);
								DBUtils.closeResultSet(circuitBreakerReadings, connection);
							}
							
							//add this circuit breaker to circuit breakers
							if(ordinal!=null){
								// Added only after the readings are attached, so the stored
								// breaker already carries its current values.
								circuitBreakers.addCircuitBreakerData(ordinal,circuitBreaker,true);
							}
						}
						else{
							done=true;
						}
					}
				} catch (SQLException e) {
					log.warn("addCircuitBreakerReadings: SQLException getting circuit breaker data for pdu id: "+pduId+e.getMessage());
				} finally {
					// Runs on both normal end and SQLException, so the breaker ResultSet is closed
					// whichever way the loop exits.
					DBUtils.closeResultSet(pduCircuitBreakerDataResultSet, connection);
				}
			}
			return circuitBreakers;
		}
		finally {
			ThreadLogger.popPrefix();
		}
	}

	/**
	 * Copies at most one reading row onto the breaker, since only the first next() is taken; a
	 * null ResultSet or an empty one leaves every reading field untouched.
	 */
	private void addCircuitBreakerReadings(PduCircuitBreaker circuitBreaker,
			ResultSet circuitBreakerReadings) {
		
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
		ThreadLogger log = ThreadLogger.getLogger(getClass());
		try {
			// The null test comes first so short-circuit evaluation never calls next() on a null
			// result set.
			if(circuitBreakerReadings!=null && circuitBreakerReadings.next()){
				//current
				String currentString=DBUtils.getColumnValueFromResultSet(circuitBreakerReadings,COLUMN_CURRENT);
				if(currentString!=null){
					Double current=null;
					try{
						// Accepts forms such as "12.5" or "1e1"; anything else is logged and
						// setCurrent is skipped, while the remaining readings are still parsed.
						current=Double.parseDouble(currentString);
					}
					catch(NumberFormatException nfe){
						log.warn("addCircuitBreakerReadings: NumberFormatException converting circuit breaker current: "+currentString+" to double. "+nfe.getMessage());
					}	
					if(current!=null){	
						circuitBreaker.setCurrent(current);
					}
				}
				
				//current max
				String maxCurrentString=DBUtils.getColumnValueFromResultSet(circuitBreakerReadings,COLUMN_CURRENT_MAX);
				if(maxCurrentString!=null){
					Double maxCurrent=null;
					try{
						maxCurrent=Double.parseDouble(maxCurrentString);
					}
					catch(NumberFormatException nfe){
						log.warn("addCircuitBreakerReadings: NumberFormatException converting circuit breaker max current: "+maxCurrentString+" to double. "+nfe.getMessage());
					}	
					if(maxCurrent!=null){	
						circuitBreaker.setCurrentMax(maxCurrent);
					}
					
				}
				
				
				//current min
				String minCurrentString=DBUtils.getColumnValueFromResultSet(circuitBreakerReadings,COLUMN_CURRENT_MIN);
				if(minCurrentString!=null){
					Double minCurrent=null;
					try{
						minCurrent=Double.parseDouble(minCurrentString);
					}
					catch(NumberFormatException nfe){
						log.warn("addCircuitBreakerReadings: NumberFormatException converting circuit breaker min current: "+minCurrentString+" to double. "+nfe.getMessage());
					}	
					if(minCurrent!=null){	
						circuitBreaker.setCurrentMin(minCurrent);
					}
					
				}
				
				//unutilized capacity
				String unutilizedCapacityString=DBUtils.getColumnValueFromResultSet(circuitBreakerReadings,COLUMN_UNUTILIZED_CAPACITY);
				if(unutilizedCapacityString!=null){
					Double unutilizedCapacity=null;
					try{
						unutilizedCapacity=Double.parseDouble(unutilizedCapacityString);
					}
					catch(NumberFormatException nfe){
						log.warn("addCircuitBreakerReadings: NumberFormatException converting circuit breaker unutilized capacity: "+unutilizedCapacityString+" to double. "+nfe.getMessage());
					}	
					if(unutilizedCapacity!=null){	
						circuitBreaker.setUnutilizedCapacity(unutilizedCapacity);
					}
					
				}
				
				//max unutilized capacity
				String maxUnutilizedCapacityString=DBUtils.getColumnValueFromResultSet(circuitBreakerReadings,COLUMN_MAX_UNUTILIZED_CAPACITY);
				if(maxUnutilizedCapacityString!=null){
					Double maxUnutilizedCapacity=null;
					try{
						maxUnutilizedCapacity=Double.parseDouble(maxUnutilizedCapacityString);
					}
					catch(NumberFormatException nfe){
						log.warn("addCircuitBreakerReadings: NumberFormatException converting circuit breaker max unutilized capacity: "+maxUnutilizedCapacityString+" to double. "+nfe.getMessage());
					}	
					if(maxUnutilizedCapacity!=null){	
						circuitBreaker.setMaxUnutilizedCapacity(maxUnutilizedCapacity);
					}
					
				}
				
				//min unutilized capacity
				String minUnutilizedCapacityString=DBUtils.getColumnValueFromResultSet(circuitBreakerReadings,COLUMN_MIN_UNUTILIZED_CAPACITY);
				if(minUnutilizedCapacityString!=null){
					Double minUnutilizedCapacity=null;
					try{
						minUnutilizedCapacity=Double.parseDouble(minUnutilizedCapacityString);
					}
					catch(NumberFormatException nfe){
						log.warn("addCircuitBreakerReadings: NumberFormatException converting circuit breaker min unutilized capacity: "+minUnutilizedCapacityString+" to double. "+nfe.getMessage());
					}	
					if(minUnutilizedCapacity!=null){	
						circuitBreaker.setMinUnutilizedCapacity(minUnutilizedCapacity);
					}
					
				}
			}
			} catch (SQLException e) {
				log.warn("addCircuitBreakerReadings: SQLException adding data for circuit breaker: "+circuitBreaker.getId()+". "+e.getMessage());
			}
		} finally {
			ThreadLogger.popPrefix();
		}
	}
	
	/**
	 * Runs select id, ordinal, label, state, rated_amps from circuit_breakers for one pdu_id.
	 * Returns null when no open connection is available or an SQLException occurs, which the
	 * caller treats as no breakers.
	 */
	private ResultSet collectPduCircuitBreakerData(Connection connection, int pduId) {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			ResultSet resultSet=null;
			try{
				//if DB connection is null or closed, then create a new connection
				if(connection==null || connection.isClosed()){
					if(log.isDebugEnabled()) log.debug("collectCircuitBreakerData: DB Connection is null or closed. Trying to get a new connection.");
					// Reassigning the parameter only changes this method's local copy, so the
					// caller's reference stays as it was for the later readings queries and
					// closes.
					connection=DBUtils.getDatabaseConnection();
				}
				// Checked again after the replacement attempt; if there is still no open
				// connection, resultSet stays null.
				if(connection!=null && connection.isClosed()==false){
					//build query
					//select id, ordinal, label, state, rated_amps from circuit_breakers where pdu_id=<pduId>
					String[] columnNames={COLUMN_ID,COLUMN_ORDINAL,COLUMN_LABEL,COLUMN_STATE,COLUMN_RATED_AMPS};
					// pduId is passed as its decimal string, e.g. 42 as "42".
					String query=DBUtils.buildSelectFromWhereQuery(columnNames,TABLE_PDU_CIRCUIT_BREAKER,COLUMN_PDU_ID,String.valueOf(pduId));
					//execute query
					resultSet=DBUtils.executeQuery(connection, query);
				}
				else{
					if(log.isDebugEnabled()) log.debug("collectCircuitBreakerData: DB Connection is null or closed. Returning.. ");
				}
			} catch (SQLException e) {
				log.warn("collectCircuitBreakerData: SQLException trying to get circuit breaker data for pdu: "+pduId+" from table "+TABLE_PDU_CIRCUIT_BREAKER+". "+e.getMessage());
			}
			return resultSet;
		}
		finally {
			ThreadLogger.popPrefix();
		}
		
	}
	
	
	/**
	 * Same connection handling as collectPduCircuitBreakerData, but rows are filtered by both
	 * pdu_id and circuit_breaker_id; returns null on no connection or SQLException.
	 */
	private ResultSet collectCircuitBreakerReadings(Connection connection, int pduId, int circuitBreakerId) {
		ThreadLogger.pushPrefix(Constants.LOG4J_CATEGORY);
		try {
			ThreadLogger log = ThreadLogger.getLogger(this.getClass());
			ResultSet resultSet=null;
			try{
				//if DB connection is null or closed, then create a new connection
				if(connection==null || connection.isClosed()){
					if(log.isDebugEnabled()) log.debug("collectCircuitBreakerReadings: DB Connection is null or closed. Trying to get a new connection.");
					connection=DBUtils.getDatabaseConnection();
				}
				if(connection!=null && connection.isClosed()==false){
					//build query
					//select current, max_current, min_current, unutilized_capacity, max_unutilized_capacity, min_unutilized_capacity from circuit_breaker_readings where pdu_id=<pduId> and circuit_breaker_id=<circuitBreakerId>, limited to one row
					String[] columnNames={COLUMN_CURRENT,COLUMN_CURRENT_MAX,COLUMN_CURRENT_MIN,COLUMN_UNUTILIZED_CAPACITY,COLUMN_MAX_UNUTILIZED_CAPACITY,COLUMN_MIN_UNUTILIZED_CAPACITY};
					String query=DBUtils.buildSelectFromWhereAndQuery(columnNames,TABLE_CIRCUIT_BREAKER_READINGS,COLUMN_PDU_ID,String.valueOf(pduId),COLUMN_CIRCUIT_BREAKER_ID,String.valueOf(circuitBreakerId));
					// Limits the query to one row, matching addCircuitBreakerReadings, which reads
					// only the first row anyway.
					query=DBUtils.buildLimitQuery(query,1);
					//execute query
					resultSet=DBUtils.executeQuery(connection, query);	
				}
				else{
					if(log.isDebugEnabled()) log.debug("collectCircuitBreakerReadings: DB Connection is null or closed. Returning.. ");
				}
				
			} catch (SQLException e) {
				log.warn("collectCircuitBreakerReadings: SQLException trying to get circuit breaker readings for circuit breaker: "+circuitBreakerId+" pduId "+pduId+" from table "+TABLE_CIRCUIT_BREAKER_READINGS+". "+e.getMessage());
			}
			return resultSet;
		}
		finally {
			ThreadLogger.popPrefix();
		}
	}
	
	
}
