/*
 * Plain data holder for one signature record tied to a job and a job status.
 * CompanyJobSignatureDao reads rows into it through the full constructor and writes them out
 * through the getters. Every field is a nullable wrapper, and a null stands for a NULL column,
 * because the DAO skips binding nulls and reads NULL columns back as null. Unlike CompanyFormField
 * it keeps no DAO session, so it cannot save, refresh or resolve related rows itself.
 */
package com.zaltetia.model;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table COMPANY_JOB_SIGNATURE.
 */
public class CompanyJobSignature {

    /**
     * Primary key; it stays null until the row is inserted, when the DAO writes back the row id
     * that SQLite assigned.
     */
    private Long ID;
    private Long companySignatureID;
    private String signatureDescription;
    private Long jobID;
    private Long jobStatusID;
    /**
     * Stored as 1 or 0; any nonzero column value reads back as true, and null means no value was
     * recorded.
     */
    private Boolean isSignatureTaken;


    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public CompanyJobSignature() {
    }

    /**
     * Key-only constructor; the other five fields stay null.
     */
    public CompanyJobSignature(Long ID) {
        this.ID = ID;
    }

    /**
     * Argument order matches the column order that readEntity in the DAO passes in.
     */
    public CompanyJobSignature(Long ID, Long companySignatureID, String signatureDescription, Long jobID, Long jobStatusID, Boolean isSignatureTaken) {
        this.ID = ID;
        this.companySignatureID = companySignatureID;
        this.signatureDescription = signatureDescription;
        this.jobID = jobID;
        this.jobStatusID = jobStatusID;
        this.isSignatureTaken = isSignatureTaken;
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

    public Boolean getIsSignatureTaken() {
        return isSignatureTaken;
    }

    public void setIsSignatureTaken(Boolean isSignatureTaken) {
        this.isSignatureTaken = isSignatureTaken;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
