/*
 * Shows the My Music menu: phone, USB or TF storage, optional UPnP servers, the user's folders,
 * all songs and recently played, each with a count. refreshMenu builds the list on resume and when
 * a local music bars event arrives. update only patches the UPnP count when servers change, and it
 * posts adapter work through mainHandler. Storage contents come from an asynchronous USB queue
 * request. Its UsbFileQueryCallback fills the storage entry, retries on failure using retryCount
 * and maxRetries, and posts back through mainHandler. The views must exist before refreshMenu
 * runs, because it refreshes the adapter created in initViews.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.MediaAction;
import com.galsaza.action.PlaylistSource;
import com.galsaza.action.PresetSource;
import com.galsaza.adapter.MenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuType;
import com.galsaza.model.UpnpDeviceManager;
import com.galsaza.model.events.DeviceEvent;
import com.galsaza.model.events.EventType;
import com.galsaza.service.ServiceListener;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.mcu.NIOUartClient;
import com.galsaza.view.dlg.AliasEditDialog;
import com.galsaza.view.pagesmsccontent.BaseMusicFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public final class MyMusicFragment extends BaseMusicFragment {

	/**
	 * Shared by every instance and bound to the looper of the thread that initializes the class;
	 * update and UsbFileQueryCallback post their Runnables through it.
	 */
	static Handler mainHandler = new Handler();

	View rootView;

	ListView listView;

	Button backButton;
	Button moreButton;
	TextView titleView;
	/**
	 * The same list object is handed to MenuAdapter in initViews, so changes here are what the
	 * adapter shows.
	 */
	List<MenuItem> menuItems = new ArrayList();

	AliasEditDialog aliasDialog;
	MediaAction mediaAction;
	/**
	 * Supplies the per-folder song counts in refreshMenu.
	 */
	PresetSource songCountAction;
	/**
	 * Its getCount fills the recently played entry's count.
	 */
	PlaylistSource playCountAction;
	MenuAdapter adapter = null;
	private Resources resources = null;
	/** Failed USB queries in a row after which UsbFileQueryCallback stops asking. */
	final int maxRetries = 5;

	/**
	 * Counts consecutive failed USB queries; UsbFileQueryCallback adds one on each error and sets
	 * it back to 0 on success.
	 */
	int retryCount = 0;

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		// Inflated with no parent, so no layout params from the container are applied to the root.
		this.rootView = paramLayoutInflater.inflate(R.layout.frag_menu_mymusic_bar, null);
		// initViews must run first, because it loads the resources and the adapter that
		// bindListeners and the background line use.
		initViews();
		bindListeners();
		((RelativeLayout) this.rootView.findViewById(R.id.vcontent)).setBackgroundColor(this.resources.getColor(R.color.content_bg));
		return this.rootView;
	}

	@Override
	public final void refreshBackground() {
		((RelativeLayout) this.rootView.findViewById(R.id.vcontent)).setBackgroundColor(this.resources.getColor(R.color.content_bg));
	}

	/**
	 * Rebuilds menuItems from scratch; the adapter holds the same list object, so it is cleared
	 * and filled again rather than replaced. Synchronized with update, which reads the list off
	 * the main thread.
	 */
	final synchronized void refreshMenu() {
		// Every entry is built fresh on each call; only the ones chosen below are added.
		String str1 = this.resources.getString(R.string.my_music_phone);
		MenuItem phoneItem = new MenuItem(MenuType.PHONE, str1, R.drawable.icon_mymusic_phone,
				"icon_mymusic_phone");
		String str2 = this.resources.getString(R.string.my_music_udisk);
		MenuItem storageItem = new MenuItem(MenuType.USB, str2, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
		String str3 = this.resources.getString(R.string.title_upnp_server);
		MenuItem upnpItem = new MenuItem(MenuType.UPNP, str3, R.drawable.icon_mymusic_wlan, "icon_mymusic_wlan");
		MenuItem addSongsItem = new MenuItem(MenuType.MORE, "", R.drawable.icon_local_more_n, "icon_local_more_n");
		String str4 = this.resources.getString(R.string.my_music_allsongs);
		MenuItem firstFolderItem = new MenuItem(MenuType.ALL_SONGS, str4, R.drawable.icon_mymusic_define_song,
				"icon_mymusic_define_song");
		String str5 = this.resources.getString(R.string.my_music_allsongs);
		MenuItem secondFolderItem = new MenuItem(MenuType.ALL_SONGS, str5, R.drawable.icon_mymusic_define_song,
				"icon_mymusic_define_song");
		String str6 = this.resources.getString(R.string.my_music_allsongs);
		MenuItem allSongsItem = new MenuItem(MenuType.ALBUMS, str6, R.drawable.icon_mymusic_define_song,
				"icon_mymusic_define_song");
		MenuItem manageFoldersItem = new MenuItem(MenuType.MORE, "", R.drawable.icon_local_more_n, "icon_local_more_n");
		String str7 = this.resources.getString(R.string.my_music_recently_played);
		MenuItem recentItem = new MenuItem(MenuType.RECENT, str7, R.drawable.icon_mymusic_lastplayed,
				"icon_mymusic_lastplayed");
		MenuItem manageRecentItem = new MenuItem(MenuType.MORE, "", R.drawable.icon_local_more_n, "icon_local_more_n");
		// The clear and the refill both happen inside this one synchronized call, so update never
		// sees a half-built list.
		this.menuItems.clear();
		this.menuItems.add(phoneItem);

		// With no active device, the default USB entry is added as built and no storage query is
		// sent.
		DeviceInfo deviceInfo = WAApplication.instance.activeDevice;
		if (deviceInfo != null) {
			// Choose the USB or TF card entry from what the device reports
			// When both USB and TF are present, a matching TF model beats the USB one because it
			// is checked second.
			if ((deviceInfo.hasUsb) && (deviceInfo.hasTf)) {
				if (deviceInfo.usbModel.contains("AXX+USB+001")) {
					storageItem = new MenuItem(MenuType.USB, this.resources.getString(R.string.my_music_udisk),
							R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
					storageItem.enabled = true;
				}
				if (deviceInfo.tfModel.contains(NIOUartClient.tfCardFlag)) {
					storageItem = new MenuItem(MenuType.TF, getString(R.string.my_music_udisk_r), R.drawable.icon_mymusic_tf,
							"icon_mymusic_tf");
					storageItem.enabled = true;
				}
			} else if ((deviceInfo.hasUsb) && (!deviceInfo.hasTf)) {
				storageItem = new MenuItem(MenuType.USB, str2, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
				storageItem.enabled = true;
			} else if ((!deviceInfo.hasUsb) && (deviceInfo.hasTf)) {
				storageItem = new MenuItem(MenuType.TF, getString(R.string.my_music_udisk_r), R.drawable.icon_mymusic_tf,
						"icon_mymusic_tf");
				storageItem.enabled = true;
			} else {
				// With neither USB nor TF, the default USB entry is kept but disabled.
				storageItem.enabled = false;
			}
			// The device's current song source overrides the hasUsb/hasTf choice. For example, a
			// TF-only device whose source is songlist-local still shows an enabled USB entry.
			if (deviceInfo.songSource.getName().equalsIgnoreCase("songlist-local")) {
				storageItem = new MenuItem(MenuType.USB, this.resources.getString(R.string.my_music_udisk),
						R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
				storageItem.enabled = true;
			}
			if (deviceInfo.songSource.getName().equalsIgnoreCase("songlist-local_tf")) {
				storageItem = new MenuItem(MenuType.TF, this.resources.getString(R.string.my_music_udisk_r),
						R.drawable.icon_mymusic_tf, "icon_mymusic_tf");
				storageItem.enabled = true;
			}
			// The -1 stays until UsbFileQueryCallback writes the real size; while it holds,
			// onOpenItem opens nothing for this entry.
			storageItem.count = -1;
		}

		this.menuItems.add(storageItem);
		if (!AppConfig.hideUpnp) {
			this.menuItems.add(upnpItem);
		}
		addSongsItem.enabled = true;
		this.menuItems.add(addSongsItem);
		List<String> localList = this.mediaAction.getFolderNames();
		// Only one or two folders get their own rows; with zero, or with three or more folders, no
		// folder row is added.
		if (localList.size() == 1) {
			String folderName = localList.get(0);
			firstFolderItem.title = folderName;
			firstFolderItem.count = this.songCountAction.getSongCount(folderName);
			firstFolderItem.enabled = true;
			this.menuItems.add(firstFolderItem);
		} else if (localList.size() == 2) {
			firstFolderItem.title = localList.get(0);
			secondFolderItem.title = localList.get(1);
			firstFolderItem.count = this.songCountAction.getSongCount(firstFolderItem.title);
			secondFolderItem.count = this.songCountAction.getSongCount(secondFolderItem.title);
			firstFolderItem.enabled = true;
			secondFolderItem.enabled = true;
			this.menuItems.add(firstFolderItem);
			this.menuItems.add(secondFolderItem);
		}
		allSongsItem.enabled = true;
		manageFoldersItem.enabled = true;
		this.menuItems.add(allSongsItem);
		this.menuItems.add(manageFoldersItem);
		recentItem.enabled = true;
		manageRecentItem.enabled = true;
		this.menuItems.add(recentItem);
		this.menuItems.add(manageRecentItem);
		phoneItem.count = org.a.a.i.b();
		phoneItem.enabled = true;
		// Counts are set after the items are in the list; this works because the list holds these
		// same objects.
		allSongsItem.count = this.mediaAction.getAllSongs().size();
		recentItem.count = this.playCountAction.getCount();
		if (!AppConfig.hideUpnp) {
			upnpItem.count = UpnpDeviceManager.getInstance().getServerCount();
			// With zero servers the UPnP row stays in the list but is disabled.
			if (upnpItem.count == 0)
				upnpItem.enabled = false;
			else {
				upnpItem.enabled = true;
			}
		}
		this.adapter.refresh();
		// The USB/TF listing is asked for only after the adapter refresh, and only when the device
		// reports storage; the reply updates storageItem later.
		if ((deviceInfo != null) && ((deviceInfo.hasUsb) || (deviceInfo.hasTf))) {
			ServiceListener localServiceListener = WAApplication.instance.getListener();
			if (localServiceListener != null)
				localServiceListener.browseUsbQueue(new UsbFileQueryCallback(this, storageItem));
		}
	}

	@Override
	public final synchronized void update(Observable paramObservable, Object paramObject) {
		super.update(paramObservable, paramObject);
		if ((paramObject instanceof DeviceEvent)) {
			if (((DeviceEvent) paramObject).getType() == EventType.TYPE_MDS_CHANGED) {
				try {
					// An event can arrive before initViews has created the adapter; in that case
					// there is nothing to patch.
					if (this.adapter == null) {
						return;
					}
					Iterator localIterator = this.adapter.getItems().iterator();
					while (true) {
						if (!localIterator.hasNext()) {
							break;
						}
						MenuItem localMenuItem = (MenuItem) localIterator.next();
						// Only the first UPNP entry is updated. If none exists, for example
						// because AppConfig.hideUpnp left it out, no refresh is posted.
						if (localMenuItem.type != MenuType.UPNP)
							continue;
						localMenuItem.count = UpnpDeviceManager.getInstance().getServerCount();
						mainHandler.post(new RefreshAdapterRunnable(this));
						break;
					}

				} catch (Exception localException) {
					localException.printStackTrace();
				}
			} else if (((DeviceEvent) paramObject).getType() == EventType.TYPE_LOC_MUSIC_BARS)
				mainHandler.post(new RebuildMenuRunnable(this));

			return;
		}
	}

	/**
	 * Inside MusicContentPagersActivity, back shows page 0; in any other host it finishes the
	 * activity. The fragment must be attached, since getActivity() is used without a null check.
	 */
	static void navigateBack(MyMusicFragment paramMyMusicFragment) {
		if (paramMyMusicFragment.getActivity() instanceof MusicContentPagersActivity) {
			((MusicContentPagersActivity) paramMyMusicFragment.getActivity()).showPage(0);
		} else {
			paramMyMusicFragment.getActivity().finish();
		}
	}

	/**
	 * UsbFileQueryCallback calls this to retry. When the service listener is null nothing is sent,
	 * and the retry loop ends there.
	 */
	static void requestUsbQueue(MyMusicFragment paramMyMusicFragment, MenuItem paramMenuItem) {
		ServiceListener localServiceListener = WAApplication.instance.getListener();
		if (localServiceListener != null)
			localServiceListener.browseUsbQueue(new UsbFileQueryCallback(paramMyMusicFragment, paramMenuItem));
	}

	/**
	 * Always returns 0; UsbFileQueryCallback.onSuccess calls it before handling a reply.
	 */
	static int resetRetryCount(MyMusicFragment paramMyMusicFragment) {
		paramMyMusicFragment.retryCount = 0;
		return 0;
	}

	@Override
	public final void initViews() {
		this.resources = WAApplication.instance.getResources();
		this.listView = ((ListView) this.rootView.findViewById(R.id.vlist));
		this.titleView = ((TextView) this.rootView.findViewById(R.id.vtitle));
		this.backButton = ((Button) this.rootView.findViewById(R.id.vback));
		this.moreButton = ((Button) this.rootView.findViewById(R.id.vmore));
		this.titleView.setText(getString(R.string.title_mymusic).toUpperCase());
		this.aliasDialog = new AliasEditDialog(getActivity());
		this.backButton.setBackgroundResource(0);
		this.moreButton.setText(R.string.my_music_edit);
		// The edit button gets its label but stays invisible, so it still takes up its layout
		// space.
		this.moreButton.setVisibility(View.INVISIBLE);
		this.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
		// The adapter wraps menuItems itself, so refreshMenu's clear and refill reach it without
		// creating a new adapter.
		this.adapter = new MenuAdapter(getActivity(), this.menuItems);
		this.listView.setAdapter(this.adapter);
	}

	@Override
	public final void bindListeners() {
		this.backButton.setOnClickListener(new BackButtonClickListener(this));
		this.listView.setOnItemClickListener(new MyMusicItemClickListener(this));
		// The byte argument selects MyMusicActionListener's package-level constructor.
		this.adapter.setListener(new MyMusicActionListener(this, (byte) 0));
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The three sources are created here, before onResume calls refreshMenu, which depends on
		// them.
		this.mediaAction = new MediaAction();
		this.playCountAction = new PlaylistSource();
		this.songCountAction = new PresetSource();
		// Requests READ_EXTERNAL_STORAGE with request code 10 when it is not yet granted. The
		// result handler only passes the answer to super, so granting it does not rebuild the
		// menu.
		if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 10);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		ViewUtils.release(this.getActivity());
	}

	@Override
	public final void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt) {
		super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Each return to the fragment rebuilds the menu and, when the device has storage, sends a
		// new USB query.
		refreshMenu();
	}

	@Override
	public final void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
	}
}
