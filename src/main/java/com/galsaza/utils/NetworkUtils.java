package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.DeviceRegistry;

/**
 * What network the phone is on.
 */
public final class NetworkUtils {

	/**
	 * False when the phone's Wi-Fi is a speaker's own network (AP mode: the SSID of a speaker
	 * found), true otherwise.
	 */
	public static boolean isConnectedToRouter() {
		WifiManager wifi = (WifiManager) WAApplication.instance.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// getSSID wraps a UTF-8 name in quotes, so they are stripped before the name is compared
		// with a speaker's ssid.
		String ssid = WAApplication.stripQuotes(wifi.getConnectionInfo().getSSID());
		for (DeviceInfo device : DeviceRegistry.getInstance().getDevices()) {
			// Each found speaker's ssid must be non-null here. With no speakers found, the method
			// returns true.
			if (device.ssid.equals(ssid))
				return false;
		}
		return true;
	}
}
