/*
 * Wraps a StaffStatus so toString yields its StatusName and getDelegateID its StaffStatusID.
 */
package com.zaltetia.model;

public class StaffStatusWrapper {

	private StaffStatus myStatus = null;
	
	public StaffStatusWrapper(StaffStatus newStatus)
	{
		myStatus = newStatus;
	}
	
	@Override
	public String toString() {
		return myStatus.getStatusName();
	}
	
	public Long getDelegateID()
	{
		return myStatus.getStaffStatusID();
	}
}
