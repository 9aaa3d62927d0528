package com.galsaza.utils;

import com.galsaza.action.log.LogPaths;

import java.io.File;

/**
 * Start-up upkeep of the app's own files.
 */
public final class AppUtils {

	/** Makes the app's log folders. */
	public static void init() {
		// mkdirs also creates missing parents and does nothing when the folder already exists.
		new File(LogPaths.appLogDir).mkdirs();
		new File(LogPaths.firmwareLogDir).mkdirs();
	}
}
