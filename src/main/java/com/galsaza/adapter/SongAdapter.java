/*
 * Shows a SongInfo list that the caller owns as one-line rows in the platform's simple_list_item_1
 * layout. Each row's text is the song's path.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.model.SongInfo;

import java.util.List;

/**
 * Rows of songs, each showing its path.
 */
public class SongAdapter extends BaseAdapter {
	final Context context;
	final List<SongInfo> items;

	public SongAdapter(Context context, List<SongInfo> items) {
		this.context = context;
		this.items = items;
	}

	public List<SongInfo> getItems() {
		return items;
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
		// Ids are positions, so they do not stay stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The built-in layout's root is itself a TextView, which is why the row is cast directly.
		if (view == null)
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) view).setText(items.get(position).path);
		return view;
	}
}
