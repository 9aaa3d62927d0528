/*
 * Handles a tap in SongListFragment's list. It takes the tapped row's path for song rows or its
 * name for folder rows, then either adds that entry to the chosen playlist or opens it as a
 * folder. In add mode it first checks whether the playlist already holds the entry, shows a toast
 * saying added or already present, and pops the back stack in both cases. Otherwise it pushes a
 * FolderFragment into R.id.vfrag, but not in folder mode, not when no name was found and not when
 * the fragment is detached.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.FolderAdapter;
import com.galsaza.adapter.SongAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

final class AddSongItemClickListener implements AdapterView.OnItemClickListener {
	final SongListFragment owner;

	AddSongItemClickListener(SongListFragment paramSongListFragment) {
		this.owner = paramSongListFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// Stays null when the adapter is neither a SongAdapter nor a FolderAdapter.
		String name = null;
		ListAdapter localAdapter = this.owner.listView.getAdapter();
		if ((localAdapter instanceof SongAdapter))
			name = ((SongAdapter) localAdapter).getItems().get(paramInt).path;
		else if ((localAdapter instanceof FolderAdapter))
			name = ((FolderAdapter) localAdapter).getItems().get(paramInt).name;
		if (this.owner.addToPlaylist) {
			// Add mode needs a target playlist; without one the tap does nothing.
			if (this.owner.playlistName == null)
				return;
			if (!this.owner.playlistSource.contains(this.owner.playlistName, name)) {
				this.owner.playlistSource.addSong(this.owner.playlistName, name);
				WAApplication.instance.showToast(this.owner.getActivity(),
						this.owner.getString(R.string.my_music_addsong));
				// Only a real insert sends this notice; an entry already present sends none.
				DeviceManager.getInstance().notifySongsChanged();
				this.owner.getActivity().getSupportFragmentManager().popBackStack();
				return;
			} else {
				WAApplication.instance.showToast(this.owner.getActivity(),
						this.owner.getString(R.string.my_music_existssong));
				this.owner.getActivity().getSupportFragmentManager().popBackStack();
				return;
			}
		}

		// In folder mode, or for a row with no name, nothing opens.
		if ((this.owner.folderMode) || (name == null)) {
			return;
		}
		FolderFragment localFolderFragment = new FolderFragment();
		if (this.owner.getActivity() == null) {
			return;
		}
		// One name serves as the new fragment's title, folder name and playlist name.
		localFolderFragment.setTitle(name);
		localFolderFragment.setFolderName(name);
		localFolderFragment.setPlaylistName(name);
		PageFragmentUtils.addFragment(this.owner.getActivity(), R.id.vfrag, localFolderFragment, true);
	}
}
