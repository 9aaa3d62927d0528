/*
 * Shows the recently played names from DeviceManager in a plain activity that reuses the music bar
 * layout. The more view acts as the edit toggle, the cancel view as the clear button, and the back
 * view finishes. The list is built once in onCreate through BaseMusicFragment's static adapter
 * helper.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.view.pagesmsccontent.BaseMusicFragment;

/**
 * Manages the recently played list: the more button toggles edit mode, which shows the clear
 * button (hidden until then).
 */
public final class TabMusicRecentlyMgtActivity extends Activity implements View.OnClickListener {
	boolean editMode = false;
	TextView editButton;
	View clearButton;
	ListView listView;

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.frag_menu_mymusic_bar);
		((TextView) findViewById(R.id.vtitle)).setText(R.string.my_music_lastplayed);
		listView = (ListView) findViewById(R.id.vlist);
		editButton = (TextView) findViewById(R.id.vmore);
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(new ToggleEditClickListener(this));
		clearButton = findViewById(R.id.vcancel);
		((TextView) clearButton).setText(R.string.my_music_clear);
		clearButton.setOnClickListener(new ClearRecentClickListener(this));
		findViewById(R.id.vback).setOnClickListener(this);
		// updateViews runs before any toggle, and editMode is false, so the button starts with the
		// edit label.
		updateViews();
		refreshList();
	}

	/** The back button. */
	@Override
	public final void onClick(View view) {
		finish();
	}

	/**
	 * Changes only the clear button's visibility; the editMode field and the button label are left
	 * as they are.
	 */
	static void setEditMode(TabMusicRecentlyMgtActivity activity, boolean editMode) {
		activity.clearButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
	}

	final void updateViews() {
		editButton.setText(editMode ? R.string.my_music_done : R.string.my_music_edit);
	}

	final void refreshList() {
		listView.setAdapter(BaseMusicFragment.namesAdapter(this, DeviceManager.getInstance().getRecentList()));
	}
}
