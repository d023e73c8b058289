/*
 * Plain holder pairing a path string with a selection flag that starts false.
 */
package com.zaltetia.multiplePhoto;

public class CustomGallery {
	public String sdcardPath;
	public boolean isSeleted = false;
}
