/*
 * Plain data holder for a signature class belonging to a company: its description, creation time
 * and active flag. It is keyed by CompanySignatureClassID rather than by an ID field. All fields
 * are nullable wrappers, and it keeps no DAO session, so unlike CompanyFormField it cannot load
 * related rows, save or refresh itself.
 */
package com.zaltetia.model;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table COMPANY_SIGNATURE_CLASS.
 */
public class CompanySignatureClass {

    /**
     * Key field; null on a new object that has not been stored yet.
     */
    private Long CompanySignatureClassID;
    private Long companyID;
    private String SignatureDescription;
    /**
     * java.util.Date is mutable, and the getter and setter pass the same instance through, so
     * changing a returned Date changes this object's value.
     */
    private java.util.Date CreatedOn;
    /**
     * Nullable, and null is distinct from false; callers must check for null before unboxing, or
     * they get a NullPointerException.
     */
    private Boolean IsActive;


    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public CompanySignatureClass() {
    }

    /**
     * Key-only constructor; the other four fields stay null.
     */
    public CompanySignatureClass(Long CompanySignatureClassID) {
        this.CompanySignatureClassID = CompanySignatureClassID;
    }

    /**
     * Sets all five fields in declared order.
     */
    public CompanySignatureClass(Long CompanySignatureClassID, Long companyID, String SignatureDescription, java.util.Date CreatedOn, Boolean IsActive) {
        this.CompanySignatureClassID = CompanySignatureClassID;
        this.companyID = companyID;
        this.SignatureDescription = SignatureDescription;
        this.CreatedOn = CreatedOn;
        this.IsActive = IsActive;
    }

    public Long getCompanySignatureClassID() {
        return CompanySignatureClassID;
    }

    public void setCompanySignatureClassID(Long CompanySignatureClassID) {
        this.CompanySignatureClassID = CompanySignatureClassID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getSignatureDescription() {
        return SignatureDescription;
    }

    public void setSignatureDescription(String SignatureDescription) {
        this.SignatureDescription = SignatureDescription;
    }

    public java.util.Date getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(java.util.Date CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
