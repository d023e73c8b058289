/*
 * Holds one COMPANY_DOCUMENT_INSTANCE row as plain fields, and can load its document class and
 * save itself once a DaoSession is attached. __setDaoSession must be called first; both
 * getDocumentClass and update throw DaoException while no session is set. getDocumentClass loads
 * the CompanyDocumentClass whose key equals documentClassID and caches it together with the key it
 * was loaded for, so changing documentClassID causes a fresh load on the next call.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table COMPANY_DOCUMENT_INSTANCE.
 */
public class CompanyDocumentInstance {

    private Long documentInstanceID;
    private Long documentClassID;
    private Long jobID;
    private Long companyID;
    private String referenceURL;
    private Boolean signatureTaken;

    /**
     * Cached result of the last lookup. It is valid only while documentClass__resolvedKey equals
     * documentClassID.
     */
    private CompanyDocumentClass documentClass;
    /**
     * The documentClassID value that documentClass was loaded for. null means no lookup has been
     * recorded yet.
     */
    private Long documentClass__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CompanyDocumentInstanceDao myDao;

    public CompanyDocumentInstance() {
    }

    public CompanyDocumentInstance(Long documentInstanceID) {
        this.documentInstanceID = documentInstanceID;
    }

    public CompanyDocumentInstance(Long documentInstanceID, Long documentClassID, Long jobID, Long companyID, String referenceURL, Boolean signatureTaken) {
        this.documentInstanceID = documentInstanceID;
        this.documentClassID = documentClassID;
        this.jobID = jobID;
        this.companyID = companyID;
        this.referenceURL = referenceURL;
        this.signatureTaken = signatureTaken;
    }

    public Long getDocumentInstanceID() {
        return documentInstanceID;
    }

    public void setDocumentInstanceID(Long documentInstanceID) {
        this.documentInstanceID = documentInstanceID;
    }

    public Long getDocumentClassID() {
        return documentClassID;
    }

    public void setDocumentClassID(Long documentClassID) {
        this.documentClassID = documentClassID;
    }

    public Long getJobID() {
        return jobID;
    }

    public void setJobID(Long jobID) {
        this.jobID = jobID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getReferenceURL() {
        return referenceURL;
    }

    public void setReferenceURL(String referenceURL) {
        this.referenceURL = referenceURL;
    }

    public Boolean getSignatureTaken() {
        return signatureTaken;
    }

    public void setSignatureTaken(Boolean signatureTaken) {
        this.signatureTaken = signatureTaken;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a null session, myDao also becomes null, so update will throw afterwards.
        myDao = daoSession != null ? daoSession.getCompanyDocumentInstanceDao() : null;
    }

    /** To-one relationship, resolved on first access. */
    public CompanyDocumentClass getDocumentClass() {
        Long __key = this.documentClassID;
        // Loads again when nothing has been resolved yet or when documentClassID has changed. If
        // documentClassID is null, the recorded key stays null, so every call repeats the load.
        if (documentClass__resolvedKey == null || !documentClass__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The key is recorded only after load returns, so a load that throws leaves the
            // previous cache unchanged.
            documentClass = daoSession.getCompanyDocumentClassDao().load(__key);
            documentClass__resolvedKey = __key;
        }
        return documentClass;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        // myDao is set only through __setDaoSession, so an entity built with new and never
        // attached cannot update itself.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
