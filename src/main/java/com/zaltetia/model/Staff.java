/*
 * Holds one STAFF row and resolves two relations lazily through a DaoSession: getCompany loads the
 * Company keyed by companyID, and getPermissions loads the StaffPermission rows for StaffID. The
 * session arrives through __setDaoSession, which StaffDao calls when it attaches an entity; until
 * then, any load either getter needs throws DaoException. getCompany reloads whenever companyID
 * differs from the key it last resolved, while the permissions list stays cached until
 * resetPermissions clears it.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table STAFF.
 */
public class Staff {

    private Long StaffID;
    private Long companyID;
    private String FirstName;
    private String LastName;
    private String UserName;
    private String Password;
    private String MobileNumber;
    private String Email;
    private String Phone;
    private String CompanyName;
    private Double HourlyRate;
    private Double OvertimeRate;
    private Long StaffStatusID;
    private Integer RoleID;
    private Integer IntervalType;
    private String SecurityKey;
    private Boolean IsAppStatus;
    private Boolean IsLogout;

    /**
     * Company returned by the last load; it is reused only while company__resolvedKey equals
     * companyID.
     */
    private Company company;
    /**
     * The companyID value company was loaded for; null means nothing has been loaded yet or the
     * key loaded was null.
     */
    private Long company__resolvedKey;

    /**
     * Cached getPermissions result; null means the next call must query.
     */
    private List<StaffPermission> permissions;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Staff() {
    }

    public Staff(Long StaffID) {
        this.StaffID = StaffID;
    }

    /**
     * The argument order matches StaffDao's readEntity, which passes columns 0 to 17 in this
     * order.
     */
    public Staff(Long StaffID, Long companyID, String FirstName, String LastName, String UserName, String Password, String MobileNumber, String Email, String Phone, String CompanyName, Double HourlyRate, Double OvertimeRate, Long StaffStatusID, Integer RoleID, Integer IntervalType, String SecurityKey, Boolean IsAppStatus, Boolean IsLogout) {
        this.StaffID = StaffID;
        this.companyID = companyID;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.UserName = UserName;
        this.Password = Password;
        this.MobileNumber = MobileNumber;
        this.Email = Email;
        this.Phone = Phone;
        this.CompanyName = CompanyName;
        this.HourlyRate = HourlyRate;
        this.OvertimeRate = OvertimeRate;
        this.StaffStatusID = StaffStatusID;
        this.RoleID = RoleID;
        this.IntervalType = IntervalType;
        this.SecurityKey = SecurityKey;
        this.IsAppStatus = IsAppStatus;
        this.IsLogout = IsLogout;
    }

    public Long getStaffID() {
        return StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public Long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public Double getHourlyRate() {
        return HourlyRate;
    }

    public void setHourlyRate(Double HourlyRate) {
        this.HourlyRate = HourlyRate;
    }

    public Double getOvertimeRate() {
        return OvertimeRate;
    }

    public void setOvertimeRate(Double OvertimeRate) {
        this.OvertimeRate = OvertimeRate;
    }

    public Long getStaffStatusID() {
        return StaffStatusID;
    }

    public void setStaffStatusID(Long StaffStatusID) {
        this.StaffStatusID = StaffStatusID;
    }

    public Integer getRoleID() {
        return RoleID;
    }

    public void setRoleID(Integer RoleID) {
        this.RoleID = RoleID;
    }

    public Integer getIntervalType() {
        return IntervalType;
    }

    public void setIntervalType(Integer IntervalType) {
        this.IntervalType = IntervalType;
    }

    public String getSecurityKey() {
        return SecurityKey;
    }

    public void setSecurityKey(String SecurityKey) {
        this.SecurityKey = SecurityKey;
    }

    public Boolean getIsAppStatus() {
        return IsAppStatus;
    }

    public void setIsAppStatus(Boolean IsAppStatus) {
        this.IsAppStatus = IsAppStatus;
    }

    public Boolean getIsLogout() {
        return IsLogout;
    }

    public void setIsLogout(Boolean IsLogout) {
        this.IsLogout = IsLogout;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-one relationship, resolved on first access. */
    public Company getCompany() {
        // Example: the first call with companyID 5 loads Company 5 and records 5, and later calls
        // return the cached object. After setCompanyID(7) the keys differ, so Company 7 is loaded.
        // With a null companyID the resolved key stays null, so a load runs on every call.
        Long __key = this.companyID;
        if (company__resolvedKey == null || !company__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // A cached company is returned before this check is reached, so the exception
                // appears only when a load is actually needed.
                throw new DaoException("Entity is detached from DAO context");
            }
            company = daoSession.getCompanyDao().load(__key);
            company__resolvedKey = __key;
        }
        return company;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public synchronized List<StaffPermission> getPermissions() {
        if (permissions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The list is fetched by StaffID once; changing StaffID later does not refresh it,
            // only resetPermissions does.
            permissions = daoSession.getStaffPermissionDao()._queryStaff_Permissions(StaffID);
        }
        return permissions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPermissions() {
        // The next getPermissions call queries again; lists already returned to callers are not
        // changed.
        permissions = null;
    }

}
