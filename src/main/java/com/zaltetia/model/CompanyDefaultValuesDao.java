/*
 * Maps CompanyDefaultValues objects to and from the COMPANY_DEFAULT_VALUES SQLite table through
 * greenDAO's AbstractDao, keyed by StaffID. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into a prepared statement, and the two readEntity methods
 * turn a cursor row back into an entity. All of them rely on the column order given by the
 * Property ordinals 0 to 13, so the CREATE statement, Properties, bindValues and readEntity must
 * stay in step or values land in the wrong columns. After an insert, updateKeyAfterInsert copies
 * the new row id into StaffID so that getKey and later updates see it.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class CompanyDefaultValuesDao extends AbstractDao<CompanyDefaultValues, Long> {

    public static final String TABLENAME = "COMPANY_DEFAULT_VALUES";

    /**
     * Each Property records the column ordinal, Java type, field name, whether it is the primary
     * key, and the column name; only StaffID is marked as the key. The ordinal is the cursor
     * offset used in readEntity and is one less than the bind index used in bindValues.
     */
    public static class Properties {

        public final static Property StaffID = new Property(0, Long.class, "StaffID", true, "STAFF_ID");
        public final static Property JobState = new Property(1, String.class, "JobState", false, "JOB_STATE");
        public final static Property JobCountry = new Property(2, String.class, "JobCountry", false, "JOB_COUNTRY");
        public final static Property JobDuration = new Property(3, String.class, "JobDuration", false, "JOB_DURATION");
        public final static Property JobComment = new Property(4, String.class, "JobComment", false, "JOB_COMMENT");
        public final static Property JobAdditionalFieldText1 = new Property(5, String.class, "JobAdditionalFieldText1", false, "JOB_ADDITIONAL_FIELD_TEXT1");
        public final static Property JobAdditionalFieldValue1 = new Property(6, String.class, "JobAdditionalFieldValue1", false, "JOB_ADDITIONAL_FIELD_VALUE1");
        public final static Property JobAdditionalField1ID = new Property(7, Long.class, "JobAdditionalField1ID", false, "JOB_ADDITIONAL_FIELD1_ID");
        public final static Property JobAdditionalFieldText2 = new Property(8, String.class, "JobAdditionalFieldText2", false, "JOB_ADDITIONAL_FIELD_TEXT2");
        public final static Property JobAdditionalFieldValue2 = new Property(9, String.class, "JobAdditionalFieldValue2", false, "JOB_ADDITIONAL_FIELD_VALUE2");
        public final static Property JobAdditionalField2ID = new Property(10, Long.class, "JobAdditionalField2ID", false, "JOB_ADDITIONAL_FIELD2_ID");
        public final static Property JobAdditionalFieldText3 = new Property(11, String.class, "JobAdditionalFieldText3", false, "JOB_ADDITIONAL_FIELD_TEXT3");
        public final static Property JobAdditionalFieldValue3 = new Property(12, String.class, "JobAdditionalFieldValue3", false, "JOB_ADDITIONAL_FIELD_VALUE3");
        public final static Property JobAdditionalField3ID = new Property(13, Long.class, "JobAdditionalField3ID", false, "JOB_ADDITIONAL_FIELD3_ID");
    }

    public CompanyDefaultValuesDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDefaultValuesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring STAFF_ID as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert with a
        // null key gets a key assigned by SQLite. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_DEFAULT_VALUES' (" + //
                "'STAFF_ID' INTEGER PRIMARY KEY ," + // 0: StaffID
                "'JOB_STATE' TEXT," + // 1: JobState
                "'JOB_COUNTRY' TEXT," + // 2: JobCountry
                "'JOB_DURATION' TEXT," + // 3: JobDuration
                "'JOB_COMMENT' TEXT," + // 4: JobComment
                "'JOB_ADDITIONAL_FIELD_TEXT1' TEXT," + // 5: JobAdditionalFieldText1
                "'JOB_ADDITIONAL_FIELD_VALUE1' TEXT," + // 6: JobAdditionalFieldValue1
                "'JOB_ADDITIONAL_FIELD1_ID' INTEGER," + // 7: JobAdditionalField1ID
                "'JOB_ADDITIONAL_FIELD_TEXT2' TEXT," + // 8: JobAdditionalFieldText2
                "'JOB_ADDITIONAL_FIELD_VALUE2' TEXT," + // 9: JobAdditionalFieldValue2
                "'JOB_ADDITIONAL_FIELD2_ID' INTEGER," + // 10: JobAdditionalField2ID
                "'JOB_ADDITIONAL_FIELD_TEXT3' TEXT," + // 11: JobAdditionalFieldText3
                "'JOB_ADDITIONAL_FIELD_VALUE3' TEXT," + // 12: JobAdditionalFieldValue3
                "'JOB_ADDITIONAL_FIELD3_ID' INTEGER);"); // 13: JobAdditionalField3ID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there raises no error; dropping
        // it removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_DEFAULT_VALUES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyDefaultValues entity) {
        // The statement is reused from one entity to the next. Because null fields below are
        // skipped rather than bound, clearing first is what turns them into NULL; without it they
        // would keep the previous entity's values.
        stmt.clearBindings();
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            // Bind indexes start at 1, so the column with ordinal n is bound at n + 1. For
            // example, JobState has ordinal 1 and goes to index 2, and JobAdditionalField3ID has
            // ordinal 13 and goes to index 14.
            stmt.bindLong(1, StaffID);
        }
 
        String JobState = entity.getJobState();
        if (JobState != null) {
            stmt.bindString(2, JobState);
        }
 
        String JobCountry = entity.getJobCountry();
        if (JobCountry != null) {
            stmt.bindString(3, JobCountry);
        }
 
        String JobDuration = entity.getJobDuration();
        if (JobDuration != null) {
            stmt.bindString(4, JobDuration);
        }
 
        String JobComment = entity.getJobComment();
        if (JobComment != null) {
            stmt.bindString(5, JobComment);
        }
 
        String JobAdditionalFieldText1 = entity.getJobAdditionalFieldText1();
        if (JobAdditionalFieldText1 != null) {
            stmt.bindString(6, JobAdditionalFieldText1);
        }
 
        String JobAdditionalFieldValue1 = entity.getJobAdditionalFieldValue1();
        if (JobAdditionalFieldValue1 != null) {
            stmt.bindString(7, JobAdditionalFieldValue1);
        }
 
        // The three ID fields use bindLong to match their INTEGER columns, while the text and
        // value fields use bindString.
        Long JobAdditionalField1ID = entity.getJobAdditionalField1ID();
        if (JobAdditionalField1ID != null) {
            stmt.bindLong(8, JobAdditionalField1ID);
        }
 
        String JobAdditionalFieldText2 = entity.getJobAdditionalFieldText2();
        if (JobAdditionalFieldText2 != null) {
            stmt.bindString(9, JobAdditionalFieldText2);
        }
 
        String JobAdditionalFieldValue2 = entity.getJobAdditionalFieldValue2();
        if (JobAdditionalFieldValue2 != null) {
            stmt.bindString(10, JobAdditionalFieldValue2);
        }
 
        Long JobAdditionalField2ID = entity.getJobAdditionalField2ID();
        if (JobAdditionalField2ID != null) {
            stmt.bindLong(11, JobAdditionalField2ID);
        }
 
        String JobAdditionalFieldText3 = entity.getJobAdditionalFieldText3();
        if (JobAdditionalFieldText3 != null) {
            stmt.bindString(12, JobAdditionalFieldText3);
        }
 
        String JobAdditionalFieldValue3 = entity.getJobAdditionalFieldValue3();
        if (JobAdditionalFieldValue3 != null) {
            stmt.bindString(13, JobAdditionalFieldValue3);
        }
 
        Long JobAdditionalField3ID = entity.getJobAdditionalField3ID();
        if (JobAdditionalField3ID != null) {
            stmt.bindLong(14, JobAdditionalField3ID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0. A NULL there gives a null Long, so getLong is never
        // called on a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyDefaultValues readEntity(Cursor cursor, int offset) {
        // offset shifts every index. With offset 0 the cursor columns 0 to 13 line up with the
        // constructor parameters in order; with offset 3, StaffID comes from column 3 and
        // JobAdditionalField3ID from column 16. Each column goes through isNull first, so SQL NULL
        // becomes Java null instead of a default value.
        CompanyDefaultValues entity = new CompanyDefaultValues( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // StaffID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JobState
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // JobCountry
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // JobDuration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // JobComment
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // JobAdditionalFieldText1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // JobAdditionalFieldValue1
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // JobAdditionalField1ID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // JobAdditionalFieldText2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // JobAdditionalFieldValue2
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // JobAdditionalField2ID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // JobAdditionalFieldText3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // JobAdditionalFieldValue3
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // JobAdditionalField3ID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyDefaultValues entity, int offset) {
        // Overwrites all fourteen fields of the given entity, including the key, from the same
        // offsets as the constructor form. After the call the object holds only values from this
        // row, with nothing left over from before.
        entity.setStaffID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobState(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJobCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJobDuration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJobComment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJobAdditionalFieldText1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJobAdditionalFieldValue1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJobAdditionalField1ID(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setJobAdditionalFieldText2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setJobAdditionalFieldValue2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJobAdditionalField2ID(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setJobAdditionalFieldText3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setJobAdditionalFieldValue3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJobAdditionalField3ID(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyDefaultValues entity, long rowId) {
        // rowId is SQLite's row id for the new row. Because STAFF_ID is the INTEGER PRIMARY KEY,
        // the row id and the key are the same value, so writing it back keeps the object's key
        // equal to that of its stored row.
        entity.setStaffID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyDefaultValues entity) {
        // A null entity gives a null key rather than an exception.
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
    
}
