/*
 * Holds one client record's identifiers, contact details, street and mailing addresses and notes
 * as plain mutable fields, and links it to greenDAO. Once __setDaoSession gives it a DaoSession,
 * it keeps that session and the ClientDao drawn from it. delete, update and refresh hand the
 * object to that DAO, and getJobs uses the session's JobDao to load the client's jobs by ClientID.
 * The job list is loaded once and cached until resetJobs clears it. Without a session, these calls
 * throw DaoException, so an object built with a constructor must be attached before it is used for
 * persistence.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class Client {

    /**
     * Boxed Long so it can be null before the row has an id. getJobs passes this value as the
     * query key, so changing it after the list is cached does not reload the jobs until resetJobs
     * is called.
     */
    private Long ClientID;
    /**
     * Stored and returned as given; nothing in this class uses it to load a related company.
     */
    private Long companyID;
    private String ClientCode;
    private String ClientName;
    private String ClientFirstName;
    private String ClientLastName;
    private String ClientCompany;
    private String ClientABN;
    private String ClientBusinessType;
    private String ClientEmail;
    private String ClientFax;
    private String ClientPosition;
    private String ClientPhone;
    private String ClientMobile;
    private String ClientAddress1;
    private String ClientAddress2;
    private String ClientCity;
    private String ClientPostCode;
    private String ClientState;
    private String ClientCountry;
    private String ClientCountryCode;
    /**
     * Notes and ClientNotes are separate fields with separate accessors, and writing one leaves
     * the other unchanged.
     */
    private String Notes;
    private String ClientMailingAddress1;
    private String ClientMailingAddress2;
    private String ClientMailingCity;
    private String ClientMailingPostcode;
    private String ClientMailingState;
    private String ClientMailingCountry;
    private String ClientNotes;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ClientDao myDao;

    /**
     * Cached result of getJobs. Null means not loaded yet, so the next getJobs call queries
     * JobDao; resetJobs sets it back to null.
     */
    private List<Job> jobs;

    /**
     * Leaves every field null, including the session, so the persistence calls throw until
     * __setDaoSession is called.
     */
    public Client() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public Client(Long ClientID) {
        this.ClientID = ClientID;
    }

    /**
     * Arguments are assigned by position, so callers must pass them in exactly this order.
     * Swapping two adjacent String arguments, such as ClientCity and ClientPostCode, compiles but
     * stores each value in the other's field.
     */
    public Client(Long ClientID, Long companyID, String ClientCode, String ClientName, String ClientFirstName, String ClientLastName, String ClientCompany, String ClientABN, String ClientBusinessType, String ClientEmail, String ClientFax, String ClientPosition, String ClientPhone, String ClientMobile, String ClientAddress1, String ClientAddress2, String ClientCity, String ClientPostCode, String ClientState, String ClientCountry, String ClientCountryCode, String Notes, String ClientMailingAddress1, String ClientMailingAddress2, String ClientMailingCity, String ClientMailingPostcode, String ClientMailingState, String ClientMailingCountry, String ClientNotes) {
        this.ClientID = ClientID;
        this.companyID = companyID;
        this.ClientCode = ClientCode;
        this.ClientName = ClientName;
        this.ClientFirstName = ClientFirstName;
        this.ClientLastName = ClientLastName;
        this.ClientCompany = ClientCompany;
        this.ClientABN = ClientABN;
        this.ClientBusinessType = ClientBusinessType;
        this.ClientEmail = ClientEmail;
        this.ClientFax = ClientFax;
        this.ClientPosition = ClientPosition;
        this.ClientPhone = ClientPhone;
        this.ClientMobile = ClientMobile;
        this.ClientAddress1 = ClientAddress1;
        this.ClientAddress2 = ClientAddress2;
        this.ClientCity = ClientCity;
        this.ClientPostCode = ClientPostCode;
        this.ClientState = ClientState;
        this.ClientCountry = ClientCountry;
        this.ClientCountryCode = ClientCountryCode;
        this.Notes = Notes;
        this.ClientMailingAddress1 = ClientMailingAddress1;
        this.ClientMailingAddress2 = ClientMailingAddress2;
        this.ClientMailingCity = ClientMailingCity;
        this.ClientMailingPostcode = ClientMailingPostcode;
        this.ClientMailingState = ClientMailingState;
        this.ClientMailingCountry = ClientMailingCountry;
        this.ClientNotes = ClientNotes;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Derives myDao from the same session, so passing null detaches both at once. After that,
        // delete, update and refresh throw DaoException, and getJobs throws unless its list is
        // already cached.
        myDao = daoSession != null ? daoSession.getClientDao() : null;
    }

    public Long getClientID() {
        return ClientID;
    }

    /**
     * Changing the key here does not touch the database or the cached jobs list.
     */
    public void setClientID(Long ClientID) {
        this.ClientID = ClientID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String ClientCode) {
        this.ClientCode = ClientCode;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String ClientName) {
        this.ClientName = ClientName;
    }

    public String getClientFirstName() {
        return ClientFirstName;
    }

    public void setClientFirstName(String ClientFirstName) {
        this.ClientFirstName = ClientFirstName;
    }

    public String getClientLastName() {
        return ClientLastName;
    }

    public void setClientLastName(String ClientLastName) {
        this.ClientLastName = ClientLastName;
    }

    public String getClientCompany() {
        return ClientCompany;
    }

    public void setClientCompany(String ClientCompany) {
        this.ClientCompany = ClientCompany;
    }

    public String getClientABN() {
        return ClientABN;
    }

    public void setClientABN(String ClientABN) {
        this.ClientABN = ClientABN;
    }

    public String getClientBusinessType() {
        return ClientBusinessType;
    }

    public void setClientBusinessType(String ClientBusinessType) {
        this.ClientBusinessType = ClientBusinessType;
    }

    public String getClientEmail() {
        return ClientEmail;
    }

    public void setClientEmail(String ClientEmail) {
        this.ClientEmail = ClientEmail;
    }

    public String getClientFax() {
        return ClientFax;
    }

    public void setClientFax(String ClientFax) {
        this.ClientFax = ClientFax;
    }

    public String getClientPosition() {
        return ClientPosition;
    }

    public void setClientPosition(String ClientPosition) {
        this.ClientPosition = ClientPosition;
    }

    public String getClientPhone() {
        return ClientPhone;
    }

    public void setClientPhone(String ClientPhone) {
        this.ClientPhone = ClientPhone;
    }

    public String getClientMobile() {
        return ClientMobile;
    }

    public void setClientMobile(String ClientMobile) {
        this.ClientMobile = ClientMobile;
    }

    public String getClientAddress1() {
        return ClientAddress1;
    }

    public void setClientAddress1(String ClientAddress1) {
        this.ClientAddress1 = ClientAddress1;
    }

    public String getClientAddress2() {
        return ClientAddress2;
    }

    public void setClientAddress2(String ClientAddress2) {
        this.ClientAddress2 = ClientAddress2;
    }

    public String getClientCity() {
        return ClientCity;
    }

    public void setClientCity(String ClientCity) {
        this.ClientCity = ClientCity;
    }

    public String getClientPostCode() {
        return ClientPostCode;
    }

    public void setClientPostCode(String ClientPostCode) {
        this.ClientPostCode = ClientPostCode;
    }

    public String getClientState() {
        return ClientState;
    }

    public void setClientState(String ClientState) {
        this.ClientState = ClientState;
    }

    public String getClientCountry() {
        return ClientCountry;
    }

    public void setClientCountry(String ClientCountry) {
        this.ClientCountry = ClientCountry;
    }

    public String getClientCountryCode() {
        return ClientCountryCode;
    }

    public void setClientCountryCode(String ClientCountryCode) {
        this.ClientCountryCode = ClientCountryCode;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getClientMailingAddress1() {
        return ClientMailingAddress1;
    }

    public void setClientMailingAddress1(String ClientMailingAddress1) {
        this.ClientMailingAddress1 = ClientMailingAddress1;
    }

    public String getClientMailingAddress2() {
        return ClientMailingAddress2;
    }

    public void setClientMailingAddress2(String ClientMailingAddress2) {
        this.ClientMailingAddress2 = ClientMailingAddress2;
    }

    public String getClientMailingCity() {
        return ClientMailingCity;
    }

    public void setClientMailingCity(String ClientMailingCity) {
        this.ClientMailingCity = ClientMailingCity;
    }

    public String getClientMailingPostcode() {
        return ClientMailingPostcode;
    }

    public void setClientMailingPostcode(String ClientMailingPostcode) {
        this.ClientMailingPostcode = ClientMailingPostcode;
    }

    public String getClientMailingState() {
        return ClientMailingState;
    }

    public void setClientMailingState(String ClientMailingState) {
        this.ClientMailingState = ClientMailingState;
    }

    public String getClientMailingCountry() {
        return ClientMailingCountry;
    }

    public void setClientMailingCountry(String ClientMailingCountry) {
        this.ClientMailingCountry = ClientMailingCountry;
    }

    public String getClientNotes() {
        return ClientNotes;
    }

    public void setClientNotes(String ClientNotes) {
        this.ClientNotes = ClientNotes;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<Job> getJobs() {
        // Only an uncached list triggers a query. A cached list, even an empty one, is returned as
        // it is without checking the session.
        if (jobs == null) {
            // Checked only when a query is needed, so a detached object can still return a list it
            // loaded earlier.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobDao targetDao = daoSession.getJobDao();
            // Uses the current ClientID as the query key; if ClientID is null, that null is passed
            // on.
            List<Job> jobsNew = targetDao._queryClient_Jobs(ClientID);
            // Re-checks under this object's lock before storing, so a list already in place is
            // kept rather than replaced.
            synchronized (this) {
                if(jobs == null) {
                    jobs = jobsNew;
                }
            }
        }
        // Returns the cached field itself, so every call until resetJobs yields the same list
        // instance, not a copy.
        return jobs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetJobs() {
        // Only clears the cache; no query runs until the next getJobs call.
        jobs = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null both before __setDaoSession is called and after it is called with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Hands this object to ClientDao; the cached jobs list is left as it is.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values through ClientDao; the cached jobs list is neither
        // written nor cleared.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads field values from the database into this same object. The cached jobs list is
        // not reloaded, so call resetJobs as well if it may be stale.
        myDao.refresh(this);
    }

    /** Spinners show a client by its name. */
    @Override
    public String toString() {
        // Returns ClientName unchanged, so a client with no name yields null rather than an empty
        // string or its code.
        return ClientName;
    }

}
