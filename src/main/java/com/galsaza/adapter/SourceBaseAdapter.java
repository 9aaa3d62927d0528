package com.galsaza.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Base of the music source adapters: rows load their pictures through imageLoader, which may be
 * null (then the rows keep their placeholder).
 */
public abstract class SourceBaseAdapter extends BaseAdapter {
	protected UrlImageLoader imageLoader;

	public void setImageLoader(UrlImageLoader loader) {
		imageLoader = loader;
	}

	/**
	 * Loads a picture from its URL into a view with Universal Image Loader; the placeholder shows
	 * while it loads, for an empty URL and when loading fails.
	 */
	public static class UrlImageLoader {
		/**
		 * ImageLoader must be initialised before the first call; the options are built anew on
		 * each call.
		 */
		public void load(String url, ImageView view, int placeholder, ImageLoadingListener listener) {
			// One placeholder serves loading, an empty URL and failure; fetched pictures are
			// cached on disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
					.showImageOnFail(placeholder).cacheOnDisk(true).build();
			ImageLoader.getInstance().displayImage(url, view, options, listener);
		}
	}
}
