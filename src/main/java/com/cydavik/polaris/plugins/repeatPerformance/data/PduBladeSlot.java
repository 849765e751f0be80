package com.cydavik.polaris.plugins.repeatPerformance.data;

/**
 * Plain holder for one blade slot of a rack unit. Each field stays null until set.
 */
public class PduBladeSlot {
	
	private Integer id;
	private Integer ordinal;
	private String tagId;
	
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getOrdinal() {
		return ordinal;
	}
	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}
	public String getTagId() {
		return tagId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
}
