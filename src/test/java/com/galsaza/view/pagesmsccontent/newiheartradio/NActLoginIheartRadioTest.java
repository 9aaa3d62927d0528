package com.galsaza.view.pagesmsccontent.newiheartradio;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;

import android.content.Context;

import com.galsaza.action.iheart.SessionStore;
import com.galsaza.hosts.IHeartHost;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.account.LoginAccount;
import com.galsaza.model.account.event.ChangeEvent;
import com.galsaza.view.pagesmsccontent.newiheartradio.event.EventNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NActLoginIheartRadioTest {
	StandInHosts hosts;
	List<Object> events = new ArrayList<>();
	Observer observer = (o, event) -> events.add(event);

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		SessionStore.saveLoginInfo(null);
		EventNotifier.getInstance().addObserver(observer);
	}

	@After
	public void tearDown() {
		EventNotifier.getInstance().deleteObserver(observer);
		hosts.stop();
	}

	NActLoginIheartRadio open() {
		return Robolectric.buildActivity(NActLoginIheartRadio.class).setup().get();
	}

	NActLoginIheartRadio signIn(String user, String password) {
		NActLoginIheartRadio page = open();
		page.accountEdit.setText(user);
		page.passwordEdit.setText(password);
		page.loginButton.performClick();
		return page;
	}

	@Test
	public void signInStoresTheLoginAndCloses() throws Exception {
		NActLoginIheartRadio page = signIn(IHeartHost.USER, "radio123");
		// The index preference is read right after the click, before waiting, so it is expected to
		// be set at once.
		assertEquals(1, page.getSharedPreferences("index", Context.MODE_PRIVATE).getInt("index", 0));
		waitFor(page::isFinishing);
		LoginAccount login = (LoginAccount) SessionStore.getLoginInfo();
		assertEquals("1001", login.profileId);
		assertEquals("session-1001", login.sessionId);
		assertTrue(events.get(0) instanceof ChangeEvent);
		// A new sign-in page is expected to be filled in with the stored account and password.
		page = open();
		assertEquals(IHeartHost.USER, page.accountEdit.getText().toString());
		assertEquals("radio123", page.passwordEdit.getText().toString());
	}

	@Test
	public void cancelAndCloseLeave() {
		NActLoginIheartRadio page = open();
		page.cancelText.performClick();
		assertTrue(page.isFinishing());
		page = open();
		page.closeIcon.performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordStay() throws Exception {
		// Each empty field is refused with its own toast.
		signIn("", "radio123");
		assertEquals("Please enter your account.", ShadowToast.getTextOfLatestToast());
		signIn(IHeartHost.USER, "");
		assertEquals("Please enter your password.", ShadowToast.getTextOfLatestToast());
		NActLoginIheartRadio page = signIn(IHeartHost.USER, "wrong");
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(page.isFinishing());
		assertNull(SessionStore.getLoginInfo());
		assertTrue(events.isEmpty());
	}
}
