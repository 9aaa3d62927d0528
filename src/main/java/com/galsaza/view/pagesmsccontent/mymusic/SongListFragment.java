/*
 * One list page that works in three modes, chosen by flags set before onCreateView: the folder
 * list from PresetSource, one folder's songs from PlaylistSource, or all songs from MediaAction
 * for adding. refreshList builds the adapter for the current mode and shows the empty view when
 * the item count is zero. update posts that same rebuild onto the list's thread. The folder page's
 * more button pushes a second instance of this class in add mode.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.MediaAction;
import com.galsaza.action.PlaylistSource;
import com.galsaza.action.PresetSource;
import com.galsaza.adapter.FolderAdapter;
import com.galsaza.adapter.SongAdapter;
import com.galsaza.model.FolderItem;
import com.galsaza.model.SongInfo;
import com.galsaza.view.dlg.AliasEditDialog;
import com.galsaza.view.pagesmsccontent.BaseMusicFragment;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The user's folders (rename, delete, a tap opens one); in add-to-playlist mode every song kept,
 * a tap adding one to playlistName; in folder mode a folder's songs, with a button that adds more.
 * The list is shown again when the local music lists change.
 */
public class SongListFragment extends BaseMusicFragment {
	String title;
	ListView listView;
	View emptyView;
	/**
	 * When both flags are set, folderMode wins in refreshList.
	 */
	boolean addToPlaylist = false;
	String playlistName;
	PlaylistSource playlistSource = new PlaylistSource();
	boolean folderMode = false;
	String folderName;
	PresetSource folderSource = new PresetSource();
	AliasEditDialog aliasDialog;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflatePage(inflater, R.layout.frag_menu_mymusic_bar, title);
		listView = (ListView) view.findViewById(R.id.vlist);
		emptyView = view.findViewById(R.id.vempty);
		aliasDialog = new AliasEditDialog(getActivity());
		listView.setOnItemClickListener(new AddSongItemClickListener(this));
		if (folderMode) {
			TextView more = (TextView) view.findViewById(R.id.vmore);
			more.setText(R.string.my_music_addsongs);
			more.setVisibility(View.VISIBLE);
			more.setOnClickListener(this);
		}
		// The list is filled here rather than on resume, so later changes arrive only through
		// update.
		refreshList();
		return view;
	}

	/** The folder page's add button opens every song kept, to add to this folder. */
	@Override
	public final void onClick(View view) {
		if (view.getId() != R.id.vmore) {
			super.onClick(view);
			return;
		}
		// The new page copies only title, the add flag and playlistName. Its folderMode stays
		// false, so refreshList lists every song kept.
		SongListFragment page = new SongListFragment();
		page.title = getString(R.string.my_music_addsongs);
		page.addToPlaylist = true;
		page.playlistName = playlistName;
		PageFragmentUtils.addFragment(getActivity(), R.id.vfrag, page, true);
	}

	final void refreshList() {
		int count;
		if (folderMode || addToPlaylist) {
			// Example: in add mode with 40 songs kept, the adapter gets all 40 and count is 40, so
			// the empty view is hidden.
			List<SongInfo> songs = folderMode ? playlistSource.getSongs(folderName) : new MediaAction().getAllSongs();
			listView.setAdapter(new SongAdapter(getActivity(), songs));
			count = songs.size();
		} else {
			List<FolderItem> folders = new ArrayList<FolderItem>();
			// Each folder name is paired with its song count, asked of folderSource one name at a
			// time.
			for (String name : folderSource.getList())
				folders.add(new FolderItem(name, folderSource.getSongCount(name)));
			FolderAdapter adapter = new FolderAdapter(getActivity(), folders);
			adapter.setListener(new FolderActionListener(this, adapter));
			listView.setAdapter(adapter);
			count = folders.size();
		}
		emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void update(Observable observable, Object data) {
		// listView is null until onCreateView runs, so changes before the view exists are ignored.
		// Posting moves the rebuild onto the thread that owns the list, whatever thread sent the
		// notice.
		if (listView != null)
			listView.post(new RefreshListRunnable(this));
	}
}
