/*
 * Binds a MenuItem list that the caller owns to item_mymusic_menu rows. The adapter keeps the list
 * it was given, not a copy, so the owner edits that list and then calls refresh to make the
 * ListView redraw.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.MenuItem;

import java.util.List;

/**
 * Rows of the My Music menu: icon, title and count (none while unknown); a disabled entry is
 * dimmed. listener opens an entry's page.
 */
public class MenuAdapter extends BaseAdapter {
	final Context context;
	final List<MenuItem> items;
	public MenuClickListener listener;

	public MenuAdapter(Context context, List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	public List<MenuItem> getItems() {
		return items;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void setListener(MenuClickListener listener) {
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
		// The id is the position, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is. Every field is set below, so nothing from its
		// previous item carries over.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.item_mymusic_menu, parent, false);
		MenuItem item = items.get(position);
		((ImageView) view.findViewById(R.id.vicon)).setImageResource(item.iconRes);
		((TextView) view.findViewById(R.id.vname)).setText(item.title);
		((TextView) view.findViewById(R.id.vcount)).setText(item.count >= 0 ? String.valueOf(item.count) : "");
		// Alpha is set back to 1 for enabled items because a recycled row may still be dimmed from
		// a disabled one.
		view.setAlpha(item.enabled ? 1f : 0.4f);
		return view;
	}
}
