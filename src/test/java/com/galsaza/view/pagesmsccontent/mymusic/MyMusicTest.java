package com.galsaza.view.pagesmsccontent.mymusic;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.PlaylistSource;
import com.galsaza.action.PresetSource;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuType;
import com.galsaza.model.MusicItem;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.service.SpeakerService;
import com.galsaza.utils.mcu.NIOUartClient;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.local.MusicSelectFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The My Music menu on page 2 of the main screen, with the speaker stand-in's USB listing. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {
	StandInHosts hosts;
	DeviceInfo device = new DeviceInfo();
	MusicContentPagersActivity activity;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own hosts. The device has USB and the host's address, so the menu
		// asks the speaker for its USB list. The recent list is shared and is emptied first.
		hosts = new StandInHosts();
		device.lanIp = hosts.address();
		device.hasUsb = true;
		WAApplication.instance.activeDevice = device;
		WAApplication.instance.setListener(new SpeakerService(device));
		DeviceManager.getInstance().getRecentList().clear();
	}

	@After
	public void tearDown() {
		hosts.stop();
	}

	MyMusicFragment open() throws Exception {
		activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
		activity.showPage(2);
		shadowOf(Looper.getMainLooper()).idle();
		return (MyMusicFragment) top();
	}

	/**
	 * popBackStack and other fragment transactions apply only when the main looper runs, so this
	 * idles before reading the top fragment.
	 */
	Object top() {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
	}

	static List<MenuType> types(MyMusicFragment f) {
		List<MenuType> types = new ArrayList<MenuType>();
		for (MenuItem item : f.menuItems)
			types.add(item.type);
		return types;
	}

	static int folderEntries(MyMusicFragment f) {
		int n = 0;
		for (MenuItem item : f.menuItems)
			n += item.type == MenuType.ALL_SONGS ? 1 : 0;
		return n;
	}

	@Test
	public void menuShowsCountsAndIsRebuiltOnEvents() throws Exception {
		new PresetSource().addFolder("Rock");
		new PlaylistSource().addSong("Rock", "/music/a.mp3");
		MusicItem played = new MusicItem();
		played.name = "Song A";
		DeviceManager.getInstance().getRecentList().add(played);
		final MyMusicFragment f = open();
		assertEquals(f.menuItems.size(), f.listView.getAdapter().getCount());
		// Rows used below by index: 1 USB, 2 UPNP, 3 its MORE, 4 the folder, 5 ALBUMS, 7 RECENT.
		assertEquals("[PHONE, USB, UPNP, MORE, ALL_SONGS, ALBUMS, MORE, RECENT, MORE]", types(f).toString());
		final MenuItem usb = f.menuItems.get(1);
		// The speaker's usbFiles holds "Track 01.mp3,Track 02.mp3", so the USB row reaches count 2
		// once its list arrives.
		waitFor(() -> usb.count == 2);
		assertTrue(usb.enabled);
		assertEquals("USBDiskQueue", ((MusicItem) usb.musicItems.get(0)).source);
		assertFalse(f.menuItems.get(2).enabled); // no media server found
		assertEquals("Rock", f.menuItems.get(4).title);
		assertEquals(1, f.menuItems.get(4).count);
		assertEquals(1, f.menuItems.get(5).count);
		assertEquals(1, f.menuItems.get(7).count);
		TextView moreCount = (TextView) f.listView.getAdapter().getView(3, null, f.listView).findViewById(R.id.vcount);
		assertEquals("", moreCount.getText().toString()); // a "more" row has no count

		new PresetSource().addFolder("Jazz");
		// The notification rebuilds the menu from the store, which now holds Rock and Jazz, giving
		// two folder entries.
		DeviceManager.getInstance().notifySongsChanged();
		waitFor(() -> folderEntries(f) == 2);
	}

	@Test
	public void usbItemTappedPlaysOnTheSpeakerAndIsRecentlyPlayed() throws Exception {
		hosts.pointSettings();
		WAApplication.instance.deviceService.refresh();
		final MyMusicFragment f = open();
		waitFor(() -> f.menuItems.get(1).count == 2);
		f.listView.performItemClick(null, 1, 1);
		ListView items = (ListView) ((ItemListFragment) top()).getView().findViewById(R.id.vlist);
		// Row 0 is Track 01. The speaker keeps the title and source the play command sends.
		items.performItemClick(null, 0, 0);
		waitFor(() -> DeviceManager.getInstance().getRecentList().size() == 1);
		assertEquals("Track 01", hosts.speaker.state.get("title"));
		assertEquals("USBDiskQueue", hosts.speaker.state.get("source"));
		activity.getSupportFragmentManager().popBackStack();
		assertSame(f, top());
		int recentRow = types(f).indexOf(MenuType.RECENT);
		assertEquals(1, f.menuItems.get(recentRow).count);
		f.listView.performItemClick(null, recentRow, recentRow);
		ListView recent = ((RecentlyPlayedFragment) top()).listView;
		assertEquals("Track 01", recent.getAdapter().getItem(0));

		// The speaker reports back what play stored, so a status refresh makes Track 01 the
		// current track.
		DeviceManager.getInstance().getCurrentDevice().refresh();
		waitFor(() -> "Track 01".equals(WAApplication.instance.activeDevice.playbackStatus.currentTrack.title));
	}

	@Test
	public void usbRetriesFiveTimesOffTheUiThenIsDisabled() throws Exception {
		hosts.stop(); // the speaker does not answer
		final MyMusicFragment f = open();
		final MenuItem usb = f.menuItems.get(1);
		// The main looper keeps running while each retry waits its second.
		final long[] last = { System.nanoTime(), 0 };
		// waitFor calls this repeatedly. last[0] is the previous call's time and last[1] the
		// longest gap between two calls, which must stay under 1 s (1e9 ns) while the five retries
		// run.
		waitFor(() -> {
			last[1] = Math.max(last[1], System.nanoTime() - last[0]);
			last[0] = System.nanoTime();
			return f.retryCount == 5 && !usb.enabled && usb.count == 0;
		});
		assertTrue(last[1] < 1000000000L);
	}

	@Test
	public void songSourceWinsOverUsbAndTf() throws Exception {
		WAApplication.instance.setListener(null);
		device.hasTf = true;
		device.usbModel = "AXX+USB+001";
		device.tfModel = "x" + NIOUartClient.tfCardFlag;
		MyMusicFragment f = open();
		// With both USB and TF present and no song source, row 1 is TF. The song source then
		// decides: "songlist-local" gives USB and "songlist-local_tf" gives TF.
		assertEquals(MenuType.TF, f.menuItems.get(1).type); // TF checked second
		device.songSource.name = "songlist-local";
		f.refreshMenu();
		assertEquals(MenuType.USB, f.menuItems.get(1).type);
		device.songSource.name = "songlist-local_tf";
		f.refreshMenu();
		assertEquals(MenuType.TF, f.menuItems.get(1).type);
	}

	@Test
	public void oneOrTwoFoldersGetEntriesThreeGetNone() throws Exception {
		WAApplication.instance.setListener(null);
		MyMusicFragment f = open();
		// Worked: one stored folder gives 1 entry, two give 2, and a third leaves none.
		int[] expected = { 1, 2, 0 };
		for (int i = 0; i < 3; i++) {
			new PresetSource().addFolder("F" + i);
			f.refreshMenu();
			assertEquals(expected[i], folderEntries(f));
		}
	}

	@Test
	public void eachEntryOpensItsPageAndBackReturns() throws Exception {
		new PresetSource().addFolder("Rock");
		MyMusicFragment f = open();
		final MenuItem usb = f.menuItems.get(1);
		waitFor(() -> usb.count == 2);
		// The page each row opens, by index. A null means no page opens: row 2 is UPnP with no
		// server, and row 6 starts an activity, which is checked after the loop.
		Class<?>[] pages = { MusicSelectFragment.class, ItemListFragment.class, null, MusicSelectFragment.class,
				FolderFragment.class, SongListFragment.class, null, RecentlyPlayedFragment.class };
		for (int i = 0; i < pages.length; i++) {
			if (i != 6)
				f.listView.performItemClick(null, i, i);
			if (pages[i] == null)
				continue;
			assertEquals(pages[i], top().getClass());
			activity.getSupportFragmentManager().popBackStack();
			assertSame(f, top());
		}
		assertSame(f, top()); // UPnP without servers opens nothing
		f.listView.performItemClick(null, 6, 6);
		assertEquals(TabAdd2PlayListMgtActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Row 8, the MORE under RECENT, starts the recent-list activity.
		f.listView.performItemClick(null, 8, 8);
		assertEquals(TabMusicRecentlyMgtActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		f.menuItems.get(4).title = ""; // a folder entry without a name opens nothing
		f.listView.performItemClick(null, 4, 4);
		assertSame(f, top());
	}
}
