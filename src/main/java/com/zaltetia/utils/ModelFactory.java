/*
 * Holds one greenDAO session over the app's SQLite database and answers the app's data queries
 * through it. The first successful initInstance or getInstance(Context) opens the database and
 * stores the shared instance; the no-argument getInstance only returns it, so it gives null until
 * that has succeeded. Most queries fetch a DAO from the session and either filter with a
 * QueryBuilder or hand off to DaoUtil. The login records act as the current session:
 * getStaffLoggedIn reads them, and the two job queries filter by that staff member's ID.
 */
package com.zaltetia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zaltetia.model.ClientFiles;
import com.zaltetia.model.ClientFilesDao;
import com.zaltetia.model.CompanyDefaultValues;
import com.zaltetia.model.CompanyDefaultValuesDao;
import com.zaltetia.model.CompanyForm;
import com.zaltetia.model.CompanyFormDao;
import com.zaltetia.model.DaoMaster;
import com.zaltetia.model.DaoSession;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobAdditionalAddress;
import com.zaltetia.model.JobAdditionalAddressDao;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.JobCompanyFormDao;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.JobNoteDao;
import com.zaltetia.model.LoginRecord;
import com.zaltetia.model.LoginRecordDao;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.model.SentJobNoteDao;
import com.zaltetia.model.Staff;

import java.util.ArrayList;
import java.util.List;

public class ModelFactory {
	private static ModelFactory instance = null;
	private DaoSession daoSession;
	/**
	 * Holds the most recent context passed to initInstance.
	 */
	private static Context context;

	public DaoSession getDaoSession() {

		return daoSession;

	}

    /**
     * The context is replaced on every call, but the instance, and with it the database, is
     * kept only once the database has opened; until then each call tries again.
     */
    public static void initInstance(Context ct) {

    	context=ct;
        if (instance == null) {
            // Create the instance
            ModelFactory created = new ModelFactory(ct);
            if (created.daoSession != null) {
                instance = created;
            }

        }
    }

    /**
     * Can still return null if opening the database fails again.
     */
    public static ModelFactory getInstance(Context ct) {
    	if(instance==null){
    		initInstance(ct);
    	}
        // Return the instance
        return instance;
    }
    /**
     * Returns null until an initInstance call has opened the database.
     */
    public static ModelFactory getInstance() {
        return instance;
    }
    private ModelFactory(Context context ) {
    
    	try{
    	DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
				"idispatch-db", null);
		// Opening or upgrading the database can throw here, leaving daoSession null.
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);

