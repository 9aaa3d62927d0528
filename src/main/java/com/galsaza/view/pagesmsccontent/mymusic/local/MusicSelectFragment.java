/*
 * Lists the songs MediaAction finds on the phone. When the page was made selectable, a tap starts
 * TabAdd2PlayListMgtActivity with the song's path as the "path" extra, which that activity adds to
 * the chosen folder.
 */
package com.galsaza.view.pagesmsccontent.mymusic.local;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.MediaAction;
import com.galsaza.adapter.SongAdapter;
import com.galsaza.model.SongInfo;
import com.galsaza.view.pagesmsccontent.BaseMusicFragment;
import com.galsaza.view.pagesmsccontent.mymusic.TabAdd2PlayListMgtActivity;

import java.util.List;

/**
 * The phone's songs; when selectable, a tap chooses the folder to add the song to.
 */
public final class MusicSelectFragment extends BaseMusicFragment implements AdapterView.OnItemClickListener {
	boolean selectable;
	/**
	 * Kept from onCreateView so a tapped position maps to the same list the adapter shows.
	 */
	List<SongInfo> songs;

	/**
	 * Defaults to false, in which case taps do nothing. It may be set before or after the view is
	 * created, since it is read on each tap.
	 */
	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflatePage(inflater, R.layout.frag_menu_mymusic_bar, getString(R.string.my_music_phone));
		songs = new MediaAction().getPhoneSongs();
		ListView listView = (ListView) view.findViewById(R.id.vlist);
		listView.setAdapter(new SongAdapter(getActivity(), songs));
		listView.setOnItemClickListener(this);
		view.findViewById(R.id.vempty).setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
		return view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectable)
			startActivity(new Intent(getActivity(), TabAdd2PlayListMgtActivity.class).putExtra("path",
					songs.get(position).path));
	}
}
