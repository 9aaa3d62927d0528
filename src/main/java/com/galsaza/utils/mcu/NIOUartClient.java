package com.galsaza.utils.mcu;

/**
 * What the speaker's MCU reports.
 */
public final class NIOUartClient {
	/** Part of a TF card's model text. */
	public static String tfCardFlag = "TF";
}
