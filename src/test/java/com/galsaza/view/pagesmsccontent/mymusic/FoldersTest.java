/*
 * Exercises music folders through PresetSource, which holds the folders, and PlaylistSource, which
 * holds the songs in each folder. Tests set data up through them, work the pages and dialogs that
 * edit folders, then check the stores and the lists shown. show adds a SongListFragment or
 * subclass to one music activity per test and returns what the frame then holds. The last test
 * covers the recently played list in DeviceManager and the event its observers get when it is
 * cleared.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.PlaylistSource;
import com.galsaza.action.PresetSource;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuType;
import com.galsaza.model.MusicItem;
import com.galsaza.model.events.DeviceEvent;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.model.events.EventType;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Folders: made, filled, renamed and deleted; the recently played list edited and cleared. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
	PresetSource folders = new PresetSource();
	PlaylistSource songs = new PlaylistSource();
	MusicContentPagersActivity activity;

	/**
	 * Runs posted main-looper work, so fragment transactions and list updates finish before a
	 * check.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	SongListFragment show(SongListFragment page) {
		// The activity is built only on the first call, so later pages go into the same frame.
		if (activity == null)
			activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
		PageFragmentUtils.addFragment(activity, R.id.vfrag, page, true);
		idle();
		return (SongListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
	}

	@Test
	public void makeFolderRefusingExistingOrEmptyNameThenAddSongToIt() {
		// Opened with the path of the song to add; no folders exist yet, so the empty view shows.
		TabAdd2PlayListMgtActivity a = Robolectric.buildActivity(TabAdd2PlayListMgtActivity.class,
				new Intent(WAApplication.instance, TabAdd2PlayListMgtActivity.class).putExtra("path", "/music/a.mp3"))
				.setup().get();
		View empty = a.findViewById(R.id.vempty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		a.findViewById(R.id.vmore).performClick();
		// The dialog is only handed to onConfirm and is never shown.
		NewDirDialogListener make = new NewDirDialogListener(a);
		android.app.Dialog dialog = new android.app.Dialog(a);
		// The second Rock is refused with the folder-exists toast and the empty name adds nothing,
		// leaving Rock and Jazz in that order.
		for (String name : new String[] { "Rock", "Rock", "", "Jazz" })
			make.onConfirm(dialog, name);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals("[Rock, Jazz]", folders.getList().toString());
		assertEquals(2, a.listView.getCount());
		assertEquals(a.getString(R.string.my_music_existsdir), ShadowToast.getTextOfLatestToast());
		// Position 1 is Jazz; tapping it adds the song there and closes the activity.
		a.listView.performItemClick(null, 1, 1);
		assertTrue(songs.contains("Jazz", "/music/a.mp3"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void addToFolderOnceTellingDuplicateApart() {
		// The song goes into Jazz, not Rock, so the Rock folder starts empty, and position 0 of
		// the add page is expected to offer that song.
		folders.addFolder("Rock");
		songs.addSong("Jazz", "/music/a.mp3");
		FolderFragment folder = new FolderFragment();
		folder.setTitle("Rock");
		folder.setFolderName("Rock");
		folder.setPlaylistName("Rock");
		assertEquals(View.VISIBLE, show(folder).emptyView.getVisibility());
		// Adds the same song twice: the first time gives the added toast and the second the exists
		// toast, and the folder still holds one song.
		for (int i = 0; i < 2; i++) {
			folder.getView().findViewById(R.id.vmore).performClick();
			idle();
			SongListFragment add = (SongListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
			assertTrue(add.addToPlaylist);
			add.listView.performItemClick(null, 0, 0);
			idle();
			// Picking a song closes the add page, so the folder is on top again.
			assertSame(folder, activity.getSupportFragmentManager().findFragmentById(R.id.vfrag));
			assertEquals(1, folders.getSongCount("Rock"));
			assertEquals(activity.getString(i == 0 ? R.string.my_music_addsong : R.string.my_music_existssong),
					ShadowToast.getTextOfLatestToast());
		}
		assertEquals(1, folder.listView.getCount());
		assertEquals(View.GONE, folder.emptyView.getVisibility());
	}

	@Test
	public void renameRefusesExistingNameAndDeleteEmptiesTheList() {
		folders.addFolder("Rock");
		folders.addFolder("Jazz");
		songs.addSong("Rock", "/music/a.mp3");
		SongListFragment page = show(new SongListFragment());
		ListView list = page.listView;
		android.app.Dialog dialog = new android.app.Dialog(activity);
		// Row 0 is built from the adapter on each pass; Jazz is refused since that folder exists,
		// then Pop renames Rock and its song stays with it.
		for (String name : new String[] { "Jazz", "Pop" }) {
			list.getAdapter().getView(0, null, list).findViewById(R.id.vrename).performClick();
			// Confirms through the dialog's callback directly, with a plain Dialog that is never
			// shown.
			page.aliasDialog.callback.onConfirm(dialog, name);
		}
		assertEquals("[Pop, Jazz]", folders.getList().toString());
		assertEquals(1, folders.getSongCount("Pop"));
		// Two deletes of row 0 remove Pop, then Jazz, and Pop then counts no songs.
		list.getAdapter().getView(0, null, list).findViewById(R.id.vdelete).performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.vdelete).performClick();
		assertEquals(0, list.getCount());
		assertEquals(0, folders.getSongCount("Pop"));
		assertEquals(View.VISIBLE, page.emptyView.getVisibility());
		// A new page reading the store also lists nothing, so the deletes were stored and not only
		// taken from the adapter.
		list = show(new SongListFragment()).listView;
		assertEquals(0, list.getCount());
	}

	/**
	 * Gives each menu item of type ALL_SONGS, the folder rows, as its title and count.
	 */
	static String folderRows(MyMusicFragment menu) {
		List<String> rows = new ArrayList<String>();
		for (MenuItem item : menu.menuItems)
			if (item.type == MenuType.ALL_SONGS)
				rows.add(item.title + " " + item.count);
		return rows.toString();
	}

	@Test
	public void menuShowsStoredFoldersAfterRenameAndDelete() {
		folders.addFolder("Rock");
		folders.addFolder("Jazz");
		songs.addSong("Rock", "/music/a.mp3");
		activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
		activity.findViewById(R.id.vpage_music).performClick();
		idle();
		MyMusicFragment menu = (MyMusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
		// Position 6 relies on two folder rows being present; with another number of folders it
		// would change.
		menu.listView.performItemClick(null, 6, 6); // the folders, below the two folder rows
		idle();
		SongListFragment page = (SongListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
		ListView list = page.listView;
		// This rename goes through the dialog's own text field and confirm button.
		list.getAdapter().getView(0, null, list).findViewById(R.id.vrename).performClick();
		((TextView) page.aliasDialog.findViewById(R.id.valias)).setText("Pop");
		page.aliasDialog.findViewById(R.id.vconfirm).performClick();
		idle();
		assertEquals("[Pop 1, Jazz 0]", folderRows(menu));
		// Deletes row 1, Jazz; back then closes the folder page, and the same menu fragment shows
		// its refreshed rows.
		list.getAdapter().getView(1, null, list).findViewById(R.id.vdelete).performClick();
		activity.onBackPressed();
		idle();
		assertSame(menu, activity.getSupportFragmentManager().findFragmentById(R.id.vfrag));
		assertEquals("[Pop 1]", folderRows(menu));
	}

	@Test
	public void recentEditModeTogglesAndClearTellsObservers() {
		MusicItem played = new MusicItem();
		played.name = "Song A";
		DeviceManager.getInstance().getRecentList().add(played);
		final List<Object> told = new ArrayList<Object>();
		Observer observer = new Observer() {
			@Override
			public void update(Observable o, Object data) {
				// Timers of earlier tests' apps may tell of other changes; only this one counts.
				if (data instanceof DeviceEvent && ((DeviceEvent) data).getType() == EventType.TYPE_LOC_MUSIC_BARS)
					told.add(data);
			}
		};
		DeviceManager.getInstance().addObserver(observer);
		TabMusicRecentlyMgtActivity a = Robolectric.buildActivity(TabMusicRecentlyMgtActivity.class).setup().get();
		assertEquals(1, a.listView.getCount());
		View clear = a.findViewById(R.id.vcancel);
		assertEquals(View.GONE, clear.getVisibility());
		// vmore turns on edit mode, which shows the clear button vcancel.
		a.findViewById(R.id.vmore).performClick();
		assertTrue(a.editMode);
		assertEquals(View.VISIBLE, clear.getVisibility());
		// Clearing empties the list, tells observers once and closes the activity.
		clear.performClick();
		assertTrue(DeviceManager.getInstance().getRecentList().isEmpty());
		assertEquals(1, told.size());
		assertTrue(a.isFinishing());
		// The observer is removed so later tests' events do not reach it.
		DeviceManager.getInstance().deleteObserver(observer);
	}
}
