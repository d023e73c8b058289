/*
 * Holds one job as a greenDAO entity: plain column values with getters and setters, five foreign
 * keys that resolve lazily to Company, JobPriority, JobStatus, Client and Staff objects, and ten
 * child lists fetched by JobID. Relation lookups and the delete, refresh and update calls all go
 * through the DaoSession passed to __setDaoSession, so that call must come first or they throw
 * DaoException. Loaded relations are cached in fields. To-one caches reload when their foreign key
 * changes, and to-many caches reload only after their reset method. Java serialization is
 * customised so that only ten text and location fields cross the stream.
 */
package com.zaltetia.model;

import de.greenrobot.dao.DaoException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable, but writeObject and readObject below decide what is written. The transient session
 * and DAO are never written, so a deserialized Job starts detached.
 */
public class Job implements Serializable {
    /**
     * Fixed at 0 so the stream class check keeps passing while members change. Changing it makes
     * streams written earlier fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Primary key. Every to-many getter passes it unchanged to its query, and delete, refresh and
     * update hand the whole entity to the DAO.
     */
    private Long JobID;

    /**
     * Foreign keys read by getJobPriority, getJobStatus, getClient and getStaff. Setting one
     * through its plain setter makes it differ from the matching resolved key, so the next
     * relation get reloads.
     */
    private Long JobPriorityID;
    private Long JobStatusID;
    private Long ClientID;
    private Long StaffID;
    private String JobTitle;
    private String JobDuration;
    private String Address1;
    private String Address2;
    private String City;
    private String JobDescription;
    private String JobCustomerRefNo;
    private String PostCode;
    private String State;
    private String Country;
    private String JobWarrantyRefNo;
    private String JobInvoiceRefNo;
    private String JobRegoNumber;
    private String JobStatusExplanation;
    private String ContactName;
    private String ContactNumber;
    private String Suburb;
    /**
     * Coordinates are kept as text and never parsed in this class. Any numeric check or conversion
     * happens wherever they are used.
     */
    private String Latitude;
    private String Longitude;
    private String CancellationReason;
    private String JobStatusName;
    private Integer AssignedWorkgroupID;
    /**
     * These counts are held as plain values, set only by the constructor and setters. Nothing here
     * recomputes them from the notes, parts or signature lists, so they can differ from those
     * lists' sizes.
     */
    private Integer JobNoteCount;
    private Integer JobNoteUnreadCount;
    private Integer JobPartCount;
    private Integer CompanySignatureCount;
    /**
     * Foreign key behind getCompany and setCompany. Unlike the other keys it is written in lower
     * camel case, and its accessors are getCompanyID and setCompanyID.
     */
    private Long companyID;
    /**
     * Boolean wrappers, so each flag can be null when never set. Unboxing one straight into a
     * condition would then throw NullPointerException.
     */
    private Boolean IsSendSMS;
    private Boolean IsCancel;
    private Boolean IsWarranty;
    private Boolean isSigned;
    private Boolean IsInvoice;
    private Boolean PaymentDone;

    /**
     * Date fields store and return the very object passed in. Mutating a Date obtained from a
     * getter therefore changes this entity's value as well.
     */
    private Date BookedDate;

    private Date LastLoadedDate;

    private Date LastLoadedCompanySignatureDate;

    private Date lastLoadedJobStatusHistory;

    /**
     * Held as a plain value like the other counts. No list in this class backs it.
     */
    private Integer CompanyFormCount;

    /**
     * Three independent text and value pairs. Each is stored and returned on its own, and nothing
     * ties a value to its text.
     */
    private String JobAdditionalFieldText1;
    private String JobAdditionalFieldValue1;
    private String JobAdditionalFieldText2;
    private String JobAdditionalFieldValue2;
    private String JobAdditionalFieldText3;
    private String JobAdditionalFieldValue3;

    /**
     * Cached to-one target. It is valid only while jobPriority__resolvedKey equals JobPriorityID;
     * otherwise getJobPriority replaces it.
     */
    private JobPriority jobPriority;

    private JobStatus jobStatus;

    private Client client;

    private Staff staff;

