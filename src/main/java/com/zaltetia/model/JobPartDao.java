/*
 * Maps JobPart objects to rows of the JOB_PART table in SQLite through the greenDAO base class.
 * Properties fixes each field's column and ordinal: createTable lays the columns out in that
 * order, bindValues writes them at ordinal plus one, and both readEntity methods read them at
 * offset plus ordinal, so all four must change together. Beyond single-table access, it resolves a
 * job's parts through a cached per-thread query. It also loads parts together with their Job and
 * Part through one LEFT JOIN, whose column blocks loadCurrentDeep reads back in order. The deep
 * paths reach the sibling DAOs through the session kept by the two-argument constructor.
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
import java.util.Date;
import java.util.List;

/** 
 * DAO for table JOB_PART.
*/
public class JobPartDao extends AbstractDao<JobPart, Long> {

    public static final String TABLENAME = "JOB_PART";

    /**
     * Properties of entity JobPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is the column's position in createTable and its
         * offset in readEntity; true marks JOB_PART_ID as the primary key.
         */
        public final static Property JobPartID = new Property(0, Long.class, "JobPartID", true, "JOB_PART_ID");
        public final static Property JobID = new Property(1, Long.class, "JobID", false, "JOB_ID");
        public final static Property PartID = new Property(2, Long.class, "PartID", false, "PART_ID");
        public final static Property JobPartDescription = new Property(3, String.class, "JobPartDescription", false, "JOB_PART_DESCRIPTION");
        public final static Property JobPartAttachment = new Property(4, String.class, "JobPartAttachment", false, "JOB_PART_ATTACHMENT");
        public final static Property JobPartQuantity = new Property(5, Double.class, "JobPartQuantity", false, "JOB_PART_QUANTITY");
        public final static Property JobPartUnitPrice = new Property(6, Double.class, "JobPartUnitPrice", false, "JOB_PART_UNIT_PRICE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any non-zero
         * value.
         */
        public final static Property ToBeInvoiced = new Property(7, Boolean.class, "ToBeInvoiced", false, "TO_BE_INVOICED");
        /**
         * Dates are kept as INTEGER epoch milliseconds, converted with getTime on write and with
         * new Date on read.
         */
        public final static Property JobPartDateTime = new Property(8, java.util.Date.class, "JobPartDateTime", false, "JOB_PART_DATE_TIME");
        public final static Property IsOffline = new Property(9, Boolean.class, "IsOffline", false, "IS_OFFLINE");
    };

    /**
     * Built lazily by _queryJob_Parts and then reused for every JobID.
     */
    private Query<JobPart> job_PartsQuery;
    /**
     * Null when the DAO is built with the one-argument constructor; attachEntity, getSelectDeep
     * and loadCurrentDeep all depend on it.
     */
    private DaoSession daoSession;

    public JobPartDao(DaoConfig config) {
        super(config);
    }
    
