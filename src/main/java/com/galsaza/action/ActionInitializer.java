package com.galsaza.action;

/**
 * Sets up the app's actions at start.
 */
public final class ActionInitializer {

	/**
	 * Only sets the flag; ActionRegistry.clear sets it back to false.
	 */
	public static void initialize() {
		ActionRegistry.registered = true;
	}
}
