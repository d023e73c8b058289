/*
 * Holds one row of STAFF_PERMISSION, linking a staff id to a permission id under its own row key.
 * StaffPermissionDao builds these objects from cursor rows and writes their three fields back as
 * columns.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table STAFF_PERMISSION.
 */
public class StaffPermission {

    /**
     * Row key stored in column _id; it stays null until StaffPermissionDao.updateKeyAfterInsert
     * copies in the rowid that SQLite assigns.
     */
    private Long id;
    private Long StaffID;
    private Integer PermissionID;

    public StaffPermission() {
    }

    public StaffPermission(Long id) {
        this.id = id;
    }

    /**
     * The argument order is id, StaffID, PermissionID, the same order in which readEntity reads
     * cursor columns offset+0 to offset+2.
     */
    public StaffPermission(Long id, Long StaffID, Integer PermissionID) {
        this.id = id;
        this.StaffID = StaffID;
        this.PermissionID = PermissionID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStaffID() {
        return StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public Integer getPermissionID() {
        return PermissionID;
    }

    public void setPermissionID(Integer PermissionID) {
        this.PermissionID = PermissionID;
    }

}
