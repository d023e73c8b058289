/*
 * Replaces the stored status history of one job with the JobStatusHistory elements of a response.
 * The job's existing records are deleted and its record list is reset before any new record is
 * inserted, and each new record is tied to that job's ID. Afterwards the job records the load time
 * and is saved with update().
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.JobStatusRecord;
import com.zaltetia.model.JobStatusRecordDao;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobStatusHistoryParser extends serverCommParser {
	private Job job;
	public JobStatusHistoryParser(Context context,
			ServerCom.ErrorHandler requestListener, Job job) {
		super(context, requestListener);
		this.job = job;
	}
	public JobStatusHistoryParser(Context context,Job job){
		this(context, null,job);
	}
	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobStatusHistory");
		
		// Replace the job's stored status records with the ones from the response
		JobStatusRecordDao jobStatusRecordDao= ModelFactory.getInstance().getDaoSession().getJobStatusRecordDao();
		// Deleting first means any records absent from the response disappear, and an empty
		// response leaves the job with no history.
		jobStatusRecordDao.deleteInTx(job.getJobStatusRecords());
		job.resetJobStatusRecords();
		
		for(int i=0; i < nodes.getLength(); i++){
			Element xmlRecord = (Element)nodes.item(i);
			Long jobStatusRecordID = this.getChildLong(xmlRecord,"JobStatusHistoryID");
			Long staffID = this.getChildLong(xmlRecord,"CreatedBy");
			Long jobStatusID = this.getChildLong(xmlRecord,"JobStatusID");
			Date createdOn = this.getChildDate(xmlRecord,"CreatedOn");
			String latitude = this.getChildStr(xmlRecord,"Latitude");
			String longitude= this.getChildStr(xmlRecord,"Longitude");
			
			JobStatusRecord newStatusRecord = new JobStatusRecord();
			newStatusRecord.setJobStatusRecordID(jobStatusRecordID);
			newStatusRecord.setStaffID(staffID);
			newStatusRecord.setJobID(this.job.getJobID());
			newStatusRecord.setJobStatusID(jobStatusID);
            
			// Formatting to whole seconds and parsing back drops the milliseconds: for example,
			// 10:15:30.250 becomes 10:15:30.000.
			SimpleDateFormat dfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dt = dfd.format(createdOn);
			Log.w("Date", "" + dt);
			
			try {
				
				newStatusRecord.setCreatedOn(dfd.parse(dt));
				
			} catch (ParseException e) {
				e.printStackTrace();
				// If parsing fails, the unrounded date from the response is kept.
				newStatusRecord.setCreatedOn(createdOn);
				
			}
			
			newStatusRecord.setLatitude(latitude);
			newStatusRecord.setLongitude(longitude);
			// Because of insertOrReplace, if the response repeats a record ID, the last copy is
			// the one kept.
			jobStatusRecordDao.insertOrReplace(newStatusRecord);
			
		}
		job.setLastLoadedJobStatusHistory(new Date());
		job.update();
	}
}
