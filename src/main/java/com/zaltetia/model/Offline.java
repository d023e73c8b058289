/*
 * Holds one row of the OFFLINE table as nullable fields with plain getters and setters. OfflineDao
 * builds it through the seven-argument constructor or the setters, and reads the getters back when
 * it writes the row. Each getter returns the field exactly as it was last set.
 */
package com.zaltetia.model;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table "OFFLINE".
 */
public class Offline {

    private Long ID;
    /**
     * The four String fields are stored unchanged in TEXT columns, and null is stored as SQL NULL.
     */
    private String serviceName;
    private String serviceKeys;
    private String serviceValues;
    private String className;
    /**
     * Stored in an INTEGER column and read back with getInt; null stays null rather than becoming
     * 0.
     */
    private Integer errorCounter;
    private Long serviceStaffID;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Offline() {
    }

    public Offline(Long ID) {
        this.ID = ID;
    }

    /**
     * The parameter order matches OfflineDao's column order, ID at 0 through serviceStaffID at 6,
     * which its readEntity depends on.
     */
    public Offline(Long ID, String serviceName, String serviceKeys, String serviceValues, String className, Integer errorCounter, Long serviceStaffID) {
        this.ID = ID;
        this.serviceName = serviceName;
        this.serviceKeys = serviceKeys;
        this.serviceValues = serviceValues;
        this.className = className;
        this.errorCounter = errorCounter;
        this.serviceStaffID = serviceStaffID;
    }

    public Long getID() {
        return ID;
    }

    /**
     * OfflineDao.updateKeyAfterInsert sets this to the row ID after an insert.
     */
    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceKeys() {
        return serviceKeys;
    }

    public void setServiceKeys(String serviceKeys) {
        this.serviceKeys = serviceKeys;
    }

    public String getServiceValues() {
        return serviceValues;
    }

    public void setServiceValues(String serviceValues) {
        this.serviceValues = serviceValues;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getErrorCounter() {
        return errorCounter;
    }

    public void setErrorCounter(Integer errorCounter) {
        this.errorCounter = errorCounter;
    }

    public Long getServiceStaffID() {
        return serviceStaffID;
    }

    public void setServiceStaffID(Long serviceStaffID) {
        this.serviceStaffID = serviceStaffID;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
