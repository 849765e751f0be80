/*
 * Stand-in for the PDU management server's plugin API: the PDU unit itself.
 */
package com.cydavik.polaris.data.pdudescriptor;

import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.PhaseType;

import java.util.ArrayList;
import java.util.List;

public class Unit {
    private boolean isDefaultModel;
    private String name;
    private String model;
    private String manufacturer;
    private String contact;
    private String location;
    private String description;
    private String firmwareRevision;
    private String ipAddress;
    private String serialNumber;
    private Integer proxyIndex;
    private Integer ratedAmps;
    private Integer ratedVA;
    private Integer ratedVolts;
    private PhaseType phase;
    private OperationalStatusTypes operationalStatus;
    private boolean inlineMeter;
    private List<Property> property = new ArrayList<>();

    public boolean isIsDefaultModel() {
        return isDefaultModel;
    }

    public void setIsDefaultModel(boolean isDefaultModel) {
        this.isDefaultModel = isDefaultModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getProxyIndex() {
        return proxyIndex;
    }

    public void setProxyIndex(Integer proxyIndex) {
        this.proxyIndex = proxyIndex;
    }

    public Integer getRatedAmps() {
        return ratedAmps;
    }

    public void setRatedAmps(Integer ratedAmps) {
        this.ratedAmps = ratedAmps;
    }

    public Integer getRatedVA() {
        return ratedVA;
    }

    public void setRatedVA(Integer ratedVA) {
        this.ratedVA = ratedVA;
    }

    public Integer getRatedVolts() {
        return ratedVolts;
    }

    public void setRatedVolts(Integer ratedVolts) {
        this.ratedVolts = ratedVolts;
    }

    public PhaseType getPhase() {
        return phase;
    }

    public void setPhase(PhaseType phase) {
        this.phase = phase;
    }

    public OperationalStatusTypes getOperationalStatus() {
        return operationalStatus;
    }

    public void setOperationalStatus(OperationalStatusTypes operationalStatus) {
        this.operationalStatus = operationalStatus;
    }

    public boolean isInlineMeter() {
        return inlineMeter;
    }

    public void setInlineMeter(boolean inlineMeter) {
        this.inlineMeter = inlineMeter;
    }

    public List<Property> getProperty() {
        return property;
    }

    /**
     * Castor's introspection takes the list's element type from this method.
     */
    public void addProperty(Property propertyItem) {
        this.property.add(propertyItem);
    }

    public void setProperty(List<Property> property) {
        this.property = property;
    }
}
