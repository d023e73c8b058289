package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity with five to-many lists, each loaded on first access by companyID through the attached
 * DaoSession. Active operations need __setDaoSession first.
 */
public class Company {

    private Long companyID;
    private Long jobID;
    private String companyName;
    private java.util.Date loadedLastCompanyDocument;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CompanyDao myDao;

    /**
     * Each list is null until its getter first loads it, and its reset method sets it back to
     * null. An empty loaded list is kept.
     */
    private List<Staff> staff;
    private List<CompanySignatureClass> signatureClasses;
    private List<CompanyDocumentClass> documentClasses;
    private List<CompanyForm> companyForms;
    private List<CompanyStaff> companyStaffs;

    public Company() {
    }

    public Company(Long companyID) {
        this.companyID = companyID;
    }

    /**
     * The date is stored as given, and any later change to that Date object shows through this
     * entity.
     */
    public Company(Long companyID, Long jobID, String companyName, Date loadedLastCompanyDocument) {
        this.companyID = companyID;
        this.jobID = jobID;
        this.companyName = companyName;
        this.loadedLastCompanyDocument = loadedLastCompanyDocument;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao. Afterwards delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getCompanyDao() : null;
    }

    public Long getCompanyID() {
        return companyID;
    }

    /**
     * Changing the ID does not clear any loaded list. Reset each one so the next getter queries
     * with the new ID.
     */
    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public Long getJobID() {
        return jobID;
    }

    public void setJobID(Long jobID) {
        this.jobID = jobID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public java.util.Date getLoadedLastCompanyDocument() {
        return loadedLastCompanyDocument;
    }

    public void setLoadedLastCompanyDocument(java.util.Date loadedLastCompanyDocument) {
        this.loadedLastCompanyDocument = loadedLastCompanyDocument;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<Staff> getStaff() {
        // Only null triggers the query. A loaded empty list is returned as is.
        if (staff == null) {
            // Thrown only when the list is not cached yet. A list loaded earlier is still returned
            // after detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StaffDao targetDao = daoSession.getStaffDao();
            // The query uses the companyID value at the time of this first call.
            List<Staff> staffNew = targetDao._queryCompany_Staff(companyID);
            // The lock is already held because the method is synchronized. Re-entering it is
            // allowed.
            synchronized (this) {
                if(staff == null) {
                    staff = staffNew;
                }
            }
        }
        // Callers share this one list instance until resetStaff.
        return staff;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStaff() {
        // Lists already handed out keep their old contents.
        staff = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<CompanySignatureClass> getSignatureClasses() {
        if (signatureClasses == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanySignatureClassDao targetDao = daoSession.getCompanySignatureClassDao();
            List<CompanySignatureClass> signatureClassesNew = targetDao._queryCompany_SignatureClasses(companyID);
            synchronized (this) {
                if(signatureClasses == null) {
                    signatureClasses = signatureClassesNew;
                }
            }
        }
        return signatureClasses;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSignatureClasses() {
        signatureClasses = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<CompanyDocumentClass> getDocumentClasses() {
        if (documentClasses == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyDocumentClassDao targetDao = daoSession.getCompanyDocumentClassDao();
            List<CompanyDocumentClass> documentClassesNew = targetDao._queryCompany_DocumentClasses(companyID);
            synchronized (this) {
                if(documentClasses == null) {
                    documentClasses = documentClassesNew;
                }
            }
        }
        return documentClasses;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDocumentClasses() {
        documentClasses = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<CompanyForm> getCompanyForms() {
        if (companyForms == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyFormDao targetDao = daoSession.getCompanyFormDao();
            List<CompanyForm> companyFormsNew = targetDao._queryCompany_CompanyForms(companyID);
            synchronized (this) {
                if(companyForms == null) {
                    companyForms = companyFormsNew;
                }
            }
        }
        return companyForms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCompanyForms() {
        companyForms = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<CompanyStaff> getCompanyStaffs() {
        if (companyStaffs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyStaffDao targetDao = daoSession.getCompanyStaffDao();
            List<CompanyStaff> companyStaffsNew = targetDao._queryCompany_CompanyStaffs(companyID);
            synchronized (this) {
                if(companyStaffs == null) {
                    companyStaffs = companyStaffsNew;
                }
            }
        }
        return companyStaffs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCompanyStaffs() {
        companyStaffs = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The entity must be attached, otherwise this throws before any database call.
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
