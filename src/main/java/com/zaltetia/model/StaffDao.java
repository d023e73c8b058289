/*
 * Maps Staff entities to the STAFF table keyed by StaffID through greenDAO's AbstractDao, and
 * answers the query for one company's staff. The base class calls bindValues and
 * updateKeyAfterInsert when writing, and readKey and readEntity when reading a cursor at an
 * offset. Eighteen columns share one layout across Properties, createTable, the 1-based bind
 * indexes and the 0-based cursor offsets. Doubles map to REAL, Integers and Longs to INTEGER,
 * Booleans to 1 or 0, and strings to TEXT. attachEntity passes the session into each Staff, which
 * its company and permissions getters need.
 */
package com.zaltetia.model;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/** 
 * DAO for table STAFF.
*/
public class StaffDao extends AbstractDao<Staff, Long> {

    public static final String TABLENAME = "STAFF";

    /**
     * Properties of entity Staff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 17 equal the column positions in createTable and the cursor offsets in
         * readEntity, and bind indexes are the ordinal plus one; for example, HourlyRate has
         * ordinal 10, bind index 11 and cursor offset 10.
         */
        public final static Property StaffID = new Property(0, Long.class, "StaffID", true, "STAFF_ID");
        public final static Property CompanyID = new Property(1, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property FirstName = new Property(2, String.class, "FirstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "LastName", false, "LAST_NAME");
        public final static Property UserName = new Property(4, String.class, "UserName", false, "USER_NAME");
        public final static Property Password = new Property(5, String.class, "Password", false, "PASSWORD");
        public final static Property MobileNumber = new Property(6, String.class, "MobileNumber", false, "MOBILE_NUMBER");
        public final static Property Email = new Property(7, String.class, "Email", false, "EMAIL");
        public final static Property Phone = new Property(8, String.class, "Phone", false, "PHONE");
        public final static Property CompanyName = new Property(9, String.class, "CompanyName", false, "COMPANY_NAME");
        /**
         * HourlyRate and OvertimeRate are Doubles kept in REAL columns.
         */
        public final static Property HourlyRate = new Property(10, Double.class, "HourlyRate", false, "HOURLY_RATE");
        public final static Property OvertimeRate = new Property(11, Double.class, "OvertimeRate", false, "OVERTIME_RATE");
        public final static Property StaffStatusID = new Property(12, Long.class, "StaffStatusID", false, "STAFF_STATUS_ID");
        /**
         * RoleID and IntervalType are Integers kept in INTEGER columns and read back with getInt.
         */
        public final static Property RoleID = new Property(13, Integer.class, "RoleID", false, "ROLE_ID");
        public final static Property IntervalType = new Property(14, Integer.class, "IntervalType", false, "INTERVAL_TYPE");
        public final static Property SecurityKey = new Property(15, String.class, "SecurityKey", false, "SECURITY_KEY");
        /**
         * IsAppStatus and IsLogout are Booleans stored as 1 or 0, with NULL for an unset value.
         */
        public final static Property IsAppStatus = new Property(16, Boolean.class, "IsAppStatus", false, "IS_APP_STATUS");
        public final static Property IsLogout = new Property(17, Boolean.class, "IsLogout", false, "IS_LOGOUT");
    };

    /**
     * Set only by the two-argument constructor; attachEntity hands it to every Staff this DAO
     * attaches.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of _queryCompany_Staff and reused; creation is guarded by
     * synchronized(this).
     */
    private Query<Staff> company_StaffQuery;

    public StaffDao(DaoConfig config) {
        super(config);
    }
    
    public StaffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STAFF_ID INTEGER PRIMARY KEY aliases SQLite's rowid, so a Staff inserted with a null
        // StaffID receives a new id, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "'STAFF' (" + //
                "'STAFF_ID' INTEGER PRIMARY KEY," + // 0: StaffID
                "'COMPANY_ID' INTEGER," + // 1: companyID
                "'FIRST_NAME' TEXT," + // 2: FirstName
                "'LAST_NAME' TEXT," + // 3: LastName
                "'USER_NAME' TEXT," + // 4: UserName
                "'PASSWORD' TEXT," + // 5: Password
                "'MOBILE_NUMBER' TEXT," + // 6: MobileNumber
                "'EMAIL' TEXT," + // 7: Email
                "'PHONE' TEXT," + // 8: Phone
                "'COMPANY_NAME' TEXT," + // 9: CompanyName
                "'HOURLY_RATE' REAL," + // 10: HourlyRate
                "'OVERTIME_RATE' REAL," + // 11: OvertimeRate
                "'STAFF_STATUS_ID' INTEGER," + // 12: StaffStatusID
                "'ROLE_ID' INTEGER," + // 13: RoleID
                "'INTERVAL_TYPE' INTEGER," + // 14: IntervalType
                "'SECURITY_KEY' TEXT," + // 15: SecurityKey
                "'IS_APP_STATUS' INTEGER," + // 16: IsAppStatus
                "'IS_LOGOUT' INTEGER);"); // 17: IsLogout
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STAFF'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Staff entity) {
        // The statement is reused, and every null field below is skipped, so clearing first makes
        // those parameters NULL rather than the previous staff member's values.
        stmt.clearBindings();
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(1, StaffID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(2, companyID);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(3, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(4, LastName);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(5, UserName);
        }
 
        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(6, Password);
        }
 
