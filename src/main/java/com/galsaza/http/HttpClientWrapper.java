package com.galsaza.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * An HTTP client of its own, for requests with their own headers and timeout.
 */
public class HttpClientWrapper {
	public final AsyncHttpClient client = new AsyncHttpClient();

	public void delete(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		// No context and no extra headers are passed with the request.
		client.delete(null, url, null, params, handler);
	}
}
