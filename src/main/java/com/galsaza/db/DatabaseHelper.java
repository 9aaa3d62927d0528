package com.galsaza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: the user's folders and the songs of each folder (a folder's songs
 * are the playlist of the same name).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	private DatabaseHelper(Context context) {
		super(context, "mymusic.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// name is the key, so inserting a folder name twice fails.
		db.execSQL("CREATE TABLE folders (name TEXT PRIMARY KEY)");
		// No key: a path can sit in a folder twice; folder matches folders.name by value.
		db.execSQL("CREATE TABLE songs (folder TEXT, path TEXT)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static SQLiteDatabase getDatabase(Context context) {
		return new DatabaseHelper(context).getWritableDatabase();
	}
}
