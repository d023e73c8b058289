/*
 * Maps CompanyDocumentInstance objects to rows of one SQLite table through greenDAO's AbstractDao,
 * which calls the overridden hooks. bindValues writes an entity into an insert or update
 * statement, and the readEntity pair and readKey turn a cursor row back into an entity.
 * updateKeyAfterInsert copies the new row id into the entity. Column positions are shared by
 * Properties, createTable, bindValues and readEntity, so they must change together. Two cached
 * queries list instances by document class or by job, and entities the DAO attaches receive the
 * session held in daoSession.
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
 * DAO for table COMPANY_DOCUMENT_INSTANCE.
*/
public class CompanyDocumentInstanceDao extends AbstractDao<CompanyDocumentInstance, Long> {

    /**
     * The SQL in createTable and dropTable spells this table name out again by hand, so a rename
     * must touch all three places.
     */
    public static final String TABLENAME = "COMPANY_DOCUMENT_INSTANCE";

    /**
     * Properties of entity CompanyDocumentInstance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key. Each ordinal here is the cursor
         * offset read in readEntity and one less than the bind index used in bindValues.
         */
        public final static Property DocumentInstanceID = new Property(0, Long.class, "documentInstanceID", true, "DOCUMENT_INSTANCE_ID");
        public final static Property DocumentClassID = new Property(1, Long.class, "documentClassID", false, "DOCUMENT_CLASS_ID");
        public final static Property JobID = new Property(2, Long.class, "jobID", false, "JOB_ID");
        public final static Property CompanyID = new Property(3, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property ReferenceURL = new Property(4, String.class, "referenceURL", false, "REFERENCE_URL");
        /**
         * Declared Boolean but stored in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static Property SignatureTaken = new Property(5, Boolean.class, "signatureTaken", false, "SIGNATURE_TAKEN");
    };

    /**
     * Only the two-argument constructor sets this; with the one-argument constructor it stays null
     * and attachEntity hands null to every entity.
     */
    private DaoSession daoSession;

    /**
     * Null until the first call of its query method, which builds it under synchronized (this) and
     * then reuses it.
     */
    private Query<CompanyDocumentInstance> companyDocumentClass_DocumentInstancesQuery;
    private Query<CompanyDocumentInstance> job_DocumentInstancesQuery;

    public CompanyDocumentInstanceDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDocumentInstanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so an insert with a null
        // DOCUMENT_INSTANCE_ID gets a generated key, which updateKeyAfterInsert then writes back.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_DOCUMENT_INSTANCE' (" + //
                "'DOCUMENT_INSTANCE_ID' INTEGER PRIMARY KEY," + // 0: documentInstanceID
                "'DOCUMENT_CLASS_ID' INTEGER," + // 1: documentClassID
                "'JOB_ID' INTEGER," + // 2: jobID
                "'COMPANY_ID' INTEGER," + // 3: companyID
                "'REFERENCE_URL' TEXT," + // 4: referenceURL
                "'SIGNATURE_TAKEN' INTEGER);"); // 5: signatureTaken
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_DOCUMENT_INSTANCE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyDocumentInstance entity) {
        // The statement is reused across entities, so clearing it first makes every field skipped
        // below as null bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long documentInstanceID = entity.getDocumentInstanceID();
        if (documentInstanceID != null) {
            // Bind indices are 1-based, so the field at ordinal 0 binds at index 1, and so on down
            // to ordinal 5 at index 6.
            stmt.bindLong(1, documentInstanceID);
        }
 
        Long documentClassID = entity.getDocumentClassID();
        if (documentClassID != null) {
            stmt.bindLong(2, documentClassID);
        }
 
        Long jobID = entity.getJobID();
        if (jobID != null) {
            stmt.bindLong(3, jobID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(4, companyID);
        }
 
        String referenceURL = entity.getReferenceURL();
        if (referenceURL != null) {
            stmt.bindString(5, referenceURL);
        }
 
        Boolean signatureTaken = entity.getSignatureTaken();
        if (signatureTaken != null) {
            // true becomes 1 and false becomes 0, while a null flag leaves the column NULL, so
            // three states survive the round trip.
            stmt.bindLong(6, signatureTaken ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(CompanyDocumentInstance entity) {
        super.attachEntity(entity);
        // Runs when greenDAO attaches an entity it loaded or inserted, so that entity holds the
        // same session afterwards.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, which lets the same code read
        // rows whose columns follow another table's in a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyDocumentInstance readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL becomes a null field. The flag is read
        // as a short and compared with 0, so a stored 2 gives true, 0 gives false and NULL gives
        // null.
        CompanyDocumentInstance entity = new CompanyDocumentInstance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // documentInstanceID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // documentClassID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // jobID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // companyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // referenceURL
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // signatureTaken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyDocumentInstance entity, int offset) {
        // Refills an existing entity in place, including its key, using the same null and Boolean
        // rules as the constructor-based readEntity.
        entity.setDocumentInstanceID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocumentClassID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJobID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompanyID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReferenceURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSignatureTaken(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyDocumentInstance entity, long rowId) {
        // The rowId returned by the insert is the primary key itself because that column aliases
        // rowid. For example, rowId 7 makes getDocumentInstanceID() return 7 on the same object.
        entity.setDocumentInstanceID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyDocumentInstance entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDocumentInstanceID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "documentInstances" to-many relationship of CompanyDocumentClass. */
    public List<CompanyDocumentInstance> _queryCompanyDocumentClass_DocumentInstances(Long documentClassID) {
        // The lock makes the null check and the build one step, so threads racing on the first
        // call still end up with a single cached query.
        synchronized (this) {
            if (companyDocumentClass_DocumentInstancesQuery == null) {
                QueryBuilder<CompanyDocumentInstance> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 as a placeholder, and each call fills it
                // with the real document class ID below.
                queryBuilder.where(Properties.DocumentClassID.eq(null));
                companyDocumentClass_DocumentInstancesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so the parameter set next does not
        // change the value another thread is using on the shared query.
        Query<CompanyDocumentInstance> query = companyDocumentClass_DocumentInstancesQuery.forCurrentThread();
        query.setParameter(0, documentClassID);
        return query.list();
    }
    
    /** Internal query to resolve the "documentInstances" to-many relationship of Job. */
    public List<CompanyDocumentInstance> _queryJob_DocumentInstances(Long jobID) {
        // Uses the same lazy, locked build as the document-class query, but the filter is on
        // JOB_ID.
        synchronized (this) {
            if (job_DocumentInstancesQuery == null) {
                QueryBuilder<CompanyDocumentInstance> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.JobID.eq(null));
                job_DocumentInstancesQuery = queryBuilder.build();
            }
        }
        Query<CompanyDocumentInstance> query = job_DocumentInstancesQuery.forCurrentThread();
        query.setParameter(0, jobID);
        return query.list();
    }

}
