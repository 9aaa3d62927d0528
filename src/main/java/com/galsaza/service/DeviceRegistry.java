package com.galsaza.service;

import com.galsaza.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The speakers the search found, read from the UI and the timers alike.
 */
public class DeviceRegistry {
	private static final DeviceRegistry instance = new DeviceRegistry();
	private final List<DeviceInfo> devices = new CopyOnWriteArrayList<DeviceInfo>();

	public static DeviceRegistry getInstance() {
		return instance;
	}

	public List<DeviceInfo> getDevices() {
		// The live list; it is copy-on-write, so the search can add or remove while others
		// iterate.
		return devices;
	}

	/** The speakers that play on their own (masters); slaves follow theirs. */
	public List<DeviceInfo> getActiveDevices() {
		List<DeviceInfo> list = new ArrayList<DeviceInfo>();
		for (DeviceInfo device : devices) {
			// An exact, case-sensitive match; any other mode, slave included, is left out.
			if ("master".equals(device.mode))
				list.add(device);
		}
		return list;
	}

	public DeviceInfo getDevice(String deviceId) {
		for (DeviceInfo device : devices) {
			if (device.deviceId.equals(deviceId))
				return device;
		}
		// Null when no speaker has that deviceId.
		return null;
	}

	void add(DeviceInfo device) {
		devices.add(device);
	}

	void remove(DeviceInfo device) {
		devices.remove(device);
	}

	public void reset() {
		devices.clear();
	}

	public void shutdown() {
		reset();
	}
}
