/*
 * Maps Company objects to the SQLite table COMPANY through greenDAO's AbstractDao. It works like
 * the other DAOs here: Properties ordinals 0–3 fix the column order in createTable, the cursor
 * offsets when reading, and (ordinal + 1) the bind indexes. The Date field is stored as an INTEGER
 * count of epoch milliseconds, written with getTime and read back with new Date. COMPANY_ID is the
 * key and is filled from the insert's row id. Entities receive the DaoSession passed to the
 * two-argument constructor.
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
 * DAO for table COMPANY.
*/
public class CompanyDao extends AbstractDao<Company, Long> {

    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property CompanyID = new Property(0, Long.class, "companyID", true, "COMPANY_ID");
        public final static Property JobID = new Property(1, Long.class, "jobID", false, "JOB_ID");
        public final static Property CompanyName = new Property(2, String.class, "companyName", false, "COMPANY_NAME");
        /**
         * The Date is kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property LoadedLastCompanyDocument = new Property(3, java.util.Date.class, "loadedLastCompanyDocument", false, "LOADED_LAST_COMPANY_DOCUMENT");
    };

    /**
     * Null when the one-argument constructor is used. attachEntity passes it to each Company in
     * either case.
     */
    private DaoSession daoSession;

    public CompanyDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals. COMPANY_ID is an INTEGER PRIMARY KEY,
        // so a NULL key on insert gets a row id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY' (" + //
                "'COMPANY_ID' INTEGER PRIMARY KEY," + // 0: companyID
                "'JOB_ID' INTEGER," + // 1: jobID
                "'COMPANY_NAME' TEXT," + // 2: companyName
                "'LOADED_LAST_COMPANY_DOCUMENT' INTEGER);"); // 3: loadedLastCompanyDocument
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Company entity) {
        // Clears earlier bindings so that fields skipped as null become SQL NULL instead of
        // keeping an older value.
        stmt.clearBindings();
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(1, companyID);
        }
 
        Long jobID = entity.getJobID();
        if (jobID != null) {
            stmt.bindLong(2, jobID);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(3, companyName);
        }
 
        java.util.Date loadedLastCompanyDocument = entity.getLoadedLastCompanyDocument();
        if (loadedLastCompanyDocument != null) {
            // Stores the Date as epoch milliseconds. For example, new Date(0) is stored as 0.
            stmt.bindLong(4, loadedLastCompanyDocument.getTime());
        }
    }

    @Override
    protected void attachEntity(Company entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into null rather than 0 or a Date at the epoch; the Date
        // is rebuilt from the stored milliseconds.
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // companyID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // jobID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyName
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // loadedLastCompanyDocument
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        entity.setCompanyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompanyName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Overwrites every field of the existing entity, including setting it to null where the
        // column is NULL.
        entity.setLoadedLastCompanyDocument(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Company entity, long rowId) {
        // The insert's row id is the COMPANY_ID and is written back to the entity.
        entity.setCompanyID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Company entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getCompanyID();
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
