package com.galsaza.model;

import com.galsaza.app.WAApplication;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.model.events.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The names of the media servers the search found; each change is told as TYPE_MDS_CHANGED.
 */
public class UpnpDeviceManager {
	/**
	 * Built eagerly; every caller shares this one instance.
	 */
	private static final UpnpDeviceManager instance = new UpnpDeviceManager();
	private final List<String> servers = new CopyOnWriteArrayList<String>();

	public static UpnpDeviceManager getInstance() {
		return instance;
	}

	/** Nothing to bind: the search is ServiceController's. */
	public void init(WAApplication application) {
	}

	/** The search itself is ServiceController's; nothing runs here between its rounds. */
	public void stopDiscovery() {
	}

	public void clearDevices() {
		servers.clear();
		// Posts even when the list was already empty.
		DeviceManager.getInstance().post(EventType.TYPE_MDS_CHANGED);
	}

	public int getServerCount() {
		return servers.size();
	}

	public List<String> getServerNames() {
		// A copy, so callers cannot change the stored names.
		return new ArrayList<String>(servers);
	}

	/** Takes the servers one search round found. */
	public void update(List<String> found) {
		// The comparison keeps order: the same names in another order count as a change and are
		// posted.
		if (servers.equals(found))
			return;
		servers.clear();
		servers.addAll(found);
		DeviceManager.getInstance().post(EventType.TYPE_MDS_CHANGED);
	}
}