		this.daoSession = daoMaster.newSession();
    	}
    	catch(Exception e){
   
    	// On failure the user is sent to the home screen; FLAG_ACTIVITY_NEW_TASK is required when
    	// the context is not an Activity.
    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.addCategory(Intent.CATEGORY_HOME);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(intent);

 
    	}
    }
    
    /**
     * Active means any status other than COMPLETED or CLOSED, for the logged-in staff member,
     * earliest booked first; a login record must exist, since cStaff is dereferenced.
     */
    public ArrayList<Job> getAllActiveJobs(Context context) {

		JobDao jobDao = daoSession.getJobDao();
		
		Staff cStaff = getStaffLoggedIn();
	

		ArrayList<Job> theList = (ArrayList<Job>) jobDao
				.queryBuilder()
				.where(JobDao.Properties.JobStatusID.notIn(
						JobStatusEnum.COMPLETED.getValue(),
						JobStatusEnum.CLOSED.getValue()),
						JobDao.Properties.StaffID.eq(cStaff.getStaffID())).orderAsc(JobDao.Properties.BookedDate).list();
		return theList;

	}

	/**
	 * The complement of getAllActiveJobs: the same staff and ordering, but only COMPLETED or
	 * CLOSED jobs.
	 */
	public ArrayList<Job> getAllCompletedJobs(Activity activity) {
		JobDao jobDao = daoSession.getJobDao();
		Staff cStaff =getStaffLoggedIn();

		ArrayList<Job> theList = (ArrayList<Job>) jobDao
				.queryBuilder()
				.where(JobDao.Properties.JobStatusID.in(
						JobStatusEnum.COMPLETED.getValue(),
						JobStatusEnum.CLOSED.getValue()),
						JobDao.Properties.StaffID.eq(cStaff.getStaffID())).orderAsc(JobDao.Properties.BookedDate).list();
		return theList;
	}
	/**
	 * True as soon as any login record has its isLogin flag set; with no records, or none flagged,
	 * it returns false.
	 */
	public boolean isLoggedIn() {
		boolean loggedIn = false;
		LoginRecordDao log = daoSession.getLoginRecordDao();
		List<LoginRecord> loginRecords = log.loadAll();
		for (LoginRecord loginRecord : loginRecords) {
			if (loginRecord.getIsLogin()) {

				loggedIn = true;

				Log.w("Login Record Da Var", "Login Record da Var");
				return loggedIn;
			}

		}
		return loggedIn;
	}
	
	public Staff getStaffLoggedIn() {
		LoginRecordDao log = daoSession.getLoginRecordDao();
		// Read once: a session-expired reply clears the records on its request's thread.
		List<LoginRecord> loginRecord = log.loadAll();
		// The first record is used whatever its isLogin flag, so this can return a staff member
		// while isLoggedIn gives false.
		if (loginRecord.isEmpty()) {
			return null;
		} else {
			return DaoUtil.getStaffByID(null, loginRecord.get(0).getStaffID());
		}
	}
	public List<JobCompanyForm> getJobCompanyFormByJobID(Long jobID) {

		JobCompanyFormDao jobCompanyFormDao = daoSession.getJobCompanyFormDao();

		return DaoUtil.getJobCompanyForm(jobCompanyFormDao, jobID);

	}
	/**
	 * Returns the client's files ordered by FileID ascending.
	 */
	public List<ClientFiles> getClientFiles(Long clientID){
		ClientFilesDao clientFilesDao = daoSession.getClientFilesDao();
		ArrayList<ClientFiles> fileList = (ArrayList<ClientFiles>) clientFilesDao.queryBuilder().where(ClientFilesDao.Properties.ClientID.eq(clientID)).orderAsc(ClientFilesDao.Properties.FileID).list();
		System.out.println("Kacc" + fileList.size());
		return fileList;
		
	}
	
	/**
	 * Hands the additional-address DAO to DaoUtil.getJobClientFiles, filtered by the job ID.
	 */
	public List<JobAdditionalAddress> getjobAdditionalAddresses(Long jobID) {

		JobAdditionalAddressDao jobAdditionalAddresesDao = daoSession.getJobAdditionalAddressDao();
		ClientFilesDao clientFilesDao = daoSession.getClientFilesDao();

		return DaoUtil.getJobClientFiles(jobAdditionalAddresesDao, jobID);

	}

	public JobCompanyForm getJobCompanyFormByFormID(Long formID) {

		JobCompanyFormDao jobCompanyFormDao = daoSession.getJobCompanyFormDao();

		return DaoUtil.getJobCompanyFormByFormID(jobCompanyFormDao, formID);

	}
	public JobCompanyForm getJobCompanyFormByJobIDAndJobStatusID(Long jobID,Long jobStatusID) {

		JobCompanyFormDao jobCompanyFormDao = daoSession.getJobCompanyFormDao();

		return DaoUtil.getJobCompanyFormByJobIDAndJobStatusID(jobCompanyFormDao, jobID,jobStatusID);

	}
	

	public CompanyForm getCompanyFormByFormID(Long formID) {

		CompanyFormDao companyFormDao = daoSession.getCompanyFormDao();

		return DaoUtil.getCompanyFormByFormID(companyFormDao, formID);

	}
	public JobNote getJobNoteByID(long id){
		JobNoteDao jobnDao = daoSession.getJobNoteDao();
		return DaoUtil.getJobNoteByID(jobnDao, id);
	}

	public SentJobNote getJobSentNoteByID(long id){
		SentJobNoteDao jobnDao = daoSession.getSentJobNoteDao();
		return DaoUtil.getJobSentNoteByID(jobnDao, id);
	}
	
	/**
	 * Deleting every login record makes isLoggedIn false and getStaffLoggedIn null afterwards.
	 */
	public void logoutUser() {

		LoginRecordDao log = daoSession.getLoginRecordDao();
		log.deleteAll();

	}
	
	public Job getJobByID(Long jobID) {
		JobDao jobDao = daoSession.getJobDao();
		return DaoUtil.getJobByID(jobDao, jobID);

	}
	
	public CompanyDefaultValues getCompanyDefaults(Long staffId){
		CompanyDefaultValuesDao compDao = daoSession.getCompanyDefaultValuesDao();
		return DaoUtil.getCompanyDefaults(compDao, staffId);
	}
	
}
