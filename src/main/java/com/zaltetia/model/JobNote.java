/*
 * Holds one job note, with attachment, description, timestamp and read/received flags, and links
 * it to its Job through JobID. Once __setDaoSession has attached a session, getJob loads the
 * related Job lazily from JobDao and caches it, and delete, update and refresh forward to
 * JobNoteDao; before that, or after passing null, those calls throw DaoException. JobID, job and
 * job__resolvedKey together form the relation cache, and getJob reloads whenever JobID no longer
 * equals the cached key.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;

public class JobNote {

    private Long JobNoteID;
    private Long JobID;
    private Long companyID;
    private String Attachment;
    private String Description;
    private java.util.Date DateTime;
    private Boolean IsRead;
    private Boolean IsReceived;

    /**
     * Cached related Job, valid only while job__resolvedKey equals JobID.
     */
    private Job job;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient JobNoteDao myDao;

    /**
     * JobID value for which job was last loaded or set; null means nothing is cached.
     */
    private Long job__resolvedKey;

    public JobNote(Long JobNoteID, Long JobID, Long companyID, String Attachment, String Description, Date DateTime,
            Boolean IsRead, Boolean IsReceived) {
        this.JobNoteID = JobNoteID;
        this.JobID = JobID;
        this.companyID = companyID;
        this.Attachment = Attachment;
        this.Description = Description;
        this.DateTime = DateTime;
        this.IsRead = IsRead;
        this.IsReceived = IsReceived;
    }

    public JobNote() {
    }

    public JobNote(Long JobNoteID) {
        this.JobNoteID = JobNoteID;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so attaching and detaching both go through this one
        // call.
        myDao = daoSession != null ? daoSession.getJobNoteDao() : null;
    }

    public Long getJobNoteID() {
        return this.JobNoteID;
    }

    public void setJobNoteID(Long JobNoteID) {
        this.JobNoteID = JobNoteID;
    }

    public Long getJobID() {
        return this.JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getAttachment() {
        return this.Attachment;
    }

    public void setAttachment(String Attachment) {
        this.Attachment = Attachment;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public java.util.Date getDateTime() {
        return this.DateTime;
    }

    public void setDateTime(java.util.Date DateTime) {
        this.DateTime = DateTime;
    }

    public Boolean getIsRead() {
        return this.IsRead;
    }

    public void setIsRead(Boolean IsRead) {
        this.IsRead = IsRead;
    }

    public Boolean getIsReceived() {
        return this.IsReceived;
    }

    public void setIsReceived(Boolean IsReceived) {
        this.IsReceived = IsReceived;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Job getJob() {
        Long __key = this.JobID;
        // Reloads when nothing is cached or JobID has changed since the last resolve, e.g. after
        // setJobID(7) on a note cached for job 3. A null JobID never counts as cached, so every
        // call with it takes this branch and needs a session.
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
        // Keeps JobID in step with the object and marks it resolved, so a following getJob returns
        // this Job without a database load; null clears JobID.
        JobID = job == null ? null : job.getJobID();
        job__resolvedKey = JobID;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity
     * context.
     */
    public void delete() {
        // All three write helpers need a session-attached entity; a note built with a constructor
        // and never attached throws here.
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
