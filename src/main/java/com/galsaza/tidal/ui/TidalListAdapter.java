/*
 * Shows one browse group's tracks as rows of image, title, artist text and duration. Each row's
 * more button calls the tracks listener with the row's position and the adapter's current list, so
 * that listener must be set before a row is tapped. The bound list is the caller's own, set
 * through setItems.
 */
package com.galsaza.tidal.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.SourceBaseAdapter;
import com.galsaza.model.tidal.TrackItem;

import org.teleal.cling.model.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The track rows of one browse group. A row's "more" button hands its position and the group's
 * tracks to the tracks-load listener.
 */
public final class TidalListAdapter extends SourceBaseAdapter {
	private Context context;
	List<TrackItem> items = new ArrayList<>();
	/**
	 * Set through setTracksLoadListener and read on every more-button tap.
	 */
	TracksLoadCallback tracksListener;

	public TidalListAdapter(Context context, String title) {
		this.context = context;
	}

	public final void setItems(List<TrackItem> list) {
		items = list;
	}

	public final void setTracksLoadListener(TracksLoadCallback listener) {
		tracksListener = listener;
	}

	/**
	 * A null list gives zero rows, so getView is never asked for a position.
	 */
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(final int i, View view, ViewGroup viewgroup) {
		TrackViewHolder holder;
		if (view == null) {
			holder = new TrackViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_tidal_track, null);
			holder.icon = (ImageView) view.findViewById(R.id.vicon);
			holder.title = (TextView) view.findViewById(R.id.vtitle);
			holder.artist = (TextView) view.findViewById(R.id.vartist);
			holder.duration = (TextView) view.findViewById(R.id.vduration);
			holder.moreButton = (Button) view.findViewById(R.id.vmore);
			view.setTag(holder);
		} else {
			// Recycled rows reuse the holder in their tag.
			holder = (TrackViewHolder) view.getTag();
		}
		TrackItem item = items.get(i);
		holder.title.setText(item.title);
		// The artist line shows the item's description text.
		holder.artist.setText(item.description);
		holder.duration.setText(c_2.a(item.duration));
		// The placeholder is set first so a recycled row drops the previous track's image.
		holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
		if (imageLoader != null)
			imageLoader.load(item.imageUrl, holder.icon, R.drawable.sourcemanage_tidalhome_013, null);
		// The click listener is replaced on every bind, so a recycled row reports its new
		// position, not the one it was first made for. For example, a row first built for position
		// 2 and rebound to position 9 reports 9.
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tracksListener.onTracksLoaded(i, items);
			}
		});
		return view;
	}
}
