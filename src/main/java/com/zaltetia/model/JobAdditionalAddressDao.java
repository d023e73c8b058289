/*
 * Maps JobAdditionalAddress objects to rows of the JOB_ADDITIONAL_ADDRESS table and back, for the
 * AbstractDao base class. The Properties ordinals, the column order in createTable, the 1-based
 * bind positions in bindValues and the cursor offsets in readEntity and readKey all follow one
 * order: JOB_ID comes first and the primary key ID second. Changing a column therefore means
 * changing all four places together. On insert the base class binds the values through bindValues,
 * and updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table JOB_ADDITIONAL_ADDRESS.
*/
public class JobAdditionalAddressDao extends AbstractDao<JobAdditionalAddress, Long> {

    /**
     * Table name constant; createTable and dropTable spell the name out in their own SQL rather
     * than reading this field, so a rename must touch all three.
     */
    public static final String TABLENAME = "JOB_ADDITIONAL_ADDRESS";

    /**
     * Properties of entity JobAdditionalAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's index in a cursor row and the fourth marks
         * the primary key, which here is ID at index 1, not JobID at index 0.
         */
        public final static Property JobID = new Property(0, Long.class, "JobID", false, "JOB_ID");
        public final static Property ID = new Property(1, Long.class, "ID", true, "ID");
        public final static Property AddressLabel = new Property(2, String.class, "AddressLabel", false, "ADDRESS_LABEL");
        public final static Property Address1 = new Property(3, String.class, "Address1", false, "ADDRESS1");
        public final static Property Address2 = new Property(4, String.class, "Address2", false, "ADDRESS2");
        public final static Property Suburb = new Property(5, String.class, "Suburb", false, "SUBURB");
        public final static Property Postcode = new Property(6, String.class, "Postcode", false, "POSTCODE");
        public final static Property State = new Property(7, String.class, "State", false, "STATE");
        public final static Property Country = new Property(8, String.class, "Country", false, "COUNTRY");
    };


    public JobAdditionalAddressDao(DaoConfig config) {
        super(config);
    }
    
    public JobAdditionalAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so SQLite skips an
        // existing table instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'JOB_ADDITIONAL_ADDRESS' (" + //
                "'JOB_ID' INTEGER," + // 0: JobID
                "'ID' INTEGER PRIMARY KEY ," + // 1: ID
                "'ADDRESS_LABEL' TEXT," + // 2: AddressLabel
                "'ADDRESS1' TEXT," + // 3: Address1
                "'ADDRESS2' TEXT," + // 4: Address2
                "'SUBURB' TEXT," + // 5: Suburb
                "'POSTCODE' TEXT," + // 6: Postcode
                "'STATE' TEXT," + // 7: State
                "'COUNTRY' TEXT);"); // 8: Country
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table is skipped instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB_ADDITIONAL_ADDRESS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JobAdditionalAddress entity) {
        // A null field is simply not bound. Clearing first makes that column NULL, instead of
        // keeping a value bound for an earlier entity when the statement is reused.
        stmt.clearBindings();
 
        Long JobID = entity.getJobID();
        if (JobID != null) {
            // Bind positions are 1-based, one more than the Property ordinal: JobID (ordinal 0)
            // binds at 1 and ID (ordinal 1) at 2.
            stmt.bindLong(1, JobID);
        }
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(2, ID);
        }
 
        String AddressLabel = entity.getAddressLabel();
        if (AddressLabel != null) {
            stmt.bindString(3, AddressLabel);
        }
 
        String Address1 = entity.getAddress1();
        if (Address1 != null) {
            stmt.bindString(4, Address1);
        }
 
        String Address2 = entity.getAddress2();
        if (Address2 != null) {
            stmt.bindString(5, Address2);
        }
 
        String Suburb = entity.getSuburb();
        if (Suburb != null) {
            stmt.bindString(6, Suburb);
        }
 
        String Postcode = entity.getPostcode();
        if (Postcode != null) {
            stmt.bindString(7, Postcode);
        }
 
        String State = entity.getState();
        if (State != null) {
            stmt.bindString(8, State);
        }
 
        String Country = entity.getCountry();
        if (Country != null) {
            stmt.bindString(9, Country);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so with offset 0 it reads index 1. The offset lets the
        // same code read this entity from a row whose columns start further along.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public JobAdditionalAddress readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that a NULL column becomes a null field
        // rather than whatever getLong or getString would return for it.
        JobAdditionalAddress entity = new JobAdditionalAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AddressLabel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Address1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Address2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Suburb
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Postcode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // State
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // Country
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobAdditionalAddress entity, int offset) {
        // Overwrites every field of an existing object in place, in the same column order as the
        // constructor call above, so a NULL column clears a field that was set before.
        entity.setJobID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAddressLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSuburb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPostcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JobAdditionalAddress entity, long rowId) {
        // rowId is the key SQLite assigned on insert, and because ID is an INTEGER PRIMARY KEY it
        // equals the stored ID, so the object and its row stay in step.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobAdditionalAddress entity) {
        // A null entity yields a null key rather than an exception, and an unsaved entity without
        // an ID also yields null.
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
    
}
