package com.galsaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.os.Looper;

/** Runs the paused main looper while the tests wait for an answer from a stand-in host. */
public final class MainLooper {

	private MainLooper() {
	}

	/** Idles the main looper until done holds, for 8 s at most, and asserts that it does. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// 400 rounds of 20 ms is about 8 s. Idle runs what is posted to the main looper; the sleep
		// gives other threads time to answer.
		for (int i = 0; i < 400 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// done is called once more here, so it must give the same answer when called again.
		assertTrue(done.call());
	}
}
