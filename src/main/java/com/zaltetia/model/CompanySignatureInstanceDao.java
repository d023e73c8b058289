/*
 * Maps CompanySignatureInstance objects to the COMPANY_SIGNATURE_INSTANCE table and adds deep
 * loading, which reads each instance together with its Job and CompanySignatureClass in one LEFT
 * JOIN query. getSelectDeep builds and caches the joined SELECT. loadDeep and queryDeep append a
 * WHERE clause, and the row readers split each result row into the three entities by column
 * offset. Entities read or inserted through this DAO receive the session in attachEntity, which
 * their lazy getters need. The deep methods go through daoSession, so they need the constructor
 * that takes a session.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "COMPANY_SIGNATURE_INSTANCE".
*/
public class CompanySignatureInstanceDao extends AbstractDao<CompanySignatureInstance, Long> {

    public static final String TABLENAME = "COMPANY_SIGNATURE_INSTANCE";

    /**
     * Properties of entity CompanySignatureInstance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give the column order of the table and the cursor offsets read in
         * readEntity. Each ordinal plus one is the statement index used in bindValues.
         */
        public final static Property CompanySignatureInstanceID = new Property(0, Long.class, "CompanySignatureInstanceID", true, "COMPANY_SIGNATURE_INSTANCE_ID");
        public final static Property CompanySignatureClassID = new Property(1, Long.class, "CompanySignatureClassID", false, "COMPANY_SIGNATURE_CLASS_ID");
        public final static Property JobID = new Property(2, Long.class, "JobID", false, "JOB_ID");
        public final static Property SignatureName = new Property(3, String.class, "SignatureName", false, "SIGNATURE_NAME");
        public final static Property ImageURL = new Property(4, String.class, "ImageURL", false, "IMAGE_URL");
        public final static Property CreatedOn = new Property(5, java.util.Date.class, "CreatedOn", false, "CREATED_ON");
    };

    /**
     * Set only by the two-argument constructor; the deep-query methods and attachEntity use it to
     * reach the session and the Job and CompanySignatureClass DAOs.
     */
    private DaoSession daoSession;

    /**
     * Cached by _queryJob_CompanySignatures on first use.
     */
    private Query<CompanySignatureInstance> job_CompanySignaturesQuery;
    /**
     * Joined SELECT text, built once by getSelectDeep and reused by loadDeep and queryDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The SELECT lists instance columns under alias T, then Job under T0, then the
            // signature class under T1. loadCurrentDeep reads them back in that order, so changing
            // one needs the other changed.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getJobDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCompanySignatureClassDao().getAllColumns());
            builder.append(" FROM COMPANY_SIGNATURE_INSTANCE T");
            // LEFT JOIN keeps instances whose job or signature class row is missing; the joined
            // columns for those come back NULL.
            builder.append(" LEFT JOIN JOB T0 ON T.'JOB_ID'=T0.'JOB_ID'");
            builder.append(" LEFT JOIN COMPANY_SIGNATURE_CLASS T1 ON T.'COMPANY_SIGNATURE_CLASS_ID'=T1.'COMPANY_SIGNATURE_CLASS_ID'");
            // The trailing space lets callers append WHERE or another clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public CompanySignatureInstanceDao(DaoConfig config) {
        super(config);
    }
    
    public CompanySignatureInstanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_SIGNATURE_INSTANCE' (" + //
                "'COMPANY_SIGNATURE_INSTANCE_ID' INTEGER PRIMARY KEY ," + // 0: CompanySignatureInstanceID
                "'COMPANY_SIGNATURE_CLASS_ID' INTEGER," + // 1: CompanySignatureClassID
                "'JOB_ID' INTEGER," + // 2: JobID
                "'SIGNATURE_NAME' TEXT," + // 3: SignatureName
                "'IMAGE_URL' TEXT," + // 4: ImageURL
                "'CREATED_ON' INTEGER);"); // 5: CreatedOn
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_SIGNATURE_INSTANCE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanySignatureInstance entity) {
        // Cleared first because the statement is reused, so any null field below is stored as NULL
        // and not as the previous entity's value.
        stmt.clearBindings();
 
        Long CompanySignatureInstanceID = entity.getCompanySignatureInstanceID();
        if (CompanySignatureInstanceID != null) {
            stmt.bindLong(1, CompanySignatureInstanceID);
        }
 
        Long CompanySignatureClassID = entity.getCompanySignatureClassID();
        if (CompanySignatureClassID != null) {
            stmt.bindLong(2, CompanySignatureClassID);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(3, JobID);
        }
 
        String SignatureName = entity.getSignatureName();
        if (SignatureName != null) {
            stmt.bindString(4, SignatureName);
        }
 
        String ImageURL = entity.getImageURL();
        if (ImageURL != null) {
            stmt.bindString(5, ImageURL);
        }
 
        java.util.Date CreatedOn = entity.getCreatedOn();
        if (CreatedOn != null) {
            // Dates are stored as epoch milliseconds and read back in readEntity with new
            // Date(long).
            stmt.bindLong(6, CreatedOn.getTime());
        }
    }

    @Override
    protected void attachEntity(CompanySignatureInstance entity) {
        // After the base class's own attach step, the entity gets the session so getJob,
        // getCompanySignatureClass, delete, update and refresh can reach the database.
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
    public CompanySignatureInstance readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's six columns start; it is 0 for the deep join as well,
        // since T's columns come first.
        CompanySignatureInstance entity = new CompanySignatureInstance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // CompanySignatureInstanceID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CompanySignatureClassID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // JobID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SignatureName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ImageURL
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // CreatedOn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanySignatureInstance entity, int offset) {
        entity.setCompanySignatureInstanceID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanySignatureClassID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJobID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSignatureName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedOn(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanySignatureInstance entity, long rowId) {
        // The insert's row ID is the key because an INTEGER PRIMARY KEY column holds the SQLite
        // row ID.
        entity.setCompanySignatureInstanceID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanySignatureInstance entity) {
        if(entity != null) {
            return entity.getCompanySignatureInstanceID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "job_CompanySignatures" to-many relationship. */
    public synchronized List<CompanySignatureInstance> _queryJob_CompanySignatures(Long JobID) {
        // The first caller's JobID goes into the built query, and setParameter below replaces it
        // on each call, so one cached query serves every job.
        if (job_CompanySignaturesQuery == null) {
            QueryBuilder<CompanySignatureInstance> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.JobID.eq(JobID));
            job_CompanySignaturesQuery = queryBuilder.build();
        }
        // A 1.3 query belongs to the thread that built it: each thread binds its own copy.
        Query<CompanySignatureInstance> query = job_CompanySignaturesQuery.forCurrentThread();
        query.setParameter(0, JobID);
        return query.list();
    }

    protected CompanySignatureInstance loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the instance from column 0 onward; the lock flag is passed through to the base
        // class's loader.
        CompanySignatureInstance entity = loadCurrent(cursor, 0, lock);
        // Job columns start right after the instance's own. With six instance columns, offset is
        // 6, and the signature class starts at 6 plus the number of Job columns.
        int offset = getAllColumns().length;

        Job job = loadCurrentOther(daoSession.getJobDao(), cursor, offset);
        // setJob also marks the job resolved, so a later getJob returns this object without
        // another query.
        entity.setJob(job);
        offset += daoSession.getJobDao().getAllColumns().length;

        CompanySignatureClass companySignatureClass = loadCurrentOther(daoSession.getCompanySignatureClassDao(), cursor, offset);
        entity.setCompanySignatureClass(companySignatureClass);

        return entity;    
    }

    public CompanySignatureInstance loadDeep(Long key) {
        // The WHERE clause built below binds a single value, so the table must have exactly one
        // key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as a string argument to the placeholder that appendColumnsEqValue
        // writes for the T key column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null. More than one row throws, and the message gives the row count,
            // for example 2 when the key matches two rows.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single read is not inside a caller's identity-scope
            // lock, unlike loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CompanySignatureInstance objects. */
    public List<CompanySignatureInstance> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<CompanySignatureInstance> list = new ArrayList<CompanySignatureInstance>(count);
        
        // An empty cursor skips locking and returns the empty list.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries, so
            // each row is read with lock false instead of locking per row. The finally block
            // releases the lock even if a read fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<CompanySignatureInstance> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor whether reading succeeds or throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CompanySignatureInstance> queryDeep(String where, String... selectionArg) {
        // where is appended right after the joined FROM clause, so it should begin with WHERE or
        // another clause and may name columns through the aliases T, T0 and T1. Its placeholders
        // take selectionArg in order, and an empty where returns every instance.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
