/*
 * Maps CompanySignatureClass objects to and from the COMPANY_SIGNATURE_CLASS SQLite table for the
 * greenDAO AbstractDao base class. Writes go through bindValues, which fills statement slots in
 * column order. Reads go through readKey and the two readEntity methods, which take columns from a
 * cursor starting at a given offset. Two synchronized methods each build and cache a query that
 * lists the rows sharing one company ID, and they rebind the ID on every call.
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

import java.util.Date;
import java.util.List;

/** 
 * DAO for table "COMPANY_SIGNATURE_CLASS".
*/
public class CompanySignatureClassDao extends AbstractDao<CompanySignatureClass, Long> {

    public static final String TABLENAME = "COMPANY_SIGNATURE_CLASS";

    /**
     * Properties of entity CompanySignatureClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. It matches the cursor offsets read
         * below and is one less than the statement index bound in bindValues. The true flag marks
         * the primary key.
         */
        public final static Property CompanySignatureClassID = new Property(0, Long.class, "CompanySignatureClassID", true, "COMPANY_SIGNATURE_CLASS_ID");
        public final static Property CompanyID = new Property(1, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property SignatureDescription = new Property(2, String.class, "SignatureDescription", false, "SIGNATURE_DESCRIPTION");
        /**
         * Dates are kept as INTEGER epoch milliseconds and booleans as INTEGER 0 or 1, as
         * bindValues and readEntity convert them.
         */
        public final static Property CreatedOn = new Property(3, Date.class, "CreatedOn", false, "CREATED_ON");
        public final static Property IsActive = new Property(4, Boolean.class, "IsActive", false, "IS_ACTIVE");
    };

    /**
     * Each is built on first use by the matching _query method and reused afterwards; those
     * methods being synchronized guards the lazy build.
     */
    private Query<CompanySignatureClass> company_SignatureClassesQuery;
    private Query<CompanySignatureClass> staff_CompanySignatureClassListQuery;

    public CompanySignatureClassDao(DaoConfig config) {
        super(config);
    }
    
    public CompanySignatureClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_SIGNATURE_CLASS' (" + //
                "'COMPANY_SIGNATURE_CLASS_ID' INTEGER PRIMARY KEY ," + // 0: CompanySignatureClassID
                "'COMPANY_ID' INTEGER," + // 1: companyID
                "'SIGNATURE_DESCRIPTION' TEXT," + // 2: SignatureDescription
                "'CREATED_ON' INTEGER," + // 3: CreatedOn
                "'IS_ACTIVE' INTEGER);"); // 4: IsActive
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_SIGNATURE_CLASS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanySignatureClass entity) {
        // The statement is reused across entities, so old values are cleared first. A null field
        // is then left unbound and stored as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long CompanySignatureClassID = entity.getCompanySignatureClassID();
        if (CompanySignatureClassID != null) {
            // A null key stays NULL, so SQLite assigns the row ID on insert because the column is
            // INTEGER PRIMARY KEY.
            stmt.bindLong(1, CompanySignatureClassID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(2, companyID);
        }
 
        String SignatureDescription = entity.getSignatureDescription();
        if (SignatureDescription != null) {
            stmt.bindString(3, SignatureDescription);
        }
 
        Date CreatedOn = entity.getCreatedOn();
        if (CreatedOn != null) {
            stmt.bindLong(4, CreatedOn.getTime());
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // true is written as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(5, IsActive ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset + 0 reads it whether the
        // entity starts the row or follows other tables' columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanySignatureClass readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so SQL NULL becomes a Java null instead of 0;
        // for example a stored CREATED_ON of 1000 becomes a Date one second after the epoch.
        CompanySignatureClass entity = new CompanySignatureClass( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // CompanySignatureClassID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companyID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SignatureDescription
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // CreatedOn
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // IsActive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanySignatureClass entity, int offset) {
        // Fills an existing object in place with the same conversions as the readEntity above.
        entity.setCompanySignatureClassID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSignatureDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedOn(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setIsActive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanySignatureClass entity, long rowId) {
        // The key column holds the SQLite row ID, so the row ID returned by the insert is the new
        // key and is copied back into the entity.
        entity.setCompanySignatureClassID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanySignatureClass entity) {
        if(entity != null) {
            return entity.getCompanySignatureClassID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "company_SignatureClasses" to-many relationship. */
    public synchronized List<CompanySignatureClass> _queryCompany_SignatureClasses(Long companyID) {
        // The builder's where clause takes the first caller's companyID, but setParameter below
        // overwrites parameter 0 on every call, so the cached query serves any ID.
        if (company_SignatureClassesQuery == null) {
            QueryBuilder<CompanySignatureClass> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.CompanyID.eq(companyID));
            company_SignatureClassesQuery = queryBuilder.build();
        }
        // A 1.3 query belongs to the thread that built it: each thread binds its own copy.
        Query<CompanySignatureClass> query = company_SignatureClassesQuery.forCurrentThread();
        // Parameter 0 is the only condition, the COMPANY_ID equality set when the query was built.
        query.setParameter(0, companyID);
        return query.list();
    }

    /** Internal query to resolve the "staff_CompanySignatureClassList" to-many relationship. */
    public synchronized List<CompanySignatureClass> _queryStaff_CompanySignatureClassList(Long companyID) {
        // Same COMPANY_ID filter as _queryCompany_SignatureClasses, held in its own cached query
        // and rebound on each call.
        if (staff_CompanySignatureClassListQuery == null) {
            QueryBuilder<CompanySignatureClass> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.CompanyID.eq(companyID));
            staff_CompanySignatureClassListQuery = queryBuilder.build();
        }
        // A 1.3 query belongs to the thread that built it: each thread binds its own copy.
        Query<CompanySignatureClass> query = staff_CompanySignatureClassListQuery.forCurrentThread();
        query.setParameter(0, companyID);
        return query.list();
    }

}
