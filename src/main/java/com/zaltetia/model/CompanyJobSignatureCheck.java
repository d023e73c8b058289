/*
 * Plain data holder for one signature-check record of a job, with the same shape as
 * CompanyJobSignature except that its flag is isCheck. CompanyJobSignatureCheckDao maps it to its
 * own table. All fields are nullable wrappers, and a null maps to a NULL column in both
 * directions. It keeps no DAO session, so it has no save or refresh methods of its own.
 */
package com.zaltetia.model;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table COMPANY_JOB_SIGNATURE_CHECK.
 */
public class CompanyJobSignatureCheck {

    /**
     * Null until insert, when the DAO sets it to the SQLite row id.
     */
    private Long ID;
    private Long companySignatureID;
    private String signatureDescription;
    private Long jobID;
    private Long jobStatusID;
    /**
     * Persisted as 1 or 0; a stored 2 would also read back as true, because the DAO tests only for
     * nonzero.
     */
    private Boolean isCheck;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public CompanyJobSignatureCheck() {
    }

    public CompanyJobSignatureCheck(Long ID) {
        this.ID = ID;
    }

    /**
     * Parameters follow column positions 0 to 5 in the order readEntity passes them.
     */
    public CompanyJobSignatureCheck(Long ID, Long companySignatureID, String signatureDescription, Long jobID, Long jobStatusID, Boolean isCheck) {
        this.ID = ID;
        this.companySignatureID = companySignatureID;
        this.signatureDescription = signatureDescription;
        this.jobID = jobID;
        this.jobStatusID = jobStatusID;
        this.isCheck = isCheck;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getCompanySignatureID() {
        return companySignatureID;
    }

    public void setCompanySignatureID(Long companySignatureID) {
        this.companySignatureID = companySignatureID;
    }

    public String getSignatureDescription() {
        return signatureDescription;
    }

    public void setSignatureDescription(String signatureDescription) {
        this.signatureDescription = signatureDescription;
    }

    public Long getJobID() {
        return jobID;
    }

    public void setJobID(Long jobID) {
        this.jobID = jobID;
    }

    public Long getJobStatusID() {
        return jobStatusID;
    }

    public void setJobStatusID(Long jobStatusID) {
        this.jobStatusID = jobStatusID;
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Boolean isCheck) {
        this.isCheck = isCheck;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
