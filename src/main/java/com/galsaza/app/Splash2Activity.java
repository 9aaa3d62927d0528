/*
 * Splash screen that shows a trimmed version name and warns when Wi-Fi is not connected. It also
 * stores the status bar height and screen size on the application instance. After 500 ms it hands
 * off to SplashLaunchTask, which opens the main content screen and finishes this one. onDestroy
 * cancels that pending hand-off.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import config.AppConfig;

import com.resource.ResourceLoader;
import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.floatingwindow.FloatingWindowService;

public class Splash2Activity extends Activity {

	Context activityContext;
	private TextView versionView;
	private Handler handler = new Handler();
	private Button searchButton = null;
	private ImageView logoView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
		activityContext = this;
		if (AppConfig.internalBuild)
			FloatingWindowService.setVisible(false);

		versionView = (TextView) findViewById(R.id.vapp_version);
		searchButton = (Button) findViewById(R.id.vsplash_search);
		logoView = (ImageView) findViewById(R.id.vsplash_logo);

		String ver = WAApplication.instance.getVersionName();
		int idx = ver.lastIndexOf(".");
		ver = ver.substring(0, idx);
		idx = ver.lastIndexOf(".");
		if (idx != -1) {
			String lastSegment = ver.substring(idx + 1);
			if (lastSegment != null && lastSegment.length() == 6) {
				ver = ver.substring(0, idx);
			}
		}
		versionView.setText(ver);

		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (state != NetworkInfo.State.CONNECTED) {
			WAApplication.instance.showToast(this, getString(R.string.dev_make_wifi_connected));
		}

		// get status bar height
		Rect frame = new Rect();
		// The top edge of the visible display frame is taken as the status bar height.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		WAApplication.instance.statusBarHeight = frame.top;
		// get screen width , height
		WAApplication.instance.screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		WAApplication.instance.screenHeight = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();

		searchButton.setVisibility(View.GONE);

		handler.postDelayed(new SplashLaunchTask(this), 500);

		// The logo is looked up by name, and the image set by the layout stays when the lookup
		// returns null.
		Drawable d =  ResourceLoader.loadDrawable("icon_easylink_logo");
		if (d != null) {
			logoView.setImageDrawable( d);
		}
	}

	@Override
	public void onDestroy() {
		// Removing all callbacks drops the delayed SplashLaunchTask if the activity is destroyed
		// within the half second, so the next screen is not started from a dead activity.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back opens the home screen without calling the superclass, and the method still returns
		// false for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}
}
