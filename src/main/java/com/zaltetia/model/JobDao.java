/*
 * Maps Job objects to rows of the JOB table and back for greenDAO. Properties fixes each of the 49
 * columns' position, type and name, and createTable lays the columns out in that order. bindValues
 * writes an entity's fields to statement slots one past each position, and both readEntity methods
 * read them back from a cursor at offset plus position. These four places must agree on order, so
 * a column cannot be added or moved in only one of them. Booleans are kept as integers 1 or 0,
 * dates as epoch milliseconds, and nulls stay null both ways. The DAO also attaches its session to
 * loaded jobs and lists jobs by client, by status, or by part through JOB_PART.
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
 * DAO for table JOB.
*/
public class JobDao extends AbstractDao<Job, Long> {

    /**
     * Matches the literal 'JOB' written in createTable and dropTable; changing one without the
     * others leaves them naming different tables.
     */
    public static final String TABLENAME = "JOB";

    /**
     * Properties of entity Job.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name. The ordinal is the column's zero-based place, so JobID at 0 is bound at
         * statement slot 1 and read at cursor offset + 0. Only JobID is marked as the primary key.
         */
        public final static Property JobID = new Property(0, Long.class, "JobID", true, "JOB_ID");
        /**
         * JobPriorityID, JobStatusID, ClientID and StaffID are plain INTEGER columns; createTable
         * declares no foreign keys, so nothing in the table ties them to other rows.
         */
        public final static Property JobPriorityID = new Property(1, Long.class, "JobPriorityID", false, "JOB_PRIORITY_ID");
        public final static Property JobStatusID = new Property(2, Long.class, "JobStatusID", false, "JOB_STATUS_ID");
        public final static Property ClientID = new Property(3, Long.class, "ClientID", false, "CLIENT_ID");
        public final static Property StaffID = new Property(4, Long.class, "StaffID", false, "STAFF_ID");
        public final static Property JobTitle = new Property(5, String.class, "JobTitle", false, "JOB_TITLE");
        public final static Property JobDuration = new Property(6, String.class, "JobDuration", false, "JOB_DURATION");
        public final static Property Address1 = new Property(7, String.class, "Address1", false, "ADDRESS1");
        public final static Property Address2 = new Property(8, String.class, "Address2", false, "ADDRESS2");
        public final static Property City = new Property(9, String.class, "City", false, "CITY");
        public final static Property JobDescription = new Property(10, String.class, "JobDescription", false, "JOB_DESCRIPTION");
        public final static Property JobCustomerRefNo = new Property(11, String.class, "JobCustomerRefNo", false, "JOB_CUSTOMER_REF_NO");
        public final static Property PostCode = new Property(12, String.class, "PostCode", false, "POST_CODE");
        public final static Property State = new Property(13, String.class, "State", false, "STATE");
        public final static Property Country = new Property(14, String.class, "Country", false, "COUNTRY");
        public final static Property JobWarrantyRefNo = new Property(15, String.class, "JobWarrantyRefNo", false, "JOB_WARRANTY_REF_NO");
        public final static Property JobInvoiceRefNo = new Property(16, String.class, "JobInvoiceRefNo", false, "JOB_INVOICE_REF_NO");
        public final static Property JobRegoNumber = new Property(17, String.class, "JobRegoNumber", false, "JOB_REGO_NUMBER");
        public final static Property JobStatusExplanation = new Property(18, String.class, "JobStatusExplanation", false, "JOB_STATUS_EXPLANATION");
        public final static Property ContactName = new Property(19, String.class, "ContactName", false, "CONTACT_NAME");
        public final static Property ContactNumber = new Property(20, String.class, "ContactNumber", false, "CONTACT_NUMBER");
        public final static Property Suburb = new Property(21, String.class, "Suburb", false, "SUBURB");
        /**
         * Latitude and Longitude are held as text, not numbers, so they are bound and read as
         * strings and any numeric use needs parsing by the caller.
         */
        public final static Property Latitude = new Property(22, String.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(23, String.class, "Longitude", false, "LONGITUDE");
        public final static Property CancellationReason = new Property(24, String.class, "CancellationReason", false, "CANCELLATION_REASON");
        public final static Property JobStatusName = new Property(25, String.class, "JobStatusName", false, "JOB_STATUS_NAME");
        /**
         * From here the workgroup ID and the counts are Integer fields stored in INTEGER columns
         * and widened to long when bound.
         */
        public final static Property AssignedWorkgroupID = new Property(26, Integer.class, "AssignedWorkgroupID", false, "ASSIGNED_WORKGROUP_ID");
        public final static Property JobNoteCount = new Property(27, Integer.class, "JobNoteCount", false, "JOB_NOTE_COUNT");
        public final static Property JobNoteUnreadCount = new Property(28, Integer.class, "JobNoteUnreadCount", false, "JOB_NOTE_UNREAD_COUNT");
        public final static Property JobPartCount = new Property(29, Integer.class, "JobPartCount", false, "JOB_PART_COUNT");
        public final static Property CompanySignatureCount = new Property(30, Integer.class, "CompanySignatureCount", false, "COMPANY_SIGNATURE_COUNT");
        /**
         * The field name string keeps the entity's own spelling, companyID with a lowercase c,
         * while the constant is CompanyID; the column name is what reaches SQL.
         */
        public final static Property CompanyID = new Property(31, Long.class, "companyID", false, "COMPANY_ID");
        /**
         * Ordinals 32 to 37 are Boolean flags stored in INTEGER columns as 1 for true and 0 for
         * false.
         */
        public final static Property IsSendSMS = new Property(32, Boolean.class, "IsSendSMS", false, "IS_SEND_SMS");
        public final static Property IsCancel = new Property(33, Boolean.class, "IsCancel", false, "IS_CANCEL");
        public final static Property IsWarranty = new Property(34, Boolean.class, "IsWarranty", false, "IS_WARRANTY");
        public final static Property IsSigned = new Property(35, Boolean.class, "isSigned", false, "IS_SIGNED");
        public final static Property IsInvoice = new Property(36, Boolean.class, "IsInvoice", false, "IS_INVOICE");
        public final static Property PaymentDone = new Property(37, Boolean.class, "PaymentDone", false, "PAYMENT_DONE");
        /**
         * Ordinals 38 to 41 are dates stored in INTEGER columns as milliseconds since the epoch
         * from Date.getTime.
         */
        public final static Property BookedDate = new Property(38, java.util.Date.class, "BookedDate", false, "BOOKED_DATE");
        public final static Property LastLoadedDate = new Property(39, java.util.Date.class, "LastLoadedDate", false, "LAST_LOADED_DATE");
        public final static Property LastLoadedCompanySignatureDate = new Property(40, java.util.Date.class, "LastLoadedCompanySignatureDate", false, "LAST_LOADED_COMPANY_SIGNATURE_DATE");
        public final static Property LastLoadedJobStatusHistory = new Property(41, java.util.Date.class, "lastLoadedJobStatusHistory", false, "LAST_LOADED_JOB_STATUS_HISTORY");
        /**
         * CompanyFormCount at 42 sits after the dates, not with the other counts, so its slot is
         * 43 and its cursor offset is offset + 42; the three label and value pairs follow at 43 to
         * 48.
         */
        public final static Property CompanyFormCount = new Property(42, Integer.class, "CompanyFormCount", false, "COMPANY_FORM_COUNT");
        public final static Property JobAdditionalFieldText1 = new Property(43, String.class, "JobAdditionalFieldText1", false, "JOB_ADDITIONAL_FIELD_TEXT1");
        public final static Property JobAdditionalFieldValue1 = new Property(44, String.class, "JobAdditionalFieldValue1", false, "JOB_ADDITIONAL_FIELD_VALUE1");
        public final static Property JobAdditionalFieldText2 = new Property(45, String.class, "JobAdditionalFieldText2", false, "JOB_ADDITIONAL_FIELD_TEXT2");
        public final static Property JobAdditionalFieldValue2 = new Property(46, String.class, "JobAdditionalFieldValue2", false, "JOB_ADDITIONAL_FIELD_VALUE2");
        public final static Property JobAdditionalFieldText3 = new Property(47, String.class, "JobAdditionalFieldText3", false, "JOB_ADDITIONAL_FIELD_TEXT3");
        public final static Property JobAdditionalFieldValue3 = new Property(48, String.class, "JobAdditionalFieldValue3", false, "JOB_ADDITIONAL_FIELD_VALUE3");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument one it stays null and
     * attachEntity hands null to each loaded Job.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused; each holds one placeholder parameter that every call
     * fills with its own ID.
     */
    private Query<Job> client_JobsQuery;
    private Query<Job> jobStatus_JobsQuery;

    /**
     * Builds the DAO without a session, so the jobs it loads get no session attached.
     */
    public JobDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and keeps it here too for attachEntity; DaoSession
     * builds its JobDao with this constructor.
     */
    public JobDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'JOB' (...), so
        // running it on a database that already has the table does nothing; with false SQLite
        // rejects it if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // JOB_ID is INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so a row inserted
        // with JOB_ID left NULL gets a new id, and updateKeyAfterInsert copies that rowid back. No
        // other column has a constraint, so any of them may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'JOB' (" + //
                "'JOB_ID' INTEGER PRIMARY KEY," + // 0: JobID
                "'JOB_PRIORITY_ID' INTEGER," + // 1: JobPriorityID
                "'JOB_STATUS_ID' INTEGER," + // 2: JobStatusID
                "'CLIENT_ID' INTEGER," + // 3: ClientID
                "'STAFF_ID' INTEGER," + // 4: StaffID
                "'JOB_TITLE' TEXT," + // 5: JobTitle
                "'JOB_DURATION' TEXT," + // 6: JobDuration
                "'ADDRESS1' TEXT," + // 7: Address1
                "'ADDRESS2' TEXT," + // 8: Address2
                "'CITY' TEXT," + // 9: City
                "'JOB_DESCRIPTION' TEXT," + // 10: JobDescription
                "'JOB_CUSTOMER_REF_NO' TEXT," + // 11: JobCustomerRefNo
                "'POST_CODE' TEXT," + // 12: PostCode
                "'STATE' TEXT," + // 13: State
                "'COUNTRY' TEXT," + // 14: Country
                "'JOB_WARRANTY_REF_NO' TEXT," + // 15: JobWarrantyRefNo
                "'JOB_INVOICE_REF_NO' TEXT," + // 16: JobInvoiceRefNo
                "'JOB_REGO_NUMBER' TEXT," + // 17: JobRegoNumber
                "'JOB_STATUS_EXPLANATION' TEXT," + // 18: JobStatusExplanation
                "'CONTACT_NAME' TEXT," + // 19: ContactName
                "'CONTACT_NUMBER' TEXT," + // 20: ContactNumber
                "'SUBURB' TEXT," + // 21: Suburb
                "'LATITUDE' TEXT," + // 22: Latitude
                "'LONGITUDE' TEXT," + // 23: Longitude
                "'CANCELLATION_REASON' TEXT," + // 24: CancellationReason
                "'JOB_STATUS_NAME' TEXT," + // 25: JobStatusName
                "'ASSIGNED_WORKGROUP_ID' INTEGER," + // 26: AssignedWorkgroupID
                "'JOB_NOTE_COUNT' INTEGER," + // 27: JobNoteCount
                "'JOB_NOTE_UNREAD_COUNT' INTEGER," + // 28: JobNoteUnreadCount
                "'JOB_PART_COUNT' INTEGER," + // 29: JobPartCount
                "'COMPANY_SIGNATURE_COUNT' INTEGER," + // 30: CompanySignatureCount
                "'COMPANY_ID' INTEGER," + // 31: companyID
                "'IS_SEND_SMS' INTEGER," + // 32: IsSendSMS
                "'IS_CANCEL' INTEGER," + // 33: IsCancel
                "'IS_WARRANTY' INTEGER," + // 34: IsWarranty
                "'IS_SIGNED' INTEGER," + // 35: isSigned
                "'IS_INVOICE' INTEGER," + // 36: IsInvoice
                "'PAYMENT_DONE' INTEGER," + // 37: PaymentDone
                "'BOOKED_DATE' INTEGER," + // 38: BookedDate
                "'LAST_LOADED_DATE' INTEGER," + // 39: LastLoadedDate
                "'LAST_LOADED_COMPANY_SIGNATURE_DATE' INTEGER," + // 40: LastLoadedCompanySignatureDate
                "'LAST_LOADED_JOB_STATUS_HISTORY' INTEGER," + // 41: lastLoadedJobStatusHistory
                "'COMPANY_FORM_COUNT' INTEGER," + // 42: CompanyFormCount
                "'JOB_ADDITIONAL_FIELD_TEXT1' TEXT," + // 43: JobAdditionalFieldText1
                "'JOB_ADDITIONAL_FIELD_VALUE1' TEXT," + // 44: JobAdditionalFieldValue1
                "'JOB_ADDITIONAL_FIELD_TEXT2' TEXT," + // 45: JobAdditionalFieldText2
                "'JOB_ADDITIONAL_FIELD_VALUE2' TEXT," + // 46: JobAdditionalFieldValue2
                "'JOB_ADDITIONAL_FIELD_TEXT3' TEXT," + // 47: JobAdditionalFieldText3
                "'JOB_ADDITIONAL_FIELD_VALUE3' TEXT);"); // 48: JobAdditionalFieldValue3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, running this on a database that has no JOB table fails; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Job entity) {
        // The statement can be reused for many entities, and a null field is skipped below rather
        // than bound, so clearing first makes every skipped slot NULL instead of keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // Slots are 1-based, one past the property ordinal: JobID at ordinal 0 goes to slot 1,
        // JobPriorityID at 1 to slot 2.
        Long JobID = entity.getJobID();
        if (JobID != null) {
            // A null JobID leaves slot 1 NULL, which on insert lets SQLite choose the key.
            stmt.bindLong(1, JobID);
        }
 
