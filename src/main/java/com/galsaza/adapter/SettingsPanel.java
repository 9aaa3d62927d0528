/*
 * Turns SettingItem rows into devset_item views. Two view types keep the sleep timer row (type 7)
 * from being recycled into ordinary slots. getView stores the timer row's time text, check box and
 * range bar in fields, and the getters hand them to the owner. These fields always point at the
 * type-7 row bound last. Touches on the bar come to onTouch. On release the finger's x becomes a
 * step from 0 to TICKS, the thumb moves there, and the step goes to the wheel listener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.SettingItem;
import com.galsaza.view.dlg.OnIndexChangedListener;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings menu's rows: icon and name, dimmed when disabled. The sleep timer row (type 7) also
 * holds the time left, its check box and the range bar; a touch on the bar picks a wheel index.
 */
public class SettingsPanel extends BaseAdapter implements View.OnTouchListener {
	/** The range bar's steps. */
	static final int TICKS = 10;

	private final Context context;
	private final OnIndexChangedListener wheel;
	/**
	 * It starts empty so getCount works before setItems is called. setItems keeps the caller's
	 * list and redraws.
	 */
	private List<SettingItem> items = new ArrayList<SettingItem>();
	private TextView textView;
	private CheckBox checkBox;
	private AlarmRangeBar rangeBar;

	public SettingsPanel(Context context, OnIndexChangedListener wheel) {
		this.context = context;
		this.wheel = wheel;
	}

	public void setItems(List<SettingItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public List<SettingItem> getItems() {
		return items;
	}

	public TextView getTextView() {
		return textView;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}

	public AlarmRangeBar getRangeBar() {
		return rangeBar;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// This must agree with getViewTypeCount's 2. Type 7 maps to 1 and everything else to 0, so
		// a timer row is never handed to an ordinary item.
		return items.get(position).type == 7 ? 1 : 0;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		SettingItem item = items.get(position);
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.devset_item, parent, false);
		}
		((ImageView) row.findViewById(R.id.vicon)).setImageResource(item.iconRes);
		((TextView) row.findViewById(R.id.vname)).setText(item.name);
		row.setAlpha(item.enabled ? 1f : 0.4f);
		if (item.type == 7) {
			row.findViewById(R.id.vtimer).setVisibility(View.VISIBLE);
			textView = (TextView) row.findViewById(R.id.vtime);
			checkBox = (CheckBox) row.findViewById(R.id.vcheck);
			rangeBar = (AlarmRangeBar) row.findViewById(R.id.vrange);
			// The listener is set again each time a timer row is bound, so touches on the newest
			// bar reach onTouch.
			rangeBar.setOnTouchListener(this);
		}
		return row;
	}

	/** Lifting the finger from the bar picks the step under it. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: with width 300 and release at x=95, 95*10/300 = 3.17, which rounds to 3. A
			// release beyond either edge is clamped to 10 or 0.
			int index = Math.max(0, Math.min(TICKS, Math.round(event.getX() * TICKS / v.getWidth())));
			rangeBar.setThumbIndices(0, index);
			wheel.onIndexChanged(index);
		}
		// Returning true consumes every touch, so the bar's own touch handling never runs. Only
		// the release sets the step.
		return true;
	}
}
