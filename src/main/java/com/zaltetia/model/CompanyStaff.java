/*
 * Holds one staff row: a nullable key, the owning company's ID, and a first and last name, each
 * with a getter and setter. CompanyStaffDao maps these fields to columns.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table COMPANY_STAFF.
 */
public class CompanyStaff {

    /**
     * Null until CompanyStaffDao.updateKeyAfterInsert writes the generated row id.
     */
    private Long StaffID;
    private Long companyID;
    private String FirstName;
    private String LastName;

    public CompanyStaff() {
    }

    public CompanyStaff(Long StaffID) {
        this.StaffID = StaffID;
    }

    /**
     * The parameter order is the column order that CompanyStaffDao.readEntity uses.
     */
    public CompanyStaff(Long StaffID, Long companyID, String FirstName, String LastName) {
        this.StaffID = StaffID;
        this.companyID = companyID;
        this.FirstName = FirstName;
        this.LastName = LastName;
    }

    public Long getStaffID() {
        return StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

}
