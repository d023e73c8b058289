package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table JOB_STATUS_RECORD.
 */
public class JobStatusRecord {

    /**
     * Coordinates are kept as strings, so no numeric range or format is checked on them here.
     */
    private Long JobStatusRecordID;
    private Long StaffID;
    private Long JobID;
    private Long JobStatusID;
    private java.util.Date CreatedOn;
    private String longitude;
    private String latitude;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient JobStatusRecordDao myDao;

    /**
     * Cached relation. Each __resolvedKey field holds the foreign key the cached object was loaded
     * for, so changing the ID field makes the next getter load again.
     */
    private Staff staff;
    private Long staff__resolvedKey;

    private Job job;
    private Long job__resolvedKey;

    private JobStatus jobStatus;
    private Long jobStatus__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public JobStatusRecord() {
    }

    public JobStatusRecord(Long JobStatusRecordID) {
        this.JobStatusRecordID = JobStatusRecordID;
    }

    public JobStatusRecord(Long JobStatusRecordID, Long StaffID, Long JobID, Long JobStatusID, java.util.Date CreatedOn, String longitude, String latitude) {
        this.JobStatusRecordID = JobStatusRecordID;
        this.StaffID = StaffID;
        this.JobID = JobID;
        this.JobStatusID = JobStatusID;
        this.CreatedOn = CreatedOn;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity; the relation getters and delete, update and refresh
        // then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getJobStatusRecordDao() : null;
    }

    public Long getJobStatusRecordID() {
        return JobStatusRecordID;
    }

    public void setJobStatusRecordID(Long JobStatusRecordID) {
        this.JobStatusRecordID = JobStatusRecordID;
    }

    public Long getStaffID() {
        return StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getJobStatusID() {
        return JobStatusID;
    }

    public void setJobStatusID(Long JobStatusID) {
        this.JobStatusID = JobStatusID;
    }

    public java.util.Date getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(java.util.Date CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /** To-one relationship, resolved on first access. */
    public Staff getStaff() {
        // Loads again when nothing is cached or StaffID changed since the last load. With a null
        // StaffID the key never counts as resolved, so every call goes back to the session.
        if (staff__resolvedKey == null || !staff__resolvedKey.equals(StaffID)) {
            // The session is needed only on a cache miss; an already resolved relation is still
            // returned while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StaffDao targetDao = daoSession.getStaffDao();
            staff = targetDao.load(StaffID);
            // The key is recorded even when the load finds no row, so a missing staff is not
            // loaded again on every call.
            staff__resolvedKey = StaffID;
        }
        return staff;
    }

    public void setStaff(Staff staff) {
        // Takes the foreign key from the object and marks it resolved, so no load follows. A staff
        // with a null ID leaves StaffID null.
        this.staff = staff;
        StaffID = staff == null ? null : staff.getStaffID();
        staff__resolvedKey = StaffID;
    }

    /** To-one relationship, resolved on first access. */
    public Job getJob() {
        // Same caching rule as getStaff, keyed on JobID.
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
        // As in setStaff, JobID follows the object and the cache counts as current.
        this.job = job;
        JobID = job == null ? null : job.getJobID();
        job__resolvedKey = JobID;
    }

    /** To-one relationship, resolved on first access. */
    public JobStatus getJobStatus() {
        // Same caching rule as getStaff, keyed on JobStatusID.
        if (jobStatus__resolvedKey == null || !jobStatus__resolvedKey.equals(JobStatusID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobStatusDao targetDao = daoSession.getJobStatusDao();
            jobStatus = targetDao.load(JobStatusID);
            jobStatus__resolvedKey = JobStatusID;
        }
        return jobStatus;
    }

    public void setJobStatus(JobStatus jobStatus) {
        // As in setStaff, JobStatusID follows the object and the cache counts as current.
        this.jobStatus = jobStatus;
        JobStatusID = jobStatus == null ? null : jobStatus.getJobStatusID();
        jobStatus__resolvedKey = JobStatusID;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with new needs a session
        // before this call.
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

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
