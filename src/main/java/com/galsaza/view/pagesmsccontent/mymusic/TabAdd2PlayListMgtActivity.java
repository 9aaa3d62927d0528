/*
 * Shows the folders kept in PresetSource with their song counts, and lets the user pick one to
 * receive a song path handed over in the start intent, or make a new folder. onCreate builds
 * folderItems once and the list adapter reads from it, so a tapped index maps into folderItems.
 * The static helpers let separate listener classes act on an instance.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.PlaylistSource;
import com.galsaza.action.PresetSource;
import com.galsaza.adapter.DirectoryAdapter;
import com.galsaza.model.FolderItem;
import com.galsaza.view.dlg.AliasEditDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's folders: the more button makes a new one, a tap adds the song given as the "path"
 * extra (if any) to that folder.
 */
public final class TabAdd2PlayListMgtActivity extends Activity implements View.OnClickListener {
	PresetSource folderSource = new PresetSource();
	/**
	 * Filled once in onCreate. addToPlaylist looks a tapped index up in it, so its order must
	 * match the adapter's.
	 */
	List<FolderItem> folderItems = new ArrayList<FolderItem>();
	ListView listView;

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.frag_menu_mymusic_bar);
		((TextView) findViewById(R.id.vtitle)).setText(R.string.my_music_folders);
		for (String name : folderSource.getList())
			folderItems.add(new FolderItem(name, folderSource.getSongCount(name)));
		listView = (ListView) findViewById(R.id.vlist);
		listView.setAdapter(new DirectoryAdapter(this, folderItems));
		listView.setOnItemClickListener(new PlaylistItemClickListener(this));
		// The empty view shows only when no folder exists.
		findViewById(R.id.vempty).setVisibility(folderItems.isEmpty() ? View.VISIBLE : View.GONE);
		findViewById(R.id.vback).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.vcancel).setVisibility(View.VISIBLE);
		findViewById(R.id.vcancel).setOnClickListener(new CancelClickListener(this));
		TextView more = (TextView) findViewById(R.id.vmore);
		more.setText(R.string.my_music_mkdir);
		more.setVisibility(View.VISIBLE);
		more.setOnClickListener(this);
	}

	/** The more button asks for the new folder's name. */
	@Override
	public final void onClick(View view) {
		AliasEditDialog dialog = new AliasEditDialog(this);
		dialog.setTitle(getString(R.string.my_music_mkdir));
		dialog.setHint(getString(R.string.my_music_mkdir_holder));
		dialog.callback = new NewDirDialogListener(this);
		dialog.show();
	}

	static void goBack(TabAdd2PlayListMgtActivity activity) {
		activity.finish();
	}

	/**
	 * Takes the folder at index in folderItems. With no path extra nothing is added, and a path
	 * the folder already holds is skipped, so adding one song twice leaves one entry.
	 */
	static void addToPlaylist(TabAdd2PlayListMgtActivity activity, int index) {
		String path = activity.getIntent().getStringExtra("path");
		String folder = activity.folderItems.get(index).name;
		PlaylistSource songs = new PlaylistSource();
		if (path != null && !songs.contains(folder, path))
			songs.addSong(folder, path);
	}
}
