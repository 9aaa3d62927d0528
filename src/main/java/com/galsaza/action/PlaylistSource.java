package com.galsaza.action;

import com.galsaza.model.SongInfo;
import com.galsaza.model.events.DeviceManager;

import java.util.List;

/**
 * Playlists (a folder's songs, by the folder's name) in the app's database; its count is that of
 * the recently played list DeviceManager keeps.
 */
public class PlaylistSource {

	public List<String> getList() {
		// Names come from the songs table, so a folder appears only once it holds a song.
		return PresetSource.strings("SELECT DISTINCT folder FROM songs");
	}

	public int getCount() {
		return DeviceManager.getInstance().getRecentList().size();
	}

	public boolean contains(String playlist, String path) {
		// addSong inserts without this check, so the same path can be added to a folder twice.
		return PresetSource.strings("SELECT path FROM songs WHERE folder=? AND path=?", playlist, path).size() > 0;
	}

	public void addSong(String playlist, String path) {
		PresetSource.db().execSQL("INSERT INTO songs (folder, path) VALUES (?, ?)", new Object[] { playlist, path });
	}

	public List<SongInfo> getSongs(String playlist) {
		// Ordered by rowid, that is, in the order the songs were added.
		return MediaAction.toSongs(PresetSource.strings("SELECT path FROM songs WHERE folder=? ORDER BY rowid", playlist));
	}
}
