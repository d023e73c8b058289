/*
 * Provides static lookups over the greenDAO tables, each building a QueryBuilder with a single
 * equality condition. Each querying method accepts a DAO that may be null and falls back to the
 * matching DAO from the ModelFactory.getInstance() session, so that fallback needs ModelFactory to
 * be initialized first, as CustomApplication.initSingletons does at startup. Single-entity lookups
 * return the first matching row or null. List lookups return the query result, except that
 * getAllClientByCompanyID and getAllCompanyStaff return a new empty list when nothing matches, and
 * getPhotoByJobID returns null.
 */
package com.zaltetia.utils;

import android.util.Log;

import com.zaltetia.model.Client;
import com.zaltetia.model.ClientDao;
import com.zaltetia.model.ClientFiles;
import com.zaltetia.model.ClientFilesDao;
import com.zaltetia.model.CompanyDefaultValues;
import com.zaltetia.model.CompanyDefaultValuesDao;
import com.zaltetia.model.CompanyForm;
import com.zaltetia.model.CompanyFormDao;
import com.zaltetia.model.CompanyStaff;
import com.zaltetia.model.CompanyStaffDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobAdditionalAddress;
import com.zaltetia.model.JobAdditionalAddressDao;
import com.zaltetia.model.JobCharge;
import com.zaltetia.model.JobChargeDao;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.JobCompanyFormDao;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.JobNoteDao;
import com.zaltetia.model.JobPart;
import com.zaltetia.model.JobPartDao;
import com.zaltetia.model.JobPriority;
import com.zaltetia.model.JobPriorityDao;
import com.zaltetia.model.JobStatus;
import com.zaltetia.model.JobStatusDao;
import com.zaltetia.model.Message;
import com.zaltetia.model.MessageDao;
import com.zaltetia.model.Part;
import com.zaltetia.model.PartDao;
import com.zaltetia.model.Photo;
import com.zaltetia.model.PhotoDao;
import com.zaltetia.model.SentJobNote;
import com.zaltetia.model.SentJobNoteDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffDao;
import com.zaltetia.model.StaffStatus;
import com.zaltetia.model.StaffStatusDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DaoUtil {
	
	
	public static Staff getStaffByID(StaffDao staffDao , Long staffID){
		
		// A null DAO is replaced locally by the session's StaffDao; the caller's own variable is
		// unchanged because Java passes the reference by value.
		if(staffDao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			staffDao =  factory.getDaoSession().getStaffDao() ;
		}
		
		QueryBuilder<Staff> qb = staffDao.queryBuilder();
		// Filters on the StaffID property; if several rows match, the first in query order is
		// returned.
		qb.where(StaffDao.Properties.StaffID.eq( staffID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	/**
	 * Returns all JobCompanyForm rows for the job and never substitutes null for an empty result.
	 */
	public static List<JobCompanyForm> getJobCompanyForm(JobCompanyFormDao dao,Long jobID){
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobCompanyFormDao() ;
		}
		
		QueryBuilder<JobCompanyForm> qb = dao.queryBuilder();
		qb.where(JobCompanyFormDao.Properties.JobID.eq(jobID ));
		return qb.list();
	}
	
	/**
	 * Takes a client ID and returns the ClientFiles rows whose ClientID matches it.
	 */
	public static List<ClientFiles> getJobClientFiles(ClientFilesDao dao, Long ClientId){
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getClientFilesDao() ;
		}
		
		QueryBuilder<ClientFiles> qb = dao.queryBuilder();
		qb.where(ClientFilesDao.Properties.ClientID.eq(ClientId ));
		return qb.list();
	}
	/**
	 * This overload is chosen by the DAO type and returns the JobAdditionalAddress rows for the
	 * job ID. A literal null DAO is ambiguous between the two overloads, so it needs a cast to
	 * compile.
	 */
	public static List<JobAdditionalAddress> getJobClientFiles(JobAdditionalAddressDao dao, Long jobId){
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobAdditionalAddressDao() ;
		}
		
		QueryBuilder<JobAdditionalAddress> qb = dao.queryBuilder();
		qb.where(JobAdditionalAddressDao.Properties.JobID.eq(jobId ));
		return qb.list();
	}
	
	/**
	 * Loads the job's forms and returns the first whose FormJobStatusID equals jobStatusID,
	 * compared as int values. Returns null when the job has no forms or none match. A null
	 * jobStatusID throws NullPointerException once at least one form exists.
	 */
	public static JobCompanyForm getJobCompanyFormByJobIDAndJobStatusID(JobCompanyFormDao dao,Long jobID ,Long jobStatusID){
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobCompanyFormDao() ;
		}
		
		QueryBuilder<JobCompanyForm> qb = dao.queryBuilder();
		qb.where(JobCompanyFormDao.Properties.JobID.eq(jobID ));
		if(qb.list().size() !=0){
			for(JobCompanyForm model : qb.list()){
				if(model.getFormJobStatusID().intValue() == jobStatusID.intValue()) return model;
			}
		}else{
			return null;
		}
		return null;
	}
	
	/**
	 * Searches JobCompanyForm by FormID across all jobs; if several rows share the FormID, the
	 * first in query order is returned.
	 */
	public static JobCompanyForm getJobCompanyFormByFormID(JobCompanyFormDao dao,Long formID){
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobCompanyFormDao() ;
		}
		
		QueryBuilder<JobCompanyForm> qb = dao.queryBuilder();
		qb.where(JobCompanyFormDao.Properties.FormID.eq(formID ));
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	public static CompanyForm getCompanyFormByFormID(CompanyFormDao dao,Long formID){
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getCompanyFormDao() ;
		}
		
		// Logs the total CompanyForm row count, found by loading every row, before filtering by
		// FormID.
		Log.w("Company Form Size", "Company Form Size"+dao.loadAll().size());
		
		QueryBuilder<CompanyForm> qb = dao.queryBuilder();
		qb.where(CompanyFormDao.Properties.FormID.eq(formID ));
		return qb.list().size() == 0? null : qb.list().get(0);
	}

	public static Job getJobByID(JobDao jobDao , Long jobID){

		if(jobDao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			jobDao =  factory.getDaoSession().getJobDao() ;
		}
		
		QueryBuilder<Job> qb = jobDao.queryBuilder();
		qb.where(JobDao.Properties.JobID.eq(jobID) );
		// Filters on the JobID property and returns null when no stored job matches.
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	
	public static CompanyDefaultValues getCompanyDefaults(CompanyDefaultValuesDao compDao , Long staffId){

		if(compDao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			compDao =  factory.getDaoSession().getCompanyDefaultValuesDao() ;
		}
		
		QueryBuilder<CompanyDefaultValues> qb = compDao.queryBuilder();
		// Company defaults are looked up by staff ID, and the first row for that staff is
		// returned.
		qb.where(CompanyDefaultValuesDao.Properties.StaffID.eq(staffId) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	
	public static StaffStatus getStaffStatusByID(StaffStatusDao staffStatusDao , Long staffStatusID){
		
		if(staffStatusDao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			staffStatusDao =  factory.getDaoSession().getStaffStatusDao() ;
		}
		
		QueryBuilder<StaffStatus> qb = staffStatusDao.queryBuilder();
		qb.where(StaffStatusDao.Properties.StaffStatusID.eq(staffStatusID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	public static Client getClientByID(ClientDao clientDao , Long clientID){
		
		if(clientDao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			clientDao =  factory.getDaoSession().getClientDao() ;
		}
		
		QueryBuilder<Client> qb = clientDao.queryBuilder();
		// Filters on ClientID and returns null when no client row matches.
		qb.where(ClientDao.Properties.ClientID.eq(clientID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	
	public static List<Client> getAllClientByCompanyID(ClientDao clientDao , Long companyID){
		
		if(clientDao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			clientDao =  factory.getDaoSession().getClientDao() ;
		}
		
		QueryBuilder<Client> qb = clientDao.queryBuilder();
		qb.where(ClientDao.Properties.CompanyID.eq(companyID) );
		// Returns a new empty ArrayList instead of null when the company has no clients, so
		// callers can iterate without a null check.
		return qb.list().size() == 0? new ArrayList<Client>() : qb.list();
	}
	
	
	public static List<CompanyStaff> getAllCompanyStaff(CompanyStaffDao staffDao , Long companyID){
		
		if(staffDao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			staffDao =  factory.getDaoSession().getCompanyStaffDao() ;
		}
		
		QueryBuilder<CompanyStaff> qb = staffDao.queryBuilder();
		qb.where(CompanyStaffDao.Properties.CompanyID.eq(companyID) );
		// Follows the same empty-list rule as getAllClientByCompanyID, filtered on CompanyStaff's
		// CompanyID.
		return qb.list().size() == 0? new ArrayList<CompanyStaff>() : qb.list();
	}
	
	
	
	public static JobPriority getPriorityByID(JobPriorityDao dao , Long priorityID){
		
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobPriorityDao() ;
		}
		
		QueryBuilder<JobPriority> qb = dao.queryBuilder();
		// Filters on JobPriorityID; a stored priority ID can be turned into JobPriorityEnum with
		// EnumUtil.getPriorityEnum.
		qb.where(JobPriorityDao.Properties.JobPriorityID.eq(priorityID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	public static JobStatus getJobStatusByID(JobStatusDao dao , Long statusID){
		
		if(dao == null ){
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobStatusDao() ;
		}
		
		QueryBuilder<JobStatus> qb = dao.queryBuilder();
		qb.where(JobStatusDao.Properties.JobStatusID.eq(statusID) );
		// Filters on JobStatusID and returns null when the status is not stored.
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	
	public static JobPart getJobPartByID(JobPartDao dao , Long partID){
		
		if(dao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobPartDao() ;
		}
		
		QueryBuilder<JobPart> qb = dao.queryBuilder();
		// Filters JobPart rows on JobPartID; Part rows are looked up with getPartByID instead.
		qb.where(JobPartDao.Properties.JobPartID.eq(partID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	
	public static JobCharge getJobChargeByID(JobChargeDao dao , Long chargeID){
		
		if(dao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobChargeDao() ;
		}
		
		QueryBuilder<JobCharge> qb = dao.queryBuilder();
		qb.where(JobChargeDao.Properties.JobChargeID.eq(chargeID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	public static JobNote getJobNoteByID(JobNoteDao dao , Long noteID){
		
		if(dao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getJobNoteDao() ;
		}
		
		QueryBuilder<JobNote> qb = dao.queryBuilder();
		qb.where(JobNoteDao.Properties.JobNoteID.eq(noteID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	
	
	public static SentJobNote getJobSentNoteByID(SentJobNoteDao dao , Long sentNoteID){
		
		if(dao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getSentJobNoteDao() ;
		}
		
		QueryBuilder<SentJobNote> qb = dao.queryBuilder();
		// Filters SentJobNote on its JobNoteID property, so the argument is compared against that
		// column.
		qb.where(SentJobNoteDao.Properties.JobNoteID.eq(sentNoteID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	
	
	public static Message getMessageByID(MessageDao dao , Long msgID){
		
		if(dao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getMessageDao() ;
		}
		
		QueryBuilder<Message> qb = dao.queryBuilder();
		qb.where(MessageDao.Properties.MessageID.eq(msgID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
	public static  Part getPartByID(PartDao dao , Long partID){
		
		if(dao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getPartDao() ;
		}
		
		QueryBuilder<Part> qb = dao.queryBuilder();
		qb.where(PartDao.Properties.PartID.eq(partID) );
		return qb.list().size() == 0? null : qb.list().get(0);
	}
	
public static List<Photo>  getPhotoByJobID(PhotoDao dao , Long jobID){
		
		if(dao == null ){
			
			ModelFactory factory = ModelFactory.getInstance();
			dao =  factory.getDaoSession().getPhotoDao() ;
		}
		
		QueryBuilder<Photo> qb = dao.queryBuilder();
		qb.where(PhotoDao.Properties.JobID.eq(jobID) );
		// Returns null, not an empty list, when the job has no photos, so callers must check for
		// null before iterating.
		return qb.list().size() == 0? null : qb.list();
	}


	public static int countJobsOnDate(JobDao jobDao, int day, int month, int year) {
		return 0;
	}




}
