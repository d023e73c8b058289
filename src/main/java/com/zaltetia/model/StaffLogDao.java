/*
 * Maps StaffLog entities to the SQLite STAFF_LOG table through greenDAO's AbstractDao: createTable
 * and dropTable manage the schema, bindValues copies fields into a statement, and readKey and both
 * readEntity methods read a cursor row back. Column order 0 to 3 is shared by Properties, the
 * CREATE TABLE text, bindValues (as parameters 1 to 4) and the readers, so they change together.
 * It keeps no session and has no attachEntity override, so StaffLog objects stay plain data.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "STAFF_LOG".
*/
public class StaffLogDao extends AbstractDao<StaffLog, Long> {

    /**
     * The SQL below writes 'STAFF_LOG' literally rather than using this constant, so a rename must
     * change it too.
     */
    public static final String TABLENAME = "STAFF_LOG";

    /**
     * Properties of entity StaffLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Java field and the column are both named ID here; only this Property is flagged as
         * the primary key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property StaffID = new Property(1, Long.class, "StaffID", false, "STAFF_ID");
        public final static Property ShiftType = new Property(2, Boolean.class, "ShiftType", false, "SHIFT_TYPE");
        public final static Property TravellingType = new Property(3, Boolean.class, "TravellingType", false, "TRAVELLING_TYPE");
    };


    public StaffLogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; nothing in this class stores it.
     */
    public StaffLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without a bound ID gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "'STAFF_LOG' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: ID
                "'STAFF_ID' INTEGER," + // 1: StaffID
                "'SHIFT_TYPE' INTEGER," + // 2: ShiftType
                "'TRAVELLING_TYPE' INTEGER);"); // 3: TravellingType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STAFF_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StaffLog entity) {
        // Clearing first makes each null field stay unbound, read as NULL, rather than keep an
        // earlier value.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(2, StaffID);
        }
 
        Boolean ShiftType = entity.getShiftType();
        if (ShiftType != null) {
            // Booleans bind as 1 or 0; null stays NULL.
            stmt.bindLong(3, ShiftType ? 1l: 0l);
        }
 
        Boolean TravellingType = entity.getTravellingType();
        if (TravellingType != null) {
            stmt.bindLong(4, TravellingType ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StaffLog readEntity(Cursor cursor, int offset) {
        // isNull checks keep NULL as Java null; for the two Booleans any nonzero value, such as a
        // stored 2, reads as true.
        StaffLog entity = new StaffLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // StaffID
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // ShiftType
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // TravellingType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StaffLog entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStaffID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShiftType(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTravellingType(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StaffLog entity, long rowId) {
        // rowId is the key SQLite assigned; a StaffLog inserted as rowId 4 gets ID 4.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StaffLog entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getID();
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
