/*
 * Maps JobCompanyForm objects to and from the JOB_COMPANY_FORM SQLite table through greenDAO's
 * AbstractDao, keyed by the ID column. Properties, createTable, bindValues and both readEntity
 * methods all use one column order (ID, FORM_ID, FORM_JOB_STATUS_ID, JOB_ID, FORM_IS_SUBMITTED),
 * so a column that is added or moved must change in each of them together. On write, bindValues
 * turns entity fields into statement parameters; on read, readEntity rebuilds them from a cursor.
 * After an insert, updateKeyAfterInsert copies the new row ID back into the entity.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class JobCompanyFormDao extends AbstractDao<JobCompanyForm, Long> {

    public static final String TABLENAME = "JOB_COMPANY_FORM";

    /**
     * Properties of entity JobCompanyForm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is both the cursor offset used on
         * read and one less than the bind index used on write; the last argument is the SQL column
         * name.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "ID");
        public final static Property FormID = new Property(1, Long.class, "FormID", false, "FORM_ID");
        public final static Property FormJobStatusID = new Property(2, Long.class, "FormJobStatusID", false, "FORM_JOB_STATUS_ID");
        public final static Property JobID = new Property(3, Long.class, "JobID", false, "JOB_ID");
        public final static Property FormIsSubmitted = new Property(4, Boolean.class, "FormIsSubmitted", false, "FORM_IS_SUBMITTED");
    }


    public JobCompanyFormDao(DaoConfig config) {
        super(config);
    }

    public JobCompanyFormDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'JOB_COMPANY_FORM' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: ID
                "'FORM_ID' INTEGER," + // 1: FormID
                "'FORM_JOB_STATUS_ID' INTEGER," + // 2: FormJobStatusID
                "'JOB_ID' INTEGER," + // 3: JobID
                "'FORM_IS_SUBMITTED' INTEGER);"); // 4: FormIsSubmitted
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB_COMPANY_FORM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JobCompanyForm entity) {
        // Clearing first leaves every parameter NULL unless it is bound below, so a null field is
        // stored as SQL NULL rather than a value left from an earlier use of the same statement;
        // on insert a null ID thus lets SQLite assign the INTEGER PRIMARY KEY.
        stmt.clearBindings();

        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }

        Long FormID = entity.getFormID();
        if (FormID != null) {
            stmt.bindLong(2, FormID);
        }

        Long FormJobStatusID = entity.getFormJobStatusID();
        if (FormJobStatusID != null) {
            stmt.bindLong(3, FormJobStatusID);
        }

        Long JobID = entity.getJobID();
        if (JobID != null) {
            stmt.bindLong(4, JobID);
        }

        Boolean FormIsSubmitted = entity.getFormIsSubmitted();
        if (FormIsSubmitted != null) {
            // Booleans are stored as integers: true binds 1 and false binds 0.
            stmt.bindLong(5, FormIsSubmitted ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JobCompanyForm readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so field k is read from offset
        // + k; with offset 0, FormID comes from column 1.
        JobCompanyForm entity = new JobCompanyForm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // FormID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // FormJobStatusID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // JobID
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // FormIsSubmitted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobCompanyForm entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFormJobStatusID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJobID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Any nonzero stored value reads back as true, 0 as false and NULL as null, mirroring
        // bindValues.
        entity.setFormIsSubmitted(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JobCompanyForm entity, long rowId) {
        // Writes the SQLite row ID into the entity, so an object inserted without an ID carries
        // its assigned key afterwards.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JobCompanyForm entity) {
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
