/*
 * A serializable holder for one job of another staff member: its duration, first address line,
 * suburb and booked date. It has public fields and matching getters and setters. The list adapter
 * reads the suburb and duration through getters, but reads the address and date directly.
 */
package com.zaltetia.utils;

import java.io.Serializable;
import java.util.Date;

public class AnotherStaffJobs implements Serializable{
	
	public String JobDuration;
	public String Address1;
	public String  Suburb;
	public Date BookedDate;
	
	public AnotherStaffJobs(){
		
	}
	
	/**
	 * The arguments are stored in order: duration, address, suburb, then booked date.
	 */
	public AnotherStaffJobs(String JobDuration , String adress , String suburb , Date d){
		this.JobDuration = JobDuration;
		this.Address1 = adress;
		this.Suburb = suburb;
		this.BookedDate = d;
	}
	
	public void setJobDuration(String jobDuration){
		this.JobDuration  = jobDuration;
	}
	
	public String getJobDuration(){
		return this.JobDuration;
	}
	
	public void setJobAddress1(String jobAdress1){
		this.Address1 = jobAdress1;
	}
	
	public String getJobAddres1(){
		return this.Address1;
	}
	
	public void setJobSuburb(String suburb){
		this.Suburb= suburb;
	}
	
	public String getJobSuburb(){
		return this.Suburb;
	}
	
	public void setJobBookedDate(Date bookedDate){
		this.BookedDate = bookedDate;
	}
	
	public Date getJobBookedDate(){
		return this.BookedDate;
	}

}
