/*
 * Tests AboutDeviceActivity, which lists the selected speaker's details as InfoItem rows looked up
 * by int key, and opens a dialog or sheet when a row is tapped. setUp builds a DeviceInfo aimed at
 * the hosts and makes it both the selected and the active device, so the page and the assertions
 * share one object. open builds the page and waits for rows to arrive. row and tap find rows by
 * key. progressShowing tells whether the latest dialog is a showing ProgressDialog. tearDown
 * resets the static AppConfig flags that single tests switch on.
 */
package com.galsaza.view.pagesdevconfig;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.InfoItem;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AboutDeviceActivityTest {
	StandInHosts hosts;
	DeviceInfo device = new DeviceInfo();
	AboutDeviceActivity page;

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		AppConfig.speakerSearchHosts = new String[0]; // the search timer leaves this test's speaker selected
		device.lanIp = hosts.address();
		device.name = "Living Room";
		device.ssid = "Speaker_0001";
		// One object serves as both selected and active device, so changes the page makes are
		// visible through device.
		WAApplication.instance.selectedDevice = WAApplication.instance.activeDevice = device;
		// Starts on the router's network. One test switches this to the speaker's own network.
		WAApplication.instance.apNetworkMode = false;
	}

	@After
	public void tearDown() {
		hosts.stop();
		// These flags are static and shared by every test, so a true value would otherwise carry
		// into the next test.
		AppConfig.groupedStyle = AppConfig.languageMaskEnabled = AppConfig.isSingleRoom = false;
	}

	AboutDeviceActivity open() throws Exception {
		page = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
		// Rows are filled from an asynchronous status answer, so open polls until at least one is
		// present.
		waitFor(() -> page.infoAdapter.getCount() > 0);
		return page;
	}

	/** The row of a key, null when absent. */
	InfoItem row(int key) {
		for (int i = 0; i < page.infoAdapter.getCount(); i++) {
			InfoItem item = (InfoItem) page.infoAdapter.getItem(i);
			if (item.key == key)
				return item;
		}
		return null;
	}

	void tap(int key) {
		for (int i = 0; i < page.infoAdapter.getCount(); i++)
			if (((InfoItem) page.infoAdapter.getItem(i)).key == key)
				page.listView.performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean progressShowing() {
		Dialog d = ShadowDialog.getLatestDialog();
		// No dialog, or a dialog of any other type, counts as not showing.
		return d instanceof android.app.ProgressDialog && d.isShowing();
	}

	@Test
	public void statusFillsTheListInBothStyles() throws Exception {
		open();
		waitFor(() -> !progressShowing());
		// Row 13 holds a bare percentage, while the other rows carry a ": " prefix before their
		// value.
		assertEquals("50%", row(13).value);
		assertEquals(": 4.2.8020", row(3).value);
		assertEquals(": EN_US", row(9).value);
		assertEquals(": Off", row(10).value);
		assertEquals(": 192.168.1.1", row(8).value);

		// In the grouped style, section headers are added as rows with key -1. There are three of
		// them, and the value rows keep their content.
		AppConfig.groupedStyle = true;
		open();
		int headers = 0;
		for (int i = 0; i < page.infoAdapter.getCount(); i++)
			if (((InfoItem) page.infoAdapter.getItem(i)).key == -1)
				headers++;
		assertEquals(3, headers);
		assertEquals("50%", row(13).value);
	}

	@Test
	public void languageFromTheDialogAndFromTheMaskSheet() throws Exception {
		open();
		// Picks Chinese in the language dialog. Once the speaker stores zh_cn, advancing the
		// looper three seconds lets the page's posted follow-up run. The row then shows the code
		// upper-cased.
		tap(9);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.lan_group_ch).performClick();
		dialog.findViewById(R.id.lan_confirm).performClick();
		waitFor(() -> "zh_cn".equals(hosts.speaker.state.get("language")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> ": ZH_CN".equals(row(9).value));

		// With the mask enabled, this mask value makes tapping the row open an action sheet of two
		// choices. The second choice sends de_de.
		AppConfig.languageMaskEnabled = true;
		hosts.speaker.state.put("languageMask", "10");
		open();
		tap(9);
		ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.vlinearlayout1);
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(1).performClick();
		waitFor(() -> "de_de".equals(hosts.speaker.state.get("language")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> ": DE_DE".equals(row(9).value));
	}

	@Test
	public void passwordIsSentAndShownOn() throws Exception {
		open();
		tap(10);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Chooses WPA-PSK and types a key. The speaker receives the key, and the row turns to ":
		// On".
		dialog.findViewById(R.id.pwd_group_wpapsk).performClick();
		((EditText) dialog.findViewById(R.id.pwd_inputer)).setText("secret12");
		dialog.findViewById(R.id.upnp_confirm).performClick();
		waitFor(() -> ": On".equals(row(10).value));
		assertEquals("secret12", hosts.speaker.state.get("password"));
	}

	@Test
	public void nameSsidRestoreAndFirmwareRows() throws Exception {
		// Single-room mode with the speaker in backup mode. Rows 0 and 1 edit name and SSID
		// through the alias dialog, and tapping row 3 sets the mode back to normal.
		AppConfig.isSingleRoom = true;
		hosts.speaker.state.put("deviceMode", "backup");
		open();
		tap(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.valias)).setText("Kitchen");
		dialog.findViewById(R.id.vconfirm).performClick();
		waitFor(() -> ": Kitchen".equals(row(0).value));
		assertEquals("Kitchen", device.name);

		tap(1);
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.valias)).setText("Kitchen_AP");
		dialog.findViewById(R.id.vconfirm).performClick();
		waitFor(() -> ": Kitchen_AP".equals(row(1).value));

		tap(3);
		waitFor(() -> "normal".equals(hosts.speaker.state.get("deviceMode")));

		tap(11);
		// Confirming restore returns the name and SSID to the values setUp started with.
		page.restoreDialog.findViewById(R.id.vconfirm).performClick();
		waitFor(() -> ": Living Room".equals(row(0).value));
		assertEquals("Speaker_0001", hosts.speaker.state.get("ssid"));
	}

	@Test
	public void backFinishesThePage() throws Exception {
		open();
		page.backButton.performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void slaveInApModeShowsItsCachedFieldsWithoutAsking() throws Exception {
		device.mode = "slave";
		// device.firmware is set by hand below, and lanIp is moved away from the hosts. The page
		// opened after that must then fill its rows from the DeviceInfo fields without a request.
		open(); // its status answer, on the router's network
		device.firmware = "4.2.8020";
		WAApplication.instance.apNetworkMode = true;
		device.lanIp = "127.0.0.1:1";
		page = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
		assertEquals(": Living Room", row(0).value);
		// The cached firmware is shortened to its first two parts, and the language and password
		// rows are left out.
		assertEquals(": 4.2", row(3).value);
		assertEquals(": 2016-05-12", row(7).value);
		assertNull(row(9));
		assertNull(row(10));
		assertFalse(progressShowing());
	}

	@Test
	public void emptyWifiStrengthAndAFailedRequest() throws Exception {
		// An empty strength value produces no row 13 at all.
		hosts.speaker.state.put("wifiStrength", "");
		open();
		assertNull(row(13));

		device.lanIp = "127.0.0.1:1";
		// With an address the hosts do not serve, the page closes its progress dialog and shows no
		// rows.
		page = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
		waitFor(() -> !progressShowing());
		assertEquals(0, page.infoAdapter.getCount());
	}

	@Test
	public void dbmBounds() throws Exception {
		// dbmToPercent is private and static, hence setAccessible and the null target. The
		// expected values fit 2.5 percent per dB above -80, truncated and capped at 100. For
		// example, -79 gives 2.5, shown as 2, and -40 gives exactly 100. An input of 0 maps to 0.
		Method m = AboutDeviceActivity.class.getDeclaredMethod("dbmToPercent", String.class);
		m.setAccessible(true);
		assertEquals(0, m.invoke(null, "-80"));
		assertEquals(2, m.invoke(null, "-79"));
		assertEquals(100, m.invoke(null, "-40"));
		assertEquals(100, m.invoke(null, "-1"));
		assertEquals(0, m.invoke(null, "0"));
	}

	@Test
	public void singleBitLanguageMaskLeavesNothingToChoose() throws Exception {
		// A mask with a single choice makes row 9 inert (actionType 0), and showLanguageDialog
		// opens no new dialog.
		AppConfig.languageMaskEnabled = true;
		hosts.speaker.state.put("languageMask", "4");
		open();
		assertEquals(0, row(9).actionType);
		Dialog before = ShadowDialog.getLatestDialog();
		page.showLanguageDialog("en_us");
		assertSame(before, ShadowDialog.getLatestDialog());
	}
}
