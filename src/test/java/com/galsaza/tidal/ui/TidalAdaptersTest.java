/*
 * Builds the menu, grid, group and track adapters on a Robolectric context and checks the rows
 * they return from getView: text, icons, visibility, colours and view types. Rows are fetched with
 * a null convertView and again recycled from another position, which checks that a reused row is
 * reset. Taps go through performClick or performItemClick, and each listener call is appended to
 * calls, so a single toString comparison checks both which callbacks ran and their order. The
 * helpers fill TrackItem fields directly, and the news grid's cap is changed through reflection on
 * its maxCount field.
 */
package com.galsaza.tidal.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.SourceBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.tidal.BrowseItem;
import com.galsaza.model.tidal.MainMenuItem;
import com.galsaza.model.tidal.TrackItem;
import com.galsaza.model.tidal.UserTrackItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TidalAdaptersTest {
	Context context = RuntimeEnvironment.getApplication();
	FrameLayout parent = new FrameLayout(context);
	/**
	 * Each listener call in a test is appended here, so one string comparison checks which
	 * callbacks ran and in what order.
	 */
	List<String> calls = new ArrayList<>();

	/**
	 * Fills a TrackItem, or one of its subclasses, in place and returns the same object, with the
	 * id equal to the title; a duration of 185 seconds is what a list row later shows as 3:05 (3 ×
	 * 60 + 5).
	 */
	static TrackItem track(TrackItem t, String title, String description) {
		t.id = title;
		t.title = title;
		t.description = description;
		t.duration = "185";
		return t;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void mainMenuShowsLogoutRowWithLoadedIcon() {
		MainMenuItem account = new MainMenuItem(), other = new MainMenuItem();
		account.title = "Me";
		account.showLogout = true;
		account.iconUrl = "";
		// Although the item names drawable 005 as its iconRes, the row's icon is expected to be
		// created from drawable 001.
		account.iconRes = R.drawable.sourcemanage_tidalhome_005;
		other.title = "New";
		other.iconRes = R.drawable.sourcemanage_tidalhome_005;
		MainMenuAdapter adapter = new MainMenuAdapter(context);
		adapter.setImageLoader(new SourceBaseAdapter.UrlImageLoader());
		adapter.setItems(Arrays.asList(account, other));
		adapter.setMenuListener(() -> calls.add("logout"));

		View row = adapter.getView(0, null, parent);
		ImageView icon = (ImageView) row.findViewById(R.id.vimg_icon);
		assertEquals(R.drawable.sourcemanage_tidalhome_001, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Tapping the logout view calls the menu listener exactly once.
		row.findViewById(R.id.vlogout).performClick();
		assertEquals("[logout]", calls.toString());
		// Row 0 is recycled for the second item, whose showLogout is not set, so the adapter must
		// hide the logout view it showed before.
		row = adapter.getView(1, row, parent);
		assertEquals(View.GONE, row.findViewById(R.id.vlogout).getVisibility());
		assertEquals("New", text(row, R.id.vtxt_title));
	}

	@Test
	public void newsGridCapsItsCount() throws Exception {
		NewsGridAdapter adapter = new NewsGridAdapter(context, "New");
		List<TrackItem> items = new ArrayList<>();
		for (int i = 0; i < 10; i++)
			items.add(track(new TrackItem(), "T" + i, "A" + i));
		adapter.setItems(items);
		// Under the default cap all ten items count. Once maxCount is forced to 6, the count is
		// the smaller of list size and cap: 10 items give 6, 4 give 4, and a null list gives 0.
		assertEquals(10, adapter.getCount());
		assertEquals("A3", text(adapter.getView(3, null, parent), R.id.vdescription));
		Field max = NewsGridAdapter.class.getDeclaredField("maxCount");
		max.setAccessible(true);
		max.setInt(adapter, 6);
		assertEquals(6, adapter.getCount());
		adapter.setItems(items.subList(0, 4));
		assertEquals(4, adapter.getCount());
		adapter.setItems(null);
		assertEquals(0, adapter.getCount());
	}

	/**
	 * A group of the given type holding one track, Song by Band, which is enough for its inner
	 * grid or list to show a row.
	 */
	static BrowseItem group(String type) {
		BrowseItem g = new BrowseItem();
		g.type = type;
		g.items.add(track(new TrackItem(), "Song", "Band"));
		return g;
	}

	@Test
	public void groupViewTypeAndTitleFollowTheType() {
		TidalGroupAdapter adapter = new TidalGroupAdapter(context);
		// Of these six types, only tracks in either case gets view type 1; EPSANDSINGLES and
		// COMPILATIONS are given the display titles EP & SINGLES and APPEARS ON.
		String[] types = { "albums", "tracks", "Tracks", "EPSANDSINGLES", "COMPILATIONS", "playlists" };
		List<BrowseItem> groups = new ArrayList<>();
		for (String t : types)
			groups.add(group(t));
		adapter.setItems(groups);
		String[] titles = { "ALBUMS", "TRACKS", "TRACKS", "EP & SINGLES", "APPEARS ON", "PLAYLISTS" };
		int[] viewTypes = { 0, 1, 1, 0, 0, 0 };
		for (int i = 0; i < types.length; i++) {
			// The type string is the assertion message, so a failure names the group.
			assertEquals(types[i], viewTypes[i], adapter.getItemViewType(i));
			assertEquals(titles[i], text(adapter.getView(i, null, parent), R.id.vtxt_groupname));
		}
		adapter.setItems(Arrays.asList(group("albums"), group("artists")));
		// The artists row is built from the recycled albums row and must come back with no left
		// compound drawable on its group name.
		View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
		assertNull(((TextView) row.findViewById(R.id.vtxt_groupname)).getCompoundDrawables()[0]);
	}

	@Test
	public void groupRowsPassTapsOn() {
		TidalGroupAdapter adapter = new TidalGroupAdapter(context);
		List<BrowseItem> groups = Arrays.asList(group("albums"), group("tracks"));
		adapter.setItems(groups);
		adapter.setItemListener(new ItemSelectionListener() {
			public void onItemClick(int i, String type) { calls.add("item " + i + " " + type); }
			public void onMoreClick(BrowseItem b) { calls.add("more " + b.type); }
		});
		adapter.setGroupListener(new GroupSelectionListener() {
			public void onGroupItemClick(int i, String type) { calls.add("group " + i + " " + type); }
			public void onTracksLoaded(int i, List<TrackItem> list) { calls.add("tracks " + i + " " + list.get(i).title); }
			public void onGroupMoreClick(BrowseItem b) { calls.add("more " + b.type); }
		});
		// A type-0 group renders as a grid held in a GridViewHolder tag and a type-1 group as a
		// list in a ListViewHolder; the inner adapters are reached through those holders.
		View grid = adapter.getView(0, null, parent);
		grid.findViewById(R.id.vmore).performClick();
		GridViewHolder g = (GridViewHolder) grid.getTag();
		View cell = g.gridView.getAdapter().getView(0, null, g.gridView);
		assertEquals("Song", text(cell, R.id.vtitle));
		// A grid cell click reports its position together with the group's type.
		g.gridView.performItemClick(cell, 0, 0);

		View list = adapter.getView(1, null, parent);
		list.findViewById(R.id.vmore).performClick();
		ListViewHolder l = (ListViewHolder) list.getTag();
		View row = l.listView.getAdapter().getView(0, null, l.listView);
		assertEquals("3:05", text(row, R.id.vduration));
		row.findViewById(R.id.vmore).performClick();
		l.listView.performItemClick(row, 0, 0);
		// Expected order: group 0's more button, the grid cell, group 1's more button, the track
		// row's more button (which passes the position and the list), then the track row itself.
		// Both listeners log a more tap in the same way, so this string does not show which one
		// handled group 1's more tap.
		assertEquals("[more albums, item 0 albums, more tracks, tracks 0 Song, group 0 tracks]", calls.toString());
	}

	@Test
	public void tracksDescribeUserPlaylistsApart() {
		UserTrackItem mine = new UserTrackItem(), theirs = new UserTrackItem();
		mine.userType = "user";
		theirs.userType = "EDITORIAL";
		List<TrackItem> items = Arrays.asList(track(mine, "Mine", ""), track(theirs, "Theirs", ""),
				track(new TrackItem(), "Plain", ""));
		// Only the first item gets a track count, shown in mode 0 as 12 tracks.
		items.get(0).trackCount = 12;
		TracksAdapter adapter = new TracksAdapter(context);
		adapter.setModeAndItems(0, items);
		View row = adapter.getView(0, null, parent);
		assertEquals("Created by you", text(row, R.id.vdescription1));
		assertEquals("12 tracks", text(row, R.id.vtxt_tracks1));
		// The EDITORIAL item and a plain TrackItem with no userType both get the same Created by
		// text; rows 1 and 2 reuse row 0's view.
		assertEquals("Created by TIDAL", text(adapter.getView(1, row, parent), R.id.vdescription1));
		assertEquals("Created by TIDAL", text(adapter.getView(2, row, parent), R.id.vdescription1));
	}

	@Test
	public void tracksHighlightThePlayingOneAndPassMore() {
		List<TrackItem> items = Arrays.asList(track(new TrackItem(), "One", "X"), track(new TrackItem(), "Two", "X"));
		DeviceInfo device = new DeviceInfo();
		// The current track is a separate object whose fields match item Two, so the playing row
		// is matched by value and not by identity.
		device.playbackStatus.currentTrack = track(new TrackItem(), "Two", "X");
		WAApplication.instance.activeDevice = device;
		TracksAdapter adapter = new TracksAdapter(context);
		// Mode 3 fills the views whose ids end in 4.
		adapter.setModeAndItems(3, items);
		adapter.setListener((i, list) -> calls.add("more " + list.get(i).title));
		int playing = context.getResources().getColor(R.color.song_title_fg);
		View row = adapter.getView(1, null, parent);
		assertEquals(playing, ((TextView) row.findViewById(R.id.vtitle4)).getCurrentTextColor());
		row = adapter.getView(0, null, parent);
		assertNotEquals(playing, ((TextView) row.findViewById(R.id.vtitle4)).getCurrentTextColor());
		assertEquals(View.VISIBLE, row.findViewById(R.id.vbox4).getVisibility());
		row.findViewById(R.id.vmore4).performClick();
		assertEquals("[more One]", calls.toString());
		// With no active device, the adapter must still bind a row and pass on the more tap;
		// clearing the shared field here also leaves it null for later tests.
		WAApplication.instance.activeDevice = null;
		adapter.getView(1, row, parent).findViewById(R.id.vmore4).performClick();
		assertEquals("[more One, more Two]", calls.toString());
	}
}
