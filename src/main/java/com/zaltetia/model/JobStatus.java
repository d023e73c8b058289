package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

/** 
 * Entity mapped to table JOB_STATUS.
 */
public class JobStatus {

    /**
     * Until a session is set, getJobs, delete, update and refresh all throw DaoException.
     */
    private Long JobStatusID;
    private String JobStatusName;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient JobStatusDao myDao;

    private List<Job> jobs;

    public JobStatus() {
    }

    public JobStatus(Long JobStatusID) {
        this.JobStatusID = JobStatusID;
    }

    public JobStatus(Long JobStatusID, String JobStatusName) {
        this.JobStatusID = JobStatusID;
        this.JobStatusName = JobStatusName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null too, so the active operations throw
        // again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getJobStatusDao() : null;
    }

    public Long getJobStatusID() {
        return JobStatusID;
    }

    public void setJobStatusID(Long JobStatusID) {
        this.JobStatusID = JobStatusID;
    }

    public String getJobStatusName() {
        return JobStatusName;
    }

    public void setJobStatusName(String JobStatusName) {
        this.JobStatusName = JobStatusName;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<Job> getJobs() {
        // The list is queried once and cached; edits to it are not written to the database, and it
        // stays stale until resetJobs. synchronized stops two threads from querying at once.
        if (jobs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobDao targetDao = daoSession.getJobDao();
            jobs = targetDao._queryJobStatus_Jobs(JobStatusID);
        }
        return jobs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetJobs() {
        // The next getJobs call queries again.
        jobs = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws while detached, for example before a load or after __setDaoSession(null).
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
