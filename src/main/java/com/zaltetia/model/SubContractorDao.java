/*
 * Maps SubContractor entities to the SUB_CONTRACTOR SQLite table for the greenDAO AbstractDao base
 * class. Each Properties ordinal must equal the column's position in createTable, its bind index
 * minus one in bindValues, and its cursor offset in readEntity; changing one without the others
 * mismatches columns. createTable and dropTable are static and work on a raw database, while the
 * instance methods are called by the base class during insert, load and update. Because COMPANY_ID
 * is an INTEGER PRIMARY KEY, inserting with a null id lets SQLite choose the row id, which
 * updateKeyAfterInsert writes back.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table SUB_CONTRACTOR.
*/
public class SubContractorDao extends AbstractDao<SubContractor, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "SUB_CONTRACTOR";

    /**
     * Properties of entity SubContractor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * CompanyID is the only property flagged as primary key, and its ordinal 0 is the offset
         * readKey reads.
         */
        public final static Property CompanyID = new Property(0, Long.class, "companyID", true, "COMPANY_ID");
        public final static Property CompanyName = new Property(1, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyEmail = new Property(2, String.class, "companyEmail", false, "COMPANY_EMAIL");
        public final static Property CompanyPhone = new Property(3, String.class, "companyPhone", false, "COMPANY_PHONE");
        public final static Property CompanyMobile = new Property(4, String.class, "companyMobile", false, "COMPANY_MOBILE");
        public final static Property CompanyCountryCode = new Property(5, String.class, "companyCountryCode", false, "COMPANY_COUNTRY_CODE");
    };


    public SubContractorDao(DaoConfig config) {
        super(config);
    }
    
    public SubContractorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that bindValues and both readEntity methods rely
        // on.
        db.execSQL("CREATE TABLE " + constraint + "'SUB_CONTRACTOR' (" + //
                "'COMPANY_ID' INTEGER PRIMARY KEY ," + // 0: companyID
                "'COMPANY_NAME' TEXT," + // 1: companyName
                "'COMPANY_EMAIL' TEXT," + // 2: companyEmail
                "'COMPANY_PHONE' TEXT," + // 3: companyPhone
                "'COMPANY_MOBILE' TEXT," + // 4: companyMobile
                "'COMPANY_COUNTRY_CODE' TEXT);"); // 5: companyCountryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUB_CONTRACTOR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubContractor entity) {
        // Null fields are skipped below rather than bound, so clearing first makes them NULL
        // instead of keeping values from a previous entity on the same reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a new row id.
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(1, companyID);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(2, companyName);
        }
 
        String companyEmail = entity.getCompanyEmail();
        if (companyEmail != null) {
            stmt.bindString(3, companyEmail);
        }
 
        String companyPhone = entity.getCompanyPhone();
        if (companyPhone != null) {
            stmt.bindString(4, companyPhone);
        }
 
        String companyMobile = entity.getCompanyMobile();
        if (companyMobile != null) {
            stmt.bindString(5, companyMobile);
        }
 
        String companyCountryCode = entity.getCompanyCountryCode();
        if (companyCountryCode != null) {
            stmt.bindString(6, companyCountryCode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubContractor readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start mid-row, for example in a join: with offset
        // 3, companyID comes from column 3 and companyCountryCode from column 8.
        SubContractor entity = new SubContractor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // companyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // companyName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyEmail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyMobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // companyCountryCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubContractor entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting nulls, rather
        // than creating a new entity.
        entity.setCompanyID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyCountryCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SubContractor entity, long rowId) {
        // The row id equals COMPANY_ID because an INTEGER PRIMARY KEY column is SQLite's row id.
        entity.setCompanyID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubContractor entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCompanyID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows the base class to run updates for this entity.
        return true;
    }
    
}
