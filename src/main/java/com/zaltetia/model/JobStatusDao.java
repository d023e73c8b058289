/*
 * Maps JobStatus objects to the two-column JOB_STATUS table through the greenDAO base class, with
 * the column order fixed by the Property ordinals in createTable, bindValues and readEntity. It
 * keeps the session from its two-argument constructor and hands it to each attached entity.
 * JobStatus needs that session for getJobs and for its delete, update and refresh calls; an entity
 * without a session throws DaoException on them.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table JOB_STATUS.
*/
public class JobStatusDao extends AbstractDao<JobStatus, Long> {

    public static final String TABLENAME = "JOB_STATUS";

    /**
     * Properties of entity JobStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property JobStatusID = new Property(0, Long.class, "JobStatusID", true, "JOB_STATUS_ID");
        public final static Property JobStatusName = new Property(1, String.class, "JobStatusName", false, "JOB_STATUS_NAME");
    };

    /**
     * Null when the DAO is constructed with only a DaoConfig; attachEntity then passes null and
     * leaves entities detached.
     */
    private DaoSession daoSession;


    public JobStatusDao(DaoConfig config) {
        super(config);
    }
    
    public JobStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the ordinals, because readEntity reads the ID at position 0 and
        // the name at position 1.
        db.execSQL("CREATE TABLE " + constraint + "'JOB_STATUS' (" + //
                "'JOB_STATUS_ID' INTEGER PRIMARY KEY ," + // 0: JobStatusID
                "'JOB_STATUS_NAME' TEXT);"); // 1: JobStatusName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB_STATUS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JobStatus entity) {
        // The statement is reused and keeps old bindings, so clearing it ensures a null name or ID
        // is written as NULL; a null ID gets a new rowid on insert.
        stmt.clearBindings();
 
        Long JobStatusID = entity.getJobStatusID();
        if (JobStatusID != null) {
            stmt.bindLong(1, JobStatusID);
        }
 
        String JobStatusName = entity.getJobStatusName();
        if (JobStatusName != null) {
            stmt.bindString(2, JobStatusName);
        }
    }

    @Override
    protected void attachEntity(JobStatus entity) {
        super.attachEntity(entity);
        // Gives the entity the session and, through it, this DAO, so its getJobs, delete, update
        // and refresh calls no longer throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JobStatus readEntity(Cursor cursor, int offset) {
        JobStatus entity = new JobStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobStatusID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // JobStatusName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobStatus entity, int offset) {
        // Overwrites an existing instance in place; the entity's cached jobs list is not touched
        // here.
        entity.setJobStatusID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobStatusName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JobStatus entity, long rowId) {
        // JOB_STATUS_ID is the rowid alias, so the insert's rowid is the new key.
        entity.setJobStatusID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobStatus entity) {
        if(entity != null) {
            return entity.getJobStatusID();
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
