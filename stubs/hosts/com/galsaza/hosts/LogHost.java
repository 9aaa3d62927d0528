package com.galsaza.hosts;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for the log server: keeps each zip PUT under its path, and takes the e-mail job's POST
 * at /logs/email; anything else is not found.
 */
public class LogHost implements HttpHandler {

	public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	/** The last upload's Authorization header. */
	public volatile String auth;
	/** The last e-mail job's form. */
	public volatile String email;

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if ("PUT".equals(ex.getRequestMethod())) {
			auth = ex.getRequestHeaders().getFirst("Authorization");
			uploads.put(path, ex.getRequestBody().readAllBytes());
			StandInHosts.reply(ex, 201, "{}");
		} else if ("POST".equals(ex.getRequestMethod()) && path.equals("/logs/email")) {
			email = StandInHosts.body(ex);
			StandInHosts.reply(ex, 200, "{\"result\":\"queued\"}");
		} else {
			StandInHosts.body(ex);
			StandInHosts.reply(ex, 404, "{}");
		}
	}
}
