/*
 * Builds seven day check boxes at runtime, each tagged with its day index, and toggles those days
 * on this fragment's own WeekRepeat. The save button's SaveRepeatClickListener receives this
 * fragment to hand the chosen days on.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.alarm.repeat.WeekRepeat;

/**
 * Seven day boxes toggled on the picker's own WeekRepeat; save (SaveRepeatClickListener) copies them
 * to the activity.
 */
public final class RepeatPickerFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
	/**
	 * A new WeekRepeat is made for each fragment, so the boxes start from its state rather than
	 * from the activity's repeat.
	 */
	final WeekRepeat repeat = new WeekRepeat();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_alarm_repeat, container, false);
		LinearLayout days = (LinearLayout) root.findViewById(R.id.repeat_days);
		// Day index 6 is named by the array's first entry (see AlarmPickerFragment.describeRepeat).
		String[] names = getResources().getStringArray(R.array.alarm_rate_weeks);
		for (int i = 0; i < 7; i++) {
			CheckBox box = new CheckBox(getActivity());
			// Box i shows array entry (i + 1) % 7, so box 0 shows entry 1 and box 6 wraps to entry
			// 0.
			box.setText(names[(i + 1) % 7]);
			box.setChecked(repeat.isDaySet(i));
			// The boxed index is what onCheckedChanged reads back to pick the day.
			box.setTag(i);
			box.setOnCheckedChangeListener(this);
			days.addView(box);
		}
		root.findViewById(R.id.repeat_save).setOnClickListener(new SaveRepeatClickListener(this));
		return root;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Each check change updates only its own day, so the WeekRepeat always matches the boxes.
		if (checked)
			repeat.markDay((Integer) button.getTag());
		else
			repeat.clearDay((Integer) button.getTag());
	}
}