        Long JobPriorityID = entity.getJobPriorityID();
        if (JobPriorityID != null) {
            stmt.bindLong(2, JobPriorityID);
        }
 
        Long JobStatusID = entity.getJobStatusID();
        if (JobStatusID != null) {
            stmt.bindLong(3, JobStatusID);
        }
 
        Long ClientID = entity.getClientID();
        if (ClientID != null) {
            stmt.bindLong(4, ClientID);
        }
 
        Long StaffID = entity.getStaffID();
        if (StaffID != null) {
            stmt.bindLong(5, StaffID);
        }
 
        // Strings are bound as given, so an empty title is stored as an empty string, not as NULL;
        // only a null field leaves the column NULL.
        String JobTitle = entity.getJobTitle();
        if (JobTitle != null) {
            stmt.bindString(6, JobTitle);
        }
 
        String JobDuration = entity.getJobDuration();
        if (JobDuration != null) {
            stmt.bindString(7, JobDuration);
        }
 
        String Address1 = entity.getAddress1();
        if (Address1 != null) {
            stmt.bindString(8, Address1);
        }
 
        String Address2 = entity.getAddress2();
        if (Address2 != null) {
            stmt.bindString(9, Address2);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(10, City);
        }
 
        String JobDescription = entity.getJobDescription();
        if (JobDescription != null) {
            stmt.bindString(11, JobDescription);
        }
 
