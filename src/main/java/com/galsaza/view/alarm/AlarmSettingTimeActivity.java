/*
 * Fills three wrapping pickers with AM/PM, hours 1 to 12 and minutes 00 to 59, then asks the
 * selected speaker for its alarm and moves the pickers to its time converted to local. Selecting
 * in the hour picker goes through TimeHourSelectListener, which works with alarmTime. With no
 * selected speaker, or an answer without a usable time, the pickers keep their middle defaults.
 */
package com.galsaza.view.alarm;

import android.app.Activity;
import android.os.Bundle;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.SpeakerClient;
import com.galsaza.view.alarm.repeat.AlarmTime;
import com.galsaza.view.alarm.repeat.PickerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the time of the selected speaker's alarm in the hour, minute and AM/PM pickers; the hour
 * picker keeps alarmTime.
 */
public class AlarmSettingTimeActivity extends Activity {
	final AlarmTime alarmTime = new AlarmTime();
	PickerScrollView ampmPicker, hourPicker, minutePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_pickers);
		ampmPicker = (PickerScrollView) findViewById(R.id.pickerscrlllview);
		hourPicker = (PickerScrollView) findViewById(R.id.pickerscrlllview1);
		minutePicker = (PickerScrollView) findViewById(R.id.pickerscrlllview2);
		// The listener is attached before any setSelected call, so the hour set by showTime
		// reaches it; setData alone does not report.
		hourPicker.setOnSelectListener(new TimeHourSelectListener(this));
		ampmPicker.setData(items(getString(R.string.alarm_am), getString(R.string.alarm_pm)));
		List<PickerItem> hours = new ArrayList<PickerItem>();
		// The hour at index k is k + 1, which showTime relies on.
		for (int i = 1; i <= 12; i++)
			hours.add(new PickerItem(String.valueOf(i)));
		hourPicker.setData(hours);
		List<PickerItem> minutes = new ArrayList<PickerItem>();
		for (int i = 0; i < 60; i++)
			minutes.add(new PickerItem(i < 10 ? "0" + i : String.valueOf(i)));
		minutePicker.setData(minutes);
		DeviceInfo device = WAApplication.instance.selectedDevice;
		if (device != null)
			SpeakerClient.send(device, "getAlarm", null, new JsonResponseHandler() {
				@Override
				public void onSuccess(String body) {
					try {
						// A time not in the expected format comes back unchanged and may fail to
						// parse; any exception is printed and the pickers stay as they are.
						showTime(AlarmSettingMainActivity.localTime(new JSONObject(body).getString("time")));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
	}

	private static List<PickerItem> items(String... values) {
		List<PickerItem> list = new ArrayList<PickerItem>();
		for (String v : values)
			list.add(new PickerItem(v));
		return list;
	}

	/** Sets the pickers to the "date HH:mm:ss" time. */
	void showTime(String time) {
		// Takes the text after the first space and splits it: "HH:mm:ss" such as "19:05:00" gives
		// hour 19 and minute "05".
		String[] hm = time.split(" ")[1].split(":");
		int hour = Integer.parseInt(hm[0]);
		alarmTime.setAm(hour < 12);
		alarmTime.setMinute(hm[1]);
		ampmPicker.setSelected(hour < 12 ? 0 : 1);
		// Maps a 24-hour value to the 1 to 12 list: hour 19 gives (19 + 11) % 12 = 6, which is
		// "7"; hours 0 and 12 both give 11, which is "12".
		hourPicker.setSelected((hour + 11) % 12);
		minutePicker.setSelected(Integer.parseInt(hm[1]));
	}
}
