/*
 * Opens the alarm screens with Robolectric while the selected device and the app listener point at
 * a SpeakerService for a StandInHosts speaker. It reads back what was sent from the speaker's
 * state map: queue, alarm.name and alarm.time. The screens load the speaker's alarm and clock
 * asynchronously, so each step waits on a condition with waitFor. During a test the default time
 * zone is UTC, so the date strings built by day match those the app sends. One test swaps in a
 * ServiceListener that only records the alarm, and another uses one whose setAlarm fails, to check
 * the chosen date and a refused save.
 */
package com.galsaza.view.alarm;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.PlaylistSource;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.playlist.PlaylistEntry;
import com.galsaza.service.QueryCallback;
import com.galsaza.service.ServiceListener;
import com.galsaza.service.SpeakerService;
import com.galsaza.service.callback.ServiceCallback;
import com.galsaza.view.alarm.repeat.WeekRepeat;
import com.galsaza.view.dlg.DeviceSettingsMenu;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.support.d.a.a.a_2;

/** Setting, showing and cancelling the speaker's alarm, against the speaker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	StandInHosts hosts;
	DeviceInfo device = new DeviceInfo();
	/**
	 * Saved so that tearDown can restore it after setUp forces UTC.
	 */
	TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() throws Exception {
		// With UTC set here, and used by day, the expected dates and hours do not depend on the
		// machine's time zone.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		hosts = new StandInHosts().pointSettings();
		AppConfig.speakerSearchHosts = new String[0]; // the search timer leaves this test's speaker selected
		device.lanIp = hosts.address();
		WAApplication.instance.selectedDevice = device;
		// The selected device and the listener are set directly instead of through a search, and
		// they reach this test's speaker through its lanIp.
		WAApplication.instance.setListener(new SpeakerService(device));
	}

	@After
	public void tearDown() {
		hosts.stop();
		TimeZone.setDefault(zone);
	}

	AlarmSettingMainActivity open() throws Exception {
		// The picker fragment and its alarmTime appear only after the speaker's answer is handled,
		// which is why the method waits after setup().
		AlarmSettingMainActivity a = Robolectric.buildActivity(AlarmSettingMainActivity.class).setup().get();
		waitFor(() -> picker(a) != null && picker(a).alarmTime != null);
		return a;
	}

	static AlarmPickerFragment picker(AlarmSettingMainActivity a) {
		return (AlarmPickerFragment) a.getSupportFragmentManager().findFragmentById(R.id.frag_alarm_main);
	}

	static String text(AlarmSettingMainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The day from today at hh:mm as sent (UTC here). */
	static String day(int add, String hhmm) {
		// Uses the default zone, which is UTC after setUp. For example, day(1, "00:10") gives
		// tomorrow's date followed by 00:10:00, the form checked against alarm.time.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, add);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + hhmm + ":00";
	}

	@Test
	public void savingNeedsMusicThenQueuesAndSetsTheAlarm() throws Exception {
		// With the clock at 06:00, the 07:05 chosen below is still ahead and so falls today.
		hosts.speaker.state.put("clock", "06:00:00");
		AlarmSettingMainActivity a = open();
		// Saving with no playlist only shows a toast and sends nothing to the speaker.
		a.findViewById(R.id.set_alarm_achieve).performClick();
		waitFor(() -> "Choose the alarm's music first".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(hosts.speaker.state.containsKey("alarm.name"));

		// Giving the activity a one-song playlist lets the save go through.
		a.playlist = new PlaylistEntry("Morning", org.teleal.cling.support.c.a.e.a_2.d, "Morning",
				Arrays.asList("/sdcard/a.mp3"));
		((PickerScrollView) a.findViewById(R.id.pickerscrlllview)).setSelected(0);
		((PickerScrollView) a.findViewById(R.id.pickerscrlllview1)).setSelected(6);
		((PickerScrollView) a.findViewById(R.id.pickerscrlllview2)).setSelected(5);
		// Picker indices 0, 6 and 5 are expected to give 07:05. The save queues the song and names
		// the alarm clock_0 followed by the playlist name, and then the activity finishes.
		a.findViewById(R.id.set_alarm_achieve).performClick();
		waitFor(() -> "Alarm set".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(hosts.speaker.state.get("queue").contains("a.mp3"));
		assertEquals("clock_0Morning", hosts.speaker.state.get("alarm.name"));
		assertEquals(day(0, "07:05"), hosts.speaker.state.get("alarm.time"));
		waitFor(a::isFinishing);
	}

	@Test
	public void chosenMusicIsKeptAndShown() throws Exception {
		// Adding a song to an Evening playlist first puts a row at position 0 of the music list.
		new PlaylistSource().addSong("Evening", "/sdcard/b.mp3");
		AlarmSettingMainActivity a = open();
		a.findViewById(R.id.relative_music).performClick();
		waitFor(() -> a.findViewById(R.id.alarm_music_list) != null);
		ListView list = (ListView) a.findViewById(R.id.alarm_music_list);
		list.performItemClick(null, 0, 0);
		waitFor(() -> "Evening".equals(text(a, R.id.choos_music_text)));
		// The choice is kept on the activity as well as shown: its playlist holds the song's path.
		assertEquals(Arrays.asList("/sdcard/b.mp3"), a.getPlaylist().getItems());
	}

	@Test
	public void repeatDaysAreCopiedBackAndDescribed() throws Exception {
		AlarmSettingMainActivity a = open();
		// A new alarm starts with no repeat days, described as Once.
		assertEquals("Once", text(a, R.id.choos_music_text1));
		a.findViewById(R.id.relative_pinglu).performClick();
		waitFor(() -> a.findViewById(R.id.repeat_days) != null);
		LinearLayout days = (LinearLayout) a.findViewById(R.id.repeat_days);
		((CheckBox) days.getChildAt(0)).setChecked(true);
		((CheckBox) days.getChildAt(6)).setChecked(true);
		// Days are indexed from Monday at 0 to Sunday at 6. Checking 0 and 6 and saving copies
		// them back as Mon,Sun and as 1:0:0:0:0:0:1, one colon-separated flag per day.
		a.findViewById(R.id.repeat_save).performClick();
		waitFor(() -> "Mon,Sun".equals(text(a, R.id.choos_music_text1)));
		assertEquals("1:0:0:0:0:0:1", a.repeat.formatDays());

		WeekRepeat all = new WeekRepeat();
		all.parseDays("1:1:1:1:1:1:1");
		// All seven flags read as Every day, while flags 2 and 5 list their days in order as
		// Wed,Sat.
		assertEquals("Every day", AlarmPickerFragment.describeRepeat(all));
		all.parseDays("0:0:1:0:0:1:0");
		assertEquals("Wed,Sat", AlarmPickerFragment.describeRepeat(all));
	}

	@Test
	public void timeScreenShowsTheSpeakersAlarm() throws Exception {
		// A stored 13:45 shows on the 12-hour pickers as 01 and 45 with PM; the date part is not
		// checked.
		hosts.speaker.state.put("alarm.time", "2024-05-01 13:45:00");
		AlarmSettingTimeActivity t = Robolectric.buildActivity(AlarmSettingTimeActivity.class).setup().get();
		waitFor(() -> "01".equals(t.alarmTime.getHour()));
		assertFalse(t.alarmTime.isAm());
		assertEquals("45", t.alarmTime.getMinute());
	}

	@Test
	public void cancelLeavesWithoutSending() throws Exception {
		AlarmSettingMainActivity a = open();
		// Cancel finishes the activity without sending an alarm name.
		a.findViewById(R.id.quite_set_alarm).performClick();
		waitFor(a::isFinishing);
		assertFalse(hosts.speaker.state.containsKey("alarm.name"));
	}

	/** Fault: the date chosen around noon, midnight and at the hour of the speaker's clock. */
	@Test
	public void nextDayChoiceAroundNoonMidnightAndEqualHour() throws Exception {
		AlarmPickerFragment f = picker(open());
		final a_2[] sent = new a_2[1];
		// Records the alarm passed to setAlarm and does nothing else, so sendAlarm's choice of
		// date is checked without a speaker.
		ServiceListener capture = new ServiceListener() {
			public void setAlarm(a_2 alarm, ServiceCallback cb) {
				sent[0] = alarm;
			}

			public void createQueue(String context, ServiceCallback cb) {
			}

			public void browseUsbQueue(QueryCallback cb) {
			}
		};
		// The cases trace this rule: the alarm goes today unless its time is earlier than the
		// clock, in which case it goes tomorrow, and an equal time stays today. 12 PM is noon and
		// 12 AM is midnight, so at 11:50 a 12:10 PM alarm is 12:10 today, at 23:50 a 12:10 AM
		// alarm is 00:10 tomorrow, and at 00:05 it is 00:10 today. At 09:30, 09:15 AM goes
		// tomorrow and 09:45 AM today, and 09:30 PM at 21:30 stays today.
		Object[][] cases = { // clock, hour, minute, AM, expected
				{ "11:50:00", "12", "10", false, day(0, "12:10") },
				{ "12:30:00", "12", "15", false, day(1, "12:15") },
				{ "23:50:00", "12", "10", true, day(1, "00:10") },
				{ "00:05:00", "12", "10", true, day(0, "00:10") },
				{ "09:30:00", "09", "15", true, day(1, "09:15") },
				{ "09:30:00", "09", "45", true, day(0, "09:45") },
				{ "21:30:00", "09", "30", false, day(0, "21:30") } };
		for (Object[] c : cases) {
			// lastTime is the clock reading the date choice compares against, and setting it
			// directly skips asking the speaker.
			f.lastTime = (String) c[0];
			f.alarmTime.setHour((String) c[1]);
			f.alarmTime.setMinute((String) c[2]);
			f.alarmTime.setAm((Boolean) c[3]);
			f.sendAlarm(capture, "clock_0", "clock_0x", "failed");
			// The case row is the failure message, so a failing case names its inputs.
			assertEquals(Arrays.toString(c), c[4], sent[0].c());
		}
	}

	/** Fault: a stored noon reads back as noon; a stored time without a space leaves the pickers. */
	@Test
	public void storedTimeIsReadOnlyWithDateAndTime() throws Exception {
		// The stored name carries the clock_0 prefix used on save, and the screen shows the part
		// after it.
		hosts.speaker.state.put("alarm.name", "clock_0Morning");
		hosts.speaker.state.put("alarm.time", "2024-05-01 12:05:00");
		hosts.speaker.state.put("clock", "08:00:00");
		AlarmSettingMainActivity a = open();
		assertEquals("Morning", text(a, R.id.choos_music_text));
		a.playlist = new PlaylistEntry("Radio", "MyFavouriteQueue", "Radio", null);
		a.findViewById(R.id.set_alarm_achieve).performClick();
		// Saving sends 12:05 today, so the stored 12:05 is read as noon, which is still ahead of
		// the 08:00 clock.
		waitFor(() -> day(0, "12:05").equals(hosts.speaker.state.get("alarm.time")));

		// For a stored time with no date part, the pickers are expected to read 07 and 30 with PM.
		hosts.speaker.state.put("alarm.time", "07:30");
		AlarmPickerFragment f = picker(open());
		assertEquals("07", f.alarmTime.getHour());
		assertEquals("30", f.alarmTime.getMinute());
		assertFalse(f.alarmTime.isAm());
	}

	/** Fault: the speaker's alarm, opened from Settings, Set Alarm, saves with its music unchosen. */
	@Test
	public void editingTheSpeakersAlarmKeepsItsMusic() throws Exception {
		hosts.speaker.state.put("alarm.name", "clock_0Morning");
		// A bare activity hosts the settings menu, and row 5 of its popup list starts the alarm
		// screen.
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		new DeviceSettingsMenu(main).show(main.getWindow().getDecorView());
		((ListView) shadowOf(WAApplication.instance).getLatestPopupWindow().getContentView()).performItemClick(null, 5, 5);
		// Building the activity from the intent the menu started gives it that intent's extras.
		AlarmSettingMainActivity a = Robolectric.buildActivity(AlarmSettingMainActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		waitFor(() -> picker(a) != null && picker(a).alarmTime != null);
		assertEquals("Morning", text(a, R.id.choos_music_text));
		// Opened this way, the title is empty and the music is the speaker's stored Morning;
		// saving without choosing music keeps clock_0Morning.
		assertEquals("", text(a, R.id.title));
		a.findViewById(R.id.set_alarm_achieve).performClick();
		waitFor(() -> "Alarm set".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("clock_0Morning", hosts.speaker.state.get("alarm.name"));
		assertNotNull(hosts.speaker.state.get("alarm.time"));
	}

	/** Fault: a save the speaker refuses reports it and sends nothing more. */
	@Test
	public void failedSaveIsReported() throws Exception {
		// setAlarm fails at once through its callback.
		WAApplication.instance.setListener(new SpeakerService(device) {
			@Override
			public void setAlarm(a_2 alarm, ServiceCallback cb) {
				cb.onFailure(new Exception("refused"));
			}
		});
		AlarmSettingMainActivity a = open();
		a.playlist = new PlaylistEntry("Radio", "MyFavouriteQueue", "Radio", null);
		a.findViewById(R.id.set_alarm_achieve).performClick();
		waitFor(() -> "Could not set the alarm".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the toast shows, no queue reaches the speaker, and the activity still
		// finishes.
		assertFalse(hosts.speaker.state.containsKey("queue"));
		waitFor(a::isFinishing);
	}
}
