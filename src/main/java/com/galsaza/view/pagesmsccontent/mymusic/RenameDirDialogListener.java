/*
 * Applies a rename confirmed in the dialog that FolderActionListener.onRename opened. A non-empty
 * name not already in folderSource renames the stored folder from dirName and sends a
 * songs-changed notice. It then updates the row's FolderItem in place, refreshes the adapter,
 * closes the dialog and sets the empty view from the list size. An empty or taken name only closes
 * the dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;
import android.view.View;

import com.galsaza.model.FolderItem;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.view.dlg.OnAliasConfirmListener;

import java.util.List;

final class RenameDirDialogListener implements OnAliasConfirmListener {
	final FolderActionListener owner;
	final String dirName;
	final FolderItem item;
	final List items;

	@Override
	public final void onConfirm(Dialog paramDialog, String paramString) {
		if ((paramString.length() > 0) && (!this.owner.owner.folderSource.exists(paramString))) {
			this.owner.owner.folderSource.rename(this.dirName, paramString);
			this.owner.owner.playlistSource.contains(this.dirName, paramString);
			DeviceManager.getInstance().notifySongsChanged();
			// The row object is changed in place; items holds that same object, so
			// notifyDataSetChanged shows the new name.
			this.item.name = paramString;
			this.owner.adapter.notifyDataSetChanged();
			paramDialog.dismiss();
			int i;
			if (this.items.size() > 0) {
				i = 0;
			} else {
				i = 1;
			}
			if (i == 1)
				this.owner.owner.emptyView.setVisibility(View.VISIBLE);
			else
				this.owner.owner.emptyView.setVisibility(View.GONE);
			return;
		} else {
			paramDialog.dismiss();
		}
	}

	RenameDirDialogListener(FolderActionListener paramFolderActionListener, String paramString,
			FolderItem paramFolderItem, List paramList) {
		this.owner = paramFolderActionListener;
		this.dirName = paramString;
		this.item = paramFolderItem;
		this.items = paramList;
	}
}
