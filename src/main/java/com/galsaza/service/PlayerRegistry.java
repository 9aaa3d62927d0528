/*
 * Maps each speaker's deviceId to its ServiceListener in one shared ConcurrentHashMap. Only this
 * package can put or remove entries.
 */
package com.galsaza.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ServiceListener of each speaker found, by its deviceId.
 */
public class PlayerRegistry {
	private static final PlayerRegistry instance = new PlayerRegistry();
	private final Map<String, ServiceListener> services = new ConcurrentHashMap<String, ServiceListener>();

	public static PlayerRegistry getInstance() {
		return instance;
	}

	public ServiceListener getService(String deviceId) {
		// Returns null for an unknown id. A null id throws, because ConcurrentHashMap allows no
		// null keys.
		return services.get(deviceId);
	}

	void put(String deviceId, ServiceListener service) {
		services.put(deviceId, service);
	}

	void remove(String deviceId) {
		services.remove(deviceId);
	}

	public void clear() {
		services.clear();
	}
}
