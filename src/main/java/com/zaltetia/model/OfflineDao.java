/*
 * Maps Offline objects to and from the OFFLINE SQLite table for greenDAO's AbstractDao. bindValues
 * writes an entity's fields into a statement, readKey and readEntity rebuild the key or the entity
 * from a cursor row, and updateKeyAfterInsert stores the new row ID. Properties, the CREATE TABLE
 * text, the bind slots and the cursor reads all use one column order, ID at 0 through
 * serviceStaffID at 6, and must stay in step.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * DAO for table "OFFLINE".
*/
public class OfflineDao extends AbstractDao<Offline, Long> {

    public static final String TABLENAME = "OFFLINE";

    /**
     * Properties of entity Offline.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's index relative to the cursor offset. ID is the primary key,
         * and its property and column share the same name.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property ServiceName = new Property(1, String.class, "serviceName", false, "SERVICE_NAME");
        public final static Property ServiceKeys = new Property(2, String.class, "serviceKeys", false, "SERVICE_KEYS");
        public final static Property ServiceValues = new Property(3, String.class, "serviceValues", false, "SERVICE_VALUES");
        public final static Property ClassName = new Property(4, String.class, "className", false, "CLASS_NAME");
        public final static Property ErrorCounter = new Property(5, Integer.class, "errorCounter", false, "ERROR_COUNTER");
        public final static Property ServiceStaffID = new Property(6, Long.class, "serviceStaffID", false, "SERVICE_STAFF_ID");
    };


    public OfflineDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS 'OFFLINE'",
        // which does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY is SQLite's rowid, so an entity inserted with a null ID gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "'OFFLINE' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: ID
                "'SERVICE_NAME' TEXT," + // 1: serviceName
                "'SERVICE_KEYS' TEXT," + // 2: serviceKeys
                "'SERVICE_VALUES' TEXT," + // 3: serviceValues
                "'CLASS_NAME' TEXT," + // 4: className
                "'ERROR_COUNTER' INTEGER," + // 5: errorCounter
                "'SERVICE_STAFF_ID' INTEGER);"); // 6: serviceStaffID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this gives "DROP TABLE IF EXISTS 'OFFLINE'", which does not fail when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFFLINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Offline entity) {
        // Bindings are cleared first because null fields below are left unbound. They must read as
        // NULL, not as values left from an earlier entity.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // Slots are 1-based, one past the ordinal; for example, serviceStaffID at ordinal 6 is
            // bound to slot 7.
            stmt.bindLong(1, ID);
        }
 
        String serviceName = entity.getServiceName();
        if (serviceName != null) {
            stmt.bindString(2, serviceName);
        }
 
        String serviceKeys = entity.getServiceKeys();
        if (serviceKeys != null) {
            stmt.bindString(3, serviceKeys);
        }
 
        String serviceValues = entity.getServiceValues();
        if (serviceValues != null) {
            stmt.bindString(4, serviceValues);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(5, className);
        }
 
        Integer errorCounter = entity.getErrorCounter();
        if (errorCounter != null) {
            // The Integer is unboxed and bound as a long; readEntity reads it back with getInt.
            stmt.bindLong(6, errorCounter);
        }
 
        Long serviceStaffID = entity.getServiceStaffID();
        if (serviceStaffID != null) {
            stmt.bindLong(7, serviceStaffID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, or returns null if that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Offline readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal; for example, with offset 2, className
        // comes from column 6. NULL columns become null fields.
        Offline entity = new Offline( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serviceKeys
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceValues
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // className
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // errorCounter
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // serviceStaffID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Offline entity, int offset) {
        // Refills every field of an existing entity from the same columns as the constructor form,
        // setting a field to null where its column is NULL.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceKeys(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceValues(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setErrorCounter(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setServiceStaffID(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Offline entity, long rowId) {
        // Stores the row ID from the insert in the entity, so later update or delete calls address
        // that row.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Offline entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class change Offline instances in place, as the
        // three-argument readEntity and updateKeyAfterInsert do.
        return true;
    }
    
    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
