package com.resource;

import android.graphics.drawable.Drawable;

import com.galsaza.app.WAApplication;

/**
 * Replacement for the skin resource loader: a drawable by name from the app's own resources;
 * null when the app has none of that name.
 */
public class ResourceLoader {

	public static Drawable loadDrawable(String name) {
		WAApplication app = WAApplication.instance;
		int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
		return id == 0 ? null : app.getResources().getDrawable(id);
	}
}
