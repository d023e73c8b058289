package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table COMPANY_FORM_FIELD.
 */
public class CompanyFormField {

    private Long ID;
    private Long FormFieldID;
    private String FormFieldName;
    private Long FormFieldType;
    private Long FormID;

    private transient DaoSession daoSession;
    private transient CompanyFormFieldDao myDao;

    private CompanyForm form;
    /**
     * Holds the FormID that the cached form was loaded for. getForm reloads whenever FormID no
     * longer matches it, so setFormID alone makes the cache stale.
     */
    private Long form__resolvedKey;


    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public CompanyFormField() {
    }

    public CompanyFormField(Long ID) {
        this.ID = ID;
    }

    public CompanyFormField(Long ID, Long FormFieldID, String FormFieldName, Long FormFieldType, Long FormID) {
        this.ID = ID;
        this.FormFieldID = FormFieldID;
        this.FormFieldName = FormFieldName;
        this.FormFieldType = FormFieldType;
        this.FormID = FormID;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so afterwards delete, update and refresh throw instead
        // of acting.
        myDao = daoSession != null ? daoSession.getCompanyFormFieldDao() : null;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getFormFieldID() {
        return FormFieldID;
    }

    public void setFormFieldID(Long FormFieldID) {
        this.FormFieldID = FormFieldID;
    }

    public String getFormFieldName() {
        return FormFieldName;
    }

    public void setFormFieldName(String FormFieldName) {
        this.FormFieldName = FormFieldName;
    }

    public Long getFormFieldType() {
        return FormFieldType;
    }

    public void setFormFieldType(Long FormFieldType) {
        this.FormFieldType = FormFieldType;
    }

    public Long getFormID() {
        return FormID;
    }

    public void setFormID(Long FormID) {
        this.FormID = FormID;
    }

    /** To-one relationship, resolved on first access. */
    public CompanyForm getForm() {
        // A null FormID never counts as resolved, so each call then goes back to the DAO and needs
        // an attached session.
        if (form__resolvedKey == null || !form__resolvedKey.equals(FormID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyFormDao targetDao = daoSession.getCompanyFormDao();
            // If no row matches, form stays null but FormID is still marked resolved. Later calls
            // return null without querying again.
            form = targetDao.load(FormID);
            form__resolvedKey = FormID;
        }
        return form;
    }

    public void setForm(CompanyForm form) {
        this.form = form;
        // Keeps FormID and the cache key in step, so getForm returns this object with no lookup. A
        // null form, or a form with no ID, sets FormID to null.
        FormID = form == null ? null : form.getID();
        form__resolvedKey = FormID;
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

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
