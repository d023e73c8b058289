/*
 * Holds two action string constants, one for multiple and one for single picking.
 */
package com.zaltetia.multiplePhoto;

public class Action {
	public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
	public static final String ACTION_PICK = "luminous.ACTION_PICK";
}
