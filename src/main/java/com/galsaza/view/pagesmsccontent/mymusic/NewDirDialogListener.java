/*
 * Confirms the new-folder dialog of TabAdd2PlayListMgtActivity. A non-empty name not already in
 * folderSource is stored and appended to the shown folder list as a FolderItem with 0. The adapter
 * is then refreshed, the empty view hidden and the dialog closed.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;
import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.DirectoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.FolderItem;
import com.galsaza.view.dlg.OnAliasConfirmListener;

final class NewDirDialogListener implements OnAliasConfirmListener {
	final TabAdd2PlayListMgtActivity activity;

	NewDirDialogListener(TabAdd2PlayListMgtActivity paramTabAdd2PlayListMgtActivity) {
		this.activity = paramTabAdd2PlayListMgtActivity;
	}

	@Override
	public final void onConfirm(Dialog paramDialog, String paramString) {
		if ((paramString.length() > 0) && (!this.activity.folderSource.exists(paramString))) {
			this.activity.folderSource.addFolder(paramString);
			this.activity.folderItems.add(new FolderItem(paramString, 0));
			((DirectoryAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
			this.activity.findViewById(R.id.vempty).setVisibility(View.GONE);
			paramDialog.dismiss();
		} else {
			// Empty and duplicate names both show the already-exists toast and leave the dialog
			// open for another try.
			WAApplication.instance.showToast(this.activity, this.activity.getString(R.string.my_music_existsdir));
		}
	}
}
