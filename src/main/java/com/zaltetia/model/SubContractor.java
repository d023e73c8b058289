/*
 * Holds one row of SUB_CONTRACTOR, the contact details of a subcontracting company, keyed by
 * company id. It keeps landline and mobile numbers in separate fields, with the country code
 * stored apart from both. The object only stores values and does no checks or formatting, so every
 * field can be null.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table SUB_CONTRACTOR.
 */
public class SubContractor {

    /**
     * Key of the row; it can be null when built with the no-argument constructor.
     */
    private Long companyID;
    private String companyName;
    private String companyEmail;
    private String companyPhone;
    /**
     * A separate field from companyPhone, so a company can have one number without the other.
     */
    private String companyMobile;
    /**
     * Kept as a String, so any leading zeros or a leading plus sign are stored exactly as given.
     */
    private String companyCountryCode;

    public SubContractor() {
    }

    public SubContractor(Long companyID) {
        this.companyID = companyID;
    }

    /**
     * The argument order is id, name, email, phone, mobile, country code. Because five arguments
     * are Strings, swapping two of them still compiles, so check the order at each call site.
     */
    public SubContractor(Long companyID, String companyName, String companyEmail, String companyPhone, String companyMobile, String companyCountryCode) {
        this.companyID = companyID;
        this.companyName = companyName;
        this.companyEmail = companyEmail;
        this.companyPhone = companyPhone;
        this.companyMobile = companyMobile;
        this.companyCountryCode = companyCountryCode;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyMobile() {
        return companyMobile;
    }

    public void setCompanyMobile(String companyMobile) {
        this.companyMobile = companyMobile;
    }

    public String getCompanyCountryCode() {
        return companyCountryCode;
    }

    public void setCompanyCountryCode(String companyCountryCode) {
        this.companyCountryCode = companyCountryCode;
    }

}
