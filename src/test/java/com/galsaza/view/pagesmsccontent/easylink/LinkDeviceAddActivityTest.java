package com.galsaza.view.pagesmsccontent.easylink;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.service.callback.ServiceCallback;
import com.galsaza.view.pagesmsccontent.easylink.steps.*;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.*;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LinkDeviceAddActivityTest {
	StandInHosts hosts;
	/**
	 * The activity opened last; step, click, back and frame all act on it, so opening again makes
	 * them target the new one.
	 */
	LinkDeviceAddActivity page;

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		// These fields are static, so without this reset values left by an earlier test would
		// carry into the next.
		LinkDeviceAddActivity.linking = false;
		// Chained assignment: deviceId gets the empty string first, then password gets the same
		// value.
		LinkDeviceAddActivity.password = LinkDeviceAddActivity.deviceId = "";
		// ShadowWifiInfo gives a WifiInfo whose SSID can be set, and putting it into the shadow
		// WifiManager makes the app see HomeNet as the phone's current network.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("HomeNet");
		shadowOf((WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
	}

	@After
	public void tearDown() {
		hosts.stop();
		AppConfig.wpsEnabled = AppConfig.newUi = false;
	}

	/**
	 * setup runs create, start, resume and visible, and the idle runs posted work such as the
	 * first step's transaction before the test looks. With fromSearch the LinkLoader extra is
	 * added, which the tests expect to begin with a speaker search instead of the password step.
	 */
	LinkDeviceAddActivity open(boolean fromSearch) {
		Intent intent = new Intent(WAApplication.instance, LinkDeviceAddActivity.class);
		if (fromSearch)
			intent.putExtra("LinkLoader", true);
		page = Robolectric.buildActivity(LinkDeviceAddActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/**
	 * Idles first so pending fragment transactions are committed, then returns the fragment now
	 * filling the frame, or null if none is there.
	 */
	Fragment step() {
		shadowOf(Looper.getMainLooper()).idle();
		return page.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
	}

	/** Waits until the shown step is of this class, and returns it. */
	Fragment stepOf(Class<?> type) throws Exception {
		// Classes are compared exactly, so a subclass of type does not satisfy the wait.
		waitFor(() -> step().getClass() == type);
		return step();
	}

	void type(int id, String text) {
		((TextView) step().getView().findViewById(id)).setText(text);
	}

	void click(int id) {
		step().getView().findViewById(id).performClick();
	}

	/**
	 * Calls onKeyDown directly with a Back key-down event, so the activity's own key handling
	 * decides whether to show an earlier step or finish.
	 */
	void back() {
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The phone's Wi-Fi and the typed password reach the speaker up to the success step. */
	void linkFromPassword() throws Exception {
		// The SSID field is expected to be prefilled from the connection set in setUp.
		assertEquals("HomeNet", ((TextView) step().getView().findViewById(R.id.vlink_ssid)).getText().toString());
		type(R.id.vlink_pwd, "secret1");
		click(R.id.vlink_next);
		// A power notice step sits between the password and the link only without WPS.
		if (!AppConfig.wpsEnabled) {
			stepOf(PowerNoticeFragment.class);
			click(R.id.vlink_next);
		}
	}

	@Test
	public void wifiLinkEndsWithTheSpeakerSelected() throws Exception {
		open(false);
		stepOf(PasswordInputFragment.class);
		linkFromPassword();
		stepOf(LinkSuccessFragment.class);
		assertEquals("HomeNet", hosts.speaker.state.get("wifiSsid"));
		assertEquals("secret1", hosts.speaker.state.get("wifiPassword"));
		assertEquals("SPK-0001", WAApplication.instance.selectedDevice.deviceId);
		assertEquals("Living Room is linked to your Wi-Fi.",
				((TextView) step().getView().findViewById(R.id.vlink_info)).getText().toString());
		assertFalse(LinkDeviceAddActivity.linking);
		click(R.id.vlink_next);
		// Next on the success step closes the activity.
		assertTrue(page.isFinishing());
	}

	@Test
	public void wpsAndNewUiFlowSkipsThePowerNotice() throws Exception {
		// With both flags set, the flow starts at the WPS step, uses the new UI password fragment,
		// and linkFromPassword skips the power notice.
		AppConfig.wpsEnabled = AppConfig.newUi = true;
		open(false);
		stepOf(NewUiWpsFragment.class);
		click(R.id.vlink_next);
		stepOf(NewUiPasswordInputFragment.class);
		linkFromPassword();
		stepOf(NewUiLinkSuccessFragment.class);
		assertEquals("secret1", hosts.speaker.state.get("wifiPassword"));
	}

	@Test
	public void linkedSpeakerIsTheOneTheNextCommandReaches() throws Exception {
		// A second set of hosts whose speaker reports SPK-0002 named Kitchen, while the main hosts
		// still answer as Living Room.
		StandInHosts kitchen = new StandInHosts();
		kitchen.speaker.state.put("deviceId", "SPK-0002");
		kitchen.speaker.state.put("name", "Kitchen");
		// Living Room is selected before the link, so the later check shows that the link changed
		// the selection.
		WAApplication.instance.deviceService.refresh();
		assertEquals("Living Room", WAApplication.instance.selectedDevice.name);
		// Kitchen comes first, and the test expects the link to reach it and to make it both the
		// selected and the active device.
		AppConfig.speakerSearchHosts = new String[] { kitchen.address(), hosts.address() };
		open(false);
		linkFromPassword();
		stepOf(LinkSuccessFragment.class);
		assertEquals("HomeNet", kitchen.speaker.state.get("wifiSsid"));
		assertEquals("Kitchen", WAApplication.instance.selectedDevice.name);
		assertSame(WAApplication.instance.selectedDevice, WAApplication.instance.activeDevice);
		Object[] answer = new Object[1];
		// The callback stores either the result map or the error, so the wait below ends on a
		// failure too.
		WAApplication.instance.getListener().createQueue("Morning", new ServiceCallback() {
			public void onSuccess(Map map) {
				answer[0] = map;
			}

			public void onFailure(Throwable error) {
				answer[0] = error;
			}
		});
		waitFor(() -> answer[0] != null);
		// Only the Kitchen speaker got the queue; the Living Room state has no queue key.
		assertEquals("Morning", kitchen.speaker.state.get("queue"));
		assertNull(hosts.speaker.state.get("queue"));
		// kitchen was made inside this test, so tearDown does not stop it.
		kitchen.stop();
	}

	@Test
	public void searchThenNameThenNetworkLinksTheFoundSpeaker() throws Exception {
		// The search is expected to find the speaker and offer its current name for editing.
		open(true);
		stepOf(DeviceSettingFragment.class);
		assertEquals("Living Room", ((TextView) step().getView().findViewById(R.id.vlink_name)).getText().toString());
		// A name of spaces only is refused with a toast, and the name step stays.
		type(R.id.vlink_name, "  ");
		click(R.id.vlink_next);
		assertEquals("Invalid name: use 1 to 29 letters, digits, spaces, - or _.", ShadowToast.getTextOfLatestToast());
		assertTrue(step() instanceof DeviceSettingFragment);
		type(R.id.vlink_name, "Kitchen");
		click(R.id.vlink_next);
		stepOf(ConnectNetworkFragment.class);
		// In this flow the SSID is typed, so Office, not the phone's HomeNet, reaches the speaker.
		type(R.id.vlink_ssid, "Office");
		type(R.id.vlink_pwd, "pw2");
		click(R.id.vlink_next);
		stepOf(LinkSuccessFragment.class);
		assertEquals("Kitchen", hosts.speaker.state.get("name"));
		assertEquals("Office", hosts.speaker.state.get("wifiSsid"));
		// After success the static deviceId holds the linked speaker's id.
		assertEquals("SPK-0001", LinkDeviceAddActivity.deviceId);
	}

	@Test
	public void refusedLinkFailsAndUnansweredLinkOffersRetry() throws Exception {
		// A refused link is expected to end at LinkFailedFragment, not at the retry step, and to
		// store no Wi-Fi settings.
		hosts.speaker.state.put("refuseLink", "1");
		open(false);
		linkFromPassword();
		stepOf(LinkFailedFragment.class);
		assertNull(hosts.speaker.state.get("wifiSsid"));
		back();
		assertTrue(page.isFinishing());

		// This address is expected to give no answer, which leads to the retry step instead.
		AppConfig.speakerSearchHosts = new String[] { "127.0.0.1:1" };
		open(false);
		linkFromPassword();
		stepOf(LinkRetryFragment.class);
		// Retry is expected to put the password step back as a replacement: no back stack entries,
		// one view in the frame, and the typed password kept.
		click(R.id.vlink_next);
		stepOf(PasswordInputFragment.class);
		assertEquals(0, page.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(1, frame().getChildCount());
		assertEquals("secret1", ((TextView) step().getView().findViewById(R.id.vlink_pwd)).getText().toString());
		linkFromPassword();
		stepOf(LinkRetryFragment.class);
		// Cancel from the retry step ends at the failed step, again with one view in the frame.
		click(R.id.vlink_cancel);
		stepOf(LinkFailedFragment.class);
		assertEquals(1, frame().getChildCount());
	}

	/**
	 * The container holding each step's view; its child count shows whether old step views are
	 * left behind.
	 */
	ViewGroup frame() {
		return (ViewGroup) page.findViewById(R.id.vlink_add_frame);
	}

	@Test
	public void noSpeakerFoundUntilSearchedAgain() throws Exception {
		// With no hosts to search, the search step shows its message and then shows next as a way
		// to search again.
		AppConfig.speakerSearchHosts = new String[0];
		open(true);
		waitFor(() -> step().getView().findViewById(R.id.vlink_next).isShown());
		assertEquals("No speaker found.", ((TextView) step().getView().findViewById(R.id.vlink_info)).getText().toString());
		// Called again before the second search, which the test expects to find the speaker.
		hosts.pointSettings();
		click(R.id.vlink_next);
		stepOf(DeviceSettingFragment.class);
	}

	@Test
	public void backReturnsToEachPreviousStep() throws Exception {
		// Back on the first step closes the activity, both with WPS and without it.
		AppConfig.wpsEnabled = true;
		open(false);
		back();
		assertTrue(page.isFinishing());
		AppConfig.wpsEnabled = false;
		open(false);
		back();
		assertTrue(page.isFinishing());

		// the speaker takes the connection but never answers: the link is still running on Back
		try (ServerSocket silent = new ServerSocket(0)) {
			// Port 0 asks the system for a free port; accept is never called, so a connection is
			// left waiting and no reply comes, and try-with-resources closes the socket after the
			// Back presses.
			AppConfig.speakerSearchHosts = new String[] { "127.0.0.1:" + silent.getLocalPort() };
			open(false);
			linkFromPassword();
			stepOf(DeviceConfigFragment.class);
			// Back during the link shows the power notice and is expected to clear the static
			// linking flag.
			back();
			stepOf(PowerNoticeFragment.class);
			assertFalse(LinkDeviceAddActivity.linking);
			back();
			stepOf(PasswordInputFragment.class);
		}
		// The pause gives the abandoned link time to end after the socket closed; the shown step
		// must still be the password step.
		Thread.sleep(200);
		assertTrue(step() instanceof PasswordInputFragment);

		// Search flow: each Back goes one step earlier, and on the search step the first Back does
		// not finish the activity while the second does.
		hosts.pointSettings();
		open(true);
		stepOf(DeviceSettingFragment.class);
		click(R.id.vlink_next);
		stepOf(ConnectNetworkFragment.class);
		back();
		stepOf(DeviceSettingFragment.class);
		back();
		stepOf(DeviceSearchFragment.class);
		back();
		assertFalse(page.isFinishing());
		back();
		assertTrue(page.isFinishing());
		assertTrue(WAApplication.instance.ready);
	}
}