        String MobileNumber = entity.getMobileNumber();
        if (MobileNumber != null) {
            stmt.bindString(7, MobileNumber);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(8, Email);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(9, Phone);
        }
 
        String CompanyName = entity.getCompanyName();
        if (CompanyName != null) {
            stmt.bindString(10, CompanyName);
        }
 
        Double HourlyRate = entity.getHourlyRate();
        if (HourlyRate != null) {
            // bindDouble stores the rate as REAL, and readEntity reads it back with getDouble.
            stmt.bindDouble(11, HourlyRate);
        }
 
        Double OvertimeRate = entity.getOvertimeRate();
        if (OvertimeRate != null) {
            stmt.bindDouble(12, OvertimeRate);
        }
 
        Long StaffStatusID = entity.getStaffStatusID();
        if (StaffStatusID != null) {
            stmt.bindLong(13, StaffStatusID);
        }
 
        Integer RoleID = entity.getRoleID();
        if (RoleID != null) {
            // The Integer is unboxed and widened to long for bindLong; readEntity narrows it back
            // with getInt, which is exact for any int stored here.
            stmt.bindLong(14, RoleID);
        }
 
        Integer IntervalType = entity.getIntervalType();
        if (IntervalType != null) {
            stmt.bindLong(15, IntervalType);
        }
 
        String SecurityKey = entity.getSecurityKey();
        if (SecurityKey != null) {
            stmt.bindString(16, SecurityKey);
        }
 
        Boolean IsAppStatus = entity.getIsAppStatus();
        if (IsAppStatus != null) {
            // true binds 1 and false binds 0; readEntity treats any nonzero value as true.
            stmt.bindLong(17, IsAppStatus ? 1l: 0l);
        }
 
        Boolean IsLogout = entity.getIsLogout();
        if (IsLogout != null) {
            stmt.bindLong(18, IsLogout ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Staff entity) {
        super.attachEntity(entity);
        // This is how Staff entities from this DAO get the session that Staff.getCompany and
        // getPermissions need; if the DAO was built with the one-argument constructor, the session
        // passed is null and those getters throw DaoException when they have to load.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor; a NULL key column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Staff readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL becomes a null field rather than 0,
        // 0.0 or false.
        Staff entity = new Staff( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // StaffID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companyID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FirstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // MobileNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Phone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CompanyName
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // HourlyRate
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // OvertimeRate
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // StaffStatusID
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // RoleID
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // IntervalType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // SecurityKey
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // IsAppStatus
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // IsLogout
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Staff entity, int offset) {
        // Refills an existing Staff in place, using the same offsets and null handling as the
        // constructor form.
        entity.setStaffID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobileNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHourlyRate(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setOvertimeRate(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setStaffStatusID(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setRoleID(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIntervalType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSecurityKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsAppStatus(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsLogout(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Staff entity, long rowId) {
        // Because STAFF_ID is the rowid alias, rowId is the key, and storing it lets the entity be
        // updated or deleted by key later.
        entity.setStaffID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Staff entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getStaffID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update Staff entities in place.
        return true;
    }
    
    /** Internal query to resolve the "staff" to-many relationship of Company. */
    public List<Staff> _queryCompany_Staff(Long companyID) {
        synchronized (this) {
            // Only the first caller builds the query; eq(null) just reserves parameter 0 for the
            // company id.
            if (company_StaffQuery == null) {
                QueryBuilder<Staff> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.CompanyID.eq(null));
                company_StaffQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so concurrent callers can set
        // different company ids safely apart from one another.
        Query<Staff> query = company_StaffQuery.forCurrentThread();
        query.setParameter(0, companyID);
        return query.list();
    }

}
