package com.galsaza.hosts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import config.AppConfig;

/**
 * Stand-in for the servers outside the app, for runs and tests: one small HTTP server on
 * 127.0.0.1 with a free port that serves the speaker (/httpapi/), iHeartRadio's API (/iheart),
 * Amazon's token endpoint (/amazon) and the log server (/logs).
 */
public class StandInHosts {

	public final HttpServer server;
	public final SpeakerHost speaker = new SpeakerHost();
	public final IHeartHost iheart = new IHeartHost();
	public final AmazonHost amazon = new AmazonHost();
	public final LogHost logs = new LogHost();

	public StandInHosts() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/httpapi/", speaker);
		server.createContext("/iheart", iheart);
		server.createContext("/amazon", amazon);
		server.createContext("/logs", logs);
		server.start();
	}

	/** host:port of this server. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** Points the app's address settings at this server. */
	public StandInHosts pointSettings() {
		String base = "http://" + address();
		AppConfig.speakerSearchHosts = new String[] { address() };
		AppConfig.iheartApiBase = base + "/iheart";
		AppConfig.amazonTokenUrl = base + "/amazon/token";
		AppConfig.logUploadUrl = base + "/logs/%s/%s";
		AppConfig.logEmailUrl = base + "/logs/email";
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The query and, for a form body, the body's parameters. */
	static Map<String, String> params(HttpExchange ex, String body) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		for (String part : new String[] { query, body }) {
			if (part == null || part.isEmpty() || part.startsWith("{")) {
				continue;
			}
			for (String pair : part.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return map;
	}

	static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** A JSON object of the map's entries, values as strings. */
	static String json(Map<String, ?> map) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, ?> e : map.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(quote(e.getKey())).append(':').append(quote(String.valueOf(e.getValue())));
		}
		return sb.append('}').toString();
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
