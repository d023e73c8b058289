/*
 * Persists CompanyStaff objects in a four-column SQLite table through greenDAO's AbstractDao.
 * AbstractDao calls bindValues to write an entity, the readEntity pair and readKey to rebuild it,
 * and updateKeyAfterInsert to store the new key on it. Properties, createTable, bindValues and
 * readEntity share one column order. _queryCompany_CompanyStaffs returns the staff whose
 * COMPANY_ID equals the given ID through a query built once and then reused per thread.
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
 * DAO for table COMPANY_STAFF.
*/
public class CompanyStaffDao extends AbstractDao<CompanyStaff, Long> {

    /**
     * The same literal appears in the createTable and dropTable SQL, so all three must change
     * together.
     */
    public static final String TABLENAME = "COMPANY_STAFF";

    /**
     * Properties of entity CompanyStaff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with true is the primary key. Ordinals equal cursor offsets and are bind
         * indices minus one.
         */
        public final static Property StaffID = new Property(0, Long.class, "StaffID", true, "STAFF_ID");
        public final static Property CompanyID = new Property(1, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property FirstName = new Property(2, String.class, "FirstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "LastName", false, "LAST_NAME");
    };

    /**
     * Built lazily by _queryCompany_CompanyStaffs and then cached.
     */
    private Query<CompanyStaff> company_CompanyStaffsQuery;

    public CompanyStaffDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyStaffDao(DaoConfig config, DaoSession daoSession) {
        // The session reaches only the superclass, and with no attachEntity override it is not
        // passed to staff entities.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STAFF_ID as INTEGER PRIMARY KEY aliases the rowid, so inserts with a null StaffID get a
        // key assigned.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_STAFF' (" + //
                "'STAFF_ID' INTEGER PRIMARY KEY," + // 0: StaffID
                "'COMPANY_ID' INTEGER," + // 1: companyID
                "'FIRST_NAME' TEXT," + // 2: FirstName
                "'LAST_NAME' TEXT);"); // 3: LastName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_STAFF'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyStaff entity) {
        // The statement is reused, so clearing it lets each null field below remain NULL instead
        // of carrying the prior entity's value.
        stmt.clearBindings();
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(1, StaffID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(2, companyID);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(3, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(4, LastName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at the start of this table's columns within the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyStaff readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, and the arguments follow the order of CompanyStaff's
        // four-argument constructor.
        CompanyStaff entity = new CompanyStaff( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // StaffID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companyID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FirstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // LastName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyStaff entity, int offset) {
        // Fills an existing object in place, overwriting its key too.
        entity.setStaffID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyStaff entity, long rowId) {
        // For example, if the insert returns rowId 20, getStaffID() then returns 20.
        entity.setStaffID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyStaff entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getStaffID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "companyStaffs" to-many relationship of Company. */
    public List<CompanyStaff> _queryCompany_CompanyStaffs(Long companyID) {
        // The lock makes the null check and the build one step for concurrent first callers.
        synchronized (this) {
            if (company_CompanyStaffsQuery == null) {
                QueryBuilder<CompanyStaff> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which setParameter replaces on every call.
                queryBuilder.where(Properties.CompanyID.eq(null));
                company_CompanyStaffsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, which keeps the parameter values of
        // concurrent callers apart.
        Query<CompanyStaff> query = company_CompanyStaffsQuery.forCurrentThread();
        query.setParameter(0, companyID);
        return query.list();
    }

}
