package com.galsaza.action;

/**
 * Whether the app's actions are set up: from the start to the shutdown.
 */
public final class ActionRegistry {
	/**
	 * Package-private so that ActionInitializer can set it.
	 */
	static boolean registered = false;

	public static void clear() {
		registered = false;
	}
}
