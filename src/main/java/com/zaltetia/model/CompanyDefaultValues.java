/*
 * Holds one row of the COMPANY_DEFAULT_VALUES table as a plain mutable object: a staff key, four
 * job text fields, and three numbered groups, each made of a text, a value and a numeric ID.
 * CompanyDefaultValuesDao builds instances through the full constructor when it reads a cursor. It
 * fills existing instances through the setters and reads them back through the getters when
 * binding an insert or update. No method checks or transforms its input, so a null is stored as
 * given and later written as SQL NULL.
 */
package com.zaltetia.model;

public class CompanyDefaultValues {

    /**
     * Primary key of the row. It stays null until it is set directly or until
     * CompanyDefaultValuesDao.updateKeyAfterInsert writes the new SQLite row id into it after an
     * insert.
     */
    private Long StaffID;
    private String JobState;
    private String JobCountry;
    private String JobDuration;
    private String JobComment;
    /**
     * First of three parallel groups: the text, value and ID with the same number belong together
     * and map to adjacent columns, 5 to 7 for group 1, then 8 to 10 and 11 to 13.
     */
    private String JobAdditionalFieldText1;
    private String JobAdditionalFieldValue1;
    private Long JobAdditionalField1ID;
    private String JobAdditionalFieldText2;
    private String JobAdditionalFieldValue2;
    private Long JobAdditionalField2ID;
    private String JobAdditionalFieldText3;
    private String JobAdditionalFieldValue3;
    private Long JobAdditionalField3ID;

    /**
     * Leaves every field null, including the key, so saving such an object writes NULL columns and
     * lets SQLite assign the row id.
     */
    public CompanyDefaultValues() {
    }

    /**
     * Sets only the key; the other thirteen fields stay null.
     */
    public CompanyDefaultValues(Long StaffID) {
        this.StaffID = StaffID;
    }

    /**
     * Argument order matches column ordinals 0 to 13 in CompanyDefaultValuesDao.Properties, and
     * readEntity passes cursor values to it by position. Swapping two parameters of the same type
     * here would silently swap their columns.
     */
    public CompanyDefaultValues(Long StaffID, String JobState, String JobCountry, String JobDuration, String JobComment, String JobAdditionalFieldText1, String JobAdditionalFieldValue1, Long JobAdditionalField1ID, String JobAdditionalFieldText2, String JobAdditionalFieldValue2, Long JobAdditionalField2ID, String JobAdditionalFieldText3, String JobAdditionalFieldValue3, Long JobAdditionalField3ID) {
        this.StaffID = StaffID;
        this.JobState = JobState;
        this.JobCountry = JobCountry;
        this.JobDuration = JobDuration;
        this.JobComment = JobComment;
        this.JobAdditionalFieldText1 = JobAdditionalFieldText1;
        this.JobAdditionalFieldValue1 = JobAdditionalFieldValue1;
        this.JobAdditionalField1ID = JobAdditionalField1ID;
        this.JobAdditionalFieldText2 = JobAdditionalFieldText2;
        this.JobAdditionalFieldValue2 = JobAdditionalFieldValue2;
        this.JobAdditionalField2ID = JobAdditionalField2ID;
        this.JobAdditionalFieldText3 = JobAdditionalFieldText3;
        this.JobAdditionalFieldValue3 = JobAdditionalFieldValue3;
        this.JobAdditionalField3ID = JobAdditionalField3ID;
    }

    public Long getStaffID() {
        return StaffID;
    }

    /**
     * The getters and setters pass references straight through with no checks.
     * CompanyDefaultValuesDao.bindValues skips any getter that returns null, which leaves that
     * statement parameter NULL.
     */
    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public String getJobState() {
        return JobState;
    }

    public void setJobState(String JobState) {
        this.JobState = JobState;
    }

    public String getJobCountry() {
        return JobCountry;
    }

    public void setJobCountry(String JobCountry) {
        this.JobCountry = JobCountry;
    }

    public String getJobDuration() {
        return JobDuration;
    }

    public void setJobDuration(String JobDuration) {
        this.JobDuration = JobDuration;
    }

    public String getJobComment() {
        return JobComment;
    }

    public void setJobComment(String JobComment) {
        this.JobComment = JobComment;
    }

    public String getJobAdditionalFieldText1() {
        return JobAdditionalFieldText1;
    }

    public void setJobAdditionalFieldText1(String JobAdditionalFieldText1) {
        this.JobAdditionalFieldText1 = JobAdditionalFieldText1;
    }

    public String getJobAdditionalFieldValue1() {
        return JobAdditionalFieldValue1;
    }

    public void setJobAdditionalFieldValue1(String JobAdditionalFieldValue1) {
        this.JobAdditionalFieldValue1 = JobAdditionalFieldValue1;
    }

    public Long getJobAdditionalField1ID() {
        return JobAdditionalField1ID;
    }

    public void setJobAdditionalField1ID(Long JobAdditionalField1ID) {
        this.JobAdditionalField1ID = JobAdditionalField1ID;
    }

    public String getJobAdditionalFieldText2() {
        return JobAdditionalFieldText2;
    }

    public void setJobAdditionalFieldText2(String JobAdditionalFieldText2) {
        this.JobAdditionalFieldText2 = JobAdditionalFieldText2;
    }

    public String getJobAdditionalFieldValue2() {
        return JobAdditionalFieldValue2;
    }

    public void setJobAdditionalFieldValue2(String JobAdditionalFieldValue2) {
        this.JobAdditionalFieldValue2 = JobAdditionalFieldValue2;
    }

    public Long getJobAdditionalField2ID() {
        return JobAdditionalField2ID;
    }

    public void setJobAdditionalField2ID(Long JobAdditionalField2ID) {
        this.JobAdditionalField2ID = JobAdditionalField2ID;
    }

    public String getJobAdditionalFieldText3() {
        return JobAdditionalFieldText3;
    }

    public void setJobAdditionalFieldText3(String JobAdditionalFieldText3) {
        this.JobAdditionalFieldText3 = JobAdditionalFieldText3;
    }

    public String getJobAdditionalFieldValue3() {
        return JobAdditionalFieldValue3;
    }

    public void setJobAdditionalFieldValue3(String JobAdditionalFieldValue3) {
        this.JobAdditionalFieldValue3 = JobAdditionalFieldValue3;
    }

    public Long getJobAdditionalField3ID() {
        return JobAdditionalField3ID;
    }

    public void setJobAdditionalField3ID(Long JobAdditionalField3ID) {
        this.JobAdditionalField3ID = JobAdditionalField3ID;
    }
}
