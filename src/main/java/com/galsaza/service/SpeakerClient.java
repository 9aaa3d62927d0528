package com.galsaza.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.loopj.android.http.RequestParams;

/**
 * Sends the app's commands to a speaker over HTTP: http://lanIp/httpapi/command?params. Answers are
 * JSON text.
 */
public final class SpeakerClient {

	private SpeakerClient() {
	}

	public static String url(String lanIp, String command) {
		return "http://" + lanIp + "/httpapi/" + command;
	}

	/** Sends a command through the app's HTTP client; the answer's body reaches the handler. */
	public static void send(DeviceInfo device, String command, Map<String, String> params,
			JsonResponseHandler handler) {
		send(device.lanIp, command, params, handler);
	}

	public static void send(String lanIp, String command, Map<String, String> params,
			JsonResponseHandler handler) {
		// With no params map, no RequestParams is built at all, rather than an empty one.
		WAApplication.instance.httpClient.get(url(lanIp, command),
				params == null ? null : new RequestParams(params), handler);
	}

	/**
	 * Sends a command and waits for the answer, off the UI thread; null when the speaker does not
	 * answer or the answer is not JSON.
	 */
	public static JSONObject query(String lanIp, String command, Map<String, String> params) {
		try {
			StringBuilder query = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// The first pair opens the query with "?" and later ones join with "&". Keys
					// and values are UTF-8 URL-encoded, so {q=a b} gives "?q=a+b". A null key or
					// value throws, and the method then returns null.
					query.append(query.length() == 0 ? "?" : "&")
							.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url(lanIp, command) + query)
					.openConnection();
			// These cap the wait at 3 s to connect and 5 s between reads, so a silent speaker
			// yields null rather than holding the thread.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(5000);
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				return new JSONObject(out.toString("UTF-8"));
			} finally {
				// This runs after the body is read and also on failure, so every call releases its
				// connection.
				conn.disconnect();
			}
		} catch (Exception e) {
			// Any failure ends here as null: a bad address, a timeout, an HTTP error status or a
			// body that is not a JSON object.
			return null;
		}
	}
}
