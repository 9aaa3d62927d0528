package com.galsaza.action;

import android.database.Cursor;
import android.provider.MediaStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's folders and songs for the menu, and the phone's songs from MediaStore.
 */
public class MediaAction {

	public List<String> getFolderNames() {
		// The folders table, in rowid order.
		return new PresetSource().getList();
	}

	/** Every song kept in any folder, once each. */
	public List<SongInfo> getAllSongs() {
		return toSongs(PresetSource.strings("SELECT DISTINCT path FROM songs ORDER BY path"));
	}

	public List<SongInfo> getPhoneSongs() {
		// Runs the MediaStore query on the calling thread; a null cursor gives an empty list.
		List<String> paths = new ArrayList<String>();
		Cursor c = WAApplication.instance.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.DATA }, null, null, null);
		if (c != null) {
			while (c.moveToNext())
				paths.add(c.getString(0));
			c.close();
		}
		return toSongs(paths);
	}

	/**
	 * One SongInfo per path, keeping the order and any duplicates.
	 */
	static List<SongInfo> toSongs(List<String> paths) {
		List<SongInfo> list = new ArrayList<SongInfo>();
		for (String path : paths)
			list.add(new SongInfo(path));
		return list;
	}
}
