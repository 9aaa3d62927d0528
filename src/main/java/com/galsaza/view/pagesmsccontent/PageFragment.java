package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.MusicItem;
import com.galsaza.model.events.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the entries loaded for one item (an album or a singer): the list with the current
 * entry selected (hidden while loading), page buttons that step through it, a play button that
 * plays that entry on the selected speaker (off until there is one) and the empty view.
 */
public abstract class PageFragment extends BaseMusicFragment {
	public MusicItem musicItem;
	public String itemId;
	public View emptyView;
	public ListView listView;
	public Button leftButton;
	public Button rightButton;
	TextView titleView;
	View playButton;
	boolean loading;
	List<MusicItem> items = new ArrayList<MusicItem>();
	/**
	 * Index into items of the entry shown; the step buttons keep it within 0 to items.size() - 1.
	 */
	int page;

	/** The item to load, whether the page starts loading, and the id the load asks for. */
	public void loadItem(MusicItem item, boolean loading, String id) {
		this.musicItem = item;
		this.loading = loading;
		this.itemId = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// Empty title: bindItem sets it once the item is known.
		View view = inflatePage(inflater, R.layout.frag_music_page, "");
		titleView = (TextView) view.findViewById(R.id.vtitle);
		emptyView = view.findViewById(R.id.vempty);
		listView = (ListView) view.findViewById(R.id.vlist);
		leftButton = (Button) view.findViewById(R.id.vprev);
		rightButton = (Button) view.findViewById(R.id.vnext);
		playButton = view.findViewById(R.id.vplay);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		// Needs listView, so it runs after the views are found.
		setLoading(loading);
		return view;
	}

	@Override
	public void onClick(View view) {
		if (view == leftButton) {
			// Stops at the first entry.
			if (page > 0)
				showPage(page - 1, items);
		} else if (view == rightButton) {
			// Stops at the last entry; with no items neither button moves.
			if (page < items.size() - 1)
				showPage(page + 1, items);
		} else if (view == playButton) {
			// Plays the entry at page on DeviceManager's current device.
			DeviceManager.getInstance().getCurrentDevice().play(items.get(page));
		} else {
			// Any other view, the back button included, closes the page.
			super.onClick(view);
		}
	}

	public abstract void showPage(int page, List<MusicItem> list);

	/** Shows the first entry; with none there is no page to show. */
	public void showItems(List<MusicItem> list) {
		// With a null or empty list only the loading state ends; no page is shown.
		if (list != null && list.size() > 0)
			showPage(0, list);
		else
			setLoading(false);
	}

	public void setItems(List<MusicItem> list, int page) {
		// The list is kept, not copied, and page must be a valid index into it.
		this.items = list;
		this.page = page;
		listView.setAdapter(namesAdapter(getActivity(), list));
		listView.setSelection(page);
	}

	public void setLoading(boolean loading) {
		// INVISIBLE rather than GONE keeps the list's space in the layout while loading.
		listView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
	}

	public void setListEnabled(boolean enabled) {
		listView.setEnabled(enabled);
	}

	public void setPlayEnabled(boolean enabled) {
		playButton.setEnabled(enabled);
	}

	public void setViewVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showEmptyState() {
		// The empty view shows only while items is empty, and is GONE otherwise.
		setViewVisible(emptyView, items.isEmpty());
	}

	/** Titles the page with the item. */
	public void bindItem(MusicItem item) {
		// A null item leaves the title as it is.
		if (item != null)
			titleView.setText(item.name);
	}
}
