/*
 * Represents one company document class row and loads its related CompanyDocumentType and
 * CompanyDocumentInstance records on demand through a DaoSession. The session must first be
 * attached through __setDaoSession; until then, both relation getters and delete, update and
 * refresh throw DaoException. The loaded type is cached together with the documentTypeID it was
 * loaded for, and it is reloaded when that ID changes. The instance list is cached until
 * resetDocumentInstances clears it.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class CompanyDocumentClass {

    private Long documentClassID;
    private Long documentTypeID;
    private Long companyID;
    private String title;
    private Boolean isActive;
    private Boolean showPrice;
    private Boolean signatureRequired;
    private java.util.Date createdOn;
    private java.util.Date modifiedOn;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CompanyDocumentClassDao myDao;

    private CompanyDocumentType documentType;
    /**
     * The documentTypeID value that the cached documentType was loaded for. When it differs from
     * documentTypeID, the next getDocumentType reloads.
     */
    private Long documentType__resolvedKey;

    /**
     * Null means not yet loaded: the first getDocumentInstances call fills the list, and it is
     * kept until resetDocumentInstances.
     */
    private List<CompanyDocumentInstance> documentInstances;

    public CompanyDocumentClass() {
    }

    public CompanyDocumentClass(Long documentClassID) {
        this.documentClassID = documentClassID;
    }

    public CompanyDocumentClass(Long documentClassID, Long documentTypeID, Long companyID, String title, Boolean isActive, Boolean showPrice, Boolean signatureRequired, java.util.Date createdOn, java.util.Date modifiedOn) {
        this.documentClassID = documentClassID;
        this.documentTypeID = documentTypeID;
        this.companyID = companyID;
        this.title = title;
        this.isActive = isActive;
        this.showPrice = showPrice;
        this.signatureRequired = signatureRequired;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the object: myDao becomes null as well, so the active operations
        // and relation getters throw afterwards.
        myDao = daoSession != null ? daoSession.getCompanyDocumentClassDao() : null;
    }

    public Long getDocumentClassID() {
        return documentClassID;
    }

    public void setDocumentClassID(Long documentClassID) {
        this.documentClassID = documentClassID;
    }

    public Long getDocumentTypeID() {
        return documentTypeID;
    }

    public void setDocumentTypeID(Long documentTypeID) {
        this.documentTypeID = documentTypeID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(Boolean showPrice) {
        this.showPrice = showPrice;
    }

    public Boolean getSignatureRequired() {
        return signatureRequired;
    }

    public void setSignatureRequired(Boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public java.util.Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(java.util.Date createdOn) {
        this.createdOn = createdOn;
    }

    public java.util.Date getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(java.util.Date modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    /** To-one relationship, resolved on first access. */
    public CompanyDocumentType getDocumentType() {
        // Example: the type was loaded for ID 5, then setDocumentTypeID(7) makes the two keys
        // differ, so the next call loads type 7. equals on Long compares values, not references.
        if (documentType__resolvedKey == null || !documentType__resolvedKey.equals(documentTypeID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyDocumentTypeDao targetDao = daoSession.getCompanyDocumentTypeDao();
            documentType = targetDao.load(documentTypeID);
            documentType__resolvedKey = documentTypeID;
        }
        return documentType;
    }

    public void setDocumentType(CompanyDocumentType documentType) {
        this.documentType = documentType;
        // The ID and the resolved key both take the new object's ID, so the next getDocumentType
        // returns this object without a query.
        documentTypeID = documentType == null ? null : documentType.getDocumentTypeID();
        documentType__resolvedKey = documentTypeID;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<CompanyDocumentInstance> getDocumentInstances() {
        if (documentInstances == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyDocumentInstanceDao targetDao = daoSession.getCompanyDocumentInstanceDao();
            // The query uses the current documentClassID. If that ID changes later, the cached
            // list still belongs to the old ID until resetDocumentInstances is called.
            documentInstances = targetDao._queryCompanyDocumentClass_DocumentInstances(documentClassID);
        }
        return documentInstances;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDocumentInstances() {
        documentInstances = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // update writes this object's fields back to the row that has the same key.
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // refresh reloads the fields from the stored row, which discards any unsaved changes made
        // to this object.
        myDao.refresh(this);
    }

}
