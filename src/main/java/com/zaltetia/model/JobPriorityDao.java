/*
 * Maps JobPriority objects to the JOB_PRIORITY table through the greenDAO base class. The Property
 * ordinals fix the column order used by createTable, by bindValues at ordinal plus one and by
 * readEntity at offset plus ordinal, so these must change together. Unlike JobPartDao and
 * JobStatusDao, it keeps no session and does not override attachEntity, and JobPriority has no
 * session field to receive one.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table JOB_PRIORITY.
*/
public class JobPriorityDao extends AbstractDao<JobPriority, Long> {

    public static final String TABLENAME = "JOB_PRIORITY";

    /**
     * Properties of entity JobPriority.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; it is also the column that readKey and readEntity read
         * first.
         */
        public final static Property JobPriorityID = new Property(0, Long.class, "JobPriorityID", true, "JOB_PRIORITY_ID");
        public final static Property JobPriorityName = new Property(1, String.class, "JobPriorityName", false, "JOB_PRIORITY_NAME");
        public final static Property Icon = new Property(2, String.class, "Icon", false, "ICON");
    };


    public JobPriorityDao(DaoConfig config) {
        super(config);
    }
    
    public JobPriorityDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO keeps no copy because JobPriority has
        // no relations to resolve.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order because readEntity reads positions 0 to 2;
        // JOB_PRIORITY_ID as INTEGER PRIMARY KEY aliases the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "'JOB_PRIORITY' (" + //
                "'JOB_PRIORITY_ID' INTEGER PRIMARY KEY ," + // 0: JobPriorityID
                "'JOB_PRIORITY_NAME' TEXT," + // 1: JobPriorityName
                "'ICON' TEXT);"); // 2: Icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB_PRIORITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JobPriority entity) {
        // Clearing first turns any null field into SQL NULL instead of reusing the previous
        // entity's binding; a null ID lets SQLite assign a fresh rowid on insert.
        stmt.clearBindings();
 
        Long JobPriorityID = entity.getJobPriorityID();
        if (JobPriorityID != null) {
            stmt.bindLong(1, JobPriorityID);
        }
 
        String JobPriorityName = entity.getJobPriorityName();
        if (JobPriorityName != null) {
            stmt.bindString(2, JobPriorityName);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(3, Icon);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JobPriority readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field rather than a zero or an empty string.
        JobPriority entity = new JobPriority( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobPriorityID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JobPriorityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Icon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobPriority entity, int offset) {
        // Refills an existing instance in place, overwriting all three fields.
        entity.setJobPriorityID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobPriorityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JobPriority entity, long rowId) {
        // Because of the rowid alias, the insert's rowid is the primary key value.
        entity.setJobPriorityID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobPriority entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getJobPriorityID();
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
