/*
 * Maps each job status to its numeric ID as a Long, 1 through 11, and decides which statuses count
 * for the calendar.
 */
package com.zaltetia.utils;

import com.zaltetia.model.Job;

public enum JobStatusEnum {

	UNASSIGNED(1L), ASSIGN(2L), STARTED(3L), COMPLETED(4L), ONHOLD(5L), CLOSED(
			6L), INPROGRESS(7L), ACCEPTED(8L), CANCELED_BY_ADMINISTRATOR(9L), DECLINED(10L), RESCHEDULED(
			11L);

	private Long	value;

	JobStatusEnum(Long value) {
		this.setValue(value);
	}

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	/**
	 * True only for in progress, on hold, started, accepted, assigned and unassigned; equals
	 * compares the Long values, so a completed job with status 4 gives false.
	 */
	public static boolean isCalendarValid(Job j) {

		return j.getJobStatusID().equals(INPROGRESS.getValue()) || j.getJobStatusID().equals(ONHOLD.getValue())
				|| j.getJobStatusID().equals(STARTED.getValue()) || j.getJobStatusID().equals(ACCEPTED.getValue())
				|| j.getJobStatusID().equals(ASSIGN.getValue()) || j.getJobStatusID().equals(UNASSIGNED.getValue());
	}
}
