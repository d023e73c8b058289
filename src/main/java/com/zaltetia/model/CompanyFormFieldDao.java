/*
 * Persists CompanyFormField objects to a five-column SQLite table through greenDAO's AbstractDao.
 * bindValues fills insert and update statements, readEntity and readKey rebuild entities from
 * cursors, and updateKeyAfterInsert writes the generated key back. Properties, createTable,
 * bindValues and readEntity must keep the same column order. Entities the DAO attaches get the
 * stored DaoSession through attachEntity, and _queryCompanyForm_FormFields lists the fields whose
 * FORM_ID equals a given value.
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
 * DAO for table COMPANY_FORM_FIELD.
*/
public class CompanyFormFieldDao extends AbstractDao<CompanyFormField, Long> {

    /**
     * The createTable and dropTable SQL repeat this name as a literal, so renaming it needs all
     * three places changed.
     */
    public static final String TABLENAME = "COMPANY_FORM_FIELD";

    /**
     * Properties of entity CompanyFormField.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 flagged true is the primary key. Every ordinal is a cursor offset and one less
         * than its bind index.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property FormFieldID = new Property(1, Long.class, "FormFieldID", false, "FORM_FIELD_ID");
        public final static Property FormFieldName = new Property(2, String.class, "FormFieldName", false, "FORM_FIELD_NAME");
        /**
         * Held as a number and stored as INTEGER, not as text.
         */
        public final static Property FormFieldType = new Property(3, Long.class, "FormFieldType", false, "FORM_FIELD_TYPE");
        /**
         * This is the filter column of _queryCompanyForm_FormFields.
         */
        public final static Property FormID = new Property(4, Long.class, "FormID", false, "FORM_ID");
    };

    /**
     * Only the two-argument constructor sets this; otherwise it stays null, and attachEntity then
     * passes null on.
     */
    private DaoSession daoSession;

    /**
     * Built once on the first query call and kept for reuse.
     */
    private Query<CompanyFormField> companyForm_FormFieldsQuery;

    public CompanyFormFieldDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyFormFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, SQLite's rowid alias, so a null ID on insert is assigned
        // automatically.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_FORM_FIELD' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: ID
                "'FORM_FIELD_ID' INTEGER," + // 1: FormFieldID
                "'FORM_FIELD_NAME' TEXT," + // 2: FormFieldName
                "'FORM_FIELD_TYPE' INTEGER," + // 3: FormFieldType
                "'FORM_ID' INTEGER);"); // 4: FormID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_FORM_FIELD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyFormField entity) {
        // Clearing ensures that fields skipped as null below are written as NULL rather than left
        // over from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        Long FormFieldID = entity.getFormFieldID();
        if (FormFieldID != null) {
            stmt.bindLong(2, FormFieldID);
        }
 
        String FormFieldName = entity.getFormFieldName();
        if (FormFieldName != null) {
            stmt.bindString(3, FormFieldName);
        }
 
        Long FormFieldType = entity.getFormFieldType();
        if (FormFieldType != null) {
            // Index 4 matches ordinal 3 of FormFieldType, since bind indices are one-based.
            stmt.bindLong(4, FormFieldType);
        }
 
        Long FormID = entity.getFormID();
        if (FormID != null) {
            stmt.bindLong(5, FormID);
        }
    }

    @Override
    protected void attachEntity(CompanyFormField entity) {
        super.attachEntity(entity);
        // Hands the session to each entity greenDAO attaches, so the entity holds the same session
        // as this DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns begin in the cursor, so rows from a wider result
        // can be read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyFormField readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so NULL becomes a null field. The argument
        // order must match the entity's five-argument constructor.
        CompanyFormField entity = new CompanyFormField( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // FormFieldID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FormFieldName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // FormFieldType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // FormID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyFormField entity, int offset) {
        // Overwrites all fields of an existing object, including the key.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormFieldID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFormFieldName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFormFieldType(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFormID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyFormField entity, long rowId) {
        // For example, an insert that gets rowId 3 sets ID to 3 and returns 3 as the key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyFormField entity) {
        // A null entity gives null instead of an exception.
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
    
    /** Internal query to resolve the "formFields" to-many relationship of CompanyForm. */
    public List<CompanyFormField> _queryCompanyForm_FormFields(Long FormID) {
        // The lock makes the check and the build atomic, so threads racing on the first call share
        // one query.
        synchronized (this) {
            if (companyForm_FormFieldsQuery == null) {
                QueryBuilder<CompanyFormField> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0, and setParameter below supplies the real
                // FormID on each call.
                queryBuilder.where(Properties.FormID.eq(null));
                companyForm_FormFieldsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so its parameter does not leak into
        // other threads' queries.
        Query<CompanyFormField> query = companyForm_FormFieldsQuery.forCurrentThread();
        query.setParameter(0, FormID);
        return query.list();
    }

}
