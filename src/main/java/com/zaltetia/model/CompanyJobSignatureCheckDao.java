/*
 * Maps CompanyJobSignatureCheck objects to and from the COMPANY_JOB_SIGNATURE_CHECK SQLite table
 * for the greenDAO AbstractDao base class. The base class calls bindValues when writing,
 * readEntity and readKey when reading rows, and updateKeyAfterInsert after an insert. The
 * Properties ordinals, the createTable column order, the bind indexes and the cursor offsets all
 * describe the same six columns, so a column change must be made in all four places. It also
 * offers a cached lookup of all checks for one job id, rebound on every call.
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
 * DAO for table COMPANY_JOB_SIGNATURE_CHECK.
*/
public class CompanyJobSignatureCheckDao extends AbstractDao<CompanyJobSignatureCheck, Long> {

    public static final String TABLENAME = "COMPANY_JOB_SIGNATURE_CHECK";

    /**
     * Properties of entity CompanyJobSignatureCheck.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column; the true argument marks it as the primary key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property CompanySignatureID = new Property(1, Long.class, "companySignatureID", false, "COMPANY_SIGNATURE_ID");
        public final static Property SignatureDescription = new Property(2, String.class, "signatureDescription", false, "SIGNATURE_DESCRIPTION");
        public final static Property JobID = new Property(3, Long.class, "jobID", false, "JOB_ID");
        public final static Property JobStatusID = new Property(4, Long.class, "jobStatusID", false, "JOB_STATUS_ID");
        public final static Property IsCheck = new Property(5, Boolean.class, "isCheck", false, "IS_CHECK");
    };

    /**
     * Built on first use and reused afterwards; the field is shared by all threads, so it is only
     * touched under the lock of the synchronized query method.
     */
    private Query<CompanyJobSignatureCheck> job_CompanyJobSignaturesCheckQuery;

    public CompanyJobSignatureCheckDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the base class.
     */
    public CompanyJobSignatureCheckDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists, so
        // calling it again does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when the row
        // is inserted with a NULL ID.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_JOB_SIGNATURE_CHECK' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: ID
                "'COMPANY_SIGNATURE_ID' INTEGER," + // 1: companySignatureID
                "'SIGNATURE_DESCRIPTION' TEXT," + // 2: signatureDescription
                "'JOB_ID' INTEGER," + // 3: jobID
                "'JOB_STATUS_ID' INTEGER," + // 4: jobStatusID
                "'IS_CHECK' INTEGER);"); // 5: isCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_JOB_SIGNATURE_CHECK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyJobSignatureCheck entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL rather than keeping a value left on this reused statement by the previous
        // entity.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            // SQL parameter indexes start at 1, one above the Properties ordinal.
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
 
        Boolean isCheck = entity.getIsCheck();
        if (isCheck != null) {
            // The boolean goes into an INTEGER column: true as 1, false as 0.
            stmt.bindLong(6, isCheck ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the key; offset is where this entity's columns begin in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyJobSignatureCheck readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes null, so a row with only ID set yields an entity whose other
        // five fields are null.
        CompanyJobSignatureCheck entity = new CompanyJobSignatureCheck(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companySignatureID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // signatureDescription
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // jobID
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // jobStatusID
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isCheck
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyJobSignatureCheck entity, int offset) {
        // Overwrites every field of an existing instance, including fields that become null, so no
        // stale value survives a refresh.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanySignatureID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSignatureDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJobID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setJobStatusID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsCheck(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyJobSignatureCheck entity, long rowId) {
        // Copies the new row id into the entity so later update or delete calls can find the row;
        // for example, inserting with ID null when SQLite assigns 42 leaves getID() returning 42.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyJobSignatureCheck entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this entity in place.
        return true;
    }
    
    /** Internal query for the signature checks of a job, matched by JOB_ID. */
    public synchronized List<CompanyJobSignatureCheck> _queryJob_CompanyJobSignaturesCheck(Long jobID) {
        // The first call builds the query with its own jobID as the initial value; the where
        // clause is then fixed, and only the bound value changes between calls.
        if (job_CompanyJobSignaturesCheckQuery == null) {
            QueryBuilder<CompanyJobSignatureCheck> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.JobID.eq(jobID));
            job_CompanyJobSignaturesCheckQuery = queryBuilder.build();
        }
        // A 1.3 query belongs to the thread that built it: each thread binds its own copy.
        Query<CompanyJobSignatureCheck> query = job_CompanyJobSignaturesCheckQuery.forCurrentThread();
        // Rebinds the only parameter, index 0, on each call; without this, a call for job 9 after
        // the query was built for job 7 would still return job 7's rows.
        query.setParameter(0, jobID);
        // Returns every matching row, or an empty list when none match.
        return query.list();
    }

}
