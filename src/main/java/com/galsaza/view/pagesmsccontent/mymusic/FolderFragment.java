/*
 * SongListFragment fixed in folder mode, whose setters only assign the inherited title, folder
 * name and playlist name fields.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

/**
 * The songs of one folder.
 */
public final class FolderFragment extends SongListFragment {

	public FolderFragment() {
		// Set in the constructor, so folder mode holds before any lifecycle callback runs.
		folderMode = true;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setFolderName(String name) {
		this.folderName = name;
	}

	public final void setPlaylistName(String name) {
		this.playlistName = name;
	}
}
