package com.zaltetia.multiplePhoto;

/**
 * The type of JobDetailActivity's gallery field. Nothing builds or calls one: the job's photos
 * are shown by JobImagesViewActivity.
 */
public class GalleryAdapter {
}
