/*
 * Maps CompanyDocumentClass objects to the SQLite table COMPANY_DOCUMENT_CLASS through greenDAO's
 * AbstractDao, and looks up every row that belongs to one company. Properties ordinals 0–8 fix the
 * column order, the cursor offsets, and (ordinal + 1) the bind indexes. Booleans are stored as
 * INTEGER 0 or 1 and Dates as epoch milliseconds, and both conversions must be the same on the
 * write and read paths. _queryCompany_DocumentClasses builds one filtered query on its first call
 * and reuses it after that, binding a new companyID on each call.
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
 * DAO for table COMPANY_DOCUMENT_CLASS.
*/
public class CompanyDocumentClassDao extends AbstractDao<CompanyDocumentClass, Long> {

    public static final String TABLENAME = "COMPANY_DOCUMENT_CLASS";

    /**
     * Properties of entity CompanyDocumentClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, marked true as the primary key. It is the first column, cursor offset + 0,
         * and bind index 1.
         */
        public final static Property DocumentClassID = new Property(0, Long.class, "documentClassID", true, "DOCUMENT_CLASS_ID");
        public final static Property DocumentTypeID = new Property(1, Long.class, "documentTypeID", false, "DOCUMENT_TYPE_ID");
        public final static Property CompanyID = new Property(2, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * The three Boolean properties, ordinals 4–6, use INTEGER columns holding 0 or 1.
         */
        public final static Property IsActive = new Property(4, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property ShowPrice = new Property(5, Boolean.class, "showPrice", false, "SHOW_PRICE");
        public final static Property SignatureRequired = new Property(6, Boolean.class, "signatureRequired", false, "SIGNATURE_REQUIRED");
        /**
         * CreatedOn and ModifiedOn are Dates stored in INTEGER columns as epoch milliseconds.
         */
        public final static Property CreatedOn = new Property(7, java.util.Date.class, "createdOn", false, "CREATED_ON");
        public final static Property ModifiedOn = new Property(8, java.util.Date.class, "modifiedOn", false, "MODIFIED_ON");
    };

    /**
     * Null when the one-argument constructor is used. attachEntity passes it to each entity either
     * way.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first call to _queryCompany_DocumentClasses and shared by every call
     * after that. The synchronized block there guards its creation.
     */
    private Query<CompanyDocumentClass> company_DocumentClassesQuery;

    public CompanyDocumentClassDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDocumentClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals. DOCUMENT_CLASS_ID is an INTEGER
        // PRIMARY KEY, so SQLite assigns a row id when the key is NULL.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_DOCUMENT_CLASS' (" + //
                "'DOCUMENT_CLASS_ID' INTEGER PRIMARY KEY," + // 0: documentClassID
                "'DOCUMENT_TYPE_ID' INTEGER," + // 1: documentTypeID
                "'COMPANY_ID' INTEGER," + // 2: companyID
                "'TITLE' TEXT," + // 3: title
                "'IS_ACTIVE' INTEGER," + // 4: isActive
                "'SHOW_PRICE' INTEGER," + // 5: showPrice
                "'SIGNATURE_REQUIRED' INTEGER," + // 6: signatureRequired
                "'CREATED_ON' INTEGER," + // 7: createdOn
                "'MODIFIED_ON' INTEGER);"); // 8: modifiedOn
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_DOCUMENT_CLASS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyDocumentClass entity) {
        // Clears earlier bindings so that nulls skipped below are stored as SQL NULL rather than
        // as stale values.
        stmt.clearBindings();
 
        Long documentClassID = entity.getDocumentClassID();
        if (documentClassID != null) {
            stmt.bindLong(1, documentClassID);
        }
 
        Long documentTypeID = entity.getDocumentTypeID();
        if (documentTypeID != null) {
            stmt.bindLong(2, documentTypeID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(3, companyID);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            // true is stored as 1 and false as 0, and null leaves the column NULL. showPrice and
            // signatureRequired below work the same way.
            stmt.bindLong(5, isActive ? 1l: 0l);
        }
 
        Boolean showPrice = entity.getShowPrice();
        if (showPrice != null) {
            stmt.bindLong(6, showPrice ? 1l: 0l);
        }
 
        Boolean signatureRequired = entity.getSignatureRequired();
        if (signatureRequired != null) {
            stmt.bindLong(7, signatureRequired ? 1l: 0l);
        }
 
        java.util.Date createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            // Dates are stored as epoch milliseconds from getTime; modifiedOn below is handled the
            // same way.
            stmt.bindLong(8, createdOn.getTime());
        }
 
        java.util.Date modifiedOn = entity.getModifiedOn();
        if (modifiedOn != null) {
            stmt.bindLong(9, modifiedOn.getTime());
        }
    }

    @Override
    protected void attachEntity(CompanyDocumentClass entity) {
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
    public CompanyDocumentClass readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order. A Boolean is read back as getShort !=
        // 0, so any nonzero stored value, such as 2, becomes true, while NULL stays null instead
        // of false.
        CompanyDocumentClass entity = new CompanyDocumentClass( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // documentClassID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // documentTypeID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // companyID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isActive
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // showPrice
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // signatureRequired
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdOn
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // modifiedOn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyDocumentClass entity, int offset) {
        // Overwrites every field of the existing entity in place, using the same offsets and
        // conversions as the constructor path.
        entity.setDocumentClassID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocumentTypeID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompanyID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsActive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setShowPrice(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSignatureRequired(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCreatedOn(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setModifiedOn(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyDocumentClass entity, long rowId) {
        // The insert's row id is the DOCUMENT_CLASS_ID and is written back to the entity.
        entity.setDocumentClassID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyDocumentClass entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getDocumentClassID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "documentClasses" to-many relationship of Company. */
    public List<CompanyDocumentClass> _queryCompany_DocumentClasses(Long companyID) {
        // Locks on this DAO so that two threads calling for the first time together do not both
        // build and assign the shared query.
        synchronized (this) {
            if (company_DocumentClassesQuery == null) {
                QueryBuilder<CompanyDocumentClass> queryBuilder = queryBuilder();
                // The filter is built with a placeholder value. The real companyID is bound later
                // as parameter 0 on each call.
                queryBuilder.where(Properties.CompanyID.eq(null));
                company_DocumentClassesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy for the calling thread, so setParameter here does not
        // change the parameter another thread is using.
        Query<CompanyDocumentClass> query = company_DocumentClassesQuery.forCurrentThread();
        // Parameter 0 is the placeholder in the COMPANY_ID filter; companyID is bound there, and
        // list() returns the matching rows.
        query.setParameter(0, companyID);
        return query.list();
    }

}
