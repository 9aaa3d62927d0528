/*
 * Opens DeviceSettingsMenu on a plain activity, takes its DeviceSettingsPopup from the shadow
 * application, and taps rows, the cancel row and the range bar. The sleep-timer tests read and
 * write sleepTimer in the speaker state of a StandInHosts server and follow the countdown by
 * moving the main looper's clock. The report tests confirm the report dialog and then inspect what
 * the host's logs recorded: the zip uploads, the email and the auth header. All waiting goes
 * through await, which fails the test when its condition never holds, and the progress dialog
 * shown during requests is tracked through ShadowDialog.
 */
package com.galsaza.view.dlg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.SettingsPanel;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.DeviceInfo;
import com.galsaza.view.pagesdevcenter.ChangeColorActivity;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** The speaker settings menu, its sleep timer and the problem report, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsMenuTest {
	StandInHosts hosts;
	DeviceInfo device;
	Activity activity;

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		AppConfig.speakerSearchHosts = new String[0]; // the search timer leaves this test's speaker selected
		// The device points at the same host as the speaker, so the menu's requests reach that
		// host's state map.
		device = device("SPK-0001", "Living Room");
		WAApplication.instance.selectedDevice = device;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		hosts.stop();
	}

	DeviceInfo device(String id, String name) {
		DeviceInfo d = new DeviceInfo();
		d.deviceId = id;
		d.name = name;
		d.lanIp = hosts.address();
		return d;
	}

	/** Runs the main looper, step ms of clock at a time, until done holds. */
	static void await(long step, Callable<Boolean> done) throws Exception {
		// Makes up to 300 rounds with 20 ms of real sleep so that background replies can arrive. A
		// step of 0 only runs tasks that are already due, while a step of 1000 moves the looper
		// clock one second per round so that delays fire; the final assert fails the test on
		// timeout.
		for (int i = 0; i < 300 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	DeviceSettingsPopup open(DeviceSettingsMenu menu) {
		// Idling lets the show finish before the latest popup is taken from the application
		// shadow.
		menu.show(activity.getWindow().getDecorView());
		shadowOf(Looper.getMainLooper()).idle();
		return (DeviceSettingsPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	void tap(DeviceSettingsPopup popup, int position) {
		SettingsPanel panel = popup.getPanel();
		// A position past the panel's rows stands for the cancel row, so tap(popup,
		// panel.getCount()) clicks cancelView.
		View row = position < panel.getCount() ? panel.getView(position, null, popup.listView) : popup.cancelView;
		popup.listView.performItemClick(row, position, 0);
	}

	/** Lifts a finger at that part of the range bar's width. */
	static void touch(View bar, float part) {
		// Sends only an ACTION_UP at x = width × part and y = 1, so a negative part lands to the
		// left of the bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
				bar.getWidth() * part, 1, 0));
	}

	static boolean progressShowing() {
		// True while any dialog ever shown is a ProgressDialog that is still showing.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof android.app.ProgressDialog && d.isShowing())
				return true;
		return false;
	}

	@Test
	public void rowsFollowTheArrayAndTapsOpenTheirScreens() {
		DeviceSettingsMenu menu = new DeviceSettingsMenu(activity);
		DeviceSettingsPopup popup = open(menu);
		SettingsPanel panel = popup.getPanel();
		String[] names = activity.getResources().getStringArray(R.array.devicemanage_devicehome_setting);
		// There is one row per entry of the string array; row 0 is fully opaque with icon 001, and
		// row 1 is dimmed to 0.4.
		assertEquals(names.length, panel.getCount());
		View rename = panel.getView(0, null, popup.listView);
		assertEquals(names[0], ((TextView) rename.findViewById(R.id.vname)).getText().toString());
		assertEquals(R.drawable.devicemanage_devicehome_001,
				shadowOf(((ImageView) rename.findViewById(R.id.vicon)).getDrawable()).getCreatedFromResId());
		assertEquals(1f, rename.getAlpha(), 0);
		assertEquals(0.4f, panel.getView(1, null, popup.listView).getAlpha(), 0);

		tap(popup, 1); // dimmed, still opens
		assertEquals(ChangeColorActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Starting a screen also dismisses the popup, so the popup is opened again before the next
		// tap.
		assertFalse(popup.isShowing());

		popup = open(menu);
		// Row 8 opens a dialog while the popup stays up, and report() uses the same row to start
		// the problem report.
		tap(popup, 8);
		assertTrue(popup.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		// Cancel closes the popup without starting any activity.
		tap(popup, panel.getCount());
		assertFalse(popup.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** The time, or a second less when the countdown has ticked since. */
	static boolean shows(TextView time, int seconds) {
		String text = time.getText().toString();
		// The countdown may tick between setting the text and this check, so both seconds and
		// seconds - 1 pass.
		return text.equals(DeviceSettingsPopup.formatTime(seconds)) || text.equals(DeviceSettingsPopup.formatTime(seconds - 1));
	}

	@Test
	public void timerIsReadCountedDownAndSet() throws Exception {
		hosts.speaker.state.put("sleepTimer", "600");
		DeviceSettingsPopup popup = open(new DeviceSettingsMenu(activity));
		SettingsPanel panel = popup.getPanel();
		// A 600-second timer is shown with its checkbox checked and the range bar's thumbs at
		// indices 0 and 1.
		await(0, () -> shows(panel.getTextView(), 600));
		assertTrue(panel.getCheckBox().isChecked());
		assertArrayEquals(new int[] { 0, 1 }, panel.getRangeBar().getThumbIndices());
		// Moving the looper clock by 5 seconds runs the countdown from 600 to 595, or to 594 as
		// shows allows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(shows(panel.getTextView(), 595));

		// A touch at 30% of the bar picks 2700 seconds, which is sent, stored by the speaker and
		// shown, and the progress dialog is gone again afterwards.
		touch(panel.getRangeBar(), 0.3f);
		await(0, () -> shows(panel.getTextView(), 2700));
		assertEquals("2700", hosts.speaker.state.get("sleepTimer"));
		assertFalse(progressShowing());

		// Port 1 on loopback gets no answer, so the next change fails: the progress dialog closes,
		// the douban_login_2 text is toasted and the speaker keeps 2700.
		device.lanIp = "127.0.0.1:1"; // answers nothing
		touch(panel.getRangeBar(), 0.5f);
		String failed = activity.getString(R.string.douban_login_2);
		await(0, () -> !progressShowing() && failed.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2700", hosts.speaker.state.get("sleepTimer"));
	}

	@Test
	public void timerOfNoNumberZeroOrLessClearsOrKeeps() throws Exception {
		hosts.speaker.state.put("sleepTimer", "600");
		DeviceSettingsMenu menu = new DeviceSettingsMenu(activity);
		DeviceSettingsPopup popup = open(menu);
		TextView time = popup.getPanel().getTextView();
		await(0, () -> shows(time, 600));

		CountdownTimer running = popup.countdownTimer;
		// A value that is not a number leaves the running countdown object and the shown time as
		// they were.
		hosts.speaker.state.put("sleepTimer", "off");
		// The popup that reopening returns is ignored, and the checks go through the first popup's
		// fields and its text view.
		open(menu);
		// Ten fixed rounds of sleep and idle, since there is no change to wait for.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(running, popup.countdownTimer);
		assertTrue(shows(time, 600));

		// A timer of 0 clears the shown time and replaces the earlier countdown.
		hosts.speaker.state.put("sleepTimer", "0");
		open(menu);
		await(0, () -> time.getText().length() == 0);
		assertNotSame(running, popup.countdownTimer);

		// A touch left of the bar sets 0, so the countdown becomes null, the speaker stores 0 and
		// the text stays empty.
		touch(popup.getPanel().getRangeBar(), -0.2f);
		await(0, () -> popup.countdownTimer == null);
		assertEquals("0", hosts.speaker.state.get("sleepTimer"));
		assertEquals("", time.getText().toString());
	}

	/** Confirms the report on the menu and runs it until done holds. */
	void report(DeviceInfo slave, Callable<Boolean> done) throws Exception {
		DeviceSettingsMenu menu = new DeviceSettingsMenu(activity);
		// The third argument is true only when no slave is given.
		menu.setLogTargets(device, slave, slave == null);
		tap(open(menu), 8);
		// voption confirms the report; the first await waits for the progress dialog, and the
		// second moves the clock a second per round until done holds.
		ShadowDialog.getLatestDialog().findViewById(R.id.voption).performClick();
		await(0, DeviceSettingsMenuTest::progressShowing);
		await(1000, done);
	}

	/** The zipped log of the one upload whose name starts so; null when none. */
	String uploaded(String prefix) throws Exception {
		// Goes through every recorded upload, reading each as a zip entry by entry; the first
		// entry whose name starts with prefix returns its whole content as a string.
		for (byte[] zip : hosts.logs.uploads.values()) {
			ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
			for (ZipEntry e; (e = in.getNextEntry()) != null;)
				if (e.getName().startsWith(prefix))
					return new String(in.readAllBytes());
		}
		return null;
	}

	@Test
	public void reportUploadsTheMasterLogAndShowsTheConfirmationId() throws Exception {
		AppConfig.logServerAuth = "reporter:secret";
		report(null, () -> hosts.logs.email != null && !progressShowing());
		// The master's log is in an entry named Firmware/master- followed by the device name and a
		// dash, and its content names SPK-0001.
		assertEquals("log of SPK-0001\n", uploaded("Firmware/master-Living Room-"));
		// The header the host recorded must equal the expected Basic header built from
		// logServerAuth.
		assertEquals("Basic cmVwb3J0ZXI6c2VjcmV0", hosts.logs.auth);
		// (?s) lets . match across line breaks, so the word characters after ConfirmationID: are
		// taken from anywhere in the email body.
		String id = hosts.logs.email.replaceAll("(?s).*ConfirmationID: (\\w+).*", "$1");
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertEquals("Thanks for your feedback. Your confirmation ID is " + id + ".", message.getText().toString());
	}

	@Test
	public void slaveReportAndFailedUploadsOnlyHideTheProgress() throws Exception {
		// With the email URL missing on the host, the upload still happens but no email is
		// recorded, and the dialog just closes.
		AppConfig.logEmailUrl = "http://" + hosts.address() + "/logs/missing";
		report(device("SPK-0002", "Kitchen"), () -> !hosts.logs.uploads.isEmpty() && !progressShowing());
		// A slave's entry is named after the master and then the slave.
		assertEquals("log of SPK-0002\n", uploaded("Firmware/slave-Living Room-Kitchen-"));
		assertNull(hosts.logs.email);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		AppConfig.logEmailUrl = "http://" + hosts.address() + "/logs/email";
		// When the PUT is refused, no email follows and the dialog closes.
		AppConfig.logUploadUrl = "http://" + hosts.address() + "/nowhere/%s/%s"; // the PUT is refused
		report(null, () -> !progressShowing());
		assertNull(hosts.logs.email);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// On an unreachable upload address, the report also ends with the progress dialog and the
		// dialog both gone.
		AppConfig.logUploadUrl = "http://127.0.0.1:1/%s/%s"; // unreachable
		report(null, () -> !progressShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
