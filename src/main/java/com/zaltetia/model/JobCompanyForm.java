/*
 * Plain data holder for one row linking a form to a job, with a form status ID and a submitted
 * flag; every field is a nullable wrapper read and written only through getters and setters, which
 * JobCompanyFormDao uses to bind and fill rows.
 */
package com.zaltetia.model;

public class JobCompanyForm {

    private Long ID;
    private Long FormID;
    private Long FormJobStatusID;
    private Long JobID;
    private Boolean FormIsSubmitted;

    public JobCompanyForm() {
    }

    public JobCompanyForm(Long ID) {
        this.ID = ID;
    }

    /**
     * Argument order matches the table's column order, which lets the DAO build an instance
     * straight from one cursor row.
     */
    public JobCompanyForm(Long ID, Long FormID, Long FormJobStatusID, Long JobID, Boolean FormIsSubmitted) {
        this.ID = ID;
        this.FormID = FormID;
        this.FormJobStatusID = FormJobStatusID;
        this.JobID = JobID;
        this.FormIsSubmitted = FormIsSubmitted;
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

    public Long getFormJobStatusID() {
        return FormJobStatusID;
    }

    public void setFormJobStatusID(Long FormJobStatusID) {
        this.FormJobStatusID = FormJobStatusID;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Boolean getFormIsSubmitted() {
        return FormIsSubmitted;
    }

    public void setFormIsSubmitted(Boolean FormIsSubmitted) {
        this.FormIsSubmitted = FormIsSubmitted;
    }

}
