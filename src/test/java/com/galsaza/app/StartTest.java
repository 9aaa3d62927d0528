/*
 * Tests WAApplication's start and the work it keeps doing afterwards, against the local hosts
 * StandInHosts starts. setUp points the addresses at those hosts and empties the device and player
 * registries. tearDown releases the app and stops the hosts, so each test begins without speakers.
 * Timers are driven by calling their task's run directly instead of waiting for them.
 */
package com.galsaza.app;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.UpnpDeviceManager;
import com.galsaza.service.DeviceRegistry;
import com.galsaza.service.PingService;
import com.galsaza.service.PlayerRegistry;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The start, and the upkeep that runs in the background afterwards. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	StandInHosts hosts;
	WAApplication app;

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		app = WAApplication.instance;
		DeviceRegistry.getInstance().reset();
		PlayerRegistry.getInstance().clear();
	}

	@After
	public void tearDown() {
		app.release();
		hosts.stop();
	}

	@Test
	public void startRunsToTheEndAndSplashHandsOffToTheMainScreen() throws Exception {
		// Robolectric creates WAApplication before the test, so its start has already run here.
		assertTrue(app.initialized);
		assertTrue(app.database.isOpen());
		assertNotNull(app.httpClient);
		assertNotNull(WAApplication.playerController);
		assertEquals("Wi-Fi Control", org.teleal.cling.support.c.a.e.c.a.getProperty("name"));
		// The first service the app starts must be PingService.
		assertEquals(PingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
		assertEquals("1.0", ((TextView) splash.findViewById(R.id.vapp_version)).getText().toString());
		// The splash shows the dev_make_wifi_connected toast and starts nothing until the main
		// looper is idled.
		assertEquals(app.getString(R.string.dev_make_wifi_connected), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// 500 ms of simulated time is enough for the hand-off to MusicContentPagersActivity, after
		// which the splash is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(MusicContentPagersActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Selection comes from the local host's answer, so this waits on the looper. The device
		// selected must also be the active one.
		waitFor(() -> app.selectedDevice != null);
		assertEquals("Living Room", app.selectedDevice.name);
		assertSame(app.selectedDevice, app.activeDevice);
	}

	/** Wi-Fi joins the speaker's own network (AP mode), then a router; restart_upnpservice drops the speakers. */
	@Test
	public void connectivityChangesSetApModeAndRestartReleasesDevices() throws Exception {
		// Fills the registry first, so the restart broadcast below has speakers to drop.
		app.deviceService.refresh();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports Wi-Fi as connected, so each broadcast is read with the SSID set just before it.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		for (String ssid : new String[] { "Speaker_0001", "HomeNet" }) {
			WifiInfo info = ShadowWifiInfo.newInstance();
			shadowOf(info).setSSID(ssid);
			shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
			app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
			shadowOf(Looper.getMainLooper()).idle();
			// Speaker_0001 gives AP mode true, HomeNet gives false.
			assertEquals(ssid.startsWith("Speaker"), app.apNetworkMode);
		}
		assertTrue(app.wifiConnected);
		// The app itself sends a broadcast with the action "wifi  connected" on connecting.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "wifi  connected".equals(i.getAction())));

		// Afterwards the device registry, the player for SPK-0001 and the UPnP server count must
		// all be empty.
		app.sendBroadcast(new Intent(WAApplication.ACTION_RESTART_UPNP_SERVICE));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(DeviceRegistry.getInstance().getDevices().isEmpty());
		assertNull(PlayerRegistry.getInstance().getService("SPK-0001"));
		assertEquals(0, UpnpDeviceManager.getInstance().getServerCount());
	}

	@Test
	public void timersToastAndProgress() throws Exception {
		// 3 s check: in the background after a long idle, devices are flagged and refreshing stops
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The app's own process is reported at background importance, which ForegroundCheckTask
		// reads.
		ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf(am).setProcesses(Collections.singletonList(proc));
		app.deviceService.refresh();
		DeviceInfo device = DeviceRegistry.getInstance().getDevices().get(0);
		// Last activity 60 s ago, long enough to count as idle.
		app.lastActivityTime = System.currentTimeMillis() - 60000;
		new ForegroundCheckTask(app).run();
		assertTrue(WAApplication.idleTimeout);
		assertTrue(device.needsRefresh);
		assertFalse(app.multicastWanted);
		proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		// Back in the foreground, the same task sets inForeground and asks for multicast again.
		new ForegroundCheckTask(app).run();
		assertTrue(WAApplication.inForeground);
		assertTrue(app.multicastWanted);

		// 5 s retry: counts down first, then refreshes
		app.retryCountdown = 1;
		new RetryTimerTask(app).run();
		assertEquals(0, app.retryCountdown);
		assertTrue(device.needsRefresh);
		new RetryTimerTask(app).run();
		assertFalse(device.needsRefresh);

		// On the main thread the toast shows at once. From another thread it is posted, so the
		// test waits for it.
		app.showToast(null, "on the main thread");
		assertEquals("on the main thread", ShadowToast.getTextOfLatestToast());
		Thread other = new Thread(() -> app.showToast(null, "from a thread"));
		other.start();
		other.join();
		waitFor(() -> "from a thread".equals(ShadowToast.getTextOfLatestToast()));

		MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
		// showProgress takes effect only after the main looper runs, both for showing and for
		// hiding.
		app.showProgress(activity, true, "Wait");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
		app.showProgress(activity, false, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
	}
}
