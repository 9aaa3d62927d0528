/*
 * Runs the speaker search with app.deviceService.refresh() against the StandInHosts servers listed
 * in AppConfig.speakerSearchHosts. It then checks what the search leaves behind: the
 * DeviceRegistry list, the PlayerRegistry services, the app's active and selected devices, its
 * listener and the media servers in UpnpDeviceManager. A later refresh replaces the earlier
 * result, so stopping a host and searching again shows a device being dropped and the selection
 * moving to the one left. The registries and WAApplication.instance outlive a single test, which
 * is why setUp empties the registries and tearDown releases the app and stops both hosts.
 */
package com.galsaza.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.MusicItem;
import com.galsaza.model.UpnpDeviceManager;
import com.galsaza.model.events.DeviceEvent;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.model.events.EventType;

import config.AppConfig;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.support.c.a.a.a.c;

/** The speaker search and the speaker's service, against the stand-in speakers. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * Kitchen gets its own id and name in setUp, while living keeps the state StandInHosts starts
	 * with, which the tests expect to be SPK-0001 named Living Room.
	 */
	StandInHosts living, kitchen;
	WAApplication app = WAApplication.instance;

	@Before
	public void setUp() throws Exception {
		living = new StandInHosts();
		kitchen = new StandInHosts();
		kitchen.speaker.state.put("deviceId", "SPK-0002");
		kitchen.speaker.state.put("name", "Kitchen");
		// The registries are singletons, so devices or services found by an earlier test would
		// otherwise still be counted.
		DeviceRegistry.getInstance().reset();
		PlayerRegistry.getInstance().clear();
	}

	@After
	public void tearDown() {
		app.release();
		// A test may already have stopped one host, and any exception from stopping is swallowed
		// so that the other host is still stopped.
		for (StandInHosts hosts : new StandInHosts[] { living, kitchen }) {
			try {
				hosts.stop();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Binds a free loopback port, and try-with-resources closes the socket before the address is
	 * returned, so nothing is listening at the returned host:port.
	 */
	static String deadHost() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return "127.0.0.1:" + socket.getLocalPort();
		}
	}

	@Test
	public void searchFindsSpeakerAndMediaServerAndADeadHostAddsNothing() throws Exception {
		// As a MediaServer named NAS, the kitchen host should show up in the server list and not
		// as a speaker.
		kitchen.speaker.state.put("deviceType", "MediaServer");
		kitchen.speaker.state.put("name", "NAS");
		// The dead host is listed first, so one host that does not answer must not keep the search
		// from reaching the two listed after it.
		AppConfig.speakerSearchHosts = new String[] { deadHost(), living.address(), kitchen.address() };
		List<Object> events = new ArrayList<Object>();
		Observer observer = (o, data) -> events.add(data);
		DeviceManager.getInstance().addObserver(observer);
		app.deviceService.refresh();
		// Idling runs whatever the refresh posted to the main looper while the observer is still
		// attached, so both expected notifications reach the list.
		shadowOf(Looper.getMainLooper()).idle();
		DeviceManager.getInstance().deleteObserver(observer);

		// Only the speaker counts as a device, and the dead host adds nothing; the volume of 30
		// and hasUsb come from the living host's speaker state.
		assertEquals(1, DeviceRegistry.getInstance().getDevices().size());
		DeviceInfo device = DeviceRegistry.getInstance().getDevices().get(0);
		assertEquals("Living Room", device.name);
		assertEquals(living.address(), device.lanIp);
		assertTrue(device.hasUsb);
		assertEquals(30, device.player.getVolume());
		// With a single speaker found, it becomes both active and selected, and the app's listener
		// is the SpeakerService registered under its id.
		assertSame(device, app.activeDevice);
		assertSame(device, app.selectedDevice);
		assertSame(PlayerRegistry.getInstance().getService("SPK-0001"), app.getListener());
		assertTrue(app.getListener() instanceof SpeakerService);
		assertEquals(Arrays.asList("NAS"), UpnpDeviceManager.getInstance().getServerNames());
		assertTrue(events.get(0) instanceof DeviceEvent);
		assertEquals(EventType.TYPE_MDS_CHANGED, ((DeviceEvent) events.get(0)).getType());
		assertNull(events.get(1)); // the pages are told on the main looper

		// A search that reaches only the dead host empties both the speaker list and the server
		// list, and these two checks need no looper idle.
		AppConfig.speakerSearchHosts = new String[] { deadHost() };
		app.deviceService.refresh();
		assertTrue(DeviceRegistry.getInstance().getDevices().isEmpty());
		assertEquals(0, UpnpDeviceManager.getInstance().getServerCount());
	}

	@Test
	public void speakerThatDisappearsIsDroppedAndTheNextIsSelected() throws Exception {
		AppConfig.speakerSearchHosts = new String[] { living.address(), kitchen.address() };
		app.deviceService.refresh();
		assertEquals(2, DeviceRegistry.getInstance().getDevices().size());
		assertEquals("Living Room", app.activeDevice.name);

		// Once living stops answering, the next search removes SPK-0001 from both registries and
		// moves active, selected and listener to Kitchen.
		living.stop();
		app.deviceService.refresh();
		assertEquals(1, DeviceRegistry.getInstance().getDevices().size());
		assertNull(PlayerRegistry.getInstance().getService("SPK-0001"));
		assertEquals("Kitchen", app.activeDevice.name);
		assertSame(app.activeDevice, app.selectedDevice);
		assertSame(PlayerRegistry.getInstance().getService("SPK-0002"), app.getListener());

		// With no speaker left, active, selected and listener all become null instead of pointing
		// at a dropped device.
		kitchen.stop();
		app.deviceService.refresh();
		assertTrue(DeviceRegistry.getInstance().getDevices().isEmpty());
		assertNull(app.activeDevice);
		assertNull(app.selectedDevice);
		assertNull(app.getListener());
	}

	@Test
	public void selectionFollowsTheSearchAfterAUpnpRestart() throws Exception {
		AppConfig.speakerSearchHosts = new String[] { living.address(), kitchen.address() };
		app.deviceService.refresh();
		assertEquals("Living Room", app.selectedDevice.name);

		// After a rename and a UPnP restart, the selection must point at the new registry object
		// for SPK-0001 and carry the new name.
		living.speaker.state.put("name", "Den");
		// The restart arrives as a broadcast, and idling the main looper delivers it before the
		// next search.
		app.sendBroadcast(new Intent(WAApplication.ACTION_RESTART_UPNP_SERVICE));
		shadowOf(Looper.getMainLooper()).idle();
		app.deviceService.refresh();
		assertEquals("Den", app.selectedDevice.name);
		assertSame(DeviceRegistry.getInstance().getDevice("SPK-0001"), app.activeDevice);
		assertSame(app.activeDevice, app.selectedDevice);
		assertSame(PlayerRegistry.getInstance().getService("SPK-0001"), app.getListener());

		// Once living is gone, the restart and search move the selection, the active device and
		// the listener to SPK-0002.
		living.stop();
		app.sendBroadcast(new Intent(WAApplication.ACTION_RESTART_UPNP_SERVICE));
		shadowOf(Looper.getMainLooper()).idle();
		app.deviceService.refresh();
		assertSame(DeviceRegistry.getInstance().getDevice("SPK-0002"), app.selectedDevice);
		assertSame(app.selectedDevice, app.activeDevice);
		assertSame(PlayerRegistry.getInstance().getService("SPK-0002"), app.getListener());
	}

	@Test
	public void usbListingComesThroughTheSpeakerService() throws Exception {
		AppConfig.speakerSearchHosts = new String[] { living.address() };
		app.deviceService.refresh();
		// The callback can answer later, so its result or its error is kept in a one-slot array
		// that waitFor polls.
		Object[] answer = new Object[1];
		QueryCallback callback = new QueryCallback() {
			public void onSuccess(c result) {
				answer[0] = result;
			}

			public void onError(Throwable error) {
				answer[0] = error;
			}
		};
		app.getListener().browseUsbQueue(callback);
		waitFor(answer);
		// The answer's list holds the USB items: two are expected, and the first is named Track
		// 01.
		List<?> items = ((c) answer[0]).a;
		assertEquals(2, items.size());
		assertEquals("Track 01", ((MusicItem) items.get(0)).name);

		// With the host stopped, the same call must end in onError; answer[0] is cleared first so
		// that waitFor waits for the new answer.
		living.stop();
		answer[0] = null;
		app.getListener().browseUsbQueue(callback);
		waitFor(answer);
		assertTrue(answer[0] instanceof Throwable);
	}

	/**
	 * Makes up to 100 rounds of a main-looper idle and a 50 ms sleep, about five seconds in all,
	 * and returns quietly on timeout, so the asserts after it are what fail.
	 */
	static void waitFor(Object[] answer) throws Exception {
		for (int i = 0; i < 100 && answer[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
