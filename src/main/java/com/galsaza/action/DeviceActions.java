package com.galsaza.action;

/**
 * The app's speaker actions, each sent with SpeakerClient.
 */
public final class DeviceActions {

	private DeviceActions() {
	}

	/**
	 * Asks the speaker for its status, which the device keeps (its build date also in preferences,
	 * by device id); the answer or the failure reaches cb on the main thread.
	 */
	public static void getStatus(final com.galsaza.model.DeviceInfo device,
			final com.galsaza.action.status.StatusCallback cb) {
		com.galsaza.service.SpeakerClient.send(device, "getStatus", null,
				new com.galsaza.http.JsonResponseHandler() {
					@Override
					public void onSuccess(String body) {
						// Fields missing from the answer stay null and languageMask becomes 0;
						// only an unreadable body fails the parse.
						com.galsaza.model.DeviceStatus s = new com.galsaza.model.DeviceStatus();
						try {
							org.json.JSONObject o = new org.json.JSONObject(body);
							s.name = o.optString("name", null);
							s.ssid = o.optString("ssid", null);
							s.id = o.optString("id", null);
							s.lanIp = o.optString("lanIp", null);
							s.routerIp = o.optString("routerIp", null);
							s.firmware = o.optString("firmware", null);
							s.buildDate = o.optString("buildDate", null);
							s.buildNumber = o.optString("buildNumber", null);
							s.mac = o.optString("mac", null);
							s.wifiStrength = o.optString("wifiStrength", null);
							s.language = o.optString("language", null);
							s.passwordStatus = o.optString("passwordStatus", null);
							s.deviceMode = o.optString("deviceMode", null);
							s.languageMask = o.optInt("languageMask");
						} catch (org.json.JSONException e) {
							// A failed parse returns here, so device.status and the stored build
							// date keep their old values.
							cb.onFailure(e);
							return;
						}
						device.status = s;
						// The key is the trimmed id plus "BuildDate", e.g. " A1 " gives
						// "A1BuildDate"; commit writes it before cb hears of the status.
						com.galsaza.app.WAApplication.instance.getSharedPreferences("pf_builddate", 0).edit()
								.putString(device.id.trim() + "BuildDate", s.buildDate).commit();
						cb.onStatus(s);
					}

					@Override
					public void onFailure(Throwable error) {
						cb.onFailure(error);
					}
				});
	}

	/** Sets the speaker's prompt language, e.g. "en_us". */
	public static void setLanguage(com.galsaza.model.DeviceInfo device, String language) {
		// No callback is taken, so the caller never learns whether the speaker accepted the
		// language.
		com.galsaza.service.SpeakerClient.send(device, "setLanguage",
				java.util.Collections.singletonMap("language", language),
				new com.galsaza.http.JsonResponseHandler());
	}

	/**
	 * Asks the speaker what it plays; PlayInfo.time gets the speaker's time "HH:mm:ss", the
	 * alarm's clock.
	 */
	public static void loadPlaylistInfo(com.galsaza.model.DeviceInfo device, final ActionCallback cb) {
		com.galsaza.service.SpeakerClient.send(device, "getPlayInfo", null,
				new com.galsaza.http.JsonResponseHandler() {
					@Override
					public void onSuccess(String body) {
						com.galsaza.model.PlayInfo info = new com.galsaza.model.PlayInfo();
						try {
							// An answer without "time" goes to onFailed, like a failed request.
							info.time = new org.json.JSONObject(body).getString("time");
						} catch (org.json.JSONException e) {
							cb.onFailed();
							return;
						}
						cb.onSuccess(info);
					}

					@Override
					public void onFailure(Throwable error) {
						cb.onFailed();
					}
				});
	}
}
