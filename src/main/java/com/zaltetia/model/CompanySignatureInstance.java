/*
 * Holds one signature instance row: its own ID, the IDs of the signature class and job it belongs
 * to, a name, an image URL and a creation date. Its two foreign-key IDs back two lazily loaded
 * to-one links. Each getter loads the target through the DAO session and caches it with the key it
 * was loaded for, and it reloads when the ID changes. delete, update and refresh forward to this
 * entity's DAO, so they and the lazy getters work only after a DAO has attached a session.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

/** 
 * Entity mapped to table "COMPANY_SIGNATURE_INSTANCE".
 */
public class CompanySignatureInstance {

    private Long CompanySignatureInstanceID;
    private Long CompanySignatureClassID;
    private Long JobID;
    private String SignatureName;
    private String ImageURL;
    private java.util.Date CreatedOn;

    /**
     * Cached Job and the JobID value it was loaded for; getJob reloads whenever JobID no longer
     * equals this key.
     */
    private Job job;
    private Long job__resolvedKey;

    private CompanySignatureClass companySignatureClass;
    private Long companySignatureClass__resolvedKey;


    public CompanySignatureInstance() {
    }

    public CompanySignatureInstance(Long CompanySignatureInstanceID) {
        this.CompanySignatureInstanceID = CompanySignatureInstanceID;
    }

    public CompanySignatureInstance(Long CompanySignatureInstanceID, Long CompanySignatureClassID, Long JobID, String SignatureName, String ImageURL, java.util.Date CreatedOn) {
        this.CompanySignatureInstanceID = CompanySignatureInstanceID;
        this.CompanySignatureClassID = CompanySignatureClassID;
        this.JobID = JobID;
        this.SignatureName = SignatureName;
        this.ImageURL = ImageURL;
        this.CreatedOn = CreatedOn;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A DAO calls this when it attaches the entity. Passing null detaches it, after which the
        // lazy getters and delete, update and refresh throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCompanySignatureInstanceDao() : null;
    }

    public Long getCompanySignatureInstanceID() {
        return CompanySignatureInstanceID;
    }

    public void setCompanySignatureInstanceID(Long CompanySignatureInstanceID) {
        this.CompanySignatureInstanceID = CompanySignatureInstanceID;
    }

    public Long getCompanySignatureClassID() {
        return CompanySignatureClassID;
    }

    public void setCompanySignatureClassID(Long CompanySignatureClassID) {
        this.CompanySignatureClassID = CompanySignatureClassID;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public String getSignatureName() {
        return SignatureName;
    }

    public void setSignatureName(String SignatureName) {
        this.SignatureName = SignatureName;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String ImageURL) {
        this.ImageURL = ImageURL;
    }

    public java.util.Date getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(java.util.Date CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    /** To-one relationship, resolved on first access. */
    public Job getJob() {
        // A null resolved key means nothing is cached yet, so the first call loads. After
        // setJobID(7) on an entity resolved for 5, the keys differ and the job is loaded again.
        if (job__resolvedKey == null
                || !job__resolvedKey.equals(JobID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobDao targetDao = daoSession.getJobDao();
            job = targetDao.load(JobID);
            job__resolvedKey = JobID;
        }
        return job;
    }

    public void setJob(Job job) {
        this.job = job;
        // Keeps the foreign key consistent with the object: setting a job copies its ID into
        // JobID, and null clears JobID.
        JobID = job == null ? null : job.getJobID();
        // Marking the key resolved here stops getJob from reloading the object just set.
        job__resolvedKey = JobID;
    }

    /** To-one relationship, resolved on first access. */
    public CompanySignatureClass getCompanySignatureClass() {
        // Same caching rule as getJob, keyed on CompanySignatureClassID.
        if (companySignatureClass__resolvedKey == null
                || !companySignatureClass__resolvedKey.equals(CompanySignatureClassID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanySignatureClassDao targetDao = daoSession.getCompanySignatureClassDao();
            companySignatureClass = targetDao.load(CompanySignatureClassID);
            companySignatureClass__resolvedKey = CompanySignatureClassID;
        }
        return companySignatureClass;
    }

    public void setCompanySignatureClass(CompanySignatureClass companySignatureClass) {
        this.companySignatureClass = companySignatureClass;
        CompanySignatureClassID = companySignatureClass == null ? null : companySignatureClass.getCompanySignatureClassID();
        // As in setJob, the ID follows the object and the cache is marked resolved, so the getter
        // returns this object without a database read.
        companySignatureClass__resolvedKey = CompanySignatureClassID;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    /**
     * transient keeps the session and DAO out of Java serialization; both are set only through
     * __setDaoSession.
     */
    private transient DaoSession daoSession;
    private transient CompanySignatureInstanceDao myDao;

}
