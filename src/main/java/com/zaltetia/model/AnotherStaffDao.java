/*
 * Maps AnotherStaff objects to the ANOTHER_STAFF SQLite table on top of greenDAO's AbstractDao,
 * keyed by JobID. Static createTable and dropTable issue the DDL; bindValues copies an entity into
 * an insert or update statement, readEntity rebuilds or refills one from a cursor row, and
 * readKey, getKey and updateKeyAfterInsert handle the Long key. The same column order appears in
 * the CREATE TABLE list, the bind indexes (ordinal plus one), the cursor offsets and the
 * Properties ordinals, so a column change has to be made in all four together.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "ANOTHER_STAFF".
*/
public class AnotherStaffDao extends AbstractDao<AnotherStaff, Long> {

    /**
     * Same table name as the literals in the DDL below.
     */
    public static final String TABLENAME = "ANOTHER_STAFF";

    public AnotherStaffDao(DaoConfig config) {
        super(config);
    }
    
    public AnotherStaffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of raising
        // an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // JOB_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting without it bound
        // gets a generated key. Booleans are stored as INTEGER 0 or 1 and the date as INTEGER
        // milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'ANOTHER_STAFF' (" + //
                "'JOB_ID' INTEGER PRIMARY KEY ," + // 0: JobID
                "'JOB_STATUS_ID' INTEGER," + // 1: JobStatusID
                "'STAFF_ID' INTEGER," + // 2: StaffID
                "'JOB_TITLE' TEXT," + // 3: JobTitle
                "'JOB_DURATION' TEXT," + // 4: JobDuration
                "'ADDRESS1' TEXT," + // 5: Address1
                "'ADDRESS2' TEXT," + // 6: Address2
                "'SUBURB' TEXT," + // 7: Suburb
                "'IS_WARRANTY' INTEGER," + // 8: IsWarranty
                "'IS_INVOICE' INTEGER," + // 9: IsInvoice
                "'BOOKED_DATE' INTEGER);"); // 10: BookedDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ANOTHER_STAFF'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AnotherStaff entity) {
        // Clears values left from a previous entity on a reused statement; a null field then
        // leaves its parameter unbound, which SQLite treats as NULL.
        stmt.clearBindings();
        
        Long JobID = entity.getJobID();
        if (JobID != null) {
            // Statement parameters are 1-based, so each index is the column ordinal plus one, e.g.
            // JobID at ordinal 0 binds at 1.
            stmt.bindLong(1, JobID);
        }
 
        Long JobStatusID = entity.getJobStatusID();
        if (JobStatusID != null) {
            stmt.bindLong(2, JobStatusID);
        }
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(3, StaffID);
        }
 
        String JobTitle = entity.getJobTitle();
        if (JobTitle != null) {
            stmt.bindString(4, JobTitle);
        }
 
        String JobDuration = entity.getJobDuration();
        if (JobDuration != null) {
            stmt.bindString(5, JobDuration);
        }
 
        String Address1 = entity.getAddress1();
        if (Address1 != null) {
            stmt.bindString(6, Address1);
        }
 
        String Address2 = entity.getAddress2();
        if (Address2 != null) {
            stmt.bindString(7, Address2);
        }
 
        String Suburb = entity.getSuburb();
        if (Suburb != null) {
            stmt.bindString(8, Suburb);
        }
 
        Boolean IsWarranty = entity.getIsWarranty();
        if (IsWarranty != null) {
            // true binds as 1 and false as 0.
            stmt.bindLong(9, IsWarranty ? 1l: 0l);
        }
 
        Boolean IsInvoice = entity.getIsInvoice();
        if (IsInvoice != null) {
            stmt.bindLong(10, IsInvoice ? 1l: 0l);
        }
 
        java.util.Date BookedDate = entity.getBookedDate();
        if (BookedDate != null) {
            // Stored as the epoch milliseconds from getTime.
            stmt.bindLong(11, BookedDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AnotherStaff readEntity(Cursor cursor, int offset) {
        // offset is added to each column ordinal, so the entity's columns can start anywhere in
        // the cursor row; arguments follow the constructor's column order.
        AnotherStaff entity = new AnotherStaff( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // JobStatusID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // StaffID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // JobTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // JobDuration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Address1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Address2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Suburb
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // IsWarranty
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // IsInvoice
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // BookedDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AnotherStaff entity, int offset) {
        // Refills an existing object in place; all eleven fields are overwritten, NULL columns
        // with null.
        entity.setJobID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobStatusID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStaffID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJobTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJobDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSuburb(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads back as true.
        entity.setIsWarranty(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsInvoice(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setBookedDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AnotherStaff entity, long rowId) {
        // rowId is the key SQLite assigned, copied into the entity so it carries its key after
        // insert.
        entity.setJobID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AnotherStaff entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getJobID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity AnotherStaff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only JobID is flagged as the key, and the ordinals must match the column order above.
         */
        public final static Property JobID = new Property(0, Long.class, "JobID", true, "JOB_ID");
        public final static Property JobStatusID = new Property(1, Long.class, "JobStatusID", false, "JOB_STATUS_ID");
        public final static Property StaffID = new Property(2, Long.class, "StaffID", false, "STAFF_ID");
        public final static Property JobTitle = new Property(3, String.class, "JobTitle", false, "JOB_TITLE");
        public final static Property JobDuration = new Property(4, String.class, "JobDuration", false, "JOB_DURATION");
        public final static Property Address1 = new Property(5, String.class, "Address1", false, "ADDRESS1");
        public final static Property Address2 = new Property(6, String.class, "Address2", false, "ADDRESS2");
        public final static Property Suburb = new Property(7, String.class, "Suburb", false, "SUBURB");
        public final static Property IsWarranty = new Property(8, Boolean.class, "IsWarranty", false, "IS_WARRANTY");
        public final static Property IsInvoice = new Property(9, Boolean.class, "IsInvoice", false, "IS_INVOICE");
        public final static Property BookedDate = new Property(10, java.util.Date.class, "BookedDate", false, "BOOKED_DATE");
    };

}
