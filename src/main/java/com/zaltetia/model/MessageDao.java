/*
 * Maps Message objects to and from the MESSAGE SQLite table for greenDAO's AbstractDao, which
 * calls these methods. bindValues copies an entity into an insert or update statement, readKey and
 * the two readEntity forms turn a cursor row back into a key or an entity, and
 * updateKeyAfterInsert writes the row ID back into the entity. Properties, createTable, bindValues
 * and readEntity share one column order, MessageID at 0 through IsReceived at 7, so a new column
 * has to take the same position in all four.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

import java.util.Date;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's index relative to the cursor offset, and the boolean
         * marks MESSAGE_ID as the primary key.
         */
        public final static Property MessageID = new Property(0, Long.class, "MessageID", true, "MESSAGE_ID");
        public final static Property SenderStaffID = new Property(1, Integer.class, "SenderStaffID", false, "SENDER_STAFF_ID");
        public final static Property ToStaffID = new Property(2, Integer.class, "ToStaffID", false, "TO_STAFF_ID");
        public final static Property CompanyID = new Property(3, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property DateTime = new Property(4, java.util.Date.class, "DateTime", false, "DATE_TIME");
        public final static Property MessageText = new Property(5, String.class, "MessageText", false, "MESSAGE_TEXT");
        public final static Property IsRead = new Property(6, Boolean.class, "IsRead", false, "IS_READ");
        public final static Property IsReceived = new Property(7, Boolean.class, "IsReceived", false, "IS_RECEIVED");
    };


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS 'MESSAGE'", so
        // running it when the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MESSAGE_ID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid; a row
        // inserted with no MessageID gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
                "'MESSAGE_ID' INTEGER PRIMARY KEY ," + // 0: MessageID
                "'SENDER_STAFF_ID' INTEGER," + // 1: SenderStaffID
                "'TO_STAFF_ID' INTEGER," + // 2: ToStaffID
                "'COMPANY_ID' INTEGER," + // 3: companyID
                "'DATE_TIME' INTEGER," + // 4: DateTime
                "'MESSAGE_TEXT' TEXT," + // 5: MessageText
                "'IS_READ' INTEGER," + // 6: IsRead
                "'IS_RECEIVED' INTEGER);"); // 7: IsReceived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this gives "DROP TABLE IF EXISTS 'MESSAGE'", which does not fail when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // Bindings are cleared first because null fields below are skipped rather than bound. A
        // skipped slot must then read as NULL, not as a value left from the previous entity.
        stmt.clearBindings();
 
        Long MessageID = entity.getMessageID();
        if (MessageID != null) {
            // Bind slots are 1-based, one past the property ordinal: MessageID at ordinal 0 goes
            // to slot 1, and IsReceived at 7 goes to slot 8.
            stmt.bindLong(1, MessageID);
        }
 
        Integer SenderStaffID = entity.getSenderStaffID();
        if (SenderStaffID != null) {
            stmt.bindLong(2, SenderStaffID);
        }
 
        Integer ToStaffID = entity.getToStaffID();
        if (ToStaffID != null) {
            stmt.bindLong(3, ToStaffID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(4, companyID);
        }
 
        java.util.Date DateTime = entity.getDateTime();
        if (DateTime != null) {
            // Dates are stored as epoch milliseconds via getTime, and readEntity rebuilds them
            // with new Date(long).
            stmt.bindLong(5, DateTime.getTime());
        }
 
        String MessageText = entity.getMessageText();
        if (MessageText != null) {
            stmt.bindString(6, MessageText);
        }
 
        Boolean IsRead = entity.getIsRead();
        if (IsRead != null) {
            // Booleans are stored as 1 or 0. Reading tests getShort(...) != 0, so any nonzero
            // value comes back true.
            stmt.bindLong(7, IsRead ? 1l: 0l);
        }
 
        Boolean IsReceived = entity.getIsReceived();
        if (IsReceived != null) {
            stmt.bindLong(8, IsReceived ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and each field is read at
        // offset plus its ordinal. For example, with offset 3, MessageText comes from column 8.
        // Each column is tested with isNull first, so NULL becomes a null field instead of 0 or
        // false.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // MessageID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SenderStaffID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ToStaffID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // companyID
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // DateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MessageText
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // IsRead
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // IsReceived
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing entity with the same columns and conversions as
        // the constructor form. A NULL column sets its field to null.
        entity.setMessageID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSenderStaffID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setToStaffID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCompanyID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDateTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setMessageText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsRead(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsReceived(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // Copies the row ID that SQLite returned into the entity, so later update, refresh and
        // delete calls find the row.
        entity.setMessageID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getMessageID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that Message instances may be changed in place, as
        // the three-argument readEntity and updateKeyAfterInsert do.
        return true;
    }
    
    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
