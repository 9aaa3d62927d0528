package com.galsaza.view.alarm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.playlist.PlaylistEntry;
import com.galsaza.service.ServiceListener;
import com.galsaza.service.SpeakerClient;
import com.galsaza.view.alarm.repeat.WeekRepeat;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONObject;
import org.teleal.cling.support.d.a.a.a_2;

/**
 * Creates or edits the selected speaker's alarm: asks the speaker for the alarm it holds, then
 * shows AlarmPickerFragment in R.id.frag_alarm_main. The screen closes when its last page is popped.
 */
public class AlarmSettingMainActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {
	private final a_2 alarm = new a_2();
	/** The repeat days; RepeatPickerFragment copies its choice back here. */
	public final WeekRepeat repeat = new WeekRepeat();
	/** The music chosen in MusicChooserFragment. */
	PlaylistEntry playlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_alarm_setting_main);
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		// showPicker treats a zero-length name as a new alarm; only the speaker's answer fills one
		// in.
		alarm.d("");
		DeviceInfo device = WAApplication.instance.selectedDevice;
		// With no speaker selected, the picker opens on a new alarm.
		if (device == null) {
			showPicker();
			return;
		}
		SpeakerClient.send(device, "getAlarm", null, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				try {
					JSONObject json = new JSONObject(body);
					// A speaker with no alarm answers without "name", and then the defaults stay.
					if (json.has("name")) {
						alarm.d(json.getString("name"));
						alarm.b(localTime(json.optString("time")));
						alarm.a(json.optInt("volume"));
						// When "days" is missing, seven zero fields are parsed instead.
						repeat.parseDays(json.optString("days", "0:0:0:0:0:0:0"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The picker is shown on success, on an unreadable body and on failure alike, so
				// the screen never stays empty.
				showPicker();
			}

			@Override
			public void onFailure(Throwable error) {
				showPicker();
			}
		});
	}

	/** The speaker keeps the time in UTC; the picker shows it local. Other text stays as it is. */
	static String localTime(String utc) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			// The text is parsed as UTC and formatted in the phone's zone, e.g. 06:30:00 UTC shows
			// as 08:30:00 at UTC+2.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(format.parse(utc));
		} catch (Exception e) {
			return utc;
		}
	}

	private void showPicker() {
		AlarmPickerFragment picker = new AlarmPickerFragment();
		picker.setUseCurrentSource(alarm.e().length() > 0); // editing the speaker's alarm keeps its music
		// The answer can arrive late. The screen may be closing by then, and
		// commitAllowingStateLoss lets the add through even after the state is saved.
		if (!isFinishing())
			getSupportFragmentManager().beginTransaction().add(R.id.frag_alarm_main, picker)
					.addToBackStack(null).commitAllowingStateLoss();
	}

	@Override
	public void onBackStackChanged() {
		// Popping the picker, which is the first page, empties the stack and closes the screen.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0)
			finish();
	}

	public a_2 getAlarm() {
		return alarm;
	}

	public PlaylistEntry getPlaylist() {
		return playlist;
	}

	/** The alarm's queue id; alarm names start with it ("clock_" and the alarm's number). */
	public String getAlarmPrefix() {
		return "clock_0";
	}

	public static ServiceListener getService() {
		return WAApplication.instance.getListener();
	}
}
