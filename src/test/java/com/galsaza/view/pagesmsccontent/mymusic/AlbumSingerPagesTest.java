/*
 * Checks the album and singer pages that open when an item of ItemListFragment is tapped, with
 * MediaProvider registered as the media authority to stand in for the phone's MediaStore. Each
 * test first fills the static rows map for the table the page should query. open then builds the
 * music activity and adds a one-item list whose description names the page kind. It taps the item
 * and polls until the page shows its list or its empty view. rows stays filled between tests, so
 * each test puts in the tables it needs.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.MusicItem;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PageFragment;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;
import com.galsaza.view.pagesmsccontent.albums.AlbumListFragment;
import com.galsaza.view.pagesmsccontent.singers.SingerListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Album and singer pages opened from an item list, loading from the phone's MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSingerPagesTest {
	/** The host's media library: rows by table (albums, artists), name then description. */
	static final Map<String, String[][]> rows = new HashMap<String, String[][]>();

	/**
	 * Treats the URI's last path segment as the table name and keeps only rows whose first value
	 * equals the first selection argument. A table missing from rows makes the loop throw, which
	 * the empty-album test uses as a failed query. The write methods change nothing.
	 */
	public static class MediaProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Rows are added by position under the caller's projection, so row[0] must line up
			// with the first projected column; MatrixCursor.addRow throws if the row length
			// differs from the column count.
			MatrixCursor c = new MatrixCursor(projection);
			for (String[] row : rows.get(uri.getLastPathSegment()))
				if (row[0].equals(args[0]))
					c.addRow(row);
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	MusicContentPagersActivity activity;

	/**
	 * Builds a new activity on each call and replaces the field. onItemClick gets null views and
	 * position 0, so only the list's own item decides the page.
	 */
	PageFragment open(String name, String kind) throws Exception {
		activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
		MusicItem item = new MusicItem();
		item.name = name;
		item.description = kind;
		ItemListFragment list = new ItemListFragment();
		list.musicItems = new ArrayList<MusicItem>(Arrays.asList(item));
		PageFragmentUtils.addFragment(activity, R.id.vfrag, list, true);
		shadowOf(Looper.getMainLooper()).idle();
		list.onItemClick(null, null, 0, 0);
		PageFragment page = null;
		// At most 100 rounds with 20 ms sleeps, about two seconds plus idle time. It returns null
		// if no PageFragment is on top, and returns the page as found even if neither view became
		// visible.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Object top = activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
			page = top instanceof PageFragment ? (PageFragment) top : null;
			if (page != null && (page.listView.getVisibility() == View.VISIBLE
					|| page.emptyView.getVisibility() == View.VISIBLE))
				break;
			Thread.sleep(20);
		}
		return page;
	}

	static boolean playEnabled(PageFragment page) {
		return page.getView().findViewById(R.id.vplay).isEnabled();
	}

	@Test
	public void albumPageLoadsTheAlbum() throws Exception {
		// Two albums, but the provider keeps only the row named Blue, so the page lists one.
		rows.put("albums", new String[][] { { "Blue", "Joni" }, { "Red", "Taylor" } });
		PageFragment page = open("Blue", "album");
		assertTrue(page instanceof AlbumListFragment);
		assertEquals(1, page.listView.getCount());
		assertEquals(View.GONE, page.emptyView.getVisibility());
		assertTrue(page.leftButton.isEnabled());
		assertFalse(playEnabled(page));
	}

	@Test
	public void singerPlaysOnlyWithDescription() throws Exception {
		// Playing sends the singer to the speaker, so this test starts the hosts and refreshes the
		// devices first.
		StandInHosts hosts = new StandInHosts().pointSettings();
		WAApplication.instance.deviceService.refresh();
		// The second value is the description; Anon's is one space and Nobody has no row, and the
		// test expects play to stay disabled for both.
		rows.put("artists", new String[][] { { "Joni", "12" }, { "Anon", " " } });
		PageFragment page = open("Joni", "singer");
		assertTrue(page instanceof SingerListFragment);
		assertTrue(playEnabled(page));
		page.getView().findViewById(R.id.vplay).performClick();
		// The recent list getting an entry is taken as the sign that play went through; the test
		// clears the list at its end.
		waitFor(() -> !DeviceManager.getInstance().getRecentList().isEmpty());
		assertEquals("Joni", hosts.speaker.state.get("title"));
		assertEquals("12", hosts.speaker.state.get("description"));
		assertFalse(playEnabled(open("Anon", "singer")));
		assertFalse(playEnabled(open("Nobody", "singer")));
		hosts.stop();
		DeviceManager.getInstance().getRecentList().clear();
	}

	@Test
	public void emptyAlbumListShowsEmptyViewAndFailureTellsIt() throws Exception {
		// An empty table: the query succeeds with no rows, and the right button stays enabled.
		rows.put("albums", new String[0][]);
		PageFragment page = open("Blue", "album");
		assertEquals(View.VISIBLE, page.emptyView.getVisibility());
		assertTrue(page.rightButton.isEnabled());
		rows.remove("albums"); // the query fails
		page = open("Blue", "album");
		assertEquals(View.VISIBLE, page.emptyView.getVisibility());
		// After a failed query, unlike an empty result, the right button is disabled and an error
		// toast shows.
		assertFalse(page.rightButton.isEnabled());
		assertEquals(activity.getString(R.string.error_no_albums), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Registers MediaProvider before each test as the media authority, which MediaStore queries
	 * use.
	 */
	@org.junit.Before
	public void register() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}
}
