/*
 * Reacts to the broadcasts WAApplication registers it for. On a connectivity change it reads the
 * Wi-Fi state, updates the application's access-point flag and rebroadcasts a connected or
 * disconnected intent. On the restart action it tears down all devices through
 * WAApplication.releaseDevices.
 */
package com.galsaza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galsaza.utils.NetworkUtils;

final class ConnectivityReceiver extends BroadcastReceiver {
	final WAApplication application;

	@Override
	public final synchronized void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Only the Wi-Fi network's state is read, and states other than connected or disconnected,
		// such as connecting, send nothing.
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State state = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

			if (state == NetworkInfo.State.CONNECTED) {
				boolean oldValue = WAApplication.instance.apNetworkMode;
				// apNetworkMode becomes the inverse of NetworkUtils.isConnectedToRouter, written
				// through the static instance.
				boolean newValue = !NetworkUtils.isConnectedToRouter();
				if (newValue != oldValue)
					WAApplication.instance.apNetworkMode = newValue;
				application.sendBroadcast(new Intent("wifi  connected"));
				WAApplication.instance.wifiConnected = true;
			} else if (state == NetworkInfo.State.DISCONNECTED) {
				application.sendBroadcast(new Intent("wifi disconnected"));
			}
		}

		// The action is tested again even after a connectivity match, so this chain runs
		// independently of the first test.
		if (action.equals(WAApplication.ACTION_LOAD_AUDIO_IMAGES)) {

		} else if (action.equals(WAApplication.ACTION_RESEARCH_LOAD_AUDIO_IMAGES)) {

		} else if (action.equals(WAApplication.ACTION_RESTART_UPNP_SERVICE)) {
			WAApplication.releaseDevices();
		}
	}

	ConnectivityReceiver(WAApplication application) {
		super();
		this.application = application;
	}
}