    public JobPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'JOB_PART', so
        // running it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals because readEntity reads by position;
        // JOB_PART_ID as INTEGER PRIMARY KEY is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "'JOB_PART' (" + //
                "'JOB_PART_ID' INTEGER PRIMARY KEY ," + // 0: JobPartID
                "'JOB_ID' INTEGER," + // 1: JobID
                "'PART_ID' INTEGER," + // 2: PartID
                "'JOB_PART_DESCRIPTION' TEXT," + // 3: JobPartDescription
                "'JOB_PART_ATTACHMENT' TEXT," + // 4: JobPartAttachment
                "'JOB_PART_QUANTITY' REAL," + // 5: JobPartQuantity
                "'JOB_PART_UNIT_PRICE' REAL," + // 6: JobPartUnitPrice
                "'TO_BE_INVOICED' INTEGER," + // 7: ToBeInvoiced
                "'JOB_PART_DATE_TIME' INTEGER," + // 8: JobPartDateTime
                "'IS_OFFLINE' INTEGER);"); // 9: IsOffline
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB_PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JobPart entity) {
        // The statement is reused across entities, so clearing it first makes every null field
        // below go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long JobPartID = entity.getJobPartID();
        if (JobPartID != null) {
            // Bind indexes are one-based, one above the Property ordinal: JobPartID (ordinal 0)
            // binds at 1 and IsOffline (ordinal 9) at 10. A null key left unbound lets SQLite
            // assign a new rowid on insert.
            stmt.bindLong(1, JobPartID);
        }
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(2, JobID);
        }
 
        Long PartID = entity.getPartID();
        if (PartID != null) {
            stmt.bindLong(3, PartID);
        }
 
        String JobPartDescription = entity.getJobPartDescription();
        if (JobPartDescription != null) {
            stmt.bindString(4, JobPartDescription);
        }
 
        String JobPartAttachment = entity.getJobPartAttachment();
        if (JobPartAttachment != null) {
            stmt.bindString(5, JobPartAttachment);
        }
 
        Double JobPartQuantity = entity.getJobPartQuantity();
        if (JobPartQuantity != null) {
            stmt.bindDouble(6, JobPartQuantity);
        }
 
        Double JobPartUnitPrice = entity.getJobPartUnitPrice();
        if (JobPartUnitPrice != null) {
            stmt.bindDouble(7, JobPartUnitPrice);
        }
 
        Boolean ToBeInvoiced = entity.getToBeInvoiced();
        if (ToBeInvoiced != null) {
            // True binds 1 and false binds 0; a null Boolean leaves the column NULL, which
            // readEntity turns back into null.
            stmt.bindLong(8, ToBeInvoiced ? 1l: 0l);
        }
 
        java.util.Date JobPartDateTime = entity.getJobPartDateTime();
        if (JobPartDateTime != null) {
            // getTime gives epoch milliseconds, so a Date 1.5 seconds after the epoch is stored as
            // 1500.
            stmt.bindLong(9, JobPartDateTime.getTime());
        }
 
        Boolean IsOffline = entity.getIsOffline();
        if (IsOffline != null) {
            stmt.bindLong(10, IsOffline ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(JobPart entity) {
        super.attachEntity(entity);
        // Runs when the base class attaches an entity and hands it this DAO's session, so the
        // entity can use the session later.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, so the key is found without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JobPart readEntity(Cursor cursor, int offset) {
        // The offset lets this reader work on a cursor whose JobPart columns do not start at index
        // 0; the deep loader reads them at offset 0 because its SELECT lists them first.
        JobPart entity = new JobPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobPartID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // JobID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // PartID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // JobPartDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // JobPartAttachment
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // JobPartQuantity
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // JobPartUnitPrice
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // ToBeInvoiced
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // JobPartDateTime
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // IsOffline
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobPart entity, int offset) {
        // Overwrites every field of an existing instance in place, nulls included, so a NULL
        // column clears the matching field.
        entity.setJobPartID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPartID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJobPartDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJobPartAttachment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJobPartQuantity(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setJobPartUnitPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setToBeInvoiced(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setJobPartDateTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setIsOffline(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JobPart entity, long rowId) {
        // JOB_PART_ID is the rowid alias, so the row id returned by the insert is the new primary
        // key, and it is written back into the entity.
        entity.setJobPartID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobPart entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getJobPartID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity.
        return true;
    }
    
    /** Internal query to resolve the "job_Parts" to-many relationship of Job. */
    public synchronized List<JobPart> _queryJob_Parts(Long JobID) {
        // The query is built once and cached; later calls only rebind parameter 0 to the new
        // JobID.
        if(job_PartsQuery == null) {
            QueryBuilder<JobPart> queryBuilder = queryBuilder();
            // On the first call the JobID only fills the placeholder while the query is built;
            // every call, including the first, sets its own value below.
            queryBuilder.where(Properties.JobID.eq(JobID));
            job_PartsQuery = queryBuilder.build();
        }
        // A 1.3 query belongs to the thread that built it: each thread binds its own copy.
        Query<JobPart> query = job_PartsQuery.forCurrentThread();
        query.setParameter(0, JobID);
        // Runs the query and returns the JOB_PART rows whose JOB_ID matches.
        return query.list();
    }

    /**
     * Cached SELECT prefix shared by loadDeep and queryDeep, built once on first use.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column blocks are emitted in the order JOB_PART (alias T), JOB (T0), PART (T1);
            // loadCurrentDeep relies on this order to compute its offsets.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getJobDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPartDao().getAllColumns());
            builder.append(" FROM JOB_PART T");
            // LEFT JOIN keeps a part row even when its JOB_ID or PART_ID matches nothing; the
            // related columns then come back NULL.
            builder.append(" LEFT JOIN JOB T0 ON T.'JOB_ID'=T0.'JOB_ID'");
            builder.append(" LEFT JOIN PART T1 ON T.'PART_ID'=T1.'PART_ID'");
            // The trailing space lets callers append WHERE directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected JobPart loadCurrentDeep(Cursor cursor, boolean lock) {
        JobPart entity = loadCurrent(cursor, 0, lock);
        // Offsets advance by each block's column count: JOB_PART has 10 columns, so Job starts at
        // index 10 and Part at 10 plus the number of Job columns.
        int offset = getAllColumns().length;

        Job job = loadCurrentOther(daoSession.getJobDao(), cursor, offset);
        entity.setJob(job);
        offset += daoSession.getJobDao().getAllColumns().length;

        Part part = loadCurrentOther(daoSession.getPartDao(), cursor, offset);
        entity.setPart(part);

        return entity;    
    }

    public JobPart loadDeep(Long key) {
        // Only one primary key column is supported, because exactly one value is bound below.
        assertSinglePk();
        if (key == null) {
            // A null key returns null without touching the database.
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T.'JOB_PART_ID'=? so the key is matched as a bound argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        // The key is passed in its decimal string form, so 42 is passed as "42".
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one matching row is treated as an error that reports the row count,
                // rather than silently returning the first row.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single-row path does not already hold the identity
            // scope lock, unlike loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new JobPart objects. */
    public List<JobPart> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is sized to the row count up front; an empty cursor skips the loop and returns
        // the empty list without locking.
        List<JobPart> list = new ArrayList<JobPart>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole loop, so each row is read with
                // lock false, and room is reserved for count entries.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocking in finally releases the scope even if reading a row throws; the
                    // cursor itself is left open for the caller.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<JobPart> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // Closes the cursor even when reading fails.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<JobPart> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the joins, so it must begin with a keyword
        // such as WHERE or ORDER BY and name columns through the T, T0 or T1 aliases; selectionArg
        // fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
