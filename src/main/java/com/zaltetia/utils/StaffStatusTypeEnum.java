package com.zaltetia.utils;

/**
 * The statusType that InsertMobileStaffStatus reports: the staff member is signed in and
 * tracked, or has signed out.
 */
public enum StaffStatusTypeEnum {

	ONLINE(1), OFFLINE(2);

	private final int value;

	StaffStatusTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
