package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "PART".
 */
public class Part {

    private Long PartID;
    private Long companyID;
    private String PartCode;
    private String PartName;
    private String PartDescription;
    private Double PartPurchasePrice;
    private Double PartSalePrice;
    private Boolean IsActive;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PartDao myDao;

    /**
     * Cached Job list; null means not yet loaded. It stays cached until resetJobParts sets it back
     * to null.
     */
    private List<Job> jobParts;

    public Part() {
    }

    public Part(Long PartID) {
        this.PartID = PartID;
    }

    public Part(Long PartID, Long companyID, String PartCode, String PartName, String PartDescription, Double PartPurchasePrice, Double PartSalePrice, Boolean IsActive) {
        this.PartID = PartID;
        this.companyID = companyID;
        this.PartCode = PartCode;
        this.PartName = PartName;
        this.PartDescription = PartDescription;
        this.PartPurchasePrice = PartPurchasePrice;
        this.PartSalePrice = PartSalePrice;
        this.IsActive = IsActive;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With no session, myDao is null as well, so delete, update and refresh throw until the
        // entity is attached again.
        myDao = daoSession != null ? daoSession.getPartDao() : null;
    }

    public Long getPartID() {
        return PartID;
    }

    public void setPartID(Long PartID) {
        this.PartID = PartID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getPartCode() {
        return PartCode;
    }

    public void setPartCode(String PartCode) {
        this.PartCode = PartCode;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

    public String getPartDescription() {
        return PartDescription;
    }

    public void setPartDescription(String PartDescription) {
        this.PartDescription = PartDescription;
    }

    public Double getPartPurchasePrice() {
        return PartPurchasePrice;
    }

    public void setPartPurchasePrice(Double PartPurchasePrice) {
        this.PartPurchasePrice = PartPurchasePrice;
    }

    public Double getPartSalePrice() {
        return PartSalePrice;
    }

    public void setPartSalePrice(Double PartSalePrice) {
        this.PartSalePrice = PartSalePrice;
    }

    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public synchronized List<Job> getJobParts() {
        // The list is queried only once. Jobs saved later are not seen until resetJobParts is
        // called.
        if (jobParts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobDao targetDao = daoSession.getJobDao();
            // The query uses PartID as it is at load time. Changing PartID later does not reload
            // the list.
            jobParts = targetDao._queryPart_JobParts(PartID);
        }
        return jobParts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetJobParts() {
        // This only drops the cache. Nothing is queried until the next getJobParts call.
        jobParts = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession with a non-null session. Entities built with
        // new Part(...) fail here until they are attached.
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