    /**
     * Cached to-many lists, where null means not yet loaded or reset. The getters query only in
     * that state; an empty list counts as loaded.
     */
    private List<JobStatusRecord> jobStatusRecords;

    private Company company;

    private List<CompanySignatureInstance> CompanySignatures;

    private List<CompanyDocumentInstance> documentInstances;

    private List<JobCharge> charges;

    private List<JobPart> parts;

    private List<JobNote> notes;

    private List<SentJobNote> sentnotes;

    private List<Photo> photos;

    private List<CompanyJobSignature> companyJobSignatures;

    private List<CompanyJobSignatureCheck> companyJobSignaturesCheck;

    // KEEP FIELDS - put your custom fields here


    private final String JOB_TITLE_FIELD_NAME = "JobTitle";
    /**
     * Names used as stream field keys by writeObject and readObject. PutField.put and GetField.get
     * throw IllegalArgumentException for a name that is not a serializable field of this class.
     * Any name actually used there must therefore match a field declared here exactly.
     */
    private final String JOB_ADDRESS1_FIELD_NAME = "Address1";
    private final String JOB_ADDRESS2_FIELD_NAME = "Address2";
    private final String JOB_CITY_FIELD_NAME = "City";
    private final String JOB_DESCRIPTION_FIELD_NAME = "JobDescription";
    private final String JOB_CUSTOMERREF_FIELD_NAME = "CustomerRef";
    private final String JOB_POSTCODE_FIELD_NAME = "Postcode";
    private final String JOB_STATE_FIELD_NAME = "State";
    private final String JOB_COUNTRY_FIELD_NAME = "Country";
    private final String JOB_WARRANTYREF_FIELD_NAME = "WarrantyRef";
    private final String JOB_INVOICEREF_FIELD_NAME = "InvoiceRef";
    private final String JOB_REGO_FIELD_NAME = "Rego";
    private final String JOB_CONTACTNAME_FIELD_NAME = "CONTACTNAME";
    private final String JOB_CONTACTNUMBER_FIELD_NAME = "CONTACTNUMBER";
    private final String JOB_SUBURB_FIELD_NAME = "Suburb";
    private final String JOB_LATITUDE_FIELD_NAME = "Latitude";
    private final String JOB_LONGITUDE_FIELD_NAME = "Longitude";
    private final String JOB_WORKGROUPID_FIELD_NAME = "WorkgroupID";
    private final String JOB_COMPANYID_FIELD_NAME = "CompanyID";
    private final String JOB_ISWARRANTY_FIELD_NAME = "IsWarranty";
    private final String JOB_ISINVOICE_FIELD_NAME = "IsInvoice";
    private final String JOB_PAYMENTDONE_FIELD_NAME = "PaymentDone";
    private final String JOB_BOOKEDDATE_FIELD_NAME = "BookedDate";
    private final String JOB_PRIORITYID_FIELD_NAME = "PriorityID";
    private final String JOB_STATUSID_FIELD_NAME = "JobStatusID";
    private final String JOB_CLIENTID_FIELD_NAME = "ClientID";
    private final String JOB_STAFFID_FIELD_NAME = "StaffID";

    // KEEP FIELDS END

    private Long company__resolvedKey;


    /**
     * Key the cached jobPriority was loaded or set for. getJobPriority compares it with
     * JobPriorityID on every call.
     */
    private Long jobPriority__resolvedKey;


    /**
     * Same role for jobStatus against JobStatusID.
     */
    private Long jobStatus__resolvedKey;


    /**
     * Same role for client against ClientID.
     */
    private Long client__resolvedKey;


    /**
     * Same role for staff against StaffID.
     */
    private Long staff__resolvedKey;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient JobDao myDao;

