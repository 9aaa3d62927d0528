package com.galsaza.hosts;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for a Wi-Fi speaker (a device, not rebuilt): answers the app's commands at
 * /httpapi/command from the state it keeps, so what is set reads back. A command "setX" stores its
 * parameters; "getStatus" and any other "getX" answer the whole state; the commands below that
 * need more have their own case.
 */
public class SpeakerHost implements HttpHandler {

	public final Map<String, String> state = new ConcurrentHashMap<String, String>();

	public SpeakerHost() {
		state.put("id", "SPK-0001");
		state.put("deviceId", "SPK-0001");
		state.put("name", "Living Room");
		state.put("ssid", "Speaker_0001");
		state.put("firmware", "4.2.8020");
		state.put("mode", "master");
		state.put("masterId", "");
		state.put("routerIp", "192.168.1.1");
		state.put("hasUsb", "1");
		state.put("hasTf", "0");
		state.put("usbModel", "AXX+USB+001");
		state.put("tfModel", "");
		state.put("songSource", "");
		state.put("volume", "30");
		state.put("connection", "0");
		state.put("usbFiles", "Track 01.mp3,Track 02.mp3");
		state.put("language", "en_us");
		state.put("passwordStatus", "0");
		state.put("wifiStrength", "-60");
		state.put("mac", "00:22:6C:00:00:01");
		state.put("buildNumber", "8020");
		state.put("buildDate", "2016-05-12");
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String command = ex.getRequestURI().getPath().substring("/httpapi/".length());
		String answer = answer(command, StandInHosts.params(ex, StandInHosts.body(ex)));
		if (answer == null) {
			StandInHosts.reply(ex, 404, "{\"result\":\"unknown command\"}");
		} else {
			StandInHosts.reply(ex, 200, answer);
		}
	}

	String answer(String command, Map<String, String> p) {
		switch (command) {
		// commands that need more than the state go here, one case each
		case "getUsbList": // the songs on its USB disk, by name
			return files("", "{\"name\":", ".mp3", ",\"description\":\"USB\"}");
		case "connectWifi": // the Wi-Fi link: takes SSID and password and answers with its id; state "refuseLink" "1" refuses
			if ("1".equals(state.get("refuseLink"))) {
				return "{\"result\":\"fail\"}";
			}
			state.put("wifiSsid", p.get("ssid"));
			state.put("wifiPassword", p.get("password"));
			return "{\"result\":\"ok\",\"deviceId\":" + StandInHosts.quote(state.get("deviceId")) + "}";
		case "getAlexaAuthInfo": // its Alexa registration; setAlexaToken keeps the tokens in the state
			return "{\"clientId\":\"amzn1.application-oa2-client.speaker\",\"productId\":\"WiFiSpeaker\","
					+ "\"serialNumber\":" + StandInHosts.quote(state.get("id")) + ",\"redirectUri\":\"https%3A%2F%2Fspeaker.example%2Fauth\"}";
		case "alexaLogout": // drops the tokens
			state.remove("accessToken");
			state.remove("refreshToken");
			return "{\"result\":\"ok\"}";
		case "setAlarm": // kept apart from the speaker's own values (its name, ...)
			for (Map.Entry<String, String> e : p.entrySet())
				state.put("alarm." + e.getKey(), e.getValue());
			return "{\"result\":\"ok\"}";
		case "getAlarm": { // the alarm set, {} when none
			Map<String, String> alarm = new java.util.TreeMap<String, String>();
			for (Map.Entry<String, String> e : state.entrySet())
				if (e.getKey().startsWith("alarm."))
					alarm.put(e.getKey().substring(6), e.getValue());
			return StandInHosts.json(alarm);
		}
		case "createQueue": // the queue context an alarm plays
			state.put("queue", p.get("context"));
			return "{\"result\":\"ok\"}";
		case "getPlayInfo": // the speaker's clock "HH:mm:ss"; state "clock" fixes it
			return "{\"time\":" + StandInHosts.quote(state.containsKey("clock") ? state.get("clock")
					: new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date())) + "}";
		case "setPassword": // auth OPEN or WPAPSK; the status tells it as passwordStatus 0 or 1
			state.putAll(p);
			state.put("passwordStatus", "OPEN".equals(p.get("auth")) ? "0" : "1");
			return "{\"result\":\"ok\"}";
		case "restoreFactory": // back to the state it came with
			state.clear();
			state.putAll(new SpeakerHost().state);
			return "{\"result\":\"ok\"}";
		case "play": // what it plays: title, description and source, reported in its status
			state.putAll(p);
			return "{\"result\":\"ok\"}";
		case "updateFirmware": // installs its firmware, which ends a backup mode
			state.put("deviceMode", "normal");
			return "{\"result\":\"ok\"}";
		case "getSleepTimer": // the seconds set, as text
			return state.containsKey("sleepTimer") ? state.get("sleepTimer") : "0";
		case "requestLog": // gathers the log of the slave named, or its own
			state.put("logOf", p.containsKey("slave") ? p.get("slave") : state.get("id"));
			return "200";
		case "getLogFile":
			return "log of " + state.get("logOf") + "\n";
		case "getContents": // the files it holds
			return files("USB/", "", "", "");
		default:
			if (command.startsWith("set")) {
				state.putAll(p);
				return "{\"result\":\"ok\"}";
			}
			if (command.startsWith("get")) {
				return StandInHosts.json(state);
			}
			return null;
		}
	}

	/** The USB files of the state as JSON items, each quoted with a prefix and wrapped. */
	private String files(String prefix, String before, String dropEnd, String after) {
		StringBuilder items = new StringBuilder();
		for (String file : state.get("usbFiles").split(",")) {
			String name = dropEnd.isEmpty() ? file : file.replace(dropEnd, "");
			items.append(items.length() == 0 ? "" : ",").append(before).append(StandInHosts.quote(prefix + name)).append(after);
		}
		return "{\"items\":[" + items + "]}";
	}
}
