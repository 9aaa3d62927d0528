package org.a.a;

import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the media library's list holder: a() takes the preset and playlist names found at
 * start, b() is how many there are (the phone entry's count).
 */
public class i {
	private static final Set<String> names = new TreeSet<String>();

	public static synchronized void a(Set<String> found) {
		names.clear();
		names.addAll(found);
	}

	public static synchronized int b() {
		return names.size();
	}
}
