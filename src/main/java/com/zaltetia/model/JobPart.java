/*
 * Holds one part used on a job: description, attachment, quantity, unit price, invoicing and
 * offline flags and a timestamp, with foreign keys JobID and PartID. Each key has its own lazily
 * loaded relation, getJob through JobDao and getPart through PartDao. Each relation is cached with
 * its own resolved-key field, so changing one key reloads only that relation. __setDaoSession must
 * be called first for lazy loads and for delete, update and refresh, which forward to JobPartDao
 * and throw DaoException while the entity is detached.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class JobPart {

    private Long JobPartID;
    private Long JobID;
    private Long PartID;
    private String JobPartDescription;
    private String JobPartAttachment;
    private Double JobPartQuantity;
    private Double JobPartUnitPrice;
    private Boolean ToBeInvoiced;
    private java.util.Date JobPartDateTime;
    private Boolean IsOffline;

    /**
     * Cached related Job, valid only while job__resolvedKey equals JobID.
     */
    private Job job;

    /**
     * Cached related Part, valid only while part__resolvedKey equals PartID.
     */
    private Part part;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient JobPartDao myDao;

    /**
     * JobID for which job was last loaded or set; null means no Job is cached.
     */
    private Long job__resolvedKey;

    /**
     * PartID for which part was last loaded or set, tracked apart from the Job cache.
     */
    private Long part__resolvedKey;

    /**
     * Takes every column value in one call and sets no relation, so the first getJob or getPart
     * after it always loads.
     */
    public JobPart(Long JobPartID, Long JobID, Long PartID, String JobPartDescription, String JobPartAttachment,
            Double JobPartQuantity, Double JobPartUnitPrice, Boolean ToBeInvoiced, Date JobPartDateTime,
            Boolean IsOffline) {
        this.JobPartID = JobPartID;
        this.JobID = JobID;
        this.PartID = PartID;
        this.JobPartDescription = JobPartDescription;
        this.JobPartAttachment = JobPartAttachment;
        this.JobPartQuantity = JobPartQuantity;
        this.JobPartUnitPrice = JobPartUnitPrice;
        this.ToBeInvoiced = ToBeInvoiced;
        this.JobPartDateTime = JobPartDateTime;
        this.IsOffline = IsOffline;
    }

    public JobPart() {
    }

    public JobPart(Long JobPartID) {
        this.JobPartID = JobPartID;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and myDao, detaching the entity.
        myDao = daoSession != null ? daoSession.getJobPartDao() : null;
    }

    public Long getJobPartID() {
        return this.JobPartID;
    }

    public void setJobPartID(Long JobPartID) {
        this.JobPartID = JobPartID;
    }

    public Long getJobID() {
        return this.JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getPartID() {
        return this.PartID;
    }

    public void setPartID(Long PartID) {
        this.PartID = PartID;
    }

    public String getJobPartDescription() {
        return this.JobPartDescription;
    }

    public void setJobPartDescription(String JobPartDescription) {
        this.JobPartDescription = JobPartDescription;
    }

    public String getJobPartAttachment() {
        return this.JobPartAttachment;
    }

    public void setJobPartAttachment(String JobPartAttachment) {
        this.JobPartAttachment = JobPartAttachment;
    }

    public Double getJobPartQuantity() {
        return this.JobPartQuantity;
    }

    public void setJobPartQuantity(Double JobPartQuantity) {
        this.JobPartQuantity = JobPartQuantity;
    }

    public Double getJobPartUnitPrice() {
        return this.JobPartUnitPrice;
    }

    public void setJobPartUnitPrice(Double JobPartUnitPrice) {
        this.JobPartUnitPrice = JobPartUnitPrice;
    }

    public Boolean getToBeInvoiced() {
        return this.ToBeInvoiced;
    }

    public void setToBeInvoiced(Boolean ToBeInvoiced) {
        this.ToBeInvoiced = ToBeInvoiced;
    }

    public java.util.Date getJobPartDateTime() {
        return this.JobPartDateTime;
    }

    public void setJobPartDateTime(java.util.Date JobPartDateTime) {
        this.JobPartDateTime = JobPartDateTime;
    }

    public Boolean getIsOffline() {
        return this.IsOffline;
    }

    public void setIsOffline(Boolean IsOffline) {
        this.IsOffline = IsOffline;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Job getJob() {
        Long __key = this.JobID;
        // A cached Job is reused only while JobID matches the key it was loaded for; a null JobID
        // always takes this branch, so even then a detached entity throws.
        if (job__resolvedKey == null || !job__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobDao targetDao = daoSession.getJobDao();
            Job jobNew = targetDao.load(__key);
            job = jobNew;
            job__resolvedKey = __key;
        }
        return job;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setJob(Job job) {
        this.job = job;
        // Copies the Job's own ID into JobID and marks it resolved, so getJob returns this object
        // without a load; null clears JobID.
        JobID = job == null ? null : job.getJobID();
        job__resolvedKey = JobID;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Part getPart() {
        Long __key = this.PartID;
        // Same check as getJob but against PartID, e.g. after setPartID(12) on an entity cached
        // for part 4, the next call loads part 12.
        if (part__resolvedKey == null || !part__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PartDao targetDao = daoSession.getPartDao();
            Part partNew = targetDao.load(__key);
            part = partNew;
            part__resolvedKey = __key;
        }
        return part;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setPart(Part part) {
        this.part = part;
        // Keeps PartID in step with the Part and marks it resolved; the Job cache is left
        // untouched.
        PartID = part == null ? null : part.getPartID();
        part__resolvedKey = PartID;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity
     * context.
     */
    public void delete() {
        // Each of the three write helpers throws unless __setDaoSession attached a non-null
        // session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity
     * context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an
     * entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