    /**
     * Stores every argument as given, one to one with the fields. It makes no checks and no
     * copies, so Date arguments are shared with the caller. Relation caches, resolved keys and the
     * session stay null until __setDaoSession.
     */
    public Job(Long JobID, Long JobPriorityID, Long JobStatusID, Long ClientID, Long StaffID, String JobTitle,
                String JobDuration, String Address1, String Address2, String City, String JobDescription,
                String JobCustomerRefNo, String PostCode, String State, String Country, String JobWarrantyRefNo,
                String JobInvoiceRefNo, String JobRegoNumber, String JobStatusExplanation, String ContactName,
                String ContactNumber, String Suburb, String Latitude, String Longitude, String CancellationReason,
                String JobStatusName, Integer AssignedWorkgroupID, Integer JobNoteCount, Integer JobNoteUnreadCount,
                Integer JobPartCount, Integer CompanySignatureCount, Long companyID, Boolean IsSendSMS, Boolean IsCancel,
                Boolean IsWarranty, Boolean isSigned, Boolean IsInvoice, Boolean PaymentDone, Date BookedDate,
                Date LastLoadedDate, Date LastLoadedCompanySignatureDate, Date lastLoadedJobStatusHistory,
                Integer CompanyFormCount, String JobAdditionalFieldText1, String JobAdditionalFieldValue1,
                String JobAdditionalFieldText2, String JobAdditionalFieldValue2, String JobAdditionalFieldText3,
                String JobAdditionalFieldValue3) {
        this.JobID = JobID;
        this.JobPriorityID = JobPriorityID;
        this.JobStatusID = JobStatusID;
        this.ClientID = ClientID;
        this.StaffID = StaffID;
        this.JobTitle = JobTitle;
        this.JobDuration = JobDuration;
        this.Address1 = Address1;
        this.Address2 = Address2;
        this.City = City;
        this.JobDescription = JobDescription;
        this.JobCustomerRefNo = JobCustomerRefNo;
        this.PostCode = PostCode;
        this.State = State;
        this.Country = Country;
        this.JobWarrantyRefNo = JobWarrantyRefNo;
        this.JobInvoiceRefNo = JobInvoiceRefNo;
        this.JobRegoNumber = JobRegoNumber;
        this.JobStatusExplanation = JobStatusExplanation;
        this.ContactName = ContactName;
        this.ContactNumber = ContactNumber;
        this.Suburb = Suburb;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.CancellationReason = CancellationReason;
        this.JobStatusName = JobStatusName;
        this.AssignedWorkgroupID = AssignedWorkgroupID;
        this.JobNoteCount = JobNoteCount;
        this.JobNoteUnreadCount = JobNoteUnreadCount;
        this.JobPartCount = JobPartCount;
        this.CompanySignatureCount = CompanySignatureCount;
        this.companyID = companyID;
        this.IsSendSMS = IsSendSMS;
        this.IsCancel = IsCancel;
        this.IsWarranty = IsWarranty;
        this.isSigned = isSigned;
        this.IsInvoice = IsInvoice;
        this.PaymentDone = PaymentDone;
        this.BookedDate = BookedDate;
        this.LastLoadedDate = LastLoadedDate;
        this.LastLoadedCompanySignatureDate = LastLoadedCompanySignatureDate;
        this.lastLoadedJobStatusHistory = lastLoadedJobStatusHistory;
        this.CompanyFormCount = CompanyFormCount;
        this.JobAdditionalFieldText1 = JobAdditionalFieldText1;
        this.JobAdditionalFieldValue1 = JobAdditionalFieldValue1;
        this.JobAdditionalFieldText2 = JobAdditionalFieldText2;
        this.JobAdditionalFieldValue2 = JobAdditionalFieldValue2;
        this.JobAdditionalFieldText3 = JobAdditionalFieldText3;
        this.JobAdditionalFieldValue3 = JobAdditionalFieldValue3;
    }

    /**
     * Leaves every field null and the entity detached. Values must come through setters, and
     * relations need __setDaoSession before use.
     */
    public Job() {
    }

    /**
     * Sets only the key. Relation getters and delete, refresh and update still need a session
     * attached first.
     */
    public Job(Long JobID) {
        this.JobID = JobID;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. After that, relation loads and the three DAO
        // convenience calls throw DaoException.
        this.daoSession = daoSession;
        // myDao is assigned only here, so it is null exactly when daoSession is null. The DAO
        // calls check myDao, while relation getters check daoSession.
        myDao = daoSession != null ? daoSession.getJobDao() : null;
    }

