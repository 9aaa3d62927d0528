package com.galsaza.adapter;

import com.galsaza.model.FolderItem;

import java.util.List;

/**
 * The delete and rename buttons of a folder row.
 */
public interface ItemActionListener {
	void onDelete(int position, List<FolderItem> items);

	void onRename(int position, List<FolderItem> items);
}
