package com.galsaza.hosts;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for iHeartRadio's API (a sign-in service: plain stand-in): one account, its favorites
 * and the stations it may add kept in memory, at the paths the app builds under /iheart.
 */
public class IHeartHost implements HttpHandler {

	public static final String USER = "listener@example.com";
	/** "radio123" as the app obscures it. */
	public static final String PASSWORD = "EEDHGYCBIMAXGLGX";
	static final String PROFILE = "1001", SESSION = "session-1001";

	/** The stations, by "type/id". */
	public final Map<String, String> stations = new LinkedHashMap<String, String>();
	public final Map<String, String> favorites = new LinkedHashMap<String, String>();
	/** When set, the next stream call answers this text instead. */
	public volatile String streamAnswer;

	public IHeartHost() {
		stations.put("LR/1469", "{\"id\":\"1469\",\"type\":\"LR\",\"name\":\"Z100\",\"stationType\":\"null\"}");
		stations.put("CR/7001", "{\"id\":\"7001\",\"type\":\"CR\",\"name\":\"Coldplay Radio\",\"artistName\":\"Coldplay\","
				+ "\"stationType\":\"ARTIST\",\"artistSeed\":\"42\"}");
		favorites.put("LR/1469", stations.get("LR/1469"));
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/iheart".length());
		Map<String, String> p = StandInHosts.params(ex, StandInHosts.body(ex));
		String favorites = "/v2/profiles/" + PROFILE + "/favorites";
		if (path.equals("/v1/bootstrap")) {
			StandInHosts.reply(ex, 200, "{\"clientInstanceId\":\"client-1\",\"duration\":\"86400\"}");
		} else if (path.equals("/v1/account/login")) {
			if (USER.equals(p.get("userName")) && PASSWORD.equals(p.get("password"))) {
				StandInHosts.reply(ex, 200, "{\"profileId\":\"" + PROFILE + "\",\"sessionId\":\"" + SESSION + "\"}");
			} else {
				StandInHosts.reply(ex, 401, "{\"error\":\"wrong account or password\"}");
			}
		} else if (!SESSION.equals(p.get("X-Session-Id")) && !SESSION.equals(p.get("sessionId"))) {
			StandInHosts.reply(ex, 401, "{\"error\":\"not signed in\"}");
		} else if (path.equals("/v1/subscription/getStreamUrl")) {
			String answer = streamAnswer;
			streamAnswer = null;
			StandInHosts.reply(ex, 200, answer != null ? answer : "{\"hourSkipsRemaining\":6,\"daySkipsRemaining\":12}");
		} else if (path.equals(favorites)) {
			StandInHosts.reply(ex, 200, "{\"values\":[" + String.join(",", this.favorites.values()) + "]}");
		} else if (path.startsWith(favorites + "/") && stations.containsKey(path.substring(favorites.length() + 1))) {
			String key = path.substring(favorites.length() + 1);
			if (ex.getRequestMethod().equals("DELETE")) {
				this.favorites.remove(key);
			} else {
				this.favorites.put(key, stations.get(key));
			}
			StandInHosts.reply(ex, 200, "{}");
		} else {
			StandInHosts.reply(ex, 404, "{}");
		}
	}
}
