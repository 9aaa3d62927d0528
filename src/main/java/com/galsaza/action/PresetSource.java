/*
 * Stores the user's folders in the "folders" table and their songs in the "songs" table, where
 * each song row points to its folder by name. Every query goes through db(), the one database the
 * application holds. strings() also serves PlaylistSource and MediaAction. Because songs refer to
 * folders only by name, deleting a folder needs both deleteFolder and deleteFolderSongs, and a
 * rename has to change both tables.
 */
package com.galsaza.action;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's folders in the app's database.
 */
public class PresetSource {

	/**
	 * Every method here uses the database held on the application instance, so it has to be open
	 * before any call.
	 */
	static SQLiteDatabase db() {
		return WAApplication.instance.database;
	}

	/** Reads the first column of every row of a query. */
	static List<String> strings(String sql, String... args) {
		List<String> list = new ArrayList<String>();
		// The args fill the ? placeholders in order; for example, strings("SELECT path FROM songs
		// WHERE folder=?", "Road") reads the paths of folder "Road".
		Cursor c = db().rawQuery(sql, args);
		// A query with no rows gives an empty list, not null.
		while (c.moveToNext())
			list.add(c.getString(0));
		c.close();
		return list;
	}

	public List<String> getList() {
		return strings("SELECT name FROM folders ORDER BY rowid");
	}

	public int getSongCount(String folder) {
		// This counts rows rather than distinct paths, so a path that was inserted twice into the
		// same folder counts twice.
		return (int) DatabaseUtils.queryNumEntries(db(), "songs", "folder=?", new String[] { folder });
	}

	public boolean exists(String name) {
		return DatabaseUtils.queryNumEntries(db(), "folders", "name=?", new String[] { name }) > 0;
	}

	public void addFolder(String name) {
		db().execSQL("INSERT INTO folders (name) VALUES (?)", new Object[] { name });
	}

	public void deleteFolder(String name) {
		// Only the folder row is removed; its song rows stay until deleteFolderSongs is called
		// with the same name.
		db().execSQL("DELETE FROM folders WHERE name=?", new Object[] { name });
	}

	public void deleteFolderSongs(String name) {
		db().execSQL("DELETE FROM songs WHERE folder=?", new Object[] { name });
	}

	/** Renames the folder together with its songs. */
	public void rename(String oldName, String newName) {
		// Both updates are needed: without the second one, the songs keep the old name and
		// getSongCount(newName) returns 0.
		db().execSQL("UPDATE folders SET name=? WHERE name=?", new Object[] { newName, oldName });
		db().execSQL("UPDATE songs SET folder=? WHERE folder=?", new Object[] { newName, oldName });
	}
}
