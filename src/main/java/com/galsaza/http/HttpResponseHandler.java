package com.galsaza.http;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The app's base for HTTP answers; subclasses call these through super.
 */
public class HttpResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * Empty, so subclasses override only the callbacks they need and may call super.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
	}
}
