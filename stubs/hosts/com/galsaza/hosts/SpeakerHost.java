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
}