        String JobCustomerRefNo = entity.getJobCustomerRefNo();
        if (JobCustomerRefNo != null) {
            stmt.bindString(12, JobCustomerRefNo);
        }
 
        String PostCode = entity.getPostCode();
        if (PostCode != null) {
            stmt.bindString(13, PostCode);
        }
 
        String State = entity.getState();
        if (State != null) {
            stmt.bindString(14, State);
        }
 
        String Country = entity.getCountry();
        if (Country != null) {
            stmt.bindString(15, Country);
        }
 
        String JobWarrantyRefNo = entity.getJobWarrantyRefNo();
        if (JobWarrantyRefNo != null) {
            stmt.bindString(16, JobWarrantyRefNo);
        }
 
        String JobInvoiceRefNo = entity.getJobInvoiceRefNo();
        if (JobInvoiceRefNo != null) {
            stmt.bindString(17, JobInvoiceRefNo);
        }
 
        String JobRegoNumber = entity.getJobRegoNumber();
        if (JobRegoNumber != null) {
            stmt.bindString(18, JobRegoNumber);
        }
 
        String JobStatusExplanation = entity.getJobStatusExplanation();
        if (JobStatusExplanation != null) {
            stmt.bindString(19, JobStatusExplanation);
        }
 
        String ContactName = entity.getContactName();
        if (ContactName != null) {
            stmt.bindString(20, ContactName);
        }
 
