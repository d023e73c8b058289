/*
 * Holds one sent job note as nullable fields and, once its DAO supplies a DaoSession, loads its
 * Job and deletes, updates or refreshes itself through SentJobNoteDao, throwing DaoException when
 * detached. The Job is cached with the JobID it belongs to: getJob queries only when JobID differs
 * from that cached key or the key is null, and setJob sets the object, JobID and key together.
 * Setters change memory only; the row changes through update.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class SentJobNote {

    private Long JobNoteID;
    /**
     * Foreign key that getJob resolves; setJobID leaves the cached job in place, but getJob sees
     * the mismatch with job__resolvedKey and reloads.
     */
    private Long JobID;
    private Long companyID;
    private String Attachment;
    private String Description;
    private Date DateTime;
    private Boolean IsRead;
    private Boolean IsReceived;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SentJobNoteDao myDao;

    private Job job;
    /**
     * JobID the cached job was loaded or set for; null means unresolved.
     */
    private Long job__resolvedKey;

    public SentJobNote() {
    }

    public SentJobNote(Long JobNoteID) {
        this.JobNoteID = JobNoteID;
    }

    public SentJobNote(Long JobNoteID, Long JobID, Long companyID, String Attachment, String Description, Date DateTime, Boolean IsRead, Boolean IsReceived) {
        this.JobNoteID = JobNoteID;
        this.JobID = JobID;
        this.companyID = companyID;
        this.Attachment = Attachment;
        this.Description = Description;
        this.DateTime = DateTime;
        this.IsRead = IsRead;
        this.IsReceived = IsReceived;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the note, making delete, update, refresh and getJob throw.
        myDao = daoSession != null ? daoSession.getSentJobNoteDao() : null;
    }

    public Long getJobNoteID() {
        return JobNoteID;
    }

    public void setJobNoteID(Long JobNoteID) {
        this.JobNoteID = JobNoteID;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String Attachment) {
        this.Attachment = Attachment;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(Date DateTime) {
        this.DateTime = DateTime;
    }

    public Boolean getIsRead() {
        return IsRead;
    }

    public void setIsRead(Boolean IsRead) {
        this.IsRead = IsRead;
    }

    public Boolean getIsReceived() {
        return IsReceived;
    }

    public void setIsReceived(Boolean IsReceived) {
        this.IsReceived = IsReceived;
    }

    /** To-one relationship, resolved on first access. */
    public Job getJob() {
        // With resolved key 5 and JobID 5 the cached job is returned without a query; after
        // setJobID(7) equals fails and load(7) runs.
        if (job__resolvedKey == null || !job__resolvedKey.equals(JobID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobDao targetDao = daoSession.getJobDao();
            job = targetDao.load(JobID);
            // Whatever load returned is cached for this JobID, so the same id is not queried
            // again.
            job__resolvedKey = JobID;
        }
        return job;
    }

    public void setJob(Job job) {
        this.job = job;
        // A null job clears JobID, and because a null key counts as unresolved the next getJob
        // goes to the DAO; otherwise the set job is returned without a query.
        JobID = job == null ? null : job.getJobID();
        job__resolvedKey = JobID;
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

}
