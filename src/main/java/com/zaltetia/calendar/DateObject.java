/*
 * Holds one calendar cell for CalendarAdapter: its date, the day text shown, and the two job
 * counts as strings, each reached through a plain getter and setter.
 */
package com.zaltetia.calendar;

import java.util.Calendar;

public class DateObject {
	private Calendar date;
	private Boolean isCurrentMonth = false;
	private String dateString = "";
	private String badgeValue = "50";
	/**
	 * No initial value, so getActiveBadgeValue returns null until setActiveBadgeValue is called.
	 */
	private String badgeValueActive;
	
	public Calendar getDate() {
		return date;
	}
	public void setDate(Calendar date) {
		this.date = date;
	}
	public Boolean getIsCurrentMonth() {
		return isCurrentMonth;
	}
	public void setIsCurrentMonth(Boolean isCurrentMonth) {
		this.isCurrentMonth = isCurrentMonth;
	}
	public String getDateString() {
		return dateString;
	}
	public void setDateString(String dateString) {
		this.dateString = dateString;
	}
	public String getBadgeValue() {
		return badgeValue;
	}
	public void setBadgeValue(String badgeValue) {
		this.badgeValue = badgeValue;
	}
	public String getActiveBadgeValue() {
		return badgeValueActive;
	}
	public void setActiveBadgeValue(String badgeValue) {
		this.badgeValueActive = badgeValue;
	}

}
