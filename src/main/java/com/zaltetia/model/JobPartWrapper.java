/*
 * Wraps a JobPart for display, showing at most the first 40 characters of its description and
 * exposing its JobPartID.
 */
package com.zaltetia.model;

public class JobPartWrapper {

	private JobPart myPart;

	public JobPartWrapper(JobPart myPart) {
		this.myPart = myPart;
	}

	public String toString() {
		return myPart.getJobPartDescription().toString().substring(0, myPart.getJobPartDescription().toString().length() > 40 ? 40 : myPart.getJobPartDescription().toString().length());
	}

	public Long getDelegateID() {
		return myPart.getJobPartID();
	}

}
