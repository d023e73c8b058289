package com.zaltetia.model;

import java.util.Date;

/** When the list of one job (its ID) was last refreshed from the server. */
public class RefreshObj {

	private final Long id;
	private Date myDate;

	public RefreshObj(Long id, Date myDate) {
		this.id = id;
		this.myDate = myDate;
	}

	public Long getId() {
		return id;
	}

	public Date getMyDate() {
		return myDate;
	}

	public void setMyDate(Date myDate) {
		this.myDate = myDate;
	}
}
