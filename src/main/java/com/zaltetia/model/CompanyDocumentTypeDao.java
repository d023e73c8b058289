/*
 * Stores CompanyDocumentType objects in a four-column SQLite table through greenDAO's AbstractDao.
 * bindValues turns an entity into statement bindings, readEntity and readKey rebuild it from a
 * cursor, and updateKeyAfterInsert writes the generated key back. The column order in Properties,
 * createTable, bindValues and readEntity is one shared layout. The DAO keeps no session of its own
 * and defines no relation queries.
 */
package com.zaltetia.model;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COMPANY_DOCUMENT_TYPE.
*/
public class CompanyDocumentTypeDao extends AbstractDao<CompanyDocumentType, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally, so a rename has to change
     * all three places.
     */
    public static final String TABLENAME = "COMPANY_DOCUMENT_TYPE";

    /**
     * Properties of entity CompanyDocumentType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset of the key, and true marks it as the primary key. The
         * other ordinals are likewise offsets and bind indices minus one.
         */
        public final static Property DocumentTypeID = new Property(0, Long.class, "documentTypeID", true, "DOCUMENT_TYPE_ID");
        public final static Property TypeName = new Property(1, String.class, "typeName", false, "TYPE_NAME");
        public final static Property TypeInitials = new Property(2, String.class, "typeInitials", false, "TYPE_INITIALS");
        public final static Property TypeTitle = new Property(3, String.class, "typeTitle", false, "TYPE_TITLE");
    };

    public CompanyDocumentTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDocumentTypeDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass. This DAO does not override attachEntity, so
        // entities are not given it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_DOCUMENT_TYPE' (" + //
                "'DOCUMENT_TYPE_ID' INTEGER PRIMARY KEY," + // 0: documentTypeID
                "'TYPE_NAME' TEXT," + // 1: typeName
                "'TYPE_INITIALS' TEXT," + // 2: typeInitials
                "'TYPE_TITLE' TEXT);"); // 3: typeTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_DOCUMENT_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyDocumentType entity) {
        // The statement is reused between entities, so clearing it first lets each null field
        // below stay unbound and be written as NULL.
        stmt.clearBindings();
 
        Long documentTypeID = entity.getDocumentTypeID();
        if (documentTypeID != null) {
            stmt.bindLong(1, documentTypeID);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            // The text columns bind at indices 2 to 4, one past their Properties ordinals.
            stmt.bindString(2, typeName);
        }
 
        String typeInitials = entity.getTypeInitials();
        if (typeInitials != null) {
            stmt.bindString(3, typeInitials);
        }
 
        String typeTitle = entity.getTypeTitle();
        if (typeTitle != null) {
            stmt.bindString(4, typeTitle);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this DAO read its columns from the middle of a wider cursor, and the key
        // sits at the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyDocumentType readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL columns map to null fields.
        CompanyDocumentType entity = new CompanyDocumentType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // documentTypeID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeInitials
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // typeTitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyDocumentType entity, int offset) {
        // Overwrites every field of the given entity, including the key, with the values from the
        // cursor.
        entity.setDocumentTypeID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeInitials(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTypeTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyDocumentType entity, long rowId) {
        // Because DOCUMENT_TYPE_ID is INTEGER PRIMARY KEY, the insert's rowId is the key itself,
        // so the entity now matches its stored row.
        entity.setDocumentTypeID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyDocumentType entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getDocumentTypeID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