        String ContactNumber = entity.getContactNumber();
        if (ContactNumber != null) {
            stmt.bindString(21, ContactNumber);
        }
 
        String Suburb = entity.getSuburb();
        if (Suburb != null) {
            stmt.bindString(22, Suburb);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(23, Latitude);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(24, Longitude);
        }
 
        String CancellationReason = entity.getCancellationReason();
        if (CancellationReason != null) {
            stmt.bindString(25, CancellationReason);
        }
 
        String JobStatusName = entity.getJobStatusName();
        if (JobStatusName != null) {
            stmt.bindString(26, JobStatusName);
        }
 
        // Integer values go through bindLong, which widens them to long; readEntity reads them
        // back with getInt.
        Integer AssignedWorkgroupID = entity.getAssignedWorkgroupID();
        if (AssignedWorkgroupID != null) {
            stmt.bindLong(27, AssignedWorkgroupID);
        }
 
        Integer JobNoteCount = entity.getJobNoteCount();
        if (JobNoteCount != null) {
            stmt.bindLong(28, JobNoteCount);
        }
 
        Integer JobNoteUnreadCount = entity.getJobNoteUnreadCount();
        if (JobNoteUnreadCount != null) {
            stmt.bindLong(29, JobNoteUnreadCount);
        }
 
