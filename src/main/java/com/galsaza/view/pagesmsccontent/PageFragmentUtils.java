package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts pages and sub-pages into a frame of an activity (R.id.vfrag on the main screen).
 */
public final class PageFragmentUtils {

	/** Puts the fragment over what the frame shows; back returns to it when backStack is set. */
	public static void addFragment(FragmentActivity activity, int frameId, Fragment fragment, boolean backStack) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// add keeps the fragment already in the frame attached beneath the new one.
		transaction.add(frameId, fragment);
		if (backStack)
			transaction.addToBackStack(null);
		transaction.commit();
	}

	/** Shows the fragment instead of what the frame shows. */
	public static void replaceFragment(FragmentActivity activity, int frameId, Fragment fragment, boolean backStack) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(frameId, fragment);
		if (backStack)
			transaction.addToBackStack(null);
		transaction.commit();
	}

	/** Drops the sub-pages opened and shows the fragment as the frame's page. */
	public static void switchFragment(FragmentActivity activity, int frameId, Fragment fragment) {
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is queued before the
		// replace, so it runs first.
		activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// Not on the back stack, so back does not bring the replaced page back.
		replaceFragment(activity, frameId, fragment, false);
	}
}
