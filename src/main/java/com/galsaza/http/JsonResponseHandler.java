package com.galsaza.http;

import org.apache.http.Header;

/**
 * Hands an HTTP answer on as text: a success as its body, a failure as its error.
 */
public class JsonResponseHandler extends HttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		// A null body becomes empty text; the bytes decode with the platform charset.
		onSuccess(body == null ? "" : new String(body));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		// A failure without an error becomes, for status 404, Exception "HTTP 404".
		onFailure(error != null ? error : new Exception("HTTP " + statusCode));
	}

	public void onSuccess(String body) {
	}

	public void onFailure(Throwable error) {
	}
}
