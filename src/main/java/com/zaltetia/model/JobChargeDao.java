/*
 * Maps JobCharge objects to the JOB_CHARGE table and adds deep loading, which fetches each charge
 * together with its Job in one LEFT JOIN query. getSelectDeep builds the joined SELECT once.
 * loadDeep and queryDeep append a WHERE clause to it, and loadCurrentDeep splits each joined row
 * into the charge columns followed by the Job columns. Dates are stored as epoch milliseconds and
 * Booleans as 1 or 0. attachEntity hands the session to each entity so that its relation and
 * update shortcuts work.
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
 * DAO for table JOB_CHARGE.
*/
public class JobChargeDao extends AbstractDao<JobCharge, Long> {

    public static final String TABLENAME = "JOB_CHARGE";

    /**
     * Properties of entity JobCharge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor index and, plus one, the bind position. The key JobChargeID
         * sits at 0, unlike JobAdditionalAddress, whose key sits at 1.
         */
        public final static Property JobChargeID = new Property(0, Long.class, "JobChargeID", true, "JOB_CHARGE_ID");
        public final static Property JobID = new Property(1, Long.class, "JobID", false, "JOB_ID");
        public final static Property JobChargeAttachment = new Property(2, String.class, "JobChargeAttachment", false, "JOB_CHARGE_ATTACHMENT");
        public final static Property JobChargeDescription = new Property(3, String.class, "JobChargeDescription", false, "JOB_CHARGE_DESCRIPTION");
        public final static Property JobChargeDateTime = new Property(4, java.util.Date.class, "JobChargeDateTime", false, "JOB_CHARGE_DATE_TIME");
        public final static Property JobChargeHourlyRate = new Property(5, Double.class, "JobChargeHourlyRate", false, "JOB_CHARGE_HOURLY_RATE");
        public final static Property ToBeInvoiced = new Property(6, Boolean.class, "ToBeInvoiced", false, "TO_BE_INVOICED");
        public final static Property IsOverTime = new Property(7, Boolean.class, "IsOverTime", false, "IS_OVER_TIME");
        public final static Property JobChargeDuration = new Property(8, Double.class, "JobChargeDuration", false, "JOB_CHARGE_DURATION");
        public final static Property JobChargeHour = new Property(9, Double.class, "JobChargeHour", false, "JOB_CHARGE_HOUR");
        public final static Property IsOffline = new Property(10, Boolean.class, "IsOffline", false, "IS_OFFLINE");
    };

    /**
     * Stays null when the one-argument constructor is used, yet getSelectDeep, loadCurrentDeep and
     * attachEntity all read it.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryJob_Charges and then reused with a new parameter on every call.
     */
    private Query<JobCharge> job_ChargesQuery;
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // The result reads SELECT T.<charge columns>,T0.<job columns> FROM JOB_CHARGE T LEFT
            // JOIN JOB T0 ON T.'JOB_ID'=T0.'JOB_ID' and ends in a space, so callers can append
            // WHERE directly. LEFT JOIN keeps charges whose JOB_ID is NULL or matches no job, and
            // for those the Job columns come back NULL.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getJobDao().getAllColumns());
            builder.append(" FROM JOB_CHARGE T");
            builder.append(" LEFT JOIN JOB T0 ON T.'JOB_ID'=T0.'JOB_ID'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected JobCharge loadCurrentDeep(Cursor cursor, boolean lock) {
        JobCharge entity = loadCurrent(cursor, 0, lock);
        // Job columns start right after this entity's columns: JOB_CHARGE has 11, so the Job is
        // read from cursor index 11 onward, in the order getSelectDeep listed them.
        int offset = getAllColumns().length;

        Job job = loadCurrentOther(daoSession.getJobDao(), cursor, offset);
        // setJob also copies the job's key into JobID and marks it as resolved, so a later getJob
        // returns this object without another query.
        entity.setJob(job);

        return entity;
    }

    public JobCharge loadDeep(Long key) {
        // Loading by key here supports only a single-column primary key, which JOB_CHARGE has.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key fills the single placeholder that appendColumnsEqValue writes, so key 42 is
        // passed as "42" for T.'JOB_CHARGE_ID'=?.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null. More than one row means the key matched several rows, which
            // throws with the count, for example "count was 2". The finally block closes the
            // cursor in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new JobCharge objects. */
    public List<JobCharge> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is presized to the row count. An empty cursor makes moveToFirst false, which
        // returns the empty list without touching the identity scope.
        List<JobCharge> list = new ArrayList<JobCharge>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch and sized for count
                // entries, so each row loads with lock false. The finally block unlocks even if a
                // row fails to load.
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
    
    protected List<JobCharge> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<JobCharge> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the joined SELECT, so it must begin with WHERE or
        // another clause keyword and may use the T and T0 aliases, for example "WHERE
        // T.'IS_OFFLINE'=?" with the argument "1". An empty where returns every charge.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
     

    public JobChargeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Only this constructor stores the session that deep loading and attachEntity read.
     */
    public JobChargeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'JOB_CHARGE' (" + //
                "'JOB_CHARGE_ID' INTEGER PRIMARY KEY ," + // 0: JobChargeID
                "'JOB_ID' INTEGER," + // 1: JobID
                "'JOB_CHARGE_ATTACHMENT' TEXT," + // 2: JobChargeAttachment
                "'JOB_CHARGE_DESCRIPTION' TEXT," + // 3: JobChargeDescription
                "'JOB_CHARGE_DATE_TIME' INTEGER," + // 4: JobChargeDateTime
                "'JOB_CHARGE_HOURLY_RATE' REAL," + // 5: JobChargeHourlyRate
                "'TO_BE_INVOICED' INTEGER," + // 6: ToBeInvoiced
                "'IS_OVER_TIME' INTEGER," + // 7: IsOverTime
                "'JOB_CHARGE_DURATION' REAL," + // 8: JobChargeDuration
                "'JOB_CHARGE_HOUR' REAL," + // 9: JobChargeHour
                "'IS_OFFLINE' INTEGER);"); // 10: IsOffline
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB_CHARGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JobCharge entity) {
        stmt.clearBindings();
 
        Long JobChargeID = entity.getJobChargeID();
        if (JobChargeID != null) {
            stmt.bindLong(1, JobChargeID);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(2, JobID);
        }
 
        String JobChargeAttachment = entity.getJobChargeAttachment();
        if (JobChargeAttachment != null) {
            stmt.bindString(3, JobChargeAttachment);
        }
 
        String JobChargeDescription = entity.getJobChargeDescription();
        if (JobChargeDescription != null) {
            stmt.bindString(4, JobChargeDescription);
        }
 
        java.util.Date JobChargeDateTime = entity.getJobChargeDateTime();
        if (JobChargeDateTime != null) {
            // A Date is stored as milliseconds from getTime and rebuilt with new Date(long), so a
            // Date at 1500 ms is written and read back as 1500.
            stmt.bindLong(5, JobChargeDateTime.getTime());
        }
 
        Double JobChargeHourlyRate = entity.getJobChargeHourlyRate();
        if (JobChargeHourlyRate != null) {
            stmt.bindDouble(6, JobChargeHourlyRate);
        }
 
        Boolean ToBeInvoiced = entity.getToBeInvoiced();
        if (ToBeInvoiced != null) {
            // Booleans are written as 1 or 0, and readEntity maps any non-zero value back to true.
            stmt.bindLong(7, ToBeInvoiced ? 1L: 0L);
        }
 
        Boolean IsOverTime = entity.getIsOverTime();
        if (IsOverTime != null) {
            stmt.bindLong(8, IsOverTime ? 1L: 0L);
        }
 
        Double JobChargeDuration = entity.getJobChargeDuration();
        if (JobChargeDuration != null) {
            stmt.bindDouble(9, JobChargeDuration);
        }
 
        Double JobChargeHour = entity.getJobChargeHour();
        if (JobChargeHour != null) {
            stmt.bindDouble(10, JobChargeHour);
        }
 
        Boolean IsOffline = entity.getIsOffline();
        if (IsOffline != null) {
            stmt.bindLong(11, IsOffline ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(JobCharge entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity and gives it the session, which its
        // getJob, delete, update and refresh need.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, and in deep rows the charge columns come first, so offset 0
        // reads it there too.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JobCharge readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that NULL becomes a null field. Booleans are
        // read as a short and compared with 0.
        JobCharge entity = new JobCharge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobChargeID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // JobID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // JobChargeAttachment
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // JobChargeDescription
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // JobChargeDateTime
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // JobChargeHourlyRate
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // ToBeInvoiced
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // IsOverTime
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // JobChargeDuration
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // JobChargeHour
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // IsOffline
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobCharge entity, int offset) {
        entity.setJobChargeID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJobChargeAttachment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJobChargeDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJobChargeDateTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setJobChargeHourlyRate(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setToBeInvoiced(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsOverTime(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setJobChargeDuration(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setJobChargeHour(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setIsOffline(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JobCharge entity, long rowId) {
        // rowId is the value SQLite assigned, and because JOB_CHARGE_ID is an INTEGER PRIMARY KEY
        // it is the stored key, so it is written back into the entity.
        entity.setJobChargeID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobCharge entity) {
        if(entity != null) {
            return entity.getJobChargeID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the charges to-many relationship of Job. */
    public synchronized List<JobCharge> _queryJob_Charges(Long JobID) {
        // The query is built only on the first call, using that call's JobID. Later calls reuse it
        // and replace parameter 0, the only condition. synchronized stops two threads from
        // building it at the same time.
        if (job_ChargesQuery == null) {
            QueryBuilder<JobCharge> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.JobID.eq(JobID));
            job_ChargesQuery = queryBuilder.build();
        }
        // A 1.3 query belongs to the thread that built it: each thread binds its own copy.
        Query<JobCharge> query = job_ChargesQuery.forCurrentThread();
        // For example, a first call with JobID 3 builds JOB_ID=3, and a later call with 8 sets
        // parameter 0 to 8 and lists the charges of job 8.
        query.setParameter(0, JobID);
        return query.list();
    }

}
