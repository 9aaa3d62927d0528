package com.galsaza.action.status;

/**
 * Shows a firmware version as major.minor; the build number is shown apart. Example: "4.2.8020"
 * gives "4.2"; a version with fewer parts is returned as it is.
 */
public final class FirmwareFormatter {

	private FirmwareFormatter() {
	}

	public static String format(String firmware) {
		// split takes a regex, so the dot is escaped; firmware must not be null.
		String[] parts = firmware.trim().split("\\.");
		return parts.length < 2 ? firmware.trim() : parts[0] + "." + parts[1];
	}
}
