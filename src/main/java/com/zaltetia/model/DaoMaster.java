/*
 * Connects the schema at version 31 to an Android SQLite database. Static helpers create or drop
 * every entity table by delegating to each DAO. An OpenHelper builds those tables the first time a
 * database file is opened. The DaoMaster constructor registers every DAO class into daoConfigMap,
 * and newSession hands the same database and config map to each DaoSession. Open the database
 * through a helper and build the master from it before creating sessions; DevOpenHelper upgrades
 * by wiping all tables.
 */
package com.zaltetia.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 31): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file, and the
     * superclass receives it too. Raising it makes onUpgrade run on existing installs, which with
     * DevOpenHelper deletes every row.
     */
    public static final int SCHEMA_VERSION = 31;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE, and ifNotExists adds an IF NOT EXISTS guard. A new
        // entity must be added here, in dropAllTables and in the constructor's registrations, or
        // its table or its session config will be missing.
        StaffDao.createTable(db, ifNotExists);
        StaffStatusDao.createTable(db, ifNotExists);
        ClientDao.createTable(db, ifNotExists);
        JobPriorityDao.createTable(db, ifNotExists);
        JobStatusDao.createTable(db, ifNotExists);
        JobDao.createTable(db, ifNotExists);
        JobChargeDao.createTable(db, ifNotExists);
        JobPartDao.createTable(db, ifNotExists);
        JobNoteDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        PartDao.createTable(db, ifNotExists);
        PhotoDao.createTable(db, ifNotExists);
        StaffPermissionDao.createTable(db, ifNotExists);
        LoginRecordDao.createTable(db, ifNotExists);
        CompanySignatureClassDao.createTable(db, ifNotExists);
        CompanySignatureInstanceDao.createTable(db, ifNotExists);
        JobStatusRecordDao.createTable(db, ifNotExists);
        CompanyDocumentTypeDao.createTable(db, ifNotExists);
        CompanyDocumentClassDao.createTable(db, ifNotExists);
        CompanyDocumentInstanceDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
        CompanyJobSignatureDao.createTable(db, ifNotExists);
        CompanyJobSignatureCheckDao.createTable(db, ifNotExists);
        SentJobNoteDao.createTable(db, ifNotExists);
        SubContractorDao.createTable(db, ifNotExists);
        OfflineDao.createTable(db, ifNotExists);
        StaffLogDao.createTable(db, ifNotExists);
        AnotherStaffDao.createTable(db, ifNotExists);
        CompanyDefaultValuesDao.createTable(db, ifNotExists);
        ClientFilesDao.createTable(db, ifNotExists);
        JobAdditionalAddressDao.createTable(db, ifNotExists);
        CompanyFormDao.createTable(db, ifNotExists);
        CompanyFormFieldDao.createTable(db, ifNotExists);
        JobCompanyFormDao.createTable(db, ifNotExists);
        CompanyStaffDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // The DevOpenHelper upgrade passes true, so a table that the older schema never had is
        // skipped instead of raising an SQL error mid-upgrade.
        StaffDao.dropTable(db, ifExists);
        StaffStatusDao.dropTable(db, ifExists);
        ClientDao.dropTable(db, ifExists);
        JobPriorityDao.dropTable(db, ifExists);
        JobStatusDao.dropTable(db, ifExists);
        JobDao.dropTable(db, ifExists);
        JobChargeDao.dropTable(db, ifExists);
        JobPartDao.dropTable(db, ifExists);
        JobNoteDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        PartDao.dropTable(db, ifExists);
        PhotoDao.dropTable(db, ifExists);
        StaffPermissionDao.dropTable(db, ifExists);
        LoginRecordDao.dropTable(db, ifExists);
        CompanySignatureClassDao.dropTable(db, ifExists);
        CompanySignatureInstanceDao.dropTable(db, ifExists);
        JobStatusRecordDao.dropTable(db, ifExists);
        CompanyDocumentTypeDao.dropTable(db, ifExists);
        CompanyDocumentClassDao.dropTable(db, ifExists);
        CompanyDocumentInstanceDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
        CompanyJobSignatureDao.dropTable(db, ifExists);
        CompanyJobSignatureCheckDao.dropTable(db, ifExists);
        SentJobNoteDao.dropTable(db, ifExists);
        SubContractorDao.dropTable(db, ifExists);
        OfflineDao.dropTable(db, ifExists);
        StaffLogDao.dropTable(db, ifExists);
        AnotherStaffDao.dropTable(db, ifExists);
        CompanyDefaultValuesDao.dropTable(db, ifExists);
        ClientFilesDao.dropTable(db, ifExists);
        JobAdditionalAddressDao.dropTable(db, ifExists);
        CompanyFormDao.dropTable(db, ifExists);
        CompanyFormFieldDao.dropTable(db, ifExists);
        JobCompanyFormDao.dropTable(db, ifExists);
        CompanyStaffDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper requires onUpgrade and this class supplies none. A
     * subclass must choose the migration strategy, either DevOpenHelper's drop-all approach or a
     * real migration that keeps data.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Passes SCHEMA_VERSION as the database version, so every helper built from this class
            // opens files at the current schema version.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The guard is false because SQLiteOpenHelper calls onCreate only for a database with
            // no version set. None of these tables should exist yet, so any conflict surfaces as
            // an error.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every upgrade path, for example from 30 to 31, ends in an empty schema rebuilt by
            // onCreate. All stored staff, job and company rows are discarded.
            dropAllTables(db, true);
            // Must run after the drop, because onCreate passes false and would fail on any table
            // that is still present.
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call adds a config for that DAO to daoConfigMap. A DAO class left out
     * here cannot be obtained from any session that this master creates.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(StaffDao.class);
        registerDaoClass(StaffStatusDao.class);
        registerDaoClass(ClientDao.class);
        registerDaoClass(JobPriorityDao.class);
        registerDaoClass(JobStatusDao.class);
        registerDaoClass(JobDao.class);
        registerDaoClass(JobChargeDao.class);
        registerDaoClass(JobPartDao.class);
        registerDaoClass(JobNoteDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(PartDao.class);
        registerDaoClass(PhotoDao.class);
        registerDaoClass(StaffPermissionDao.class);
        registerDaoClass(LoginRecordDao.class);
        registerDaoClass(CompanySignatureClassDao.class);
        registerDaoClass(CompanySignatureInstanceDao.class);
        registerDaoClass(JobStatusRecordDao.class);
        registerDaoClass(CompanyDocumentTypeDao.class);
        registerDaoClass(CompanyDocumentClassDao.class);
        registerDaoClass(CompanyDocumentInstanceDao.class);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(CompanyJobSignatureDao.class);
        registerDaoClass(CompanyJobSignatureCheckDao.class);
        registerDaoClass(SentJobNoteDao.class);
        registerDaoClass(SubContractorDao.class);
        registerDaoClass(OfflineDao.class);
        registerDaoClass(StaffLogDao.class);
        registerDaoClass(AnotherStaffDao.class);
        registerDaoClass(CompanyDefaultValuesDao.class);
        registerDaoClass(ClientFilesDao.class);
        registerDaoClass(JobAdditionalAddressDao.class);
        registerDaoClass(CompanyFormDao.class);
        registerDaoClass(CompanyFormFieldDao.class);
        registerDaoClass(JobCompanyFormDao.class);
        registerDaoClass(CompanyStaffDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session. Reading the same row twice in one
        // session returns the same object instance instead of a fresh copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick the identity scope. IdentityScopeType.None, for example, skips the
        // cache so each query builds new entity objects.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
