/*
 * Tests MusicContentPagersActivity with two speakers from separate StandInHosts instances. The
 * first keeps its default state, and the second is renamed Kitchen with its own deviceId. setUp
 * lists both as search hosts, empties the singleton registries, refreshes the device service and
 * builds the activity. page idles the main looper and returns the fragment in vfrag. waitForPage
 * polls until a page of the wanted type is shown. The tests cover page switching, speaker
 * selection, the header buttons, back navigation and leaving the app.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.service.DeviceRegistry;
import com.galsaza.service.PlayerRegistry;
import com.galsaza.view.pagesmsccontent.amazonalexa.AlexaLogoutFragment;
import com.galsaza.view.pagesmsccontent.amazonalexa.AlexaReadyInfoFragment;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.newiheartradio.NActLoginIheartRadio;

import config.AppConfig;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its pages, the speaker choice, the header buttons and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	StandInHosts living, kitchen;
	WAApplication app = WAApplication.instance;
	MusicContentPagersActivity activity;

	@Before
	public void setUp() throws Exception {
		living = new StandInHosts();
		kitchen = new StandInHosts();
		// A distinct deviceId keeps the two speakers apart in the registries.
		kitchen.speaker.state.put("deviceId", "SPK-0002");
		kitchen.speaker.state.put("name", "Kitchen");
		AppConfig.speakerSearchHosts = new String[] { living.address(), kitchen.address() };
		// Both registries are singletons that outlive a test, so they are emptied before the
		// search fills them again.
		DeviceRegistry.getInstance().reset();
		PlayerRegistry.getInstance().clear();
		app.deviceService.refresh();
		activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		living.stop();
		kitchen.stop();
	}

	Fragment page() {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
	}

	Fragment waitForPage(Class<?> type) throws Exception {
		// Up to 100 checks 50 ms apart, about five seconds. It returns whatever is shown even on
		// timeout, so callers still assert the type.
		for (int i = 0; i < 100 && !type.isInstance(page()); i++)
			Thread.sleep(50);
		return page();
	}

	String header() {
		return ((TextView) activity.findViewById(R.id.vdevice_name)).getText().toString();
	}

	@Test
	public void pagesShowTheSpeakersAlexaAndMyMusicAndATapSelects() throws Exception {
		assertEquals("Living Room", header());
		ListView list = ((DeviceListFragment) page()).getListView();
		assertEquals(2, list.getCount());
		// Tapping position 1 selects Kitchen everywhere: in the header, as both the active and the
		// selected device, and as the app listener, which is the player service registered under
		// its deviceId.
		list.performItemClick(list, 1, 1);
		assertEquals("Kitchen", header());
		assertEquals("Kitchen", app.activeDevice.name);
		assertSame(app.activeDevice, app.selectedDevice);
		assertSame(PlayerRegistry.getInstance().getService("SPK-0002"), app.getListener());

		activity.findViewById(R.id.vpage_music).performClick();
		assertTrue(page() instanceof MyMusicFragment);
		activity.findViewById(R.id.vpage_alexa).performClick();
		// The Alexa page depends on the speaker's access token. Without one it shows the
		// ready-info fragment. Once a token is stored, showPage(1) switches to the logout
		// fragment.
		assertTrue(waitForPage(AlexaReadyInfoFragment.class) instanceof AlexaReadyInfoFragment);
		kitchen.speaker.state.put("accessToken", "token");
		activity.showPage(1);
		assertTrue(waitForPage(AlexaLogoutFragment.class) instanceof AlexaLogoutFragment);

		// a sub-page goes back to its page, a page to the home page
		activity.showPage(2);
		// Puts a blank sub-page over My Music. The first back returns to My Music and the second
		// to the device list.
		PageFragmentUtils.addFragment(activity, R.id.vfrag, new Fragment(), true);
		shadowOf(Looper.getMainLooper()).idle();
		activity.onBackPressed();
		assertTrue(page() instanceof MyMusicFragment);
		activity.onBackPressed();
		assertTrue(page() instanceof DeviceListFragment);
	}

	@Test
	public void headerButtonsOpenSettingsAddSpeakerAndIHeartRadio() {
		for (boolean ap : new boolean[] { false, true }) {
			app.apNetworkMode = ap; // on a speaker's own network the link starts by searching it
			activity.findViewById(R.id.vdevice_add).performClick();
			android.content.Intent link = shadowOf(activity).getNextStartedActivity();
			assertEquals(LinkDeviceAddActivity.class.getName(), link.getComponent().getClassName());
			// The LinkLoader extra is present only in AP network mode.
			assertEquals(ap, link.hasExtra("LinkLoader"));
		}
		app.apNetworkMode = false;
		activity.findViewById(R.id.viheart).performClick();
		assertEquals(NActLoginIheartRadio.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.vdevice_settings).performClick();
		// The settings button opens a popup window rather than a new activity.
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		// The first back press only shows the press-again toast. Running 2.5 s past the two-second
		// window makes the second press count as a first one, so the app stays and the database
		// stays open.
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.app_exit_twice_clicked), ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		activity.onBackPressed();
		assertTrue(app.database.isOpen());
		// Stands in for System.exit so the third press can be observed. checkPermission allows
		// everything, including removing this manager later. checkExit throws with the exit
		// status, and the test catches that.
		SecurityManager exitStopper = new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(exitStopper);
		try {
			activity.onBackPressed();
			fail("the app did not leave");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so nothing after this test has its exit calls intercepted.
			System.setSecurityManager(null);
		}
		// Before calling exit, leaving closes the database and empties the device registry.
		assertFalse(app.database.isOpen());
		assertTrue(DeviceRegistry.getInstance().getDevices().isEmpty());
	}
}
