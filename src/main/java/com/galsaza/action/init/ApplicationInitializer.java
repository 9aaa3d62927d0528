/*
 * Builds the UPnP stack's configuration. The name comes from the app_title string resource and the
 * version from the application's version name; every call returns a new Properties object.
 */
package com.galsaza.action.init;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;

import java.util.Properties;

/**
 * The UPnP stack's configuration: who the app is.
 */
public final class ApplicationInitializer {

	public static Properties createConfig(WAApplication application) {
		Properties config = new Properties();
		config.setProperty("name", application.getString(R.string.app_title));
		config.setProperty("version", application.getVersionName());
		return config;
	}
}
