package com.galsaza.service;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.UpnpDeviceManager;
import com.galsaza.model.events.DeviceManager;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The speaker search: asks each address of AppConfig.speakerSearchHosts for its status and keeps
 * DeviceRegistry, PlayerRegistry and UpnpDeviceManager current. It stands in for UPnP's multicast
 * search.
 */
public class ServiceController {
	final WAApplication application;
	private PlayerController playerController;
	private boolean running = false;

	public ServiceController(WAApplication application) {
		this.application = application;
	}

	public void setPlayerController(PlayerController playerController) {
		this.playerController = playerController;
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	/**
	 * One search; it waits for the answers, so it runs off the UI thread (the retry timer, the
	 * start's background task). A speaker that no longer answers is dropped; the first speaker
	 * found is selected when none is.
	 */
	public synchronized void refresh() {
		// synchronized keeps two rounds from interleaving; before start or after stop this returns
		// at once.
		if (!running)
			return;
		DeviceRegistry registry = DeviceRegistry.getInstance();
		List<DeviceInfo> found = new ArrayList<DeviceInfo>();
		List<String> servers = new ArrayList<String>();
		for (String host : AppConfig.speakerSearchHosts) {
			JSONObject status = SpeakerClient.query(host, "getStatus", null);
			// No answer from this host; a speaker seen here before is dropped below.
			if (status == null)
				continue;
			// Media servers only feed UpnpDeviceManager, never DeviceRegistry.
			if ("MediaServer".equals(status.optString("deviceType"))) {
				servers.add(status.optString("name", host));
				continue;
			}
			// Known speakers are updated in place, so DeviceInfo references held elsewhere stay
			// current.
			DeviceInfo device = registry.getDevice(status.optString("deviceId"));
			if (device == null) {
				device = new DeviceInfo();
				// apply comes before add, so the deviceId is set before the speaker can be found
				// or keyed.
				apply(device, host, status);
				registry.add(device);
				PlayerRegistry.getInstance().put(device.deviceId, new SpeakerService(device));
			} else {
				apply(device, host, status);
			}
			found.add(device);
		}
		// Iterates a copy-on-write snapshot, so removing inside the loop is allowed.
		for (DeviceInfo device : registry.getDevices()) {
			if (found.contains(device))
				continue;
			registry.remove(device);
			// Must run before disconnect, which drops the service this comparison looks up.
			if (application.getListener() == PlayerRegistry.getInstance().getService(device.deviceId))
				application.setListener(null);
			playerController.disconnect(device.deviceId);
			if (application.activeDevice == device)
				application.activeDevice = null;
			if (application.selectedDevice == device)
				application.selectedDevice = null;
		}
		// The selection follows the search by deviceId (after restart_upnpservice it finds new
		// DeviceInfo objects); a speaker no longer found leaves it to the first one found.
		DeviceInfo active = application.activeDevice == null ? null : registry.getDevice(application.activeDevice.deviceId);
		if (active == null && !found.isEmpty())
			active = found.get(0);
		// Only a change of speaker resets the selection and the listener.
		if (active != null && active != application.activeDevice) {
			application.activeDevice = active;
			application.selectedDevice = active;
			application.setListener(PlayerRegistry.getInstance().getService(active.deviceId));
		}
		UpnpDeviceManager.getInstance().update(servers);
		// Observers touch views, so they are told on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DeviceManager.getInstance().notifyDataChanged();
			}
		});
	}

	/** Takes a status answer into the speaker's DeviceInfo; lanIp is the address it answered at. */
	static void apply(DeviceInfo device, String lanIp, JSONObject status) {
		// Absent keys keep the old value; status {"mode":"slave"} changes only lanIp and mode, and
		// clears hasUsb and hasTf.
		device.lanIp = lanIp;
		device.deviceId = status.optString("deviceId", device.deviceId);
		device.id = status.optString("id", device.id);
		device.name = status.optString("name", device.name);
		device.ssid = status.optString("ssid", device.ssid);
		device.routerIp = status.optString("routerIp", device.routerIp);
		device.firmware = status.optString("firmware", device.firmware);
		device.mode = status.optString("mode", device.mode);
		device.masterId = status.optString("masterId", device.masterId);
		// No fallback: a missing key or any value but "1" reads as false.
		device.hasUsb = "1".equals(status.optString("hasUsb"));
		device.hasTf = "1".equals(status.optString("hasTf"));
		device.usbModel = status.optString("usbModel", device.usbModel);
		device.tfModel = status.optString("tfModel", device.tfModel);
		device.songSource.name = status.optString("songSource", device.songSource.name);
		// optInt keeps the old value when the key is missing or not a number.
		device.player.volume = status.optInt("volume", device.player.volume);
		device.connection.type = status.optInt("connection", device.connection.type);
		device.playbackStatus.currentTrack.title = status.optString("title", device.playbackStatus.currentTrack.title);
		device.playbackStatus.currentTrack.description = status.optString("description",
				device.playbackStatus.currentTrack.description);
		device.needsRefresh = false;
	}
}
