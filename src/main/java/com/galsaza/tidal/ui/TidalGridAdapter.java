/*
 * Shows one browse group's items as grid tiles built from a square layout, each with the item's
 * title, description and image. The list handed to setItems is the one bound, and a position
 * indexes it directly; the type and title given to the constructor are not kept.
 */
package com.galsaza.tidal.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.SourceBaseAdapter;
import com.galsaza.model.tidal.TrackItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of one browse group (albums, playlists...): title, description and image of each item.
 */
public final class TidalGridAdapter extends SourceBaseAdapter {
	private Context context;
	private List<TrackItem> items = new ArrayList<>();

	public TidalGridAdapter(Context context, String type, String title) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself; a null list shows as an empty grid.
	 */
	public final void setItems(List<TrackItem> list) {
		items = list;
	}

	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		NewsHolder holder;
		if (view == null) {
			holder = new NewsHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
			holder.icon = (ImageView) view.findViewById(R.id.vicon);
			holder.title = (TextView) view.findViewById(R.id.vtitle);
			holder.description = (TextView) view.findViewById(R.id.vdescription);
			view.setTag(holder);
		} else {
			// A recycled tile reuses the holder stored in its tag, so the view lookups run once
			// per tile.
			holder = (NewsHolder) view.getTag();
		}
		TrackItem item = items.get(i);
		holder.title.setText(item.title);
		holder.description.setText(item.description);
		// The placeholder goes in first, so a recycled tile never keeps the previous item's image
		// while the new one loads or when there is no loader.
		holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
		if (imageLoader != null)
			imageLoader.load(item.imageUrl, holder.icon, R.drawable.sourcemanage_tidalhome_013, null);
		return view;
	}
}
