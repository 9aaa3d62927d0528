package com.galsaza.adapter;

import android.content.Context;

import com.galsaza.model.FolderItem;

import java.util.List;

/**
 * The folders to choose from when adding a song: folder rows without their buttons.
 */
public class DirectoryAdapter extends FolderAdapter {

	public DirectoryAdapter(Context context, List<FolderItem> items) {
		// Until setListener is called, the rows show no rename or delete buttons.
		super(context, items);
	}
}
