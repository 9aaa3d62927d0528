package com.galsaza.utils;

/**
 * Address text as shown.
 */
public final class NetUtils {

	/** An IP address as shown: trimmed, empty when there is none. */
	public static String format(String ip) {
		return ip == null ? "" : ip.trim();
	}
}
