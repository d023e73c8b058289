package com.zaltetia.utils;

/**
 * Job priority IDs as the server's GetJobPriority lists them and jobs carry them.
 */
public enum JobPriorityEnum {

	LOW(1L), MEDIUM(2L), HIGH(3L);

	private final long value;

	JobPriorityEnum(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
