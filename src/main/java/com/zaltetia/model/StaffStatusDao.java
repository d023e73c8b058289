/*
 * Maps StaffStatus entities to the SQLite STAFF_STATUS table through greenDAO's AbstractDao:
 * createTable and dropTable manage the schema, bindValues copies fields into a statement, and
 * readKey and both readEntity methods read a cursor row back. Column order 0 to 3 is shared by
 * Properties, the CREATE TABLE text, bindValues (as parameters 1 to 4) and the readers, so a
 * column change must be made in all of them. The session given to the two-argument constructor is
 * handed to each attached entity through __setDaoSession.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "STAFF_STATUS".
*/
public class StaffStatusDao extends AbstractDao<StaffStatus, Long> {

    /**
     * createTable and dropTable write 'STAFF_STATUS' literally, so a rename must change them too.
     */
    public static final String TABLENAME = "STAFF_STATUS";

    /**
     * Properties of entity StaffStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only StaffStatusID is flagged as the primary key; companyID keeps a lower-case field
         * name while its column is COMPANY_ID.
         */
        public final static Property StaffStatusID = new Property(0, Long.class, "StaffStatusID", true, "STAFF_STATUS_ID");
        public final static Property StatusName = new Property(1, String.class, "StatusName", false, "STATUS_NAME");
        public final static Property CompanyID = new Property(2, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property IsDefault = new Property(3, Boolean.class, "IsDefault", false, "IS_DEFAULT");
    };

    /**
     * Null under the one-argument constructor, in which case attachEntity hands each entity a null
     * session.
     */
    private DaoSession daoSession;


    public StaffStatusDao(DaoConfig config) {
        super(config);
    }
    
    public StaffStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STAFF_STATUS_ID INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without a bound
        // id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'STAFF_STATUS' (" + //
                "'STAFF_STATUS_ID' INTEGER PRIMARY KEY ," + // 0: StaffStatusID
                "'STATUS_NAME' TEXT," + // 1: StatusName
                "'COMPANY_ID' INTEGER," + // 2: companyID
                "'IS_DEFAULT' INTEGER);"); // 3: IsDefault
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STAFF_STATUS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StaffStatus entity) {
        // Clearing first makes each null field stay unbound, read as NULL, rather than keep an
        // earlier value.
        stmt.clearBindings();
 
        Long StaffStatusID = entity.getStaffStatusID();
        if (StaffStatusID != null) {
            stmt.bindLong(1, StaffStatusID);
        }
 
        String StatusName = entity.getStatusName();
        if (StatusName != null) {
            stmt.bindString(2, StatusName);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(3, companyID);
        }
 
        Boolean IsDefault = entity.getIsDefault();
        if (IsDefault != null) {
            // IsDefault binds as 1 or 0; null stays NULL.
            stmt.bindLong(4, IsDefault ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(StaffStatus entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the superclass step.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StaffStatus readEntity(Cursor cursor, int offset) {
        // isNull checks keep NULL as Java null; IsDefault is true for any nonzero value, so a
        // stored 2 reads as true.
        StaffStatus entity = new StaffStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // StaffStatusID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // StatusName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // companyID
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // IsDefault
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StaffStatus entity, int offset) {
        entity.setStaffStatusID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatusName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsDefault(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StaffStatus entity, long rowId) {
        // rowId is the key SQLite assigned; an entity inserted as rowId 3 gets StaffStatusID 3.
        entity.setStaffStatusID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StaffStatus entity) {
        if(entity != null) {
            return entity.getStaffStatusID();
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
