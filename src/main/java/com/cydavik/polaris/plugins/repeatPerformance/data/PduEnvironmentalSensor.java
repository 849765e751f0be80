/*
 * Carries one sensor's identity, its kind, label and position, and a single reading with its
 * maximum and minimum, each boxed so that a column left null in the database stays null here.
 */
package com.cydavik.polaris.plugins.repeatPerformance.data;

/**
 * Plain holder for one environmental sensor and its reading. Each field stays null until set.
 */
public class PduEnvironmentalSensor {
	
	private Integer id;
	private Integer ordinal;
	/**
	 * The sensor's kind as text; in the poll test, TEMPERATURE and HUMIDITY rows get matching
	 * meters, while AIRFLOW gets neither.
	 */
	private String attributeName;
	private String label;
	private String position;
	private Double value;
	private Double maxValue;
	private Double minValue;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getOrdinal() {
		return ordinal;
	}
	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}
	public String getAttributeName() {
		return attributeName;
	}
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public Double getValue() {
		return value;
	}
	public void setValue(Double value) {
		this.value = value;
	}
	public Double getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(Double maxValue) {
		this.maxValue = maxValue;
	}
	public Double getMinValue() {
		return minValue;
	}
	public void setMinValue(Double minValue) {
		this.minValue = minValue;
	}
}
