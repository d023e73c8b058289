/*
 * Holds one labelled address that carries a JobID and its own ID, as a plain bean that DaoSession
 * registers with JobAdditionalAddressDao; no field is checked or required, so any of them may be
 * null.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table JOB_ADDITIONAL_ADDRESS.
 */
public class JobAdditionalAddress {

    /**
     * The job this address belongs to; it is a separate field from ID, and nothing here ties the
     * two together.
     */
    private Long JobID;
    /**
     * The address's own key; the key-only constructor sets just this and leaves every other field
     * null.
     */
    private Long ID;
    private String AddressLabel;
    private String Address1;
    private String Address2;
    private String Suburb;
    private String Postcode;
    private String State;
    private String Country;

    public JobAdditionalAddress() {
    }

    public JobAdditionalAddress(Long ID) {
        this.ID = ID;
    }

    /**
     * Arguments come in field order with JobID before ID, so swapping the first two Longs still
     * compiles but stores the job's id as the address key.
     */
    public JobAdditionalAddress(Long JobID, Long ID, String AddressLabel, String Address1, String Address2, String Suburb, String Postcode, String State, String Country) {
        this.JobID = JobID;
        this.ID = ID;
        this.AddressLabel = AddressLabel;
        this.Address1 = Address1;
        this.Address2 = Address2;
        this.Suburb = Suburb;
        this.Postcode = Postcode;
        this.State = State;
        this.Country = Country;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getAddressLabel() {
        return AddressLabel;
    }

    public void setAddressLabel(String AddressLabel) {
        this.AddressLabel = AddressLabel;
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

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String Postcode) {
        this.Postcode = Postcode;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

}
