/*
 * Maps Part entities to and from the SQLite PART table through greenDAO's AbstractDao: createTable
 * and dropTable manage the schema, bindValues copies fields into a prepared statement, and readKey
 * and both readEntity methods read a cursor row back. Column order 0 to 7 is shared by Properties,
 * the CREATE TABLE text, bindValues (as parameters 1 to 8) and the readers, so a column change
 * must be made in all four. Attached Parts get this DAO's session for their relation getter and
 * their delete, update and refresh calls.
 */
package com.zaltetia.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "PART".
*/
public class PartDao extends AbstractDao<Part, Long> {

    /**
     * createTable and dropTable spell 'PART' out literally rather than using this constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "PART";

    /**
     * Properties of entity Part.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; ordinal
         * plus offset is the cursor column the readers use, and only PartID is flagged as the key.
         */
        public final static Property PartID = new Property(0, Long.class, "PartID", true, "PART_ID");
        public final static Property CompanyID = new Property(1, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property PartCode = new Property(2, String.class, "PartCode", false, "PART_CODE");
        public final static Property PartName = new Property(3, String.class, "PartName", false, "PART_NAME");
        public final static Property PartDescription = new Property(4, String.class, "PartDescription", false, "PART_DESCRIPTION");
        public final static Property PartPurchasePrice = new Property(5, Double.class, "PartPurchasePrice", false, "PART_PURCHASE_PRICE");
        public final static Property PartSalePrice = new Property(6, Double.class, "PartSalePrice", false, "PART_SALE_PRICE");
        public final static Property IsActive = new Property(7, Boolean.class, "IsActive", false, "IS_ACTIVE");
    };

    /**
     * Null under the one-argument constructor; attachEntity then passes null on, so each Part's
     * getJobParts, delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;


    public PartDao(DaoConfig config) {
        super(config);
    }
    
    public PartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PART_ID INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without a bound
        // PartID gets its id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'PART' (" + //
                "'PART_ID' INTEGER PRIMARY KEY ," + // 0: PartID
                "'COMPANY_ID' INTEGER," + // 1: companyID
                "'PART_CODE' TEXT," + // 2: PartCode
                "'PART_NAME' TEXT," + // 3: PartName
                "'PART_DESCRIPTION' TEXT," + // 4: PartDescription
                "'PART_PURCHASE_PRICE' REAL," + // 5: PartPurchasePrice
                "'PART_SALE_PRICE' REAL," + // 6: PartSalePrice
                "'IS_ACTIVE' INTEGER);"); // 7: IsActive
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PART'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Part entity) {
        // Clearing first makes each null field below stay unbound, which SQLite reads as NULL,
        // instead of reusing a value bound earlier on this statement.
        stmt.clearBindings();
 
        Long PartID = entity.getPartID();
        if (PartID != null) {
            // Parameters are 1-based, one above each Property ordinal: PartID is ordinal 0 and
            // parameter 1.
            stmt.bindLong(1, PartID);
        }
 
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(2, companyID);
        }
 
        String PartCode = entity.getPartCode();
        if (PartCode != null) {
            stmt.bindString(3, PartCode);
        }
 
        String PartName = entity.getPartName();
        if (PartName != null) {
            stmt.bindString(4, PartName);
        }
 
        String PartDescription = entity.getPartDescription();
        if (PartDescription != null) {
            stmt.bindString(5, PartDescription);
        }
 
        Double PartPurchasePrice = entity.getPartPurchasePrice();
        if (PartPurchasePrice != null) {
            stmt.bindDouble(6, PartPurchasePrice);
        }
 
        Double PartSalePrice = entity.getPartSalePrice();
        if (PartSalePrice != null) {
            stmt.bindDouble(7, PartSalePrice);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // True binds 1 and false 0; null leaves NULL, so all three states survive a round
            // trip.
            stmt.bindLong(8, IsActive ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Part entity) {
        super.attachEntity(entity);
        // Gives the Part this DAO's session, which it needs to resolve jobParts and to delete,
        // update or refresh itself.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Part readEntity(Cursor cursor, int offset) {
        // isNull checks turn SQL NULL into Java null instead of a typed getter's value; IsActive
        // is true for any nonzero number, so a stored 2 reads as true.
        Part entity = new Part( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // PartID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companyID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PartCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PartName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PartDescription
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // PartPurchasePrice
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // PartSalePrice
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // IsActive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Part entity, int offset) {
        entity.setPartID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPartCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPartPurchasePrice(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setPartSalePrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setIsActive(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Part entity, long rowId) {
        // The rowid SQLite gave the new row is the key; a Part with null PartID inserted as rowId
        // 12 gets PartID 12.
        entity.setPartID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Part entity) {
        if(entity != null) {
            return entity.getPartID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Part rows may be changed through update.
        return true;
    }
    
}
