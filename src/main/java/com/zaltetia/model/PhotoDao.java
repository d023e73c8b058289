/*
 * Maps Photo entities to the PHOTO table keyed by _id, and supplies the query that lists one job's
 * photos. AbstractDao calls bindValues and updateKeyAfterInsert on writes, and readKey and
 * readEntity on reads. Properties ordinals, CREATE TABLE column order, bind indexes minus one and
 * cursor offsets all name the same column positions. Photo holds no session, so there is no
 * attachEntity override, and the session given to the two-argument constructor goes only to the
 * base class.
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
 * DAO for table PHOTO.
*/
public class PhotoDao extends AbstractDao<Photo, Long> {

    public static final String TABLENAME = "PHOTO";

    /**
     * Properties of entity Photo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JobID = new Property(1, Long.class, "JobID", false, "JOB_ID");
        public final static Property FilePath = new Property(2, String.class, "FilePath", false, "FILE_PATH");
        public final static Property DateTime = new Property(3, java.util.Date.class, "DateTime", false, "DATE_TIME");
    };

    /**
     * Built on the first call of _queryJob_Photos and reused afterwards; creation happens under
     * synchronized(this).
     */
    private Query<Photo> job_PhotosQuery;

    public PhotoDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FILE_PATH holds the path as plain text; DATE_TIME holds epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'PHOTO' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'JOB_ID' INTEGER," + // 1: JobID
                "'FILE_PATH' TEXT," + // 2: FilePath
                "'DATE_TIME' INTEGER);"); // 3: DateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHOTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Photo entity) {
        // The statement is reused and null fields are skipped, so only clearing guarantees those
        // parameters bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(2, JobID);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(3, FilePath);
        }
 
        java.util.Date DateTime = entity.getDateTime();
        if (DateTime != null) {
            // getTime() gives milliseconds, and readEntity rebuilds the Date with new Date(long),
            // so the value round-trips exactly.
            stmt.bindLong(4, DateTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Photo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL becomes a null field rather than a
        // primitive default.
        Photo entity = new Photo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // JobID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FilePath
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // DateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Photo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Photo entity, long rowId) {
        // Since _id is the rowid alias, rowId is the key SQLite assigned or the one supplied, and
        // it is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Photo entity) {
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
    
    /** Internal query to resolve the "photos" to-many relationship of Job. */
    public List<Photo> _queryJob_Photos(Long JobID) {
        synchronized (this) {
            if (job_PhotosQuery == null) {
                QueryBuilder<Photo> queryBuilder = queryBuilder();
                // eq(null) only creates placeholder parameter 0; the real job id is set on each
                // call.
                queryBuilder.where(Properties.JobID.eq(null));
                job_PhotosQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets concurrent callers set different job ids without interfering
        // with each other.
        Query<Photo> query = job_PhotosQuery.forCurrentThread();
        query.setParameter(0, JobID);
        return query.list();
    }

}
