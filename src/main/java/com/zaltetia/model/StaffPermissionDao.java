/*
 * Maps StaffPermission objects to and from the STAFF_PERMISSION table for AbstractDao. Each column
 * keeps one position everywhere: _id is 0, STAFF_ID is 1 and PERMISSION_ID is 2. These positions
 * hold in Properties, createTable and readEntity; bindValues uses the same positions plus one.
 * _queryStaff_Permissions builds one query by staff id the first time it runs, keeps it, and
 * reuses it on later calls with a new parameter.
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
 * DAO for table STAFF_PERMISSION.
*/
public class StaffPermissionDao extends AbstractDao<StaffPermission, Long> {

    public static final String TABLENAME = "STAFF_PERMISSION";

    /**
     * Properties of entity StaffPermission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal, which must match its place in
         * createTable and readEntity. The true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StaffID = new Property(1, Long.class, "StaffID", false, "STAFF_ID");
        public final static Property PermissionID = new Property(2, Integer.class, "PermissionID", false, "PERMISSION_ID");
    };

    /**
     * Starts as null and is built once, under the lock in _queryStaff_Permissions.
     */
    private Query<StaffPermission> staff_PermissionsQuery;

    public StaffPermissionDao(DaoConfig config) {
        super(config);
    }
    
    public StaffPermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running createTable when the table already exists does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias of the rowid, so inserting a null
        // _id gets a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "'STAFF_PERMISSION' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'STAFF_ID' INTEGER," + // 1: StaffID
                "'PERMISSION_ID' INTEGER);"); // 2: PermissionID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STAFF_PERMISSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StaffPermission entity) {
        // Clearing the bindings first stops values left from a previous entity on a reused
        // statement. A null field then stays unbound and is stored as NULL. Bind indexes start at
        // 1, one above each Property ordinal.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(2, StaffID);
        }
 
        Integer PermissionID = entity.getPermissionID();
        if (PermissionID != null) {
            // bindLong widens the Integer to a long, and readEntity reads it back with getInt.
            stmt.bindLong(3, PermissionID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StaffPermission readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor row. For example,
        // offset 3 reads columns 3, 4 and 5.
        StaffPermission entity = new StaffPermission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // StaffID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // PermissionID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StaffPermission entity, int offset) {
        // Fills an existing object in place from the same column positions as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStaffID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPermissionID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StaffPermission entity, long rowId) {
        // Copies the new rowid into the entity so it carries its key after insert. Because _id
        // aliases the rowid, both values are the same.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StaffPermission entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity.
        return true;
    }
    
    /** Internal query to resolve the "permissions" to-many relationship of Staff. */
    public List<StaffPermission> _queryStaff_Permissions(Long StaffID) {
        // Synchronizing on the DAO keeps two threads from both building the cached query at the
        // same time.
        synchronized (this) {
            if (staff_PermissionsQuery == null) {
                QueryBuilder<StaffPermission> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; each call fills it with setParameter.
                queryBuilder.where(Properties.StaffID.eq(null));
                staff_PermissionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so one thread's setParameter
        // does not change another's.
        Query<StaffPermission> query = staff_PermissionsQuery.forCurrentThread();
        query.setParameter(0, StaffID);
        return query.list();
    }

}
