/*
 * Maps SentJobNote entities to the SENT_JOB_NOTE table keyed by JobNoteID through greenDAO's
 * AbstractDao, and answers the per-job notes query. On writes the base class calls bindValues,
 * then updateKeyAfterInsert to store the row id in JobNoteID. On reads it calls readKey and
 * readEntity at a cursor offset. Dates become epoch milliseconds and Booleans become 1 or 0. The
 * Properties ordinals, the CREATE TABLE order and the cursor offsets share one column layout. When
 * built with a session, the DAO hands it to every entity it attaches.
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
 * DAO for table SENT_JOB_NOTE.
*/
public class SentJobNoteDao extends AbstractDao<SentJobNote, Long> {

    public static final String TABLENAME = "SENT_JOB_NOTE";

    /**
     * Properties of entity SentJobNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * JobNoteID is both the entity's id field and the primary key; ordinals 0 to 7 must follow
         * the createTable order and the readEntity offsets.
         */
        public final static Property JobNoteID = new Property(0, Long.class, "JobNoteID", true, "JOB_NOTE_ID");
        public final static Property JobID = new Property(1, Long.class, "JobID", false, "JOB_ID");
        public final static Property CompanyID = new Property(2, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property Attachment = new Property(3, String.class, "Attachment", false, "ATTACHMENT");
        public final static Property Description = new Property(4, String.class, "Description", false, "DESCRIPTION");
        public final static Property DateTime = new Property(5, java.util.Date.class, "DateTime", false, "DATE_TIME");
        /**
         * IsRead and IsReceived are Booleans stored as INTEGER 1 or 0, with NULL kept for an unset
         * value.
         */
        public final static Property IsRead = new Property(6, Boolean.class, "IsRead", false, "IS_READ");
        public final static Property IsReceived = new Property(7, Boolean.class, "IsReceived", false, "IS_RECEIVED");
    };

    /**
     * Non-null only with the two-argument constructor; attachEntity copies it into each
     * SentJobNote it attaches.
     */
    private DaoSession daoSession;

    /**
     * Built by the first _queryJob_Sentnotes call and reused; creation is guarded by
     * synchronized(this).
     */
    private Query<SentJobNote> job_SentnotesQuery;

    public SentJobNoteDao(DaoConfig config) {
        super(config);
    }
    
    public SentJobNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // JOB_NOTE_ID INTEGER PRIMARY KEY is the rowid alias, so a note inserted with a null id
        // gets one from SQLite; ATTACHMENT and DESCRIPTION are free text.
        db.execSQL("CREATE TABLE " + constraint + "'SENT_JOB_NOTE' (" + //
                "'JOB_NOTE_ID' INTEGER PRIMARY KEY," + // 0: JobNoteID
                "'JOB_ID' INTEGER," + // 1: JobID
                "'COMPANY_ID' INTEGER," + // 2: companyID
                "'ATTACHMENT' TEXT," + // 3: Attachment
                "'DESCRIPTION' TEXT," + // 4: Description
                "'DATE_TIME' INTEGER," + // 5: DateTime
                "'IS_READ' INTEGER," + // 6: IsRead
                "'IS_RECEIVED' INTEGER);"); // 7: IsReceived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SENT_JOB_NOTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SentJobNote entity) {
        // The reused statement must be cleared because null fields are skipped below, and a
        // skipped parameter has to bind as NULL.
        stmt.clearBindings();
 
        Long JobNoteID = entity.getJobNoteID();
        if (JobNoteID != null) {
            stmt.bindLong(1, JobNoteID);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(2, JobID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(3, companyID);
        }
 
        String Attachment = entity.getAttachment();
        if (Attachment != null) {
            stmt.bindString(4, Attachment);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
 
        java.util.Date DateTime = entity.getDateTime();
        if (DateTime != null) {
            // Stored as epoch milliseconds; readEntity rebuilds the Date from this long.
            stmt.bindLong(6, DateTime.getTime());
        }
 
        Boolean IsRead = entity.getIsRead();
        if (IsRead != null) {
            // true binds 1 and false binds 0, while a null Boolean leaves the column NULL, so
            // three states survive storage.
            stmt.bindLong(7, IsRead ? 1l: 0l);
        }
 
        Boolean IsReceived = entity.getIsReceived();
        if (IsReceived != null) {
            stmt.bindLong(8, IsReceived ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(SentJobNote entity) {
        super.attachEntity(entity);
        // Called after the base class registers the entity, so each attached note holds the same
        // session as this DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SentJobNote readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 7 follow the Properties order; boolean columns come back through
        // getShort(...) != 0, so any nonzero value reads as true.
        SentJobNote entity = new SentJobNote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobNoteID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // JobID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // companyID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Attachment
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // DateTime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // IsRead
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // IsReceived
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SentJobNote entity, int offset) {
        // Refills an existing entity in place with the same offsets and null rules as the
        // constructor form.
        entity.setJobNoteID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAttachment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setIsRead(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsReceived(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SentJobNote entity, long rowId) {
        // The row id becomes JobNoteID, so the entity can be updated or deleted by key afterwards.
        entity.setJobNoteID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SentJobNote entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getJobNoteID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "sentnotes" to-many relationship of Job. */
    public List<SentJobNote> _queryJob_Sentnotes(Long JobID) {
        synchronized (this) {
            // Only the first call builds the query; eq(null) just reserves parameter 0 for the job
            // id.
            if (job_SentnotesQuery == null) {
                QueryBuilder<SentJobNote> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.JobID.eq(null));
                job_SentnotesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so setting the parameter here does not affect
        // another thread's call.
        Query<SentJobNote> query = job_SentnotesQuery.forCurrentThread();
        query.setParameter(0, JobID);
        return query.list();
    }

}
