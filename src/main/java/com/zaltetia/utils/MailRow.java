/*
 * Plain holder for one mail row's text fields; icon and header start null.
 */
package com.zaltetia.utils;

/**
 * Mail yapisi
 *
 */
public class MailRow
{
	public String title,content,ID;
	public String icon,header;
	
	public MailRow()
	{
		this.icon = null;
		this.header = null;
	}
}
