/*
 * Holds one row of STAFF_STATUS: a status id, its display name, the owning company id and a
 * default flag. Every value is a boxed type, so any of them can be null. The object also keeps the
 * DaoSession that is handed to __setDaoSession.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table STAFF_STATUS.
 */
public class StaffStatus {

    /**
     * Key of the row; it can be null before the row is stored.
     */
    private Long StaffStatusID;
    private String StatusName;
    private Long companyID;
    /**
     * A Boolean rather than a boolean, so an unknown value stays null and is kept apart from
     * false.
     */
    private Boolean IsDefault;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public StaffStatus() {
    }

    public StaffStatus(Long StaffStatusID) {
        this.StaffStatusID = StaffStatusID;
    }

    /**
     * The arguments follow the field order: id, name, company, default flag.
     */
    public StaffStatus(Long StaffStatusID, String StatusName, Long companyID, Boolean IsDefault) {
        this.StaffStatusID = StaffStatusID;
        this.StatusName = StatusName;
        this.companyID = companyID;
        this.IsDefault = IsDefault;
    }

    public Long getStaffStatusID() {
        return StaffStatusID;
    }

    public void setStaffStatusID(Long StaffStatusID) {
        this.StaffStatusID = StaffStatusID;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public Boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(Boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
