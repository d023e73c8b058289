/*
 * Builds one greenDAO session over an open SQLite database, setting up each of 35 tables in three
 * passes inside the constructor. First it clones each DAO's config from the map and gives the
 * clone an identity scope of the requested type. Next it constructs each DAO from its clone and
 * this session. Last it registers each DAO under its entity class. Every DAO is therefore built
 * from a ready config before the base class learns about it. Callers then reach tables through the
 * getters, or through the base class's entity-level methods, which find the DAO by the class
 * registered for it.
 */
package com.zaltetia.model;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The session of the DAOs that DaoMaster registers: one DAO a table, each with its own copy of
 * the table's config and an identity scope of the given type.
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, each a clone of the entry passed in daoConfigMap, so the identity
     * scope set on it belongs to this session alone; a second session built from the same map gets
     * its own clones and does not share cached entities with this one.
     */
    private final DaoConfig staffDaoConfig;
    private final DaoConfig staffStatusDaoConfig;
    private final DaoConfig clientDaoConfig;
    private final DaoConfig jobPriorityDaoConfig;
    private final DaoConfig jobStatusDaoConfig;
    private final DaoConfig jobDaoConfig;
    private final DaoConfig jobChargeDaoConfig;
    private final DaoConfig jobPartDaoConfig;
    private final DaoConfig jobNoteDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig partDaoConfig;
    private final DaoConfig photoDaoConfig;
    private final DaoConfig staffPermissionDaoConfig;
    private final DaoConfig loginRecordDaoConfig;
    private final DaoConfig companySignatureClassDaoConfig;
    private final DaoConfig companySignatureInstanceDaoConfig;
    private final DaoConfig jobStatusRecordDaoConfig;
    private final DaoConfig companyDocumentTypeDaoConfig;
    private final DaoConfig companyDocumentClassDaoConfig;
    private final DaoConfig companyDocumentInstanceDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig companyJobSignatureDaoConfig;
    private final DaoConfig companyJobSignatureCheckDaoConfig;
    private final DaoConfig sentJobNoteDaoConfig;
    private final DaoConfig subContractorDaoConfig;
    private final DaoConfig offlineDaoConfig;
    private final DaoConfig staffLogDaoConfig;
    private final DaoConfig anotherStaffDaoConfig;
    private final DaoConfig companyDefaultValuesDaoConfig;
    private final DaoConfig clientFilesDaoConfig;
    private final DaoConfig jobAdditionalAddressDaoConfig;
    private final DaoConfig companyFormDaoConfig;
    private final DaoConfig companyFormFieldDaoConfig;
    private final DaoConfig jobCompanyFormDaoConfig;
    /**
     * The last config field; each of the 35 config fields has a DAO field below for the same
     * table, and the constructor fills both in the same order.
     */
    private final DaoConfig companyStaffDaoConfig;

    /**
     * The 35 DAOs, each built once in the constructor over its matching config and returned as the
     * same instance by its getter for the life of the session.
     */
    private final StaffDao staffDao;
    private final StaffStatusDao staffStatusDao;
    private final ClientDao clientDao;
    private final JobPriorityDao jobPriorityDao;
    private final JobStatusDao jobStatusDao;
    private final JobDao jobDao;
    private final JobChargeDao jobChargeDao;
    private final JobPartDao jobPartDao;
    private final JobNoteDao jobNoteDao;
    private final MessageDao messageDao;
    private final PartDao partDao;
    private final PhotoDao photoDao;
    private final StaffPermissionDao staffPermissionDao;
    private final LoginRecordDao loginRecordDao;
    private final CompanySignatureClassDao companySignatureClassDao;
    private final CompanySignatureInstanceDao companySignatureInstanceDao;
    private final JobStatusRecordDao jobStatusRecordDao;
    private final CompanyDocumentTypeDao companyDocumentTypeDao;
    private final CompanyDocumentClassDao companyDocumentClassDao;
    private final CompanyDocumentInstanceDao companyDocumentInstanceDao;
    private final CompanyDao companyDao;
    private final CompanyJobSignatureDao companyJobSignatureDao;
    private final CompanyJobSignatureCheckDao companyJobSignatureCheckDao;
    private final SentJobNoteDao sentJobNoteDao;
    private final SubContractorDao subContractorDao;
    private final OfflineDao offlineDao;
    private final StaffLogDao staffLogDao;
    private final AnotherStaffDao anotherStaffDao;
    private final CompanyDefaultValuesDao companyDefaultValuesDao;
    private final ClientFilesDao clientFilesDao;
    private final JobAdditionalAddressDao jobAdditionalAddressDao;
    private final CompanyFormDao companyFormDao;
    private final CompanyFormFieldDao companyFormFieldDao;
    private final JobCompanyFormDao jobCompanyFormDao;
    private final CompanyStaffDao companyStaffDao;

    /**
     * db is the database every DAO here works on, and type picks the identity scope each config
     * gets. daoConfigMap must hold a config for each of the 35 DAO classes read below: a missing
     * key gives null, and the clone call then throws NullPointerException before any DAO is made.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-class-to-DAO registry that registerDao fills at
        // the end of this constructor.
        super(db);

        // Cloning before initIdentityScope matters: the scope is created on the clone, so the
        // map's entry is left as it was and later sessions start from the same config. Were the
        // map's entry used directly, two sessions would write their scopes onto the same object.
        staffDaoConfig = daoConfigMap.get(StaffDao.class).clone();
        // With a caching scope type, entities loaded through this table's DAO are kept by key, so
        // loading the same row twice in this session can yield the same object; a type that keeps
        // no scope makes every load build a new object.
        staffDaoConfig.initIdentityScope(type);

        staffStatusDaoConfig = daoConfigMap.get(StaffStatusDao.class).clone();
        staffStatusDaoConfig.initIdentityScope(type);

        clientDaoConfig = daoConfigMap.get(ClientDao.class).clone();
        clientDaoConfig.initIdentityScope(type);

        jobPriorityDaoConfig = daoConfigMap.get(JobPriorityDao.class).clone();
        jobPriorityDaoConfig.initIdentityScope(type);

        jobStatusDaoConfig = daoConfigMap.get(JobStatusDao.class).clone();
        jobStatusDaoConfig.initIdentityScope(type);

        // The job table's config is cloned like the rest; JobDao, built from it below, also stores
        // this session so the Job objects it loads are attached to it.
        jobDaoConfig = daoConfigMap.get(JobDao.class).clone();
        jobDaoConfig.initIdentityScope(type);

        jobChargeDaoConfig = daoConfigMap.get(JobChargeDao.class).clone();
        jobChargeDaoConfig.initIdentityScope(type);

        jobPartDaoConfig = daoConfigMap.get(JobPartDao.class).clone();
        jobPartDaoConfig.initIdentityScope(type);

        jobNoteDaoConfig = daoConfigMap.get(JobNoteDao.class).clone();
        jobNoteDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        partDaoConfig = daoConfigMap.get(PartDao.class).clone();
        partDaoConfig.initIdentityScope(type);

        photoDaoConfig = daoConfigMap.get(PhotoDao.class).clone();
        photoDaoConfig.initIdentityScope(type);

        staffPermissionDaoConfig = daoConfigMap.get(StaffPermissionDao.class).clone();
        staffPermissionDaoConfig.initIdentityScope(type);

        loginRecordDaoConfig = daoConfigMap.get(LoginRecordDao.class).clone();
        loginRecordDaoConfig.initIdentityScope(type);

        companySignatureClassDaoConfig = daoConfigMap.get(CompanySignatureClassDao.class).clone();
        companySignatureClassDaoConfig.initIdentityScope(type);

        companySignatureInstanceDaoConfig = daoConfigMap.get(CompanySignatureInstanceDao.class).clone();
        companySignatureInstanceDaoConfig.initIdentityScope(type);

        jobStatusRecordDaoConfig = daoConfigMap.get(JobStatusRecordDao.class).clone();
        jobStatusRecordDaoConfig.initIdentityScope(type);

        companyDocumentTypeDaoConfig = daoConfigMap.get(CompanyDocumentTypeDao.class).clone();
        companyDocumentTypeDaoConfig.initIdentityScope(type);

        companyDocumentClassDaoConfig = daoConfigMap.get(CompanyDocumentClassDao.class).clone();
        companyDocumentClassDaoConfig.initIdentityScope(type);

        companyDocumentInstanceDaoConfig = daoConfigMap.get(CompanyDocumentInstanceDao.class).clone();
        companyDocumentInstanceDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        companyJobSignatureDaoConfig = daoConfigMap.get(CompanyJobSignatureDao.class).clone();
        companyJobSignatureDaoConfig.initIdentityScope(type);

        companyJobSignatureCheckDaoConfig = daoConfigMap.get(CompanyJobSignatureCheckDao.class).clone();
        companyJobSignatureCheckDaoConfig.initIdentityScope(type);

        sentJobNoteDaoConfig = daoConfigMap.get(SentJobNoteDao.class).clone();
        sentJobNoteDaoConfig.initIdentityScope(type);

        subContractorDaoConfig = daoConfigMap.get(SubContractorDao.class).clone();
        subContractorDaoConfig.initIdentityScope(type);

        offlineDaoConfig = daoConfigMap.get(OfflineDao.class).clone();
        offlineDaoConfig.initIdentityScope(type);

        staffLogDaoConfig = daoConfigMap.get(StaffLogDao.class).clone();
        staffLogDaoConfig.initIdentityScope(type);

        anotherStaffDaoConfig = daoConfigMap.get(AnotherStaffDao.class).clone();
        anotherStaffDaoConfig.initIdentityScope(type);

        companyDefaultValuesDaoConfig = daoConfigMap.get(CompanyDefaultValuesDao.class).clone();
        companyDefaultValuesDaoConfig.initIdentityScope(type);

        clientFilesDaoConfig = daoConfigMap.get(ClientFilesDao.class).clone();
        clientFilesDaoConfig.initIdentityScope(type);

        jobAdditionalAddressDaoConfig = daoConfigMap.get(JobAdditionalAddressDao.class).clone();
        jobAdditionalAddressDaoConfig.initIdentityScope(type);

        companyFormDaoConfig = daoConfigMap.get(CompanyFormDao.class).clone();
        companyFormDaoConfig.initIdentityScope(type);

        companyFormFieldDaoConfig = daoConfigMap.get(CompanyFormFieldDao.class).clone();
        companyFormFieldDaoConfig.initIdentityScope(type);

        jobCompanyFormDaoConfig = daoConfigMap.get(JobCompanyFormDao.class).clone();
        jobCompanyFormDaoConfig.initIdentityScope(type);

        // The last config; a new table needs the same clone-and-scope pair here, a DAO
        // construction and a registerDao call below, or the session will not know it.
        companyStaffDaoConfig = daoConfigMap.get(CompanyStaffDao.class).clone();
        companyStaffDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session.
        // That is how a DAO such as JobDao can hand the session to the entities it loads. The
        // session is not finished yet at this point, so a DAO constructor must not rely on the
        // registrations done further down.
        staffDao = new StaffDao(staffDaoConfig, this);
        staffStatusDao = new StaffStatusDao(staffStatusDaoConfig, this);
        clientDao = new ClientDao(clientDaoConfig, this);
        jobPriorityDao = new JobPriorityDao(jobPriorityDaoConfig, this);
        jobStatusDao = new JobStatusDao(jobStatusDaoConfig, this);
        // JobDao is given this session through its two-argument constructor; with its other
        // constructor it would keep no session and attach null to the jobs it loads.
        jobDao = new JobDao(jobDaoConfig, this);
        jobChargeDao = new JobChargeDao(jobChargeDaoConfig, this);
        jobPartDao = new JobPartDao(jobPartDaoConfig, this);
        jobNoteDao = new JobNoteDao(jobNoteDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        partDao = new PartDao(partDaoConfig, this);
        photoDao = new PhotoDao(photoDaoConfig, this);
        staffPermissionDao = new StaffPermissionDao(staffPermissionDaoConfig, this);
        loginRecordDao = new LoginRecordDao(loginRecordDaoConfig, this);
        companySignatureClassDao = new CompanySignatureClassDao(companySignatureClassDaoConfig, this);
        companySignatureInstanceDao = new CompanySignatureInstanceDao(companySignatureInstanceDaoConfig, this);
        jobStatusRecordDao = new JobStatusRecordDao(jobStatusRecordDaoConfig, this);
        companyDocumentTypeDao = new CompanyDocumentTypeDao(companyDocumentTypeDaoConfig, this);
        companyDocumentClassDao = new CompanyDocumentClassDao(companyDocumentClassDaoConfig, this);
        companyDocumentInstanceDao = new CompanyDocumentInstanceDao(companyDocumentInstanceDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        companyJobSignatureDao = new CompanyJobSignatureDao(companyJobSignatureDaoConfig, this);
        companyJobSignatureCheckDao = new CompanyJobSignatureCheckDao(companyJobSignatureCheckDaoConfig, this);
        sentJobNoteDao = new SentJobNoteDao(sentJobNoteDaoConfig, this);
        subContractorDao = new SubContractorDao(subContractorDaoConfig, this);
        offlineDao = new OfflineDao(offlineDaoConfig, this);
        staffLogDao = new StaffLogDao(staffLogDaoConfig, this);
        anotherStaffDao = new AnotherStaffDao(anotherStaffDaoConfig, this);
        companyDefaultValuesDao = new CompanyDefaultValuesDao(companyDefaultValuesDaoConfig, this);
        clientFilesDao = new ClientFilesDao(clientFilesDaoConfig, this);
        jobAdditionalAddressDao = new JobAdditionalAddressDao(jobAdditionalAddressDaoConfig, this);
        companyFormDao = new CompanyFormDao(companyFormDaoConfig, this);
        companyFormFieldDao = new CompanyFormFieldDao(companyFormFieldDaoConfig, this);
        jobCompanyFormDao = new JobCompanyFormDao(jobCompanyFormDaoConfig, this);
        companyStaffDao = new CompanyStaffDao(companyStaffDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, which is how
        // entity-level calls such as insert or load find the right DAO from an object's class. An
        // entity class left out here could still be reached through its getter but not through
        // those calls.
        registerDao(Staff.class, staffDao);
        registerDao(StaffStatus.class, staffStatusDao);
        registerDao(Client.class, clientDao);
        registerDao(JobPriority.class, jobPriorityDao);
        registerDao(JobStatus.class, jobStatusDao);
        // Job objects passed to the session's entity-level methods are routed to jobDao through
        // this entry.
        registerDao(Job.class, jobDao);
        registerDao(JobCharge.class, jobChargeDao);
        registerDao(JobPart.class, jobPartDao);
        registerDao(JobNote.class, jobNoteDao);
        registerDao(Message.class, messageDao);
        registerDao(Part.class, partDao);
        registerDao(Photo.class, photoDao);
        registerDao(StaffPermission.class, staffPermissionDao);
        registerDao(LoginRecord.class, loginRecordDao);
        registerDao(CompanySignatureClass.class, companySignatureClassDao);
        registerDao(CompanySignatureInstance.class, companySignatureInstanceDao);
        registerDao(JobStatusRecord.class, jobStatusRecordDao);
        registerDao(CompanyDocumentType.class, companyDocumentTypeDao);
        registerDao(CompanyDocumentClass.class, companyDocumentClassDao);
        registerDao(CompanyDocumentInstance.class, companyDocumentInstanceDao);
        registerDao(Company.class, companyDao);
        registerDao(CompanyJobSignature.class, companyJobSignatureDao);
        registerDao(CompanyJobSignatureCheck.class, companyJobSignatureCheckDao);
        registerDao(SentJobNote.class, sentJobNoteDao);
        registerDao(SubContractor.class, subContractorDao);
        registerDao(Offline.class, offlineDao);
        registerDao(StaffLog.class, staffLogDao);
        registerDao(AnotherStaff.class, anotherStaffDao);
        registerDao(CompanyDefaultValues.class, companyDefaultValuesDao);
        registerDao(ClientFiles.class, clientFilesDao);
        // JobAdditionalAddress objects, the labelled addresses that carry a JobID, reach the
        // session's entity-level methods through this entry.
        registerDao(JobAdditionalAddress.class, jobAdditionalAddressDao);
        registerDao(CompanyForm.class, companyFormDao);
        registerDao(CompanyFormField.class, companyFormFieldDao);
        registerDao(JobCompanyForm.class, jobCompanyFormDao);
        registerDao(CompanyStaff.class, companyStaffDao);
    }


    /**
     * Each getter returns the DAO built in the constructor, not a new one, so all callers share
     * its identity scope and any queries it has cached.
     */
    public StaffDao getStaffDao() {
        return staffDao;
    }

    public StaffStatusDao getStaffStatusDao() {
        return staffStatusDao;
    }

    public ClientDao getClientDao() {
        return clientDao;
    }

    public JobPriorityDao getJobPriorityDao() {
        return jobPriorityDao;
    }

    public JobStatusDao getJobStatusDao() {
        return jobStatusDao;
    }

    /**
     * The same JobDao instance serves every caller, so its lazily built client and status job
     * queries are built at most once per session.
     */
    public JobDao getJobDao() {
        return jobDao;
    }

    public JobChargeDao getJobChargeDao() {
        return jobChargeDao;
    }

    public JobPartDao getJobPartDao() {
        return jobPartDao;
    }

    public JobNoteDao getJobNoteDao() {
        return jobNoteDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public PartDao getPartDao() {
        return partDao;
    }

    public PhotoDao getPhotoDao() {
        return photoDao;
    }

    public StaffPermissionDao getStaffPermissionDao() {
        return staffPermissionDao;
    }

    public LoginRecordDao getLoginRecordDao() {
        return loginRecordDao;
    }

    public CompanySignatureClassDao getCompanySignatureClassDao() {
        return companySignatureClassDao;
    }

    public CompanySignatureInstanceDao getCompanySignatureInstanceDao() {
        return companySignatureInstanceDao;
    }

    public JobStatusRecordDao getJobStatusRecordDao() {
        return jobStatusRecordDao;
    }

    public CompanyDocumentTypeDao getCompanyDocumentTypeDao() {
        return companyDocumentTypeDao;
    }

    public CompanyDocumentClassDao getCompanyDocumentClassDao() {
        return companyDocumentClassDao;
    }

    public CompanyDocumentInstanceDao getCompanyDocumentInstanceDao() {
        return companyDocumentInstanceDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public CompanyJobSignatureDao getCompanyJobSignatureDao() {
        return companyJobSignatureDao;
    }

    public CompanyJobSignatureCheckDao getCompanyJobSignatureCheckDao() {
        return companyJobSignatureCheckDao;
    }

    public SentJobNoteDao getSentJobNoteDao() {
        return sentJobNoteDao;
    }

    public SubContractorDao getSubContractorDao() {
        return subContractorDao;
    }

    public OfflineDao getOfflineDao() {
        return offlineDao;
    }

    public StaffLogDao getStaffLogDao() {
        return staffLogDao;
    }

    public AnotherStaffDao getAnotherStaffDao() {
        return anotherStaffDao;
    }

    public CompanyDefaultValuesDao getCompanyDefaultValuesDao() {
        return companyDefaultValuesDao;
    }

    public ClientFilesDao getClientFilesDao() {
        return clientFilesDao;
    }

    public JobAdditionalAddressDao getJobAdditionalAddressDao() {
        return jobAdditionalAddressDao;
    }

    public CompanyFormDao getCompanyFormDao() {
        return companyFormDao;
    }

    public CompanyFormFieldDao getCompanyFormFieldDao() {
        return companyFormFieldDao;
    }

    public JobCompanyFormDao getJobCompanyFormDao() {
        return jobCompanyFormDao;
    }

    /**
     * The last of the getters; like the others it never returns null once the constructor has
     * finished, because every DAO field is assigned there with new.
     */
    public CompanyStaffDao getCompanyStaffDao() {
        return companyStaffDao;
    }

}
