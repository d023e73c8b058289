/*
 * Maps LoginRecord entities to the LOGIN_RECORD table, keyed by the _id column, using greenDAO's
 * AbstractDao. The base class drives the calls: bindValues for inserts and updates,
 * updateKeyAfterInsert to copy the row id back, and readKey and readEntity to build entities from
 * a cursor at a given offset. Unlike the job-related DAOs, it keeps no session, attaches none to
 * its entities and has no relationship query.
 */
package com.zaltetia.model;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table LOGIN_RECORD.
*/
public class LoginRecordDao extends AbstractDao<LoginRecord, Long> {

    public static final String TABLENAME = "LOGIN_RECORD";

    /**
     * Properties of entity LoginRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match both the createTable column order and the cursor offsets read
         * below; bind indexes are the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StaffID = new Property(1, Long.class, "StaffID", false, "STAFF_ID");
        public final static Property DateTime = new Property(2, java.util.Date.class, "DateTime", false, "DATE_TIME");
        /**
         * isLogin is a Boolean stored as INTEGER 1 or 0 in IS_LOGIN.
         */
        public final static Property IsLogin = new Property(3, Boolean.class, "isLogin", false, "IS_LOGIN");
    };

    public LoginRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class; no field here keeps it.
     */
    public LoginRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a record inserted with a null id
        // receives a new one.
        db.execSQL("CREATE TABLE " + constraint + "'LOGIN_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'STAFF_ID' INTEGER," + // 1: StaffID
                "'DATE_TIME' INTEGER," + // 2: DateTime
                "'IS_LOGIN' INTEGER);"); // 3: isLogin
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOGIN_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoginRecord entity) {
        // The statement is reused, and null fields below are skipped, so clearing first makes
        // those parameters NULL instead of leftovers from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(2, StaffID);
        }
 
        java.util.Date DateTime = entity.getDateTime();
        if (DateTime != null) {
            // DATE_TIME holds epoch milliseconds from getTime(); readEntity turns it back into a
            // Date.
            stmt.bindLong(3, DateTime.getTime());
        }
 
        Boolean isLogin = entity.getIsLogin();
        if (isLogin != null) {
            // true binds 1 and false binds 0; readEntity maps any nonzero value back to true, so a
            // stored 2 would also read as true.
            stmt.bindLong(4, isLogin ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoginRecord readEntity(Cursor cursor, int offset) {
        LoginRecord entity = new LoginRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // StaffID
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // DateTime
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isLogin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStaffID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDateTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setIsLogin(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoginRecord entity, long rowId) {
        // Copies the SQLite row id into the entity so later updates and deletes by key find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoginRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
