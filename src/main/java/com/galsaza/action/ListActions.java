package com.galsaza.action;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the phone's albums or singers named by an item from MediaStore off the UI thread; the
 * callback runs on the main thread.
 */
public class ListActions {

	/** Albums of that name: name the album, description its singer. */
	public static void loadAlbums(String itemId, LoadCallback callback) {
		load(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums.ARTIST, itemId, callback);
	}

	/** Singers of that name: description their number of songs. */
	public static void loadSingers(String itemId, LoadCallback callback) {
		load(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Artists.ARTIST,
				MediaStore.Audio.Artists.NUMBER_OF_TRACKS, itemId, callback);
	}

	/**
	 * Matches rows whose name column equals itemId exactly; each row becomes one MusicItem built
	 * from name and description, in that order.
	 */
	static void load(final Uri uri, final String name, final String description, final String itemId,
			final LoadCallback callback) {
		// Bound to the main looper, so the callback runs on the UI thread whatever thread called
		// load.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				List<MusicItem> list = null;
				try {
					// Any exception, including a null cursor from the resolver, ends in
					// onLoadFailed. A query with no match gives an empty list, not a failure.
					Cursor c = WAApplication.instance.getContentResolver().query(uri,
							new String[] { name, description }, name + "=?", new String[] { itemId }, null);
					list = new ArrayList<MusicItem>();
					while (c.moveToNext()) {
						MusicItem item = new MusicItem();
						item.name = c.getString(0);
						item.description = c.getString(1);
						list.add(item);
					}
					c.close();
				} catch (Exception e) {
					list = null;
				}
				// Copied into a final local so the posted Runnable can read it.
				final List<MusicItem> result = list;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null)
							callback.onLoadFailed();
						else
							callback.onLoadSuccess(result);
					}
				});
			}
		}.start();
	}
}
