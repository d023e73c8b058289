/*
 * Maps a priority ID to LOW, HIGH or MEDIUM by comparing it with each constant's value; returns
 * null when none match and throws NullPointerException for a null ID.
 */
package com.zaltetia.utils;

public class EnumUtil {

	public static JobPriorityEnum getPriorityEnum(Long priorityID){
		
		if(priorityID.longValue() ==  JobPriorityEnum.LOW.getValue())return JobPriorityEnum.LOW;
		if(priorityID.longValue() ==  JobPriorityEnum.HIGH.getValue())return JobPriorityEnum.HIGH;
		if(priorityID.longValue() ==  JobPriorityEnum.MEDIUM.getValue())return JobPriorityEnum.MEDIUM;
		
		
		return null;
	}
}
