/*
 * Carries out delete and rename for the folder rows of a SongListFragment. Delete drops the row
 * from the shown list and refreshes the adapter. It then removes the folder and its songs from
 * folderSource, sends a change notice and toggles the empty view. Rename fills in the owner's
 * alias dialog and hands the result to a RenameDirDialogListener.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.FolderAdapter;
import com.galsaza.adapter.ItemActionListener;
import com.galsaza.model.FolderItem;
import com.galsaza.model.events.DeviceManager;

import java.util.List;

final class FolderActionListener implements ItemActionListener {
	final SongListFragment owner;
	final FolderAdapter adapter;

	@Override
	public final void onDelete(int paramInt, List<FolderItem> paramList) {
		// The item is read before removal so its name is still known for the storage deletes.
		FolderItem localFolderItem = paramList.get(paramInt);
		paramList.remove(paramInt);
		this.adapter.notifyDataSetChanged();
		this.owner.folderSource.deleteFolder(localFolderItem.name);
		this.owner.folderSource.deleteFolderSongs(localFolderItem.name);
		DeviceManager.getInstance().notifySongsChanged();
		// True once the last folder is gone; for example, size 1 drops to 0 and the empty view is
		// shown.
		boolean bool;
		if (paramList.size() > 0) {
			bool = false;
		} else {
			bool = true;
		}
		if (bool == true)
			this.owner.emptyView.setVisibility(View.VISIBLE);
		else
			this.owner.emptyView.setVisibility(View.GONE);
	}

	@Override
	public final void onRename(int paramInt, List<FolderItem> paramList) {
		FolderItem localFolderItem = paramList.get(paramInt);
		String str = paramList.get(paramInt).name;
		this.owner.aliasDialog.setTitle(this.owner.getString(R.string.my_music_updir));
		// An empty name shows a placeholder hint instead of an empty prefilled field.
		if (str.length() > 0) {
			this.owner.aliasDialog.setAlias(str);
		} else {
			this.owner.aliasDialog.setHint(this.owner.getString(R.string.my_music_mkdir_holder));
		}
		// Hands over the old name, the row object and the list so the dialog callback can update
		// them in place.
		this.owner.aliasDialog.callback = new RenameDirDialogListener(this, str, localFolderItem, paramList);
		this.owner.aliasDialog.show();
	}

	FolderActionListener(SongListFragment paramSongListFragment, FolderAdapter paramFolderAdapter) {
		this.owner = paramSongListFragment;
		this.adapter = paramFolderAdapter;
	}
}
