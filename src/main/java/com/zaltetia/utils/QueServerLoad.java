/*
 * Appends message IDs to one shared static list, keeping their order and any duplicates.
 */
package com.zaltetia.utils;

import java.util.ArrayList;

public class QueServerLoad {
	public static  ArrayList<String> messageIDs = new ArrayList<String>();
	public static void queMessage(String mid)
	{
		messageIDs.add(mid);
	}
}