    public Long getJobID() {
        return this.JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public Long getJobPriorityID() {
        return this.JobPriorityID;
    }

    public void setJobPriorityID(Long JobPriorityID) {
        this.JobPriorityID = JobPriorityID;
    }

    public Long getJobStatusID() {
        return this.JobStatusID;
    }

    public void setJobStatusID(Long JobStatusID) {
        this.JobStatusID = JobStatusID;
    }

    public Long getClientID() {
        return this.ClientID;
    }

    public void setClientID(Long ClientID) {
        this.ClientID = ClientID;
    }

    public Long getStaffID() {
        return this.StaffID;
    }

    public void setStaffID(Long StaffID) {
        this.StaffID = StaffID;
    }

    public String getJobTitle() {
        return this.JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getJobDuration() {
        return this.JobDuration;
    }

    public void setJobDuration(String JobDuration) {
        this.JobDuration = JobDuration;
    }

    public String getAddress1() {
        return this.Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return this.Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getCity() {
        return this.City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getJobDescription() {
        return this.JobDescription;
    }

    public void setJobDescription(String JobDescription) {
        this.JobDescription = JobDescription;
    }

    public String getJobCustomerRefNo() {
        return this.JobCustomerRefNo;
    }

    public void setJobCustomerRefNo(String JobCustomerRefNo) {
        this.JobCustomerRefNo = JobCustomerRefNo;
    }

    public String getPostCode() {
        return this.PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public String getState() {
        return this.State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getCountry() {
        return this.Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getJobWarrantyRefNo() {
        return this.JobWarrantyRefNo;
    }

    public void setJobWarrantyRefNo(String JobWarrantyRefNo) {
        this.JobWarrantyRefNo = JobWarrantyRefNo;
    }

    public String getJobInvoiceRefNo() {
        return this.JobInvoiceRefNo;
    }

    public void setJobInvoiceRefNo(String JobInvoiceRefNo) {
        this.JobInvoiceRefNo = JobInvoiceRefNo;
    }

    public String getJobRegoNumber() {
        return this.JobRegoNumber;
    }

    public void setJobRegoNumber(String JobRegoNumber) {
        this.JobRegoNumber = JobRegoNumber;
    }

    public String getJobStatusExplanation() {
        return this.JobStatusExplanation;
    }

    public void setJobStatusExplanation(String JobStatusExplanation) {
        this.JobStatusExplanation = JobStatusExplanation;
    }

    public String getContactName() {
        return this.ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getContactNumber() {
        return this.ContactNumber;
    }

    public void setContactNumber(String ContactNumber) {
        this.ContactNumber = ContactNumber;
    }

    public String getSuburb() {
        return this.Suburb;
    }

    public void setSuburb(String Suburb) {
        this.Suburb = Suburb;
    }

    public String getLatitude() {
        return this.Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return this.Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getCancellationReason() {
        return this.CancellationReason;
    }

    public void setCancellationReason(String CancellationReason) {
        this.CancellationReason = CancellationReason;
    }

    public String getJobStatusName() {
        return this.JobStatusName;
    }

    public void setJobStatusName(String JobStatusName) {
        this.JobStatusName = JobStatusName;
    }

    public Integer getAssignedWorkgroupID() {
        return this.AssignedWorkgroupID;
    }

    public void setAssignedWorkgroupID(Integer AssignedWorkgroupID) {
        this.AssignedWorkgroupID = AssignedWorkgroupID;
    }

    public Integer getJobNoteCount() {
        return this.JobNoteCount;
    }

    public void setJobNoteCount(Integer JobNoteCount) {
        this.JobNoteCount = JobNoteCount;
    }

    public Integer getJobNoteUnreadCount() {
        return this.JobNoteUnreadCount;
    }

    public void setJobNoteUnreadCount(Integer JobNoteUnreadCount) {
        this.JobNoteUnreadCount = JobNoteUnreadCount;
    }

    public Integer getJobPartCount() {
        return this.JobPartCount;
    }

    public void setJobPartCount(Integer JobPartCount) {
        this.JobPartCount = JobPartCount;
    }

    public Integer getCompanySignatureCount() {
        return this.CompanySignatureCount;
    }

    public void setCompanySignatureCount(Integer CompanySignatureCount) {
        this.CompanySignatureCount = CompanySignatureCount;
    }

    public Long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(Long companyID) {
        this.companyID = companyID;
    }

    /**
     * Returns the wrapper, which may be null. Callers needing a primitive should handle null
     * before unboxing.
     */
    public Boolean getIsSendSMS() {
        return this.IsSendSMS;
    }

    public void setIsSendSMS(Boolean IsSendSMS) {
        this.IsSendSMS = IsSendSMS;
    }

    public Boolean getIsCancel() {
        return this.IsCancel;
    }

    public void setIsCancel(Boolean IsCancel) {
        this.IsCancel = IsCancel;
    }

    public Boolean getIsWarranty() {
        return this.IsWarranty;
    }

    public void setIsWarranty(Boolean IsWarranty) {
        this.IsWarranty = IsWarranty;
    }

    /**
     * Backed by the lower-case isSigned field; the accessor pair still uses the IsSigned spelling.
     */
    public Boolean getIsSigned() {
        return this.isSigned;
    }

    public void setIsSigned(Boolean isSigned) {
        this.isSigned = isSigned;
    }

    public Boolean getIsInvoice() {
        return this.IsInvoice;
    }

    public void setIsInvoice(Boolean IsInvoice) {
        this.IsInvoice = IsInvoice;
    }

    public Boolean getPaymentDone() {
        return this.PaymentDone;
    }

    public void setPaymentDone(Boolean PaymentDone) {
        this.PaymentDone = PaymentDone;
    }

    /**
     * Returns the stored Date reference itself, not a copy.
     */
    public Date getBookedDate() {
        return this.BookedDate;
    }

    public void setBookedDate(Date BookedDate) {
        this.BookedDate = BookedDate;
    }

    public Date getLastLoadedDate() {
        return this.LastLoadedDate;
    }

    public void setLastLoadedDate(Date LastLoadedDate) {
        this.LastLoadedDate = LastLoadedDate;
    }

    public Date getLastLoadedCompanySignatureDate() {
        return this.LastLoadedCompanySignatureDate;
    }

    public void setLastLoadedCompanySignatureDate(Date LastLoadedCompanySignatureDate) {
        this.LastLoadedCompanySignatureDate = LastLoadedCompanySignatureDate;
    }

    public Date getLastLoadedJobStatusHistory() {
        return this.lastLoadedJobStatusHistory;
    }

    public void setLastLoadedJobStatusHistory(Date lastLoadedJobStatusHistory) {
        this.lastLoadedJobStatusHistory = lastLoadedJobStatusHistory;
    }

    public Integer getCompanyFormCount() {
        return this.CompanyFormCount;
    }

    public void setCompanyFormCount(Integer CompanyFormCount) {
        this.CompanyFormCount = CompanyFormCount;
    }

    public String getJobAdditionalFieldText1() {
        return this.JobAdditionalFieldText1;
    }

    public void setJobAdditionalFieldText1(String JobAdditionalFieldText1) {
        this.JobAdditionalFieldText1 = JobAdditionalFieldText1;
    }

    public String getJobAdditionalFieldValue1() {
        return this.JobAdditionalFieldValue1;
    }

    public void setJobAdditionalFieldValue1(String JobAdditionalFieldValue1) {
        this.JobAdditionalFieldValue1 = JobAdditionalFieldValue1;
    }

    public String getJobAdditionalFieldText2() {
        return this.JobAdditionalFieldText2;
    }

    public void setJobAdditionalFieldText2(String JobAdditionalFieldText2) {
        this.JobAdditionalFieldText2 = JobAdditionalFieldText2;
    }

    public String getJobAdditionalFieldValue2() {
        return this.JobAdditionalFieldValue2;
    }

    public void setJobAdditionalFieldValue2(String JobAdditionalFieldValue2) {
        this.JobAdditionalFieldValue2 = JobAdditionalFieldValue2;
    }

    public String getJobAdditionalFieldText3() {
        return this.JobAdditionalFieldText3;
    }

    public void setJobAdditionalFieldText3(String JobAdditionalFieldText3) {
        this.JobAdditionalFieldText3 = JobAdditionalFieldText3;
    }

    public String getJobAdditionalFieldValue3() {
        return this.JobAdditionalFieldValue3;
    }

    public void setJobAdditionalFieldValue3(String JobAdditionalFieldValue3) {
        this.JobAdditionalFieldValue3 = JobAdditionalFieldValue3;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Company getCompany() {
        Long __key = this.companyID;
        // Reloads when nothing is resolved yet or the key has changed. For example, with a company
        // loaded for 5, setCompanyID(7) makes the next call see 5 != 7 and load 7. While companyID
        // is null the resolved key stays null, so every call goes back to the DAO.
        if (company__resolvedKey == null || !company__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown only when a load is needed. A cached match is returned even while
                // detached.
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyDao targetDao = daoSession.getCompanyDao();
            company = targetDao.load(__key);
            // Recorded after the load, so repeat calls with the same key return the cached object
            // without a query.
            company__resolvedKey = __key;
        }
        return company;
    }

    public void setCompany(Company company) {
        // Keeps object, foreign key and resolved key in step, so the next getCompany returns this
        // object without a query. Passing null clears the key, and the following get needs a
        // session, because a null resolved key forces a load.
        this.company = company;
        companyID = company == null ? null : company.getCompanyID();
        company__resolvedKey = companyID;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public JobPriority getJobPriority() {
        Long __key = this.JobPriorityID;
        // Same reload rule as getCompany, keyed on JobPriorityID and jobPriority__resolvedKey.
        if (jobPriority__resolvedKey == null
                || !jobPriority__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobPriorityDao targetDao = daoSession.getJobPriorityDao();
            jobPriority = targetDao.load(__key);
            jobPriority__resolvedKey = __key;
        }
        return jobPriority;
    }

    public void setJobPriority(JobPriority jobPriority) {
        // Syncs JobPriorityID and the resolved key from the given object. A null argument clears
        // both.
        this.jobPriority = jobPriority;
        JobPriorityID = jobPriority == null ? null : jobPriority.getJobPriorityID();
        jobPriority__resolvedKey = JobPriorityID;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public JobStatus getJobStatus() {
        Long __key = this.JobStatusID;
        // Same reload rule as getCompany, keyed on JobStatusID. JobStatusName is a separate stored
        // field and is not filled from the loaded object.
        if (jobStatus__resolvedKey == null
                || !jobStatus__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobStatusDao targetDao = daoSession.getJobStatusDao();
            jobStatus = targetDao.load(__key);
            jobStatus__resolvedKey = __key;
        }
        return jobStatus;
    }

    public void setJobStatus(JobStatus jobStatus) {
        // Syncs JobStatusID and its resolved key. JobStatusName is left as it was.
        this.jobStatus = jobStatus;
        JobStatusID = jobStatus == null ? null : jobStatus.getJobStatusID();
        jobStatus__resolvedKey = JobStatusID;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Client getClient() {
        Long __key = this.ClientID;
        // Same reload rule as getCompany, keyed on ClientID.
        if (client__resolvedKey == null || !client__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ClientDao targetDao = daoSession.getClientDao();
            client = targetDao.load(__key);
            client__resolvedKey = __key;
        }
        return client;
    }

    public void setClient(Client client) {
        // Syncs ClientID and its resolved key from the client, or clears both on null.
        this.client = client;
        ClientID = client == null ? null : client.getClientID();
        client__resolvedKey = ClientID;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Staff getStaff() {
        Long __key = this.StaffID;
        // Same reload rule as getCompany, keyed on StaffID.
        if (staff__resolvedKey == null || !staff__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StaffDao targetDao = daoSession.getStaffDao();
            staff = targetDao.load(__key);
            staff__resolvedKey = __key;
        }
        return staff;
    }

    public void setStaff(Staff staff) {
        // Syncs StaffID and its resolved key from the staff, or clears both on null.
        this.staff = staff;
        StaffID = staff == null ? null : staff.getStaffID();
        staff__resolvedKey = StaffID;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<JobStatusRecord> getJobStatusRecords() {
        // Synchronized on this entity, as is each reset method, so a reset cannot interleave with
        // a first load. Once loaded, the same list is returned until resetJobStatusRecords, even
        // if rows change in the database meanwhile.
        if (jobStatusRecords == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobStatusRecordDao targetDao = daoSession.getJobStatusRecordDao();
            // JobID is read at query time only. Changing JobID later does not drop a list already
            // cached for the old id.
            jobStatusRecords = targetDao
                    ._queryJob_JobStatusRecords(JobID);
        }
        return jobStatusRecords;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetJobStatusRecords() {
        // Drops only this entity's reference. A caller still holding the old list keeps its stale
        // contents.
        jobStatusRecords = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<CompanySignatureInstance> getCompanySignatures() {
        // Same lazy rule: queries only while the field is null, with JobID as the key.
        if (CompanySignatures == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanySignatureInstanceDao targetDao = daoSession
                    .getCompanySignatureInstanceDao();
            CompanySignatures = targetDao
                    ._queryJob_CompanySignatures(JobID);
        }
        return CompanySignatures;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCompanySignatures() {
        // Forces the next getCompanySignatures to query again.
        CompanySignatures = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<CompanyDocumentInstance> getDocumentInstances() {
        // Loads documentInstances by JobID on first use after construction or reset.
        if (documentInstances == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyDocumentInstanceDao targetDao = daoSession
                    .getCompanyDocumentInstanceDao();
            documentInstances = targetDao
                    ._queryJob_DocumentInstances(JobID);
        }
        return documentInstances;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetDocumentInstances() {
        // Forces the next getDocumentInstances to query again.
        documentInstances = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<JobCharge> getCharges() {
        // Loads charges by JobID on first use after construction or reset.
        if (charges == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobChargeDao targetDao = daoSession.getJobChargeDao();
            charges = targetDao._queryJob_Charges(JobID);
        }
        return charges;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCharges() {
        // Forces the next getCharges to query again.
        charges = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<JobPart> getParts() {
        // Loads parts by JobID. JobPartCount is not updated from the result.
        if (parts == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobPartDao targetDao = daoSession.getJobPartDao();
            parts = targetDao._queryJob_Parts(JobID);
        }
        return parts;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetParts() {
        // Forces the next getParts to query again.
        parts = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<JobNote> getNotes() {
        // Loads notes by JobID. JobNoteCount and JobNoteUnreadCount are not updated from the
        // result.
        if (notes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            JobNoteDao targetDao = daoSession.getJobNoteDao();
            notes = targetDao._queryJob_Notes(JobID);
        }
        return notes;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetNotes() {
        // Forces the next getNotes to query again.
        notes = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<SentJobNote> getSentnotes() {
        // Loads sent notes through their own DAO, separate from notes.
        if (sentnotes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SentJobNoteDao targetDao = daoSession.getSentJobNoteDao();
            sentnotes = targetDao._queryJob_Sentnotes(JobID);
        }
        return sentnotes;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSentnotes() {
        // Forces the next getSentnotes to query again.
        sentnotes = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<Photo> getPhotos() {
        // Loads photos by JobID on first use after construction or reset.
        if (photos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoDao targetDao = daoSession.getPhotoDao();
            photos = targetDao._queryJob_Photos(JobID);
        }
        return photos;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPhotos() {
        // Forces the next getPhotos to query again.
        photos = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<CompanyJobSignature> getCompanyJobSignatures() {
        // Loads companyJobSignatures by JobID on first use after construction or reset.
        if (companyJobSignatures == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyJobSignatureDao targetDao = daoSession.getCompanyJobSignatureDao();
            companyJobSignatures = targetDao
                    ._queryJob_CompanyJobSignatures(JobID);
        }
        return companyJobSignatures;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCompanyJobSignatures() {
        // Forces the next getCompanyJobSignatures to query again.
        companyJobSignatures = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized List<CompanyJobSignatureCheck> getCompanyJobSignaturesCheck() {
        // Loads companyJobSignaturesCheck by JobID through its own DAO.
        if (companyJobSignaturesCheck == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyJobSignatureCheckDao targetDao = daoSession.getCompanyJobSignatureCheckDao();
            companyJobSignaturesCheck = targetDao
                    ._queryJob_CompanyJobSignaturesCheck(JobID);
        }
        return companyJobSignaturesCheck;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCompanyJobSignaturesCheck() {
        // Forces the next getCompanyJobSignaturesCheck to query again.
        companyJobSignaturesCheck = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checks myDao, which is set together with daoSession by __setDaoSession. A deserialized
        // or newly constructed Job fails here until attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Cached relation fields on this object are not cleared by the delete.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads column values from the database into this object. The to-one and to-many caches
        // are not reset here.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current column values back. Changes made inside the cached to-many lists are
        // not part of this update.
        myDao.update(this);
    }

    // KEEP METHODS - put your custom methods here


    /**
     * The {@code writeObject} method is responsible for writing the state of the
     * object for its particular class so that the corresponding {@code readObject} method can restore it.
     * The method does not need to concern itself with the state belonging to its superclasses or subclasses.
     *
     * @param out the stream to write the object to
     * @throws IOException Includes any I/O exceptions that may occur
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        //Write the corresponding fields
        ObjectOutputStream.PutField pf = out.putFields();
        // Only these ten fields receive values. IDs, flags, dates, counts and cached relations are
        // not put, so a Job read back from this stream holds none of them.
        pf.put(JOB_TITLE_FIELD_NAME, getJobTitle());
        pf.put(JOB_ADDRESS1_FIELD_NAME, getAddress1());
        pf.put(JOB_ADDRESS2_FIELD_NAME, getAddress2());
        pf.put(JOB_CITY_FIELD_NAME, getCity());
        pf.put(JOB_DESCRIPTION_FIELD_NAME, getJobDescription());
        pf.put(JOB_STATE_FIELD_NAME, getState());
        pf.put(JOB_COUNTRY_FIELD_NAME, getCountry());
        pf.put(JOB_SUBURB_FIELD_NAME, getSuburb());
        pf.put(JOB_LATITUDE_FIELD_NAME, getLatitude());
        pf.put(JOB_LONGITUDE_FIELD_NAME, getLongitude());

        // Writes the values gathered in the PutField to the stream. Without this call the put
        // values are never written.
        out.writeFields();
        // Pushes any buffered bytes to the underlying stream before returning.
        out.flush();
    }

    /**
     * The {@code readObject} method is responsible for reading from the stream and restoring
     * the classes fields.
     *
     * @param in The object input stream
     * @throws IOException            If an I/O error has occurred
     * @throws ClassNotFoundException If the Class of a serialized objects cannot be found
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        //Get fields
        ObjectInputStream.GetField gf = in.readFields();
        //Fill the corresponding fields
        setJobTitle((String) gf.get(JOB_TITLE_FIELD_NAME, ""));
        // Each get returns the supplied default when the stream holds no such field. The cast
        // assumes a String was written under that name. Only the fields put by writeObject are
        // restored.
        setAddress1((String) gf.get(JOB_ADDRESS1_FIELD_NAME, ""));
        setAddress2((String) gf.get(JOB_ADDRESS2_FIELD_NAME, ""));
        setCity((String) gf.get(JOB_CITY_FIELD_NAME, ""));
        setJobDescription((String) gf.get(JOB_DESCRIPTION_FIELD_NAME, ""));
        setState((String) gf.get(JOB_STATE_FIELD_NAME, ""));
        setCountry((String) gf.get(JOB_COUNTRY_FIELD_NAME, ""));
        setSuburb((String) gf.get(JOB_SUBURB_FIELD_NAME, ""));
        setLatitude((String) gf.get(JOB_LATITUDE_FIELD_NAME, ""));
        // After this, the transient session and DAO are still null. The copy must be attached
        // through __setDaoSession before relation getters or delete, refresh or update will work.
        setLongitude((String) gf.get(JOB_LONGITUDE_FIELD_NAME, ""));
    }

    // KEEP METHODS END

}