        Integer JobPartCount = entity.getJobPartCount();
        if (JobPartCount != null) {
            stmt.bindLong(30, JobPartCount);
        }
 
        Integer CompanySignatureCount = entity.getCompanySignatureCount();
        if (CompanySignatureCount != null) {
            stmt.bindLong(31, CompanySignatureCount);
        }
 
        // companyID at ordinal 31 is bound at slot 32, and readEntity reads it from offset + 31.
        Long companyID = entity.getCompanyID();
        if (companyID != null) {
            stmt.bindLong(32, companyID);
        }
 
        Boolean IsSendSMS = entity.getIsSendSMS();
        if (IsSendSMS != null) {
            // true binds 1 and false binds 0; a null Boolean binds nothing, so the column is NULL
            // and reads back as null, not false.
            stmt.bindLong(33, IsSendSMS ? 1l: 0l);
        }
 
        Boolean IsCancel = entity.getIsCancel();
        if (IsCancel != null) {
            stmt.bindLong(34, IsCancel ? 1l: 0l);
        }
 
        Boolean IsWarranty = entity.getIsWarranty();
        if (IsWarranty != null) {
            stmt.bindLong(35, IsWarranty ? 1l: 0l);
        }
 
        Boolean isSigned = entity.getIsSigned();
        if (isSigned != null) {
            stmt.bindLong(36, isSigned ? 1l: 0l);
        }
 
        Boolean IsInvoice = entity.getIsInvoice();
        if (IsInvoice != null) {
            stmt.bindLong(37, IsInvoice ? 1l: 0l);
        }
 
        Boolean PaymentDone = entity.getPaymentDone();
        if (PaymentDone != null) {
            stmt.bindLong(38, PaymentDone ? 1l: 0l);
        }
 
        java.util.Date BookedDate = entity.getBookedDate();
        if (BookedDate != null) {
            // Dates are stored as getTime milliseconds; a Date whose getTime is 0 binds 0, which
            // reads back as that same Date, because readEntity tests isNull rather than zero.
            stmt.bindLong(39, BookedDate.getTime());
        }
 
        java.util.Date LastLoadedDate = entity.getLastLoadedDate();
        if (LastLoadedDate != null) {
            stmt.bindLong(40, LastLoadedDate.getTime());
        }
 
        java.util.Date LastLoadedCompanySignatureDate = entity.getLastLoadedCompanySignatureDate();
        if (LastLoadedCompanySignatureDate != null) {
            stmt.bindLong(41, LastLoadedCompanySignatureDate.getTime());
        }
 
        java.util.Date lastLoadedJobStatusHistory = entity.getLastLoadedJobStatusHistory();
        if (lastLoadedJobStatusHistory != null) {
            stmt.bindLong(42, lastLoadedJobStatusHistory.getTime());
        }
 
