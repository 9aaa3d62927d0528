/*
 * Tests the Alexa sign-in pages shown on the main activity: ready info, the web login, the token
 * exchange, success, the options page and sign out. setUp points the settings at the hosts and
 * builds the main activity. hosts.speaker.state records the tokens handed on, and
 * hosts.amazon.failNext makes token exchanges fail a given number of times. signIn reaches the
 * login page from ready info, checks the client id in the loaded URL, and feeds a page text to
 * AlexaJsInterface.showSource as the loaded page would. It returns whichever fragment follows.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.SslErrorHandler;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.alexa.AmazonToken;
import com.galsaza.view.pagesmsccontent.DeviceListFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlexaSignInTest {
	/**
	 * The body carries JSON with state ok and code code-1. The tokens expected below are built
	 * from that code.
	 */
	static final String OK_PAGE = "<head></head><body>{\"state\":\"ok\",\"code\":\"code-1\"}</body>";
	StandInHosts hosts;
	MusicContentPagersActivity main;

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		WAApplication.instance.deviceService.refresh(); // the search selects the stand-in
		main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// The target tab is static, so it is reset to 1 here so that one test's setting does not
		// carry over.
		AlexaReadyInfoFragment.setTargetTab(1);
		hosts.stop();
	}

	Fragment page() {
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
	}

	AlexaReadyInfoFragment readyInfo() throws Exception {
		Fragment shown = page();
		main.showPage(1);
		// Ready info may already be showing, so the wait is for a new instance, not merely the
		// type.
		waitFor(() -> page() instanceof AlexaReadyInfoFragment && page() != shown);
		return (AlexaReadyInfoFragment) page();
	}

	/** Logs in from the ready-info page and hands the sign-in page's text on, as the page would. */
	Fragment signIn(String pageText) throws Exception {
		readyInfo().prevButton.performClick();
		// Waits until the login fragment has its account set before reading its web view.
		waitFor(() -> page() instanceof AmazonLoginFragment && ((AmazonLoginFragment) page()).account != null);
		AmazonLoginFragment login = (AmazonLoginFragment) page();
		assertTrue(shadowOf(login.webView).getLastLoadedUrl().contains("client_id=amzn1.application-oa2-client.speaker"));
		new AlexaJsInterface(login).showSource(pageText);
		return page();
	}

	@Test
	public void signInHandsTheTokensToTheSpeakerAndOffersTheAlexaApp() throws Exception {
		signIn(OK_PAGE);
		waitFor(() -> page() instanceof AlexaLoginSuccessFragment);
		assertEquals("Atza|code-1", hosts.speaker.state.get("accessToken"));
		assertEquals("Atzr|code-1", hosts.speaker.state.get("refreshToken"));
		page().getView().findViewById(R.id.vbtn1).performClick();
		AlexaOptionFragment option = (AlexaOptionFragment) page();

		// Registers a market resolver so the open-Alexa button finds a store. The button then
		// starts the store details URL for the Alexa app.
		Intent market = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.APP_MARKET");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
		option.openAlexaButton.performClick();
		page();
		assertEquals("market://details?id=com.amazon.dee.app", shadowOf(main).getNextStartedActivity().getDataString());
		option.continueButton.performClick();
		assertTrue(page() instanceof MyMusicFragment);
	}

	@Test
	public void signOutDropsTheTokensAndShowsTheReadyPage() throws Exception {
		hosts.speaker.state.put("accessToken", "Atza|old");
		main.showPage(1);
		waitFor(() -> page() instanceof AlexaLogoutFragment);
		((AlexaLogoutFragment) page()).nextButton.performClick();
		// Confirming the sign-out dialog removes the access token from the speaker and returns to
		// ready info.
		ShadowDialog.getLatestDialog().findViewById(R.id.voption).performClick();
		waitFor(() -> page() instanceof AlexaReadyInfoFragment);
		assertNull(hosts.speaker.state.get("accessToken"));
	}

	@Test
	public void skipGoesHomeOrWhereTheTargetTabSays() throws Exception {
		// Skip with the default target tab shows the device list, and with target tab 2 it shows
		// My Music.
		readyInfo().nextButton.performClick();
		assertTrue(page() instanceof DeviceListFragment);
		AlexaReadyInfoFragment.setTargetTab(2);
		readyInfo().nextButton.performClick();
		assertTrue(page() instanceof MyMusicFragment);
	}

	@Test
	public void aFailPageOrMissingParamsGoBackToTheReadyPage() throws Exception {
		// A fail state and a body without JSON both lead back to ready info, and no token reaches
		// the speaker.
		assertTrue(signIn("<head></head><body>{\"state\":\"fail\"}</body>") instanceof AlexaReadyInfoFragment);
		assertTrue(signIn("<body>MissingParams</body>") instanceof AlexaReadyInfoFragment);
		assertNull(hosts.speaker.state.get("accessToken"));
	}

	@Test
	public void continuingPastACertificateErrorStillCancelsTheLoad() throws Exception {
		readyInfo().prevButton.performClick();
		waitFor(() -> page() instanceof AmazonLoginFragment);
		AmazonLoginFragment login = (AmazonLoginFragment) page();
		List<String> calls = new ArrayList<>();
		SslErrorHandler handler = new SslErrorHandler() {
			public void proceed() { calls.add("proceed"); }
			public void cancel() { calls.add("cancel"); }
		};
		// A null SslError is enough here. Pressing the positive button of the warning dialog still
		// gives the handler only cancel, never proceed.
		shadowOf(login.webView).getWebViewClient().onReceivedSslError(login.webView, handler, null);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		page();
		assertEquals("[cancel]", calls.toString());
	}

	@Test
	public void aTokenExchangeFailingOnceIsRetried() throws Exception {
		// One failed exchange is retried without the user, and the tokens still arrive.
		hosts.amazon.failNext = 1;
		signIn(OK_PAGE);
		waitFor(() -> page() instanceof AlexaLoginSuccessFragment);
		assertEquals("Atza|code-1", hosts.speaker.state.get("accessToken"));
	}

	/**
	 * The timeout state: the timeout text, both buttons visible, and retry enabled.
	 */
	void assertTimeoutState(AmazonTokenFragment f2) {
		assertEquals(main.getString(R.string.Amazon_login_timeout), f2.statusText.getText().toString());
		assertEquals(View.VISIBLE, f2.prevButton.getVisibility());
		assertEquals(View.VISIBLE, f2.nextButton.getVisibility());
		assertTrue(f2.nextButton.isEnabled());
	}

	@Test
	public void threeFailedExchangesShowTheTimeoutWithBackAndRetry() throws Exception {
		hosts.amazon.failNext = 3;
		AmazonTokenFragment f2 = (AmazonTokenFragment) signIn(OK_PAGE);
		// After three failures the fragment stops at the timeout state. Retry then succeeds,
		// because the host has used up its failures.
		waitFor(() -> f2.failCount == 3);
		assertTimeoutState(f2);
		f2.nextButton.performClick();
		waitFor(() -> page() instanceof AlexaLoginSuccessFragment);
		assertEquals("Atza|code-1", hosts.speaker.state.get("accessToken"));
	}

	@Test
	public void aMissingDeviceShowsTheTimeoutState() throws Exception {
		// A token with no fields, switched in directly, lands in the timeout state.
		AmazonTokenFragment f2 = new AmazonTokenFragment();
		f2.setToken(new AmazonToken());
		PageFragmentUtils.switchFragment(main, R.id.vfrag, f2);
		page();
		assertTimeoutState(f2);
		// With no token set, an access token arriving through the login callback leaves the
		// timeout state unchanged. Back then returns to the device list.
		f2.setToken(null); // an access token arriving for no sign-in code
		AmazonToken access = new AmazonToken();
		access.tokenType = "access_token";
		f2.loginCallback.onSuccess(access);
		page();
		assertTimeoutState(f2);
		f2.prevButton.performClick();
		assertTrue(page() instanceof DeviceListFragment);
	}
}
