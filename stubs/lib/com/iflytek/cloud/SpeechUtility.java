package com.iflytek.cloud;

import android.content.Context;

/**
 * Plain stand-in for a speech cloud service's SDK (a cloud service, not rebuilt): createUtility
 * keeps the parameters it is given and connects to nothing.
 */
public class SpeechUtility {

	private static SpeechUtility utility;
	public final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(params);
		return utility;
	}
}
