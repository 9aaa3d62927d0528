/*
 * Gathers names from the preset and playlist sources into a TreeSet, which sorts them and stores a
 * name found in both lists once. It passes the set on only when it holds at least one name.
 */
package com.galsaza.app;

import com.galsaza.action.PlaylistSource;
import com.galsaza.action.PresetSource;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

final class ListLoadThread extends Thread {
	final WAApplication application;

	@Override
	public final void run() {
		Set<String> names = new TreeSet<String>();
		List<String> list;

		PresetSource ps = new PresetSource();
		list = ps.getList();
		if (list.size() > 0)
			names.addAll(list);

		PlaylistSource pls = new PlaylistSource();
		list = pls.getList();
		if (list.size() > 0)
			names.addAll(list);

		// When both lists are empty, the thread returns without the final call.
		if (names.size() == 0)
			return;

		org.a.a.i.a(names);
	}

	ListLoadThread(WAApplication application) {
		super();
		this.application = application;
	}
}
