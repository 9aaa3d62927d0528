/*
 * Shows the recently played names from DeviceManager as a list page, with an empty view when there
 * are none. The adapter is rebuilt on each resume, so onCreateView must already have found both
 * views before onResume runs.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.view.pagesmsccontent.BaseMusicFragment;

/**
 * The recently played list DeviceManager keeps, shown again on every resume.
 */
public final class RecentlyPlayedFragment extends BaseMusicFragment {
	/**
	 * Read only in onCreateView, so setTitle must be called before the view is created for the
	 * title to reach the page header.
	 */
	String title;
	ListView listView;
	View emptyView;

	public final void setTitle(String title) {
		this.title = title;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflatePage(inflater, R.layout.frag_menu_mymusic_bar, title);
		listView = (ListView) view.findViewById(R.id.vlist);
		emptyView = view.findViewById(R.id.vempty);
		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
		listView.setAdapter(namesAdapter(getActivity(), DeviceManager.getInstance().getRecentList()));
		emptyView.setVisibility(listView.getCount() > 0 ? View.GONE : View.VISIBLE);
	}
}
