package com.galsaza.hosts;

import java.io.IOException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for the log server (zip PUT and e-mail POST).
 */
public class LogHost implements HttpHandler {

	@Override
	public void handle(HttpExchange ex) throws IOException {
		StandInHosts.body(ex);
		StandInHosts.reply(ex, 404, "{}");
	}
}
