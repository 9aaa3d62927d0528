package com.galsaza.hosts;

import java.io.IOException;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for Amazon's token endpoint (a sign-in service: plain stand-in): POST /amazon/token
 * exchanges any authorization code for an access and a refresh token.
 */
public class AmazonHost implements HttpHandler {

	/** How many token requests to refuse next, as a busy server would. */
	public volatile int failNext;

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = StandInHosts.params(ex, StandInHosts.body(ex));
		String code = p.get("code");
		if (!ex.getRequestURI().getPath().equals("/amazon/token")) {
			StandInHosts.reply(ex, 404, "{}");
		} else if (failNext > 0) {
			failNext--;
			StandInHosts.reply(ex, 503, "{\"error\":\"server_error\"}");
		} else if (!"authorization_code".equals(p.get("grant_type")) || code == null || code.isEmpty()) {
			StandInHosts.reply(ex, 400, "{\"error\":\"invalid_request\"}");
		} else {
			StandInHosts.reply(ex, 200, "{\"access_token\":\"Atza|" + code + "\",\"refresh_token\":\"Atzr|" + code
					+ "\",\"token_type\":\"bearer\",\"expires_in\":3600}");
		}
	}
}
