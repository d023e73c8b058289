/*
 * Holds one document type row: a nullable key and three text fields, each reached only through a
 * getter and setter. CompanyDocumentTypeDao fills it from a cursor and sets its key after an
 * insert.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table COMPANY_DOCUMENT_TYPE.
 */
public class CompanyDocumentType {

    /**
     * Stays null on a new object until CompanyDocumentTypeDao.updateKeyAfterInsert stores the row
     * id that the insert assigned.
     */
    private Long documentTypeID;
    private String typeName;
    private String typeInitials;
    private String typeTitle;

    public CompanyDocumentType() {
    }

    public CompanyDocumentType(Long documentTypeID) {
        this.documentTypeID = documentTypeID;
    }

    /**
     * The argument order matches the column order that CompanyDocumentTypeDao.readEntity passes
     * in: key, name, initials, title.
     */
    public CompanyDocumentType(Long documentTypeID, String typeName, String typeInitials, String typeTitle) {
        this.documentTypeID = documentTypeID;
        this.typeName = typeName;
        this.typeInitials = typeInitials;
        this.typeTitle = typeTitle;
    }

    public Long getDocumentTypeID() {
        return documentTypeID;
    }

    public void setDocumentTypeID(Long documentTypeID) {
        this.documentTypeID = documentTypeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeInitials() {
        return typeInitials;
    }

    public void setTypeInitials(String typeInitials) {
        this.typeInitials = typeInitials;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

}
