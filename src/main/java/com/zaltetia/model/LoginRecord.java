package com.zaltetia.model;

import java.util.Date;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table "LOGIN_RECORD".
 */
public class LoginRecord {

    /**
     * Every field is boxed, so null means an empty column, which is not the same as 0 or false.
     */
    private Long id;
    private Long StaffID;
    private java.util.Date DateTime;
    /**
     * A null isLogin is a third state apart from true and false; check for null before unboxing.
     */
    private Boolean isLogin;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public LoginRecord() {
    }

    public LoginRecord(Long id) {
        this.id = id;
    }

    public LoginRecord(Long id, Long StaffID, java.util.Date DateTime, Boolean isLogin) {
        this.id = id;
        this.StaffID = StaffID;
        this.DateTime = DateTime;
        this.isLogin = isLogin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStaffID() {
        return StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public java.util.Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(java.util.Date DateTime) {
        this.DateTime = DateTime;
    }

    public Boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(Boolean isLogin) {
        this.isLogin = isLogin;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
