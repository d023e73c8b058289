/*
 * Public fields for one detail row; JobDetailAdapter hides any view whose field is null.
 */
package com.zaltetia.utils;

public class JobDetailRow {
	public String	icon	= null;
	public String	title;
	public String	content;
	public String	header	= null;
	public String	ID;
}
