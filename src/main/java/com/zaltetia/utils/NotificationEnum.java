/*
 * String constants, one per notification kind: new, updated, cancelled or reminded job, received
 * job note, and application message.
 */
package com.zaltetia.utils;

public class NotificationEnum {

	public static final String CANCEL_JOB = "CancelJob";
	public static final String APP_MESSAGE = "ApplicationMessage";
	public static final String NEW_JOB = "NewJob";
	public static final String UPDATED_JOB = "UpdatedJob";
	public static final String REMIND_JOB = "JobRemind";
	public static final String REC_JOB_NOTE = "ReceivedJobNote";
}
