package com.galsaza.utils;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class ViewUtils {

	/** Frees the images a closed page loaded. */
	public static void release(Activity activity) {
		// This empties the shared memory cache for every page, not just this one; the disk cache
		// stays.
		ImageLoader.getInstance().clearMemoryCache();
	}
}
