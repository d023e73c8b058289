/*
 * Maps CompanyJobSignature objects to and from the COMPANY_JOB_SIGNATURE SQLite table for the
 * greenDAO AbstractDao base class. Writes go through bindValues, reads go through readEntity and
 * readKey, and inserts finish in updateKeyAfterInsert. The six columns appear in four parallel
 * forms: Properties ordinals, createTable order, 1-based bind indexes and cursor offsets. These
 * must stay aligned, or values land in the wrong fields. A cached per-job query returns all
 * signatures whose JOB_ID equals a given id.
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

import java.util.List;

/** 
 * DAO for table COMPANY_JOB_SIGNATURE.
*/
public class CompanyJobSignatureDao extends AbstractDao<CompanyJobSignature, Long> {

    public static final String TABLENAME = "COMPANY_JOB_SIGNATURE";

    /**
     * Properties of entity CompanyJobSignature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property, at ordinal 0 and flagged as primary key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property CompanySignatureID = new Property(1, Long.class, "companySignatureID", false, "COMPANY_SIGNATURE_ID");
        public final static Property SignatureDescription = new Property(2, String.class, "signatureDescription", false, "SIGNATURE_DESCRIPTION");
        public final static Property JobID = new Property(3, Long.class, "jobID", false, "JOB_ID");
        public final static Property JobStatusID = new Property(4, Long.class, "jobStatusID", false, "JOB_STATUS_ID");
        /**
         * Declared as Boolean but kept in an INTEGER column, converted in bindValues and
         * readEntity.
         */
        public final static Property IsSignatureTaken = new Property(5, Boolean.class, "isSignatureTaken", false, "IS_SIGNATURE_TAKEN");
    };

    /**
     * Lazily built, shared cached query; assigned only inside the synchronized query method.
     */
    private Query<CompanyJobSignature> job_CompanyJobSignaturesQuery;

    public CompanyJobSignatureDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public CompanyJobSignatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes creation fail if the table already exists; "IF NOT EXISTS "
        // turns that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The INTEGER PRIMARY KEY ID column doubles as the SQLite row id, which is why
        // updateKeyAfterInsert can copy the row id into ID.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_JOB_SIGNATURE' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: ID
                "'COMPANY_SIGNATURE_ID' INTEGER," + // 1: companySignatureID
                "'SIGNATURE_DESCRIPTION' TEXT," + // 2: signatureDescription
                "'JOB_ID' INTEGER," + // 3: jobID
                "'JOB_STATUS_ID' INTEGER," + // 4: jobStatusID
                "'IS_SIGNATURE_TAKEN' INTEGER);"); // 5: isSignatureTaken
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_JOB_SIGNATURE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyJobSignature entity) {
        // Resets all six parameters to NULL first, so the skipped null fields below are stored as
        // NULL instead of keeping values left on the reused statement by an earlier entity.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // Index 1 here is Properties ordinal 0; each bind index is the ordinal plus one.
            stmt.bindLong(1, ID);
        }
 
        Long companySignatureID = entity.getCompanySignatureID();
        if (companySignatureID != null) {
            stmt.bindLong(2, companySignatureID);
        }
 
        String signatureDescription = entity.getSignatureDescription();
        if (signatureDescription != null) {
            stmt.bindString(3, signatureDescription);
        }
 
        Long jobID = entity.getJobID();
        if (jobID != null) {
            stmt.bindLong(4, jobID);
        }
 
        Long jobStatusID = entity.getJobStatusID();
        if (jobStatusID != null) {
            stmt.bindLong(5, jobStatusID);
        }
 
        Boolean isSignatureTaken = entity.getIsSignatureTaken();
        if (isSignatureTaken != null) {
            // Writes 1 for true and 0 for false; a null flag stays unbound and is stored as NULL.
            stmt.bindLong(6, isSignatureTaken ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyJobSignature readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+5; each NULL column becomes a null field, and a nonzero
        // flag column becomes true.
        CompanyJobSignature entity = new CompanyJobSignature(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companySignatureID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // signatureDescription
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // jobID
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // jobStatusID
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isSignatureTaken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyJobSignature entity, int offset) {
        // Refills an existing instance field by field, setting null where the column is NULL, so
        // no old value survives.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanySignatureID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSignatureDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJobID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setJobStatusID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsSignatureTaken(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyJobSignature entity, long rowId) {
        // Stores the row id as the entity's ID; an entity inserted with ID null and given row id 5
        // then reports getID() as 5.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyJobSignature entity) {
        // Null-tolerant: a null entity simply has a null key.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update this entity's rows in place.
        return true;
    }
    
    /** Internal query for the signatures of a job, matched by JOB_ID. */
    public synchronized List<CompanyJobSignature> _queryJob_CompanyJobSignatures(Long jobID) {
        // Synchronized on the DAO, so two threads cannot both build the cached query and overwrite
        // each other's assignment.
        if (job_CompanyJobSignaturesQuery == null) {
            QueryBuilder<CompanyJobSignature> queryBuilder = queryBuilder();
            // The jobID of the first caller is only the initial binding; it is replaced on every
            // call below.
            queryBuilder.where(Properties.JobID.eq(jobID));
            job_CompanyJobSignaturesQuery = queryBuilder.build();
        }
        // A 1.3 query belongs to the thread that built it: each thread binds its own copy.
        Query<CompanyJobSignature> query = job_CompanyJobSignaturesQuery.forCurrentThread();
        // Parameter 0 is the sole JOB_ID placeholder; rebinding it on each call keeps the cached
        // query from returning rows for the job it was first built with.
        query.setParameter(0, jobID);
        // Runs the query and returns all matching rows, or an empty list when the job has none.
        return query.list();
    }

}
