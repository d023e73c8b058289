/*
 * Maps JobStatusRecord entities to the JOB_STATUS_RECORD SQLite table through greenDAO's
 * AbstractDao, keyed by JobStatusRecordID. createTable and dropTable manage the schema. On writes
 * the base class calls bindValues to fill a prepared statement, then updateKeyAfterInsert to copy
 * the new row id back. On reads it calls readKey and readEntity with a column offset. Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the 0-based cursor offsets
 * all describe the same positions and must change together. Attached entities receive the session,
 * and _queryJob_JobStatusRecords builds one cached per-job query.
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
 * DAO for table JOB_STATUS_RECORD.
*/
public class JobStatusRecordDao extends AbstractDao<JobStatusRecord, Long> {

    public static final String TABLENAME = "JOB_STATUS_RECORD";

    /**
     * Properties of entity JobStatusRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal equals the column's position in createTable and its offset in
         * readEntity, so adding a column means updating all of these in step.
         */
        public final static Property JobStatusRecordID = new Property(0, Long.class, "JobStatusRecordID", true, "JOB_STATUS_RECORD_ID");
        public final static Property StaffID = new Property(1, Long.class, "StaffID", false, "STAFF_ID");
        public final static Property JobID = new Property(2, Long.class, "JobID", false, "JOB_ID");
        public final static Property JobStatusID = new Property(3, Long.class, "JobStatusID", false, "JOB_STATUS_ID");
        public final static Property CreatedOn = new Property(4, java.util.Date.class, "CreatedOn", false, "CREATED_ON");
        /**
         * Longitude and Latitude are kept as text rather than numbers, so whatever string the
         * entity holds is stored and returned unchanged.
         */
        public final static Property Longitude = new Property(5, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(6, String.class, "latitude", false, "LATITUDE");
    };

    /**
     * Set only by the two-argument constructor, and null with the one-argument one; attachEntity
     * copies it into every entity this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryJob_JobStatusRecords and reused after that; its creation is
     * guarded by synchronized(this).
     */
    private Query<JobStatusRecord> job_JobStatusRecordsQuery;

    public JobStatusRecordDao(DaoConfig config) {
        super(config);
    }
    
    public JobStatusRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes JOB_STATUS_RECORD_ID an alias of SQLite's rowid, so a row
        // inserted with a null key gets an id from SQLite, which updateKeyAfterInsert then writes
        // back.
        db.execSQL("CREATE TABLE " + constraint + "'JOB_STATUS_RECORD' (" + //
                "'JOB_STATUS_RECORD_ID' INTEGER PRIMARY KEY," + // 0: JobStatusRecordID
                "'STAFF_ID' INTEGER," + // 1: StaffID
                "'JOB_ID' INTEGER," + // 2: JobID
                "'JOB_STATUS_ID' INTEGER," + // 3: JobStatusID
                "'CREATED_ON' INTEGER," + // 4: CreatedOn
                "'LONGITUDE' TEXT," + // 5: longitude
                "'LATITUDE' TEXT);"); // 6: latitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB_STATUS_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JobStatusRecord entity) {
        // The statement is reused across entities and null fields are simply skipped below, so
        // clearing first is what makes a skipped parameter NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long JobStatusRecordID = entity.getJobStatusRecordID();
        if (JobStatusRecordID != null) {
            // Bind indexes are 1-based while cursor offsets in readEntity are 0-based, so bind
            // index n matches offset n-1.
            stmt.bindLong(1, JobStatusRecordID);
        }
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(2, StaffID);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(3, JobID);
        }
 
        Long JobStatusID = entity.getJobStatusID();
        if (JobStatusID != null) {
            stmt.bindLong(4, JobStatusID);
        }
 
        java.util.Date CreatedOn = entity.getCreatedOn();
        if (CreatedOn != null) {
            // Stored as epoch milliseconds; readEntity rebuilds it with new Date(long), so a Date
            // whose getTime() is 1500 round-trips as 1500.
            stmt.bindLong(5, CreatedOn.getTime());
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(6, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
    }

    @Override
    protected void attachEntity(JobStatusRecord entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, so every entity this DAO attaches
        // carries the same session as the DAO, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets one cursor row
        // carry other columns before them; a NULL key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JobStatusRecord readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, so a NULL becomes a null field instead of a
        // primitive default.
        JobStatusRecord entity = new JobStatusRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobStatusRecordID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // StaffID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // JobID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // JobStatusID
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // CreatedOn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // longitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // latitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobStatusRecord entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setJobStatusRecordID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStaffID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJobID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJobStatusID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreatedOn(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JobStatusRecord entity, long rowId) {
        // Because the key column is the rowid alias, rowId is the key value; storing it lets the
        // entity be updated or deleted by key afterwards.
        entity.setJobStatusRecordID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobStatusRecord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getJobStatusRecordID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place.
        return true;
    }
    
    /** Internal query to resolve the "jobStatusRecords" to-many relationship of Job. */
    public List<JobStatusRecord> _queryJob_JobStatusRecords(Long JobID) {
        synchronized (this) {
            // Only the first caller builds the query; eq(null) merely reserves parameter 0, and
            // each call fills it below.
            if (job_JobStatusRecordsQuery == null) {
                QueryBuilder<JobStatusRecord> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.JobID.eq(null));
                job_JobStatusRecordsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting parameter 0
        // here cannot change a query another thread is running.
        Query<JobStatusRecord> query = job_JobStatusRecordsQuery.forCurrentThread();
        query.setParameter(0, JobID);
        return query.list();
    }

}
