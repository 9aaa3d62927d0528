/*
 * Shows the About Device rows from an InfoItem list that setData replaces. A key of -1 marks a
 * section header, which gets the theme background and an empty value. Rows with a nonzero
 * actionType show a button. The adapter itself handles clicks for every button and finds the row's
 * item through the button's tag. AppConfig.groupedStyle decides whether ordinary rows get black or
 * white text.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.InfoItem;
import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The About Device rows: label and value, a section header for key -1, and an action button on
 * rows with an actionType.
 */
public class InfoAdapter extends BaseAdapter implements View.OnClickListener {

	/** Told when a row's action button is pressed. */
	public interface OnItemActionListener {
		void onItemAction(InfoItem item);
	}

	private final Context context;
	/**
	 * The list starts empty, so getCount is 0 until setData is called.
	 */
	private List<InfoItem> items = new ArrayList<InfoItem>();
	private OnItemActionListener listener;

	public InfoAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<InfoItem> items) {
		// The list is kept by reference, not copied.
		this.items = items;
		notifyDataSetChanged();
	}

	public void setOnItemActionListener(OnItemActionListener listener) {
		this.listener = listener;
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
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_device_info, parent, false);
		}
		InfoItem item = items.get(position);
		boolean header = item.key == -1;
		// Grouped rows sit on white, flat rows and headers on the dark theme.
		int fg = context.getResources().getColor(
				AppConfig.groupedStyle && !header ? R.color.black : R.color.white);
		// Headers get the theme color and other rows stay transparent, so the list's own
		// background shows through them.
		view.setBackgroundResource(header ? R.color.bg_theme : R.color.transparent);
		TextView label = (TextView) view.findViewById(R.id.vlabel);
		TextView value = (TextView) view.findViewById(R.id.vvalue);
		View more = view.findViewById(R.id.vmore);
		label.setText(item.label);
		label.setTextColor(fg);
		// A header's value is set to "" so a recycled view does not keep an earlier row's value.
		value.setText(header ? "" : item.value);
		value.setTextColor(fg);
		// An actionType of 0 hides the button; any other value shows it.
		more.setVisibility(item.actionType != 0 ? View.VISIBLE : View.GONE);
		// The tag is set again on every bind, so a recycled button always refers to the item it
		// currently shows.
		more.setTag(item);
		more.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, a click does nothing, although the button can still be visible.
		if (listener != null) {
			listener.onItemAction((InfoItem) v.getTag());
		}
	}
}
