/*
 * Lists staff permissions, each carrying a fixed numeric ID from 1 to 24 in declaration order.
 * StaffUtil.hasPermission compares a staff member's permission IDs against such numbers, so these
 * values must match the IDs stored in StaffPermission records.
 */
package com.zaltetia.utils;

public enum PermissionsEnum {

	PERMISSION_GENERATE_INVOICE(1), 
	PERMISSION_ACCEPT_PAYMENT(2), 
	PERMISSION_ADD_PART(3), 
	PERMISSION_ADD_TIME_LOG(4), 
	PERMISSION_EDIT_PROFILE(5), 
	PERMISSION_CHANGE_STAFF_STATUS(6), 
	PERMISSION_START_SHIFT(7), 
	PERMISSION_END_SHIFT(8), 
	PERMISSION_START_TRAVEL(9), 
	PERMISSION_END_TRAVEL(10), 
	PERMISSION_TAKE_PHOTO(11), 
	PERMISSION_TAKE_SIGNATURE(12), 
	PERMISSION_ADD_CLIENT(13), 
	PERMISSION_ADD_JOB(14), 
	PERMISSION_RESCHEDULE_JOB(15), 
	PERMISSION_ADD_QUICK_CLIENT(16), 
	PERMISSION_ADD_PART_TYPE(17), 
	PERMISSION_VIEW_PART(18), 
	PERMISSION_GENERATE_JOB_DOC(19), 
	PERMISSION_GENERATE_FORM(20), 
	PERMISSION_HOLD_JOB(21), 
	PERMISSION_REJECT_JOB(22),
	PERMISSION_DONT_USE_CELLULAR_DATA(23),
	PERMISSION_ANOTHER_STAFF(24);

	private int value;

	private PermissionsEnum(int value) {
		this.setValue(value);
		
	}

	public int getValue() {
		return value;
	}

	/**
	 * Enum constants are shared, so a changed value is seen everywhere that constant is used.
	 */
	public void setValue(int value) {
		this.value = value;
	}
}
