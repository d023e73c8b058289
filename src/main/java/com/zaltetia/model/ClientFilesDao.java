/*
 * Maps ClientFiles objects to rows of the CLIENT_FILES table for greenDAO, using the text FilePath
 * column as the primary key. createTable and dropTable manage the table itself. AbstractDao calls
 * bindValues to fill statements, readEntity and readKey to turn cursor rows back into objects, and
 * getKey and updateKeyAfterInsert to find an object's key. Column positions are fixed: property
 * index n is bound as parameter n+1 and read from cursor column offset+n. The Properties list, the
 * CREATE TABLE column order, bindValues and readEntity must therefore change together.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "CLIENT_FILES".
*/
public class ClientFilesDao extends AbstractDao<ClientFiles, String> {

    public static final String TABLENAME = "CLIENT_FILES";

    /**
     * Properties of entity ClientFiles.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ClientID = new Property(0, Long.class, "ClientID", false, "CLIENT_ID");
        public final static Property FileID = new Property(1, Long.class, "FileID", false, "FILE_ID");
        public final static Property FileName = new Property(2, String.class, "FileName", false, "FILE_NAME");
        /**
         * The fourth argument marks FilePath as the primary key property, matching the PRIMARY KEY
         * column in createTable and this DAO's String key type.
         */
        public final static Property FilePath = new Property(3, String.class, "FilePath", true, "FILE_PATH");
        public final static Property IsActive = new Property(4, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property IsPublic = new Property(5, Boolean.class, "IsPublic", false, "IS_PUBLIC");
        public final static Property FileLabel = new Property(6, String.class, "FileLabel", false, "FILE_LABEL");
    };


    public ClientFilesDao(DaoConfig config) {
        super(config);
    }
    
    public ClientFilesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing if the
        // table exists. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FILE_PATH is NOT NULL, so inserting an entity whose FilePath is null fails, because
        // bindValues leaves that parameter unbound.
        db.execSQL("CREATE TABLE " + constraint + "'CLIENT_FILES' (" + //
                "'CLIENT_ID' INTEGER," + // 0: ClientID
                "'FILE_ID' INTEGER," + // 1: FileID
                "'FILE_NAME' TEXT," + // 2: FileName
                "'FILE_PATH' TEXT PRIMARY KEY NOT NULL ," + // 3: FilePath
                "'IS_ACTIVE' INTEGER," + // 4: IsActive
                "'IS_PUBLIC' INTEGER," + // 5: IsPublic
                "'FILE_LABEL' TEXT);"); // 6: FileLabel
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw; with true, the call does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLIENT_FILES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClientFiles entity) {
        // Clearing first matters because greenDAO reuses the statement. Null fields are skipped
        // below; without this, they would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindLong(1, ClientID);
        }
 
        Long FileID = entity.getFileID();
        if (FileID != null) {
            stmt.bindLong(2, FileID);
        }
 
        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(3, FileName);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(4, FilePath);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // Booleans are stored as integers: true binds 1, false binds 0, and null stays NULL.
            stmt.bindLong(5, IsActive ? 1L: 0L);
        }
 
        Boolean IsPublic = entity.getIsPublic();
        if (IsPublic != null) {
            stmt.bindLong(6, IsPublic ? 1L: 0L);
        }
 
        String FileLabel = entity.getFileLabel();
        if (FileLabel != null) {
            stmt.bindString(7, FileLabel);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is FILE_PATH at property index 3, so it is read at offset + 3; with offset 7, it
        // would come from cursor column 10.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public ClientFiles readEntity(Cursor cursor, int offset) {
        // Reads seven columns from offset in Properties order. Each NULL column becomes a null
        // field, and a boolean column is true for any non-zero value, so a stored 2 reads back as
        // true.
        ClientFiles entity = new ClientFiles( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ClientID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // FileID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FilePath
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // IsActive
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // IsPublic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // FileLabel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClientFiles entity, int offset) {
        // Uses the same column rules as the constructor form above and overwrites every field,
        // setting it to null where the column is NULL.
        entity.setClientID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsActive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsPublic(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFileLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ClientFiles entity, long rowId) {
        // The SQLite row id is ignored because the key is the text FilePath, which the entity
        // already holds.
        return entity.getFilePath();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ClientFiles entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getFilePath();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may write into ClientFiles objects, for example to
        // apply the key from updateKeyAfterInsert.
        return true;
    }
    
}
