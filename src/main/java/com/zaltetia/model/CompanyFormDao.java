/*
 * Persists CompanyForm objects to a five-column SQLite table through greenDAO's AbstractDao.
 * AbstractDao calls bindValues to write an entity, the readEntity pair and readKey to rebuild it
 * from a cursor, and updateKeyAfterInsert to record the new key. Properties, createTable,
 * bindValues and readEntity share one column order. _queryCompany_CompanyForms returns the forms
 * with a given COMPANY_ID through a query that is built once and then reused per thread.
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
 * DAO for table COMPANY_FORM.
*/
public class CompanyFormDao extends AbstractDao<CompanyForm, Long> {

    public static final String TABLENAME = "COMPANY_FORM";

    /**
     * Properties of entity CompanyForm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The property name and the column are both ID here, whereas the other columns are
         * upper-snake versions of their field names.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property FormID = new Property(1, Long.class, "FormID", false, "FORM_ID");
        public final static Property FormName = new Property(2, String.class, "FormName", false, "FORM_NAME");
        /**
         * Stored in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static Property IsSignature = new Property(3, Boolean.class, "IsSignature", false, "IS_SIGNATURE");
        public final static Property CompanyID = new Property(4, Long.class, "companyID", false, "COMPANY_ID");
    };

    /**
     * Null until the first _queryCompany_CompanyForms call builds it.
     */
    private Query<CompanyForm> company_CompanyFormsQuery;

    public CompanyFormDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyFormDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass, and with no attachEntity override it is not
        // handed to forms.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with a null ID gets a
        // generated key.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_FORM' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: ID
                "'FORM_ID' INTEGER," + // 1: FormID
                "'FORM_NAME' TEXT," + // 2: FormName
                "'IS_SIGNATURE' INTEGER," + // 3: IsSignature
                "'COMPANY_ID' INTEGER);"); // 4: companyID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_FORM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyForm entity) {
        // The statement is reused, so clearing it first makes a field skipped as null bind as NULL
        // rather than as the last entity's value.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        Long FormID = entity.getFormID();
        if (FormID != null) {
            stmt.bindLong(2, FormID);
        }
 
        String FormName = entity.getFormName();
        if (FormName != null) {
            stmt.bindString(3, FormName);
        }
 
        Boolean IsSignature = entity.getIsSignature();
        if (IsSignature != null) {
            // true binds as 1 and false as 0, while a null flag leaves the column NULL.
            stmt.bindLong(4, IsSignature ? 1l: 0l);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(5, companyID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset, so a cursor can carry other columns before this
        // table's.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyForm readEntity(Cursor cursor, int offset) {
        // The flag column is read as a short and compared with 0, so any non-zero value such as 5
        // reads as true. A NULL stays null.
        CompanyForm entity = new CompanyForm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // FormID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FormName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsSignature
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // companyID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyForm entity, int offset) {
        // Refreshes an existing object in place, using the same mapping as the constructor-based
        // readEntity.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFormName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSignature(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCompanyID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyForm entity, long rowId) {
        // For example, after an insert returns rowId 12, getID() on the same object returns 12.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyForm entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "companyForms" to-many relationship of Company. */
    public List<CompanyForm> _queryCompany_CompanyForms(Long companyID) {
        // Synchronizing on the DAO makes the null check and the build one step, so concurrent
        // first calls build a single query.
        synchronized (this) {
            if (company_CompanyFormsQuery == null) {
                QueryBuilder<CompanyForm> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0, and each call fills it with the real
                // company ID.
                queryBuilder.where(Properties.CompanyID.eq(null));
                company_CompanyFormsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so the parameter set next cannot clash with
        // another thread's call.
        Query<CompanyForm> query = company_CompanyFormsQuery.forCurrentThread();
        query.setParameter(0, companyID);
        return query.list();
    }

}
