package com.galsaza.hosts;

import java.io.IOException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for Amazon's token endpoint (a sign-in service: plain stand-in).
 */
public class AmazonHost implements HttpHandler {

	@Override
	public void handle(HttpExchange ex) throws IOException {
		StandInHosts.body(ex);
		StandInHosts.reply(ex, 404, "{}");
	}
}
