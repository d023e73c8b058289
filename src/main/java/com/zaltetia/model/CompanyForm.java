/*
 * Holds one company form row: a nullable local key, the form's own FormID and name, a three-state
 * signature flag and the owning company's ID. CompanyFormDao reads and writes these fields in its
 * column order.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table COMPANY_FORM.
 */
public class CompanyForm {

    /**
     * The local primary key, which CompanyFormDao fills after an insert. It is a separate value
     * from FormID.
     */
    private Long ID;
    private Long FormID;
    private String FormName;
    /**
     * Boolean object, so null can stand for no value besides true and false.
     */
    private Boolean IsSignature;
    private Long companyID;

    public CompanyForm() {
    }

    public CompanyForm(Long ID) {
        this.ID = ID;
    }

    public CompanyForm(Long ID, Long FormID, String FormName, Boolean IsSignature, Long companyID) {
        this.ID = ID;
        this.FormID = FormID;
        this.FormName = FormName;
        this.IsSignature = IsSignature;
        this.companyID = companyID;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getFormID() {
        return FormID;
    }

    public void setFormID(Long FormID) {
        this.FormID = FormID;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String FormName) {
        this.FormName = FormName;
    }

    public Boolean getIsSignature() {
        return IsSignature;
    }

    public void setIsSignature(Boolean IsSignature) {
        this.IsSignature = IsSignature;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    /** Ties the form to its company through the company's ID. */
    public void setCompany(Company company) {
        // Copies only the ID and keeps no reference to the Company object, so later changes to
        // that object do not reach this field.
        companyID = company == null ? null : company.getCompanyID();
    }

}
