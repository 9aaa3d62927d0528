package com.galsaza.action;

import com.galsaza.model.MusicItem;

import java.util.List;

/**
 * Result of an album or singer load.
 */
public interface LoadCallback {
	void onLoadSuccess(List<MusicItem> list);

	void onLoadFailed();

	/**
	 * ListActions calls only onLoadSuccess and onLoadFailed.
	 */
	void onPageLoaded(List<MusicItem> list, int page);
}
