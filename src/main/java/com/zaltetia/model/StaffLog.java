/*
 * Holds one STAFF_LOG row as nullable wrapper fields with plain accessors; StaffLogDao fills it
 * from cursor rows and writes ID back after insert. It keeps no DaoSession, so it has no relation
 * getters or self-persisting calls.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table "STAFF_LOG".
 */
public class StaffLog {

    private Long ID;
    private Long StaffID;
    /**
     * Stored by StaffLogDao as INTEGER 1 or 0, with null kept as NULL, as is TravellingType.
     */
    private Boolean ShiftType;
    private Boolean TravellingType;

    public StaffLog() {
    }

    public StaffLog(Long ID) {
        this.ID = ID;
    }

    public StaffLog(Long ID, Long StaffID, Boolean ShiftType, Boolean TravellingType) {
        this.ID = ID;
        this.StaffID = StaffID;
        this.ShiftType = ShiftType;
        this.TravellingType = TravellingType;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getStaffID() {
        return StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public Boolean getShiftType() {
        return ShiftType;
    }

    public void setShiftType(Boolean ShiftType) {
        this.ShiftType = ShiftType;
    }

    public Boolean getTravellingType() {
        return TravellingType;
    }

    public void setTravellingType(Boolean TravellingType) {
        this.TravellingType = TravellingType;
    }

}