        Integer CompanyFormCount = entity.getCompanyFormCount();
        if (CompanyFormCount != null) {
            // CompanyFormCount goes to slot 43, right after the four dates.
            stmt.bindLong(43, CompanyFormCount);
        }
 
        String JobAdditionalFieldText1 = entity.getJobAdditionalFieldText1();
        if (JobAdditionalFieldText1 != null) {
            stmt.bindString(44, JobAdditionalFieldText1);
        }
 
        String JobAdditionalFieldValue1 = entity.getJobAdditionalFieldValue1();
        if (JobAdditionalFieldValue1 != null) {
            stmt.bindString(45, JobAdditionalFieldValue1);
        }
 
        String JobAdditionalFieldText2 = entity.getJobAdditionalFieldText2();
        if (JobAdditionalFieldText2 != null) {
            stmt.bindString(46, JobAdditionalFieldText2);
        }
 
        String JobAdditionalFieldValue2 = entity.getJobAdditionalFieldValue2();
        if (JobAdditionalFieldValue2 != null) {
            stmt.bindString(47, JobAdditionalFieldValue2);
        }
 
        String JobAdditionalFieldText3 = entity.getJobAdditionalFieldText3();
        if (JobAdditionalFieldText3 != null) {
            stmt.bindString(48, JobAdditionalFieldText3);
        }
 
