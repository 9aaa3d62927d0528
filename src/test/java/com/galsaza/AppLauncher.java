/*
 * Drives the whole start in one test method with no assertions; the results are the printed
 * hand-off, screen and speaker lines, the text tree and the PNG. Every wait is bounded, so a start
 * that finds no speaker still reaches the drawing and printing steps.
 */
package com.galsaza;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.app.Splash2Activity;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.service.DeviceRegistry;

/**
 * The app's start under Robolectric, its host here: starts the stand-in hosts, points the address
 * settings at them, lets Robolectric create WAApplication, starts Splash2Activity, runs the main
 * looper until the main screen shows the speaker found, writes target/screen.png and prints what
 * the screen shows. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// Must come before the splash is built, so every address the app reads already points at
		// the local hosts.
		StandInHosts hosts = new StandInHosts().pointSettings();
		Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
		// 600 ms of simulated time lets the splash post its delayed hand-off. Without it
		// getNextStartedActivity returns null and the next line throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash hands off to: " + next.getComponent().getClassName());
		// The main activity is built from the same intent the splash sent, so any extras reach it.
		Activity main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Up to 100 rounds of idling plus 100 ms of real sleep, about 10 s, leaving early once the
		// registry holds a device. The real sleep gives background threads time to answer.
		for (int i = 0; i < 100 && DeviceRegistry.getInstance().getDevices().isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// Ten more rounds move the clock 1 s, so UI updates posted after discovery are drawn.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + main.getClass().getSimpleName());
		System.out.println("Selected speaker: " + (WAApplication.instance.selectedDevice == null ? "none"
				: WAApplication.instance.selectedDevice.name + " at " + WAApplication.instance.selectedDevice.lanIp));
		printTexts(root, "  ");
		System.out.println("Wrote target/screen.png");
		hosts.stop();
	}

	/**
	 * Walks the tree depth first, skipping any view that is not visible together with its
	 * children. It prints each TextView, subclasses included, whose text is not empty. The indent
	 * is passed on unchanged, so all lines share it.
	 */
	private static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
