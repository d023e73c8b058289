/*
 * Holds one row of the MESSAGE table as nullable fields with plain getters and setters. MessageDao
 * fills it from a cursor through the eight-argument constructor or the setters, and reads the
 * getters when it binds a statement. No field is checked or converted here.
 */
package com.zaltetia.model;

import java.util.Date;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table "MESSAGE".
 */
public class Message {

    private Long MessageID;
    /**
     * The staff IDs are Integer while companyID is Long; MessageDao reads them with getInt and
     * getLong to match.
     */
    private Integer SenderStaffID;
    private Integer ToStaffID;
    private Long companyID;
    /**
     * MessageDao stores this as milliseconds since the epoch in an INTEGER column.
     */
    private java.util.Date DateTime;
    private String MessageText;
    /**
     * A null flag is stored as SQL NULL, not as false; MessageDao writes true as 1 and false as 0.
     */
    private Boolean IsRead;
    private Boolean IsReceived;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Message() {
    }

    public Message(Long MessageID) {
        this.MessageID = MessageID;
    }

    /**
     * The argument order matches the column order that MessageDao.readEntity passes, index 0 to 7,
     * so reordering parameters here breaks that mapping.
     */
    public Message(Long MessageID, Integer SenderStaffID, Integer ToStaffID, Long companyID, java.util.Date DateTime, String MessageText, Boolean IsRead, Boolean IsReceived) {
        this.MessageID = MessageID;
        this.SenderStaffID = SenderStaffID;
        this.ToStaffID = ToStaffID;
        this.companyID = companyID;
        this.DateTime = DateTime;
        this.MessageText = MessageText;
        this.IsRead = IsRead;
        this.IsReceived = IsReceived;
    }

    public Long getMessageID() {
        return MessageID;
    }

    /**
     * MessageDao.updateKeyAfterInsert calls this with the row ID after an insert.
     */
    public void setMessageID(Long MessageID) {
        this.MessageID = MessageID;
    }

    public Integer getSenderStaffID() {
        return SenderStaffID;
    }

    public void setSenderStaffID(Integer SenderStaffID) {
        this.SenderStaffID = SenderStaffID;
    }

    public Integer getToStaffID() {
        return ToStaffID;
    }

    public void setToStaffID(Integer ToStaffID) {
        this.ToStaffID = ToStaffID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public java.util.Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(java.util.Date DateTime) {
        this.DateTime = DateTime;
    }

    public String getMessageText() {
        return MessageText;
    }

    public void setMessageText(String MessageText) {
        this.MessageText = MessageText;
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

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
