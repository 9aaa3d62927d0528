/*
 * Shows the user's folders as list rows. The caller's list is kept by reference rather than
 * copied, so changes the caller makes to it appear after notifyDataSetChanged. Whether the rename
 * and delete buttons show depends on whether a listener is set when each row is bound. Each button
 * click gives the listener the row's position and the whole list to act on. DirectoryAdapter sets
 * no listener, so its rows have no buttons.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.FolderItem;

import java.util.List;

/**
 * Rows of the user's folders: name, song count, and rename and delete buttons that call the
 * listener (shown only when one is set).
 */
public class FolderAdapter extends BaseAdapter {
	final Context context;
	final List<FolderItem> items;
	ItemActionListener listener;

	public FolderAdapter(Context context, List<FolderItem> items) {
		this.context = context;
		// getItems returns this same list object.
		this.items = items;
	}

	public List<FolderItem> getItems() {
		return items;
	}

	public void setListener(ItemActionListener listener) {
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
		// The id is the position, so it changes when rows before it are removed.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A recycled row view is reused and only inflated when none is given.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.item_mymusic_folder, parent, false);
		FolderItem item = items.get(position);
		((TextView) view.findViewById(R.id.vname)).setText(item.name);
		((TextView) view.findViewById(R.id.vcount)).setText(String.valueOf(item.count));
		View rename = view.findViewById(R.id.vrename);
		View delete = view.findViewById(R.id.vdelete);
		// The listener is checked when the row is bound, so rows bound before setListener keep
		// hidden buttons until they are bound again.
		rename.setVisibility(listener != null ? View.VISIBLE : View.GONE);
		delete.setVisibility(listener != null ? View.VISIBLE : View.GONE);
		// New click handlers are set on every bind and capture the current position, so a recycled
		// view acts on the row it now shows.
		rename.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener gets the live list and may change it; the adapter does not refresh
				// itself afterwards.
				listener.onRename(position, items);
			}
		});
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDelete(position, items);
			}
		});
		return view;
	}
}
