/*
 * Public fields for one note row; icon and header start as null.
 */
package com.zaltetia.utils;

public class JobNoteRow {
	public String	icon	= null;
	public String	title;
	public String	content;
	public String	header	= null;
	public String	ID;
}
