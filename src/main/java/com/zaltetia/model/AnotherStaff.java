/*
 * Plain data object for one row of the ANOTHER_STAFF table as mapped by AnotherStaffDao. Every
 * field is a boxed or reference type, so each can be null to match a NULL column. The full
 * constructor takes its parameters in the table's column order, which AnotherStaffDao.readEntity
 * relies on when it passes cursor columns 0 to 10 by position.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table "ANOTHER_STAFF".
 */
public class AnotherStaff {

    /**
     * Primary key; if it is null on insert, SQLite assigns one, which
     * AnotherStaffDao.updateKeyAfterInsert writes back here.
     */
    private Long JobID;
    private Long JobStatusID;
    private Long StaffID;
    private String JobTitle;
    private String JobDuration;
    private String Address1;
    private String Address2;
    private String Suburb;
    /**
     * Stored as INTEGER 1 or 0 and read back as true for any non-zero value; IsInvoice is handled
     * the same way.
     */
    private Boolean IsWarranty;
    private Boolean IsInvoice;
    /**
     * Stored as milliseconds since the epoch from Date.getTime and rebuilt from that number on
     * read.
     */
    private java.util.Date BookedDate;

    public AnotherStaff() {
    }

    /**
     * Key-only constructor; every other field stays null.
     */
    public AnotherStaff(Long JobID) {
        this.JobID = JobID;
    }

    public AnotherStaff(Long JobID, Long JobStatusID, Long StaffID, String JobTitle, String JobDuration, String Address1, String Address2, String Suburb, Boolean IsWarranty, Boolean IsInvoice, java.util.Date BookedDate) {
        this.JobID = JobID;
        this.JobStatusID = JobStatusID;
        this.StaffID = StaffID;
        this.JobTitle = JobTitle;
        this.JobDuration = JobDuration;
        this.Address1 = Address1;
        this.Address2 = Address2;
        this.Suburb = Suburb;
        this.IsWarranty = IsWarranty;
        this.IsInvoice = IsInvoice;
        this.BookedDate = BookedDate;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getJobStatusID() {
        return JobStatusID;
    }

    public void setJobStatusID(Long JobStatusID) {
        this.JobStatusID = JobStatusID;
    }

    public Long getStaffID() {
        return StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getJobDuration() {
        return JobDuration;
    }

    public void setJobDuration(String JobDuration) {
        this.JobDuration = JobDuration;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getSuburb() {
        return Suburb;
    }

    public void setSuburb(String Suburb) {
        this.Suburb = Suburb;
    }

    public Boolean getIsWarranty() {
        return IsWarranty;
    }

    public void setIsWarranty(Boolean IsWarranty) {
        this.IsWarranty = IsWarranty;
    }

    public Boolean getIsInvoice() {
        return IsInvoice;
    }

    public void setIsInvoice(Boolean IsInvoice) {
        this.IsInvoice = IsInvoice;
    }

    public java.util.Date getBookedDate() {
        return BookedDate;
    }

    public void setBookedDate(java.util.Date BookedDate) {
        this.BookedDate = BookedDate;
    }

}
