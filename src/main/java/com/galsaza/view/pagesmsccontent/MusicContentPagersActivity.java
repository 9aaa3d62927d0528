package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.service.DeviceRegistry;
import com.galsaza.service.PlayerRegistry;
import com.galsaza.service.SpeakerClient;
import com.galsaza.view.dlg.DeviceSettingsMenu;
import com.galsaza.view.pagesmsccontent.amazonalexa.AlexaLogoutFragment;
import com.galsaza.view.pagesmsccontent.amazonalexa.AlexaReadyInfoFragment;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.newiheartradio.NActLoginIheartRadio;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * The main screen: the selected speaker's name with its buttons, three pages (0 the speakers
 * found, 1 Alexa, 2 My Music) and the frame R.id.vfrag they and their sub-pages go into.
 */
public class MusicContentPagersActivity extends FragmentActivity implements View.OnClickListener, Observer {
	/**
	 * Two back presses on the home page within this many milliseconds (2 s) leave the app.
	 */
	private static final long EXIT_INTERVAL = 2000;

	TextView nameView;
	DeviceListFragment homePage;
	/**
	 * -1 until onCreate shows page 0.
	 */
	int page = -1;
	/**
	 * 0 means no back press on the home page has been recorded.
	 */
	long lastBackTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_music_content_pagers);
		nameView = (TextView) findViewById(R.id.vdevice_name);
		for (int id : new int[] { R.id.vdevice_settings, R.id.vdevice_add, R.id.viheart, R.id.vpage_home,
				R.id.vpage_alexa, R.id.vpage_music })
			findViewById(id).setOnClickListener(this);
		DeviceManager.getInstance().addObserver(this);
		showPage(0);
		// Sets the name; the home list fills itself once its adapter exists.
		refreshPages();
	}

	@Override
	protected void onDestroy() {
		// The observer is removed before the activity is torn down.
		DeviceManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.vdevice_settings)
			showSettings(view);
		else if (id == R.id.vdevice_add) {
			// On a speaker's own network (AP mode) the link starts by searching that speaker.
			Intent intent = new Intent(this, LinkDeviceAddActivity.class);
			if (WAApplication.instance.apNetworkMode)
				intent.putExtra("LinkLoader", true);
			startActivity(intent);
		}
		else if (id == R.id.viheart)
			startActivity(new Intent(this, NActLoginIheartRadio.class));
		else if (id == R.id.vpage_home)
			showPage(0);
		else if (id == R.id.vpage_alexa)
			showPage(1);
		else if (id == R.id.vpage_music)
			showPage(2);
	}

	/** The selected speaker's settings menu; its problem report goes to the speaker's master. */
	void showSettings(View parent) {
		DeviceInfo device = WAApplication.instance.selectedDevice;
		if (device == null)
			return;
		// Any mode other than "slave", null included, counts as master.
		boolean isMaster = !"slave".equals(device.mode);
		DeviceSettingsMenu menu = new DeviceSettingsMenu(this);
		// For a slave the first target is its master, looked up by masterId, and the slave comes
		// second.
		menu.setLogTargets(isMaster ? device : DeviceRegistry.getInstance().getDevice(device.masterId),
				isMaster ? null : device, isMaster);
		menu.show(parent);
	}

	/** Shows page 0 (the speakers), 1 (Alexa) or 2 (My Music) in place of what R.id.vfrag shows. */
	public void showPage(int page) {
		this.page = page;
		// homePage is set only while page 0 shows, so refreshPages never refreshes a list that is
		// gone.
		homePage = null;
		if (page == 1) {
			showAlexaPage(WAApplication.instance.selectedDevice);
		} else if (page == 2) {
			PageFragmentUtils.switchFragment(this, R.id.vfrag, new MyMusicFragment());
		} else {
			homePage = new DeviceListFragment();
			PageFragmentUtils.switchFragment(this, R.id.vfrag, homePage);
		}
	}

	/** Asks the speaker whether it holds an Alexa sign-in: then the logout page, else the intro. */
	void showAlexaPage(final DeviceInfo device) {
		// With no speaker selected the intro shows without a device.
		if (device == null) {
			PageFragmentUtils.switchFragment(this, R.id.vfrag, new AlexaReadyInfoFragment());
			return;
		}
		SpeakerClient.send(device, "getStatus", null, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				// Stays empty when the body is not JSON or has no accessToken, which leads to the
				// intro.
				String token = "";
				try {
					token = new JSONObject(body).optString("accessToken");
				} catch (Exception e) {
				}
				if (token.length() > 0) {
					AlexaLogoutFragment logout = new AlexaLogoutFragment();
					logout.setDevice(device);
					showAlexaFragment(logout);
				} else {
					// No token is handled like a failed request: the intro page.
					onFailure(null);
				}
			}

			@Override
			public void onFailure(Throwable error) {
				AlexaReadyInfoFragment ready = new AlexaReadyInfoFragment();
				ready.setDevice(device);
				showAlexaFragment(ready);
			}
		});
	}

	void showAlexaFragment(android.support.v4.app.Fragment fragment) {
		// The answer can arrive after the user left the Alexa page or the screen; then it is
		// dropped.
		if (page == 1 && !isFinishing())
			PageFragmentUtils.switchFragment(this, R.id.vfrag, fragment);
	}

	/** Shows the selected speaker's name and the speakers found. */
	public void refreshPages() {
		DeviceInfo device = WAApplication.instance.selectedDevice;
		// With no speaker selected the no_device text shows.
		nameView.setText(device != null ? device.name : getString(R.string.no_device));
		if (homePage != null)
			homePage.refresh();
	}

	/** The speaker tapped on the home page becomes the one the app controls. */
	void selectDevice(DeviceInfo device) {
		// The tapped speaker becomes both the active and the selected device.
		WAApplication.instance.activeDevice = device;
		WAApplication.instance.selectedDevice = device;
		// The player service registered under the speaker's deviceId.
		WAApplication.instance.setListener(PlayerRegistry.getInstance().getService(device.deviceId));
		refreshPages();
	}

	/** The search found a change; it is told on the main looper. */
	@Override
	public void update(Observable observable, Object data) {
		// Only a null argument asks for a refresh; other notifications are ignored.
		if (data == null)
			refreshPages();
	}

	/** Back leaves a sub-page, then a page for the home page; twice within 2 s there leaves the app. */
	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else if (page != 0) {
			showPage(0);
		} else if (lastBackTime > 0 && SystemClock.uptimeMillis() - lastBackTime < EXIT_INTERVAL) {
			WAApplication.instance.release();
			WAApplication.instance.shutdown();
		} else {
			lastBackTime = SystemClock.uptimeMillis();
			WAApplication.instance.showToast(this, getString(R.string.app_exit_twice_clicked));
		}
	}
}
