/*
 * Keeps a static list of the activities passed to addActivity and removeActivity. The singleton
 * instance holds no state of its own.
 */
package com.galsaza.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities open now.
 */
public final class ActivityUtils {
	private static final ActivityUtils instance = new ActivityUtils();
	static final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityUtils getInstance() {
		return instance;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