        String JobAdditionalFieldValue3 = entity.getJobAdditionalFieldValue3();
        if (JobAdditionalFieldValue3 != null) {
            // The last slot, 49, matching the 49 properties; a new column needs a property, a
            // createTable entry, a slot here and a reader entry, all at the same position.
            stmt.bindString(49, JobAdditionalFieldValue3);
        }
    }

    @Override
    protected void attachEntity(Job entity) {
        // The base hook runs first, then the Job receives the session held by this DAO; a DAO
        // built with the one-argument constructor passes null here.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, so with offset 10 it
        // is read from column 10; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Job readEntity(Cursor cursor, int offset) {
        // Builds a new Job from the 49 columns starting at offset, in constructor order, which
        // must match the ordinals. With offset 10, JobID comes from column 10 and companyID from
        // column 41. Each NULL column becomes null, flags are true for any non-zero value, and
        // dates are rebuilt from milliseconds.
        Job entity = new Job( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // JobID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // JobPriorityID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // JobStatusID
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ClientID
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // StaffID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // JobTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // JobDuration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Address1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Address2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // City
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // JobDescription
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // JobCustomerRefNo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PostCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // State
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Country
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // JobWarrantyRefNo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // JobInvoiceRefNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // JobRegoNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // JobStatusExplanation
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ContactName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ContactNumber
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Suburb
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Latitude
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // Longitude
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // CancellationReason
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // JobStatusName
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // AssignedWorkgroupID
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // JobNoteCount
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // JobNoteUnreadCount
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // JobPartCount
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // CompanySignatureCount
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // companyID
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // IsSendSMS
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // IsCancel
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // IsWarranty
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // isSigned
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0, // IsInvoice
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // PaymentDone
            cursor.isNull(offset + 38) ? null : new java.util.Date(cursor.getLong(offset + 38)), // BookedDate
            cursor.isNull(offset + 39) ? null : new java.util.Date(cursor.getLong(offset + 39)), // LastLoadedDate
            cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)), // LastLoadedCompanySignatureDate
            cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)), // lastLoadedJobStatusHistory
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // CompanyFormCount
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // JobAdditionalFieldText1
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // JobAdditionalFieldValue1
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // JobAdditionalFieldText2
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // JobAdditionalFieldValue2
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // JobAdditionalFieldText3
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // JobAdditionalFieldValue3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Job entity, int offset) {
        // Refreshes an existing Job in place from the cursor, with the same offsets and
        // conversions as the constructor form; every field is overwritten, set to null where the
        // column is NULL.
        entity.setJobID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJobPriorityID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJobStatusID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setClientID(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStaffID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setJobTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJobDuration(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJobDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJobCustomerRefNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPostCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCountry(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setJobWarrantyRefNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setJobInvoiceRefNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setJobRegoNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setJobStatusExplanation(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setContactName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setContactNumber(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSuburb(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLatitude(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLongitude(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCancellationReason(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setJobStatusName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAssignedWorkgroupID(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setJobNoteCount(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setJobNoteUnreadCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setJobPartCount(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setCompanySignatureCount(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        // offset + 31 is companyID, matching slot 32 in bindValues.
        entity.setCompanyID(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        // getShort(...) != 0 turns 1 into true and 0 into false; any other non-zero value also
        // reads as true.
        entity.setIsSendSMS(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setIsCancel(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setIsWarranty(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setIsSigned(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setIsInvoice(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setPaymentDone(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        // A stored 0 becomes a Date with getTime 0, not null; only a NULL column gives null.
        entity.setBookedDate(cursor.isNull(offset + 38) ? null : new java.util.Date(cursor.getLong(offset + 38)));
        entity.setLastLoadedDate(cursor.isNull(offset + 39) ? null : new java.util.Date(cursor.getLong(offset + 39)));
        entity.setLastLoadedCompanySignatureDate(cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)));
        entity.setLastLoadedJobStatusHistory(cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)));
        entity.setCompanyFormCount(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setJobAdditionalFieldText1(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setJobAdditionalFieldValue1(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setJobAdditionalFieldText2(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setJobAdditionalFieldValue2(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setJobAdditionalFieldText3(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // The last column, offset + 48, so one entity's block spans offset to offset + 48.
        entity.setJobAdditionalFieldValue3(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Job entity, long rowId) {
        // After an insert, the rowid SQLite assigned is the JOB_ID, since that column is the
        // INTEGER PRIMARY KEY, so it is written back to the entity. A Job inserted with JobID 7
        // keeps 7, and one inserted with null gets the new id.
        entity.setJobID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Job entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getJobID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "jobs" to-many relationship of Client. */
    public List<Job> _queryClient_Jobs(Long ClientID) {
        // The lock makes the lazy build happen once even when several threads call at the same
        // time; without it two threads could each build a query and one would replace the other's.
        synchronized (this) {
            if (client_JobsQuery == null) {
                QueryBuilder<Job> queryBuilder = queryBuilder();
                // eq(null) only puts a ? placeholder for CLIENT_ID into the WHERE clause; the real
                // value is set per call below, so the built query can be shared.
                queryBuilder.where(Properties.ClientID.eq(null));
                client_JobsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here cannot change a search another thread is running with the shared one.
        Query<Job> query = client_JobsQuery.forCurrentThread();
        // Parameter 0 is the single placeholder from eq(null); a ClientID of 42 lists every job
        // whose CLIENT_ID is 42.
        query.setParameter(0, ClientID);
        // Runs the query and returns the matching jobs as a list; a client with no jobs gives an
        // empty list.
        return query.list();
    }
    
    /** Internal query to resolve the "jobs" to-many relationship of JobStatus. */
    public List<Job> _queryJobStatus_Jobs(Long JobStatusID) {
        // Same lazy, locked build as the client query, this time with one placeholder on
        // JOB_STATUS_ID.
        synchronized (this) {
            if (jobStatus_JobsQuery == null) {
                QueryBuilder<Job> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.JobStatusID.eq(null));
                jobStatus_JobsQuery = queryBuilder.build();
            }
        }
        Query<Job> query = jobStatus_JobsQuery.forCurrentThread();
        // A JobStatusID of 3 lists every job whose JOB_STATUS_ID is 3, through this thread's own
        // copy of the shared query.
        query.setParameter(0, JobStatusID);
        return query.list();
    }

    
    /** Internal query to resolve the "jobParts" relationship of Part: the jobs that use the part. */
    public List<Job> _queryPart_JobParts(Long PartID) {
        // Unlike the two queries above, this one is not cached and runs through a raw WHERE
        // clause, in which T is the alias the DAO's select gives the JOB table. The subselect
        // finds the JOB_IDs in JOB_PART that have this PART_ID, and IN returns each such job once,
        // even if several JOB_PART rows link it to the part. PartID is passed in its String form,
        // so 5 becomes "5".
        return queryRaw("WHERE T.'JOB_ID' IN (SELECT JOB_ID FROM JOB_PART WHERE PART_ID = ?)", String.valueOf(PartID));
    }

}
