/*
 * Holds one row of the JOB_CHARGE table in nullable wrapper fields, so that any column can be
 * NULL, plus a lazily resolved link to the Job whose key is stored in JobID. JobChargeDao fills
 * the fields from cursors and calls __setDaoSession when it attaches the object. Until then,
 * delete, update and refresh throw DaoException, and so does getJob whenever it has to load,
 * because they need the session or DAO that call stores.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class JobCharge {

    private Long JobChargeID;
    private Long JobID;
    private String JobChargeAttachment;
    private String JobChargeDescription;
    private java.util.Date JobChargeDateTime;
    private Double JobChargeHourlyRate;
    private Boolean ToBeInvoiced;
    private Boolean IsOverTime;
    private Double JobChargeDuration;
    private Double JobChargeHour;
    private Boolean IsOffline;

    /**
     * transient keeps the session and DAO out of Java serialization, so a deserialized object has
     * both null and behaves as detached.
     */
    private transient DaoSession daoSession;
    private transient JobChargeDao myDao;

    /**
     * The cached Job and the JobID value it was resolved for. getJob reloads whenever the two
     * differ, so changing JobID through setJobID invalidates the cache without touching job.
     */
    private Job job;
    private Long job__resolvedKey;


    public JobCharge() {
    }

    public JobCharge(Long JobChargeID) {
        this.JobChargeID = JobChargeID;
    }

    public JobCharge(Long JobChargeID, Long JobID, String JobChargeAttachment, String JobChargeDescription, java.util.Date JobChargeDateTime, Double JobChargeHourlyRate, Boolean ToBeInvoiced, Boolean IsOverTime, Double JobChargeDuration, Double JobChargeHour, Boolean IsOffline) {
        this.JobChargeID = JobChargeID;
        this.JobID = JobID;
        this.JobChargeAttachment = JobChargeAttachment;
        this.JobChargeDescription = JobChargeDescription;
        this.JobChargeDateTime = JobChargeDateTime;
        this.JobChargeHourlyRate = JobChargeHourlyRate;
        this.ToBeInvoiced = ToBeInvoiced;
        this.IsOverTime = IsOverTime;
        this.JobChargeDuration = JobChargeDuration;
        this.JobChargeHour = JobChargeHour;
        this.IsOffline = IsOffline;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the object: myDao becomes null and the delete, update and refresh
        // shortcuts start throwing.
        myDao = daoSession != null ? daoSession.getJobChargeDao() : null;
    }

    public Long getJobChargeID() {
        return JobChargeID;
    }

    public void setJobChargeID(Long JobChargeID) {
        this.JobChargeID = JobChargeID;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public String getJobChargeAttachment() {
        return JobChargeAttachment;
    }

    public void setJobChargeAttachment(String JobChargeAttachment) {
        this.JobChargeAttachment = JobChargeAttachment;
    }

    public String getJobChargeDescription() {
        return JobChargeDescription;
    }

    public void setJobChargeDescription(String JobChargeDescription) {
        this.JobChargeDescription = JobChargeDescription;
    }

    public java.util.Date getJobChargeDateTime() {
        return JobChargeDateTime;
    }

    public void setJobChargeDateTime(java.util.Date JobChargeDateTime) {
        this.JobChargeDateTime = JobChargeDateTime;
    }

    public Double getJobChargeHourlyRate() {
        return JobChargeHourlyRate;
    }

    public void setJobChargeHourlyRate(Double JobChargeHourlyRate) {
        this.JobChargeHourlyRate = JobChargeHourlyRate;
    }

    public Boolean getToBeInvoiced() {
        return ToBeInvoiced;
    }

    public void setToBeInvoiced(Boolean ToBeInvoiced) {
        this.ToBeInvoiced = ToBeInvoiced;
    }

    public Boolean getIsOverTime() {
        return IsOverTime;
    }

    public void setIsOverTime(Boolean IsOverTime) {
        this.IsOverTime = IsOverTime;
    }

    public Double getJobChargeDuration() {
        return JobChargeDuration;
    }

    public void setJobChargeDuration(Double JobChargeDuration) {
        this.JobChargeDuration = JobChargeDuration;
    }

    public Double getJobChargeHour() {
        return JobChargeHour;
    }

    public void setJobChargeHour(Double JobChargeHour) {
        this.JobChargeHour = JobChargeHour;
    }

    public Boolean getIsOffline() {
        return IsOffline;
    }

    public void setIsOffline(Boolean IsOffline) {
        this.IsOffline = IsOffline;
    }

    /** To-one relationship, resolved on first access. */
    public Job getJob() {
        // Reloads only when nothing has been resolved yet or when JobID has changed since. For
        // example, after loading with JobID 5, a call to setJobID(7) makes 5 differ from 7, so the
        // next call loads job 7. While JobID is null the first test is always true, so every call
        // goes back to load.
        if (job__resolvedKey == null || !job__resolvedKey.equals(JobID)) {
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
        // Copies the job's key into JobID and marks it as resolved. When that key is non-null, the
        // next getJob returns this same object without a database read, even on a detached entity.
        // Passing null clears both the link and JobID.
        JobID = job == null ? null : job.getJobID();
        job__resolvedKey = JobID;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an object built with new and never
        // attached by JobChargeDao fails here, and so do update and refresh.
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

}
