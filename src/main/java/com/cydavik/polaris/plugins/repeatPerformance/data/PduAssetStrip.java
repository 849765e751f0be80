package com.cydavik.polaris.plugins.repeatPerformance.data;

/**
 * Mutable holder for one asset strip. Every field starts null and no setter validates, so readers
 * must handle null values. No equals or hashCode is defined, so two strips are equal only if they
 * are the same object.
 */
public class PduAssetStrip {
    private Integer id;
    private String name;
    private String state;
    /**
     * Nothing here keeps this ordinal equal to the key the strip is stored under in
     * PduAssetStripData.
     */
    private Integer ordinal;
    private String orientation;
    private String numberingScheme;
    private Integer numberingOffset;
    /**
     * The rack unit data is held by reference; changes made through it are seen by every holder of
     * this strip.
     */
    private PduRackUnitData rackUnits;
    
    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return the state
     */
    public String getState() {
        return state;
    }
    /**
     * @param state the state to set
     */
    public void setState(String state) {
        this.state = state;
    }
    /**
     * @return the ordinal
     */
    public Integer getOrdinal() {
        return ordinal;
    }
    /**
     * @param ordinal the ordinal to set
     */
    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }
    /**
     * @return the orientation
     */
    public String getOrientation() {
        return orientation;
    }
    /**
     * @param orientation the orientation to set
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
    /**
     * @return the numberingScheme
     */
    public String getNumberingScheme() {
        return numberingScheme;
    }
    /**
     * @param numberingScheme the numberingScheme to set
     */
    public void setNumberingScheme(String numberingScheme) {
        this.numberingScheme = numberingScheme;
    }
    /**
     * @return the numberingOffset
     */
    public Integer getNumberingOffset() {
        return numberingOffset;
    }
    /**
     * @param numberingOffset the numberingOffset to set
     */
    public void setNumberingOffset(Integer numberingOffset) {
        this.numberingOffset = numberingOffset;
    }
    /**
     * @return the rackunits
     */
    public PduRackUnitData getRackUnits() {
        return rackUnits;
    }
    /**
     * @param rackunits the rackunits to set
     */
    public void setRackUnits(PduRackUnitData rackUnits) {
        this.rackUnits = rackUnits;
    }

}
