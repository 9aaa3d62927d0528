package com.galsaza.action.log.crash;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The crash logs CrashHandler writes ("crash-<time>.log"); they are uploaded when written, so the
 * next start clears them.
 */
final class CrashLogFilter implements FilenameFilter {
	final CrashHandler handler;

	CrashLogFilter(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public final boolean accept(File dir, String name) {
		// Matches by name only, e.g. "crash-42.log" but not "crash.txt".
		return name.startsWith("crash-") && name.endsWith(".log");
	}
}
