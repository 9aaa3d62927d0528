/*
 * Lists musicItems by name in the My Music bar layout and handles taps: entries described as album
 * or singer open a list page stacked over the main frame, every other entry is played on the
 * current device.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.MusicItem;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.view.pagesmsccontent.BaseMusicFragment;
import com.galsaza.view.pagesmsccontent.PageFragment;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;
import com.galsaza.view.pagesmsccontent.albums.AlbumListFragment;
import com.galsaza.view.pagesmsccontent.singers.SingerListFragment;

import java.util.List;

/**
 * The music items of a menu entry (a USB/TF listing); an item the speaker describes as
 * "album" or "singer" opens its album or singer page; any other plays on the selected speaker.
 */
public final class ItemListFragment extends BaseMusicFragment implements AdapterView.OnItemClickListener {
	/**
	 * Set by code in this package before onCreateView, which builds the adapter from it.
	 */
	List<MusicItem> musicItems;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflatePage(inflater, R.layout.frag_menu_mymusic_bar, getString(R.string.my_music_udisk));
		ListView listView = (ListView) view.findViewById(R.id.vlist);
		listView.setAdapter(namesAdapter(getActivity(), musicItems));
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes musicItems directly, so the adapter rows must follow the list
		// order.
		MusicItem item = musicItems.get(position);
		PageFragment page;
		if ("album".equals(item.description))
			page = new AlbumListFragment();
		else if ("singer".equals(item.description))
			page = new SingerListFragment();
		else {
			DeviceManager.getInstance().getCurrentDevice().play(item);
			return;
		}
		// Loading true hides the page's list until entries arrive; the entry's name is the id
		// asked for, so a singer entry named X loads X.
		page.loadItem(item, true, item.name);
		// Added with a back stack entry, so Back removes the page and shows this list again.
		PageFragmentUtils.addFragment(getActivity(), R.id.vfrag, page, true);
	}
}
