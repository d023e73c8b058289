/*
 * Maps Client objects to rows of the SQLite table CLIENT through greenDAO's AbstractDao. Each
 * entry in Properties carries an ordinal from 0 to 28, and that one number fixes four things: the
 * column's position in createTable, its cursor offset in both readEntity methods, and (ordinal +
 * 1) its parameter index in bindValues. CLIENT_ID is the key. readKey and getKey read it, and
 * updateKeyAfterInsert writes the insert's row id back into the entity. A DaoSession given to the
 * two-argument constructor is passed to every entity in attachEntity. Adding or reordering a
 * column means editing Properties, createTable, bindValues and both readEntity methods together,
 * or values land in the wrong fields.
 */
package com.zaltetia.model;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CLIENT.
*/
public class ClientDao extends AbstractDao<Client, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which do not read
     * this constant.
     */
    public static final String TABLENAME = "CLIENT";

    /**
     * Properties of entity Client.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, and true marks the primary key. For example,
         * ClientName has ordinal 3, so it is the fourth column in createTable, cursor column
         * offset + 3, and bind parameter 4.
         */
        public final static Property ClientID = new Property(0, Long.class, "ClientID", true, "CLIENT_ID");
        /**
         * The property name here starts with a lowercase letter, unlike its siblings, but SQL only
         * sees the column name COMPANY_ID.
         */
        public final static Property CompanyID = new Property(1, Long.class, "companyID", false, "COMPANY_ID");
        public final static Property ClientCode = new Property(2, String.class, "ClientCode", false, "CLIENT_CODE");
        public final static Property ClientName = new Property(3, String.class, "ClientName", false, "CLIENT_NAME");
        public final static Property ClientFirstName = new Property(4, String.class, "ClientFirstName", false, "CLIENT_FIRST_NAME");
        public final static Property ClientLastName = new Property(5, String.class, "ClientLastName", false, "CLIENT_LAST_NAME");
        public final static Property ClientCompany = new Property(6, String.class, "ClientCompany", false, "CLIENT_COMPANY");
        public final static Property ClientABN = new Property(7, String.class, "ClientABN", false, "CLIENT_ABN");
        public final static Property ClientBusinessType = new Property(8, String.class, "ClientBusinessType", false, "CLIENT_BUSINESS_TYPE");
        public final static Property ClientEmail = new Property(9, String.class, "ClientEmail", false, "CLIENT_EMAIL");
        public final static Property ClientFax = new Property(10, String.class, "ClientFax", false, "CLIENT_FAX");
        public final static Property ClientPosition = new Property(11, String.class, "ClientPosition", false, "CLIENT_POSITION");
        public final static Property ClientPhone = new Property(12, String.class, "ClientPhone", false, "CLIENT_PHONE");
        public final static Property ClientMobile = new Property(13, String.class, "ClientMobile", false, "CLIENT_MOBILE");
        public final static Property ClientAddress1 = new Property(14, String.class, "ClientAddress1", false, "CLIENT_ADDRESS1");
        public final static Property ClientAddress2 = new Property(15, String.class, "ClientAddress2", false, "CLIENT_ADDRESS2");
        public final static Property ClientCity = new Property(16, String.class, "ClientCity", false, "CLIENT_CITY");
        public final static Property ClientPostCode = new Property(17, String.class, "ClientPostCode", false, "CLIENT_POST_CODE");
        public final static Property ClientState = new Property(18, String.class, "ClientState", false, "CLIENT_STATE");
        public final static Property ClientCountry = new Property(19, String.class, "ClientCountry", false, "CLIENT_COUNTRY");
        public final static Property ClientCountryCode = new Property(20, String.class, "ClientCountryCode", false, "CLIENT_COUNTRY_CODE");
        /**
         * NOTES (ordinal 21) and CLIENT_NOTES (ordinal 28) are two separate columns, each with its
         * own getter and setter on Client.
         */
        public final static Property Notes = new Property(21, String.class, "Notes", false, "NOTES");
        public final static Property ClientMailingAddress1 = new Property(22, String.class, "ClientMailingAddress1", false, "CLIENT_MAILING_ADDRESS1");
        public final static Property ClientMailingAddress2 = new Property(23, String.class, "ClientMailingAddress2", false, "CLIENT_MAILING_ADDRESS2");
        public final static Property ClientMailingCity = new Property(24, String.class, "ClientMailingCity", false, "CLIENT_MAILING_CITY");
        public final static Property ClientMailingPostcode = new Property(25, String.class, "ClientMailingPostcode", false, "CLIENT_MAILING_POSTCODE");
        public final static Property ClientMailingState = new Property(26, String.class, "ClientMailingState", false, "CLIENT_MAILING_STATE");
        public final static Property ClientMailingCountry = new Property(27, String.class, "ClientMailingCountry", false, "CLIENT_MAILING_COUNTRY");
        public final static Property ClientNotes = new Property(28, String.class, "ClientNotes", false, "CLIENT_NOTES");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * on to each entity.
     */
    private DaoSession daoSession;

    public ClientDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so attachEntity can hand it to entities; the
     * superclass receives it as well.
     */
    public ClientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL well formed, for example "CREATE TABLE IF
        // NOT EXISTS 'CLIENT' (". With false, creating a table that already exists makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. Because CLIENT_ID is an INTEGER
        // PRIMARY KEY, SQLite treats it as the row id and assigns one when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "'CLIENT' (" + //
                "'CLIENT_ID' INTEGER PRIMARY KEY," + // 0: ClientID
                "'COMPANY_ID' INTEGER," + // 1: companyID
                "'CLIENT_CODE' TEXT," + // 2: ClientCode
                "'CLIENT_NAME' TEXT," + // 3: ClientName
                "'CLIENT_FIRST_NAME' TEXT," + // 4: ClientFirstName
                "'CLIENT_LAST_NAME' TEXT," + // 5: ClientLastName
                "'CLIENT_COMPANY' TEXT," + // 6: ClientCompany
                "'CLIENT_ABN' TEXT," + // 7: ClientABN
                "'CLIENT_BUSINESS_TYPE' TEXT," + // 8: ClientBusinessType
                "'CLIENT_EMAIL' TEXT," + // 9: ClientEmail
                "'CLIENT_FAX' TEXT," + // 10: ClientFax
                "'CLIENT_POSITION' TEXT," + // 11: ClientPosition
                "'CLIENT_PHONE' TEXT," + // 12: ClientPhone
                "'CLIENT_MOBILE' TEXT," + // 13: ClientMobile
                "'CLIENT_ADDRESS1' TEXT," + // 14: ClientAddress1
                "'CLIENT_ADDRESS2' TEXT," + // 15: ClientAddress2
                "'CLIENT_CITY' TEXT," + // 16: ClientCity
                "'CLIENT_POST_CODE' TEXT," + // 17: ClientPostCode
                "'CLIENT_STATE' TEXT," + // 18: ClientState
                "'CLIENT_COUNTRY' TEXT," + // 19: ClientCountry
                "'CLIENT_COUNTRY_CODE' TEXT," + // 20: ClientCountryCode
                "'NOTES' TEXT," + // 21: Notes
                "'CLIENT_MAILING_ADDRESS1' TEXT," + // 22: ClientMailingAddress1
                "'CLIENT_MAILING_ADDRESS2' TEXT," + // 23: ClientMailingAddress2
                "'CLIENT_MAILING_CITY' TEXT," + // 24: ClientMailingCity
                "'CLIENT_MAILING_POSTCODE' TEXT," + // 25: ClientMailingPostcode
                "'CLIENT_MAILING_STATE' TEXT," + // 26: ClientMailingState
                "'CLIENT_MAILING_COUNTRY' TEXT," + // 27: ClientMailingCountry
                "'CLIENT_NOTES' TEXT);"); // 28: ClientNotes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLIENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Client entity) {
        // Resets every parameter to NULL first. The null checks below skip fields instead of
        // binding null, so without this reset a statement bound earlier would keep the previous
        // entity's value in those slots.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so ordinal 0 binds at 1. A null ClientID leaves the key
        // NULL, and on insert SQLite then assigns a new row id.
        Long ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindLong(1, ClientID);
        }
 
        // Ordinal 1 → parameter 2. A null companyID is stored as SQL NULL.
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(2, companyID);
        }
 
        // Each text field from here on follows the same pattern: index = ordinal + 1, and null
        // stays NULL. ClientCode, ordinal 2, goes to index 3.
        String ClientCode = entity.getClientCode();
        if (ClientCode != null) {
            stmt.bindString(3, ClientCode);
        }
 
        String ClientName = entity.getClientName();
        if (ClientName != null) {
            stmt.bindString(4, ClientName);
        }
 
        String ClientFirstName = entity.getClientFirstName();
        if (ClientFirstName != null) {
            stmt.bindString(5, ClientFirstName);
        }
 
        String ClientLastName = entity.getClientLastName();
        if (ClientLastName != null) {
            stmt.bindString(6, ClientLastName);
        }
 
        String ClientCompany = entity.getClientCompany();
        if (ClientCompany != null) {
            stmt.bindString(7, ClientCompany);
        }
 
        String ClientABN = entity.getClientABN();
        if (ClientABN != null) {
            stmt.bindString(8, ClientABN);
        }
 
        String ClientBusinessType = entity.getClientBusinessType();
        if (ClientBusinessType != null) {
            stmt.bindString(9, ClientBusinessType);
        }
 
        String ClientEmail = entity.getClientEmail();
        if (ClientEmail != null) {
            stmt.bindString(10, ClientEmail);
        }
 
        String ClientFax = entity.getClientFax();
        if (ClientFax != null) {
            stmt.bindString(11, ClientFax);
        }
 
        String ClientPosition = entity.getClientPosition();
        if (ClientPosition != null) {
            stmt.bindString(12, ClientPosition);
        }
 
        String ClientPhone = entity.getClientPhone();
        if (ClientPhone != null) {
            stmt.bindString(13, ClientPhone);
        }
 
        String ClientMobile = entity.getClientMobile();
        if (ClientMobile != null) {
            stmt.bindString(14, ClientMobile);
        }
 
        String ClientAddress1 = entity.getClientAddress1();
        if (ClientAddress1 != null) {
            stmt.bindString(15, ClientAddress1);
        }
 
        String ClientAddress2 = entity.getClientAddress2();
        if (ClientAddress2 != null) {
            stmt.bindString(16, ClientAddress2);
        }
 
        String ClientCity = entity.getClientCity();
        if (ClientCity != null) {
            stmt.bindString(17, ClientCity);
        }
 
        String ClientPostCode = entity.getClientPostCode();
        if (ClientPostCode != null) {
            stmt.bindString(18, ClientPostCode);
        }
 
        String ClientState = entity.getClientState();
        if (ClientState != null) {
            stmt.bindString(19, ClientState);
        }
 
        String ClientCountry = entity.getClientCountry();
        if (ClientCountry != null) {
            stmt.bindString(20, ClientCountry);
        }
 
        String ClientCountryCode = entity.getClientCountryCode();
        if (ClientCountryCode != null) {
            stmt.bindString(21, ClientCountryCode);
        }
 
        // Notes has ordinal 21 and binds at 22; ClientNotes, further down, binds at 29.
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(22, Notes);
        }
 
        String ClientMailingAddress1 = entity.getClientMailingAddress1();
        if (ClientMailingAddress1 != null) {
            stmt.bindString(23, ClientMailingAddress1);
        }
 
        String ClientMailingAddress2 = entity.getClientMailingAddress2();
        if (ClientMailingAddress2 != null) {
            stmt.bindString(24, ClientMailingAddress2);
        }
 
        String ClientMailingCity = entity.getClientMailingCity();
        if (ClientMailingCity != null) {
            stmt.bindString(25, ClientMailingCity);
        }
 
        String ClientMailingPostcode = entity.getClientMailingPostcode();
        if (ClientMailingPostcode != null) {
            stmt.bindString(26, ClientMailingPostcode);
        }
 
        String ClientMailingState = entity.getClientMailingState();
        if (ClientMailingState != null) {
            stmt.bindString(27, ClientMailingState);
        }
 
        String ClientMailingCountry = entity.getClientMailingCountry();
        if (ClientMailingCountry != null) {
            stmt.bindString(28, ClientMailingCountry);
        }
 
        // Index 29 is the last parameter and matches the 29th column, CLIENT_NOTES.
        String ClientNotes = entity.getClientNotes();
        if (ClientNotes != null) {
            stmt.bindString(29, ClientNotes);
        }
    }

    /**
     * Runs each time the superclass attaches an entity to this DAO. The super call comes first,
     * then the entity receives this DAO's session.
     */
    @Override
    protected void attachEntity(Client entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key sits at offset +
        // 0. Example: offset 5 reads column 5. A NULL key comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Client readEntity(Cursor cursor, int offset) {
        // Arguments must follow the order of Client's 29-argument constructor, which is the
        // ordinal order. Each isNull check keeps SQL NULL as Java null, because getLong returns a
        // primitive.
        Client entity = new Client( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ClientID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companyID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ClientCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ClientName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ClientFirstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ClientLastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ClientCompany
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ClientABN
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ClientBusinessType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ClientEmail
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ClientFax
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ClientPosition
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ClientPhone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ClientMobile
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ClientAddress1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ClientAddress2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ClientCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ClientPostCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ClientState
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ClientCountry
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ClientCountryCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Notes
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ClientMailingAddress1
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ClientMailingAddress2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ClientMailingCity
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ClientMailingPostcode
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ClientMailingState
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ClientMailingCountry
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // ClientNotes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Client entity, int offset) {
        // Refreshes an existing instance in place using the same offsets as the constructor path.
        // Every field is overwritten, so a NULL column clears a value the entity held before.
        entity.setClientID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setClientCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClientCompany(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClientABN(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClientBusinessType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClientEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClientFax(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClientPosition(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClientPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClientMobile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClientAddress1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClientAddress2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClientCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClientPostCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setClientState(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setClientCountry(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setClientCountryCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNotes(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setClientMailingAddress1(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setClientMailingAddress2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setClientMailingCity(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setClientMailingPostcode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setClientMailingState(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setClientMailingCountry(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setClientNotes(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Client entity, long rowId) {
        // Since CLIENT_ID is the row-id alias, the rowId returned by the insert is the new
        // CLIENT_ID. It is stored on the entity and also returned as the key.
        entity.setClientID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Client entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getClientID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the superclass's update path to be used for Client rows.
        return true;
    }

}
