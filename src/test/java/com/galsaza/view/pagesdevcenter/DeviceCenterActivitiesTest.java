package com.galsaza.view.pagesdevcenter;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.DeviceInfo;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rename, colour and contents of the selected speaker, against the speaker stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCenterActivitiesTest {
	StandInHosts hosts;
	DeviceInfo device = new DeviceInfo();

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		device.name = "Living Room";
		device.lanIp = hosts.address();
		WAApplication.instance.selectedDevice = WAApplication.instance.activeDevice = device;
	}

	@After
	public void tearDown() {
		hosts.stop();
	}

	@Test
	public void renameIsCheckedSentAndShownBack() throws Exception {
		AliasSettingActivity activity = Robolectric.buildActivity(AliasSettingActivity.class).setup().get();
		for (String refused : new String[] { "", "Bad.Name" }) {
			activity.dialog.setAlias(refused);
			if (refused.isEmpty())
				activity.dialog.clearAlias();
			activity.dialog.findViewById(R.id.vconfirm).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.msg_edittext_inputerror, activity.getString(R.string.msg_rename_error)),
				ShadowToast.getTextOfLatestToast());
		assertEquals("Living Room", hosts.speaker.state.get("name"));
		assertTrue(activity.dialog.isShowing());

		activity.dialog.setAlias("Kitchen 2");
		activity.dialog.findViewById(R.id.vconfirm).performClick();
		waitFor(() -> !activity.dialog.isShowing());
		assertEquals("Kitchen 2", hosts.speaker.state.get("name"));
		assertEquals("Kitchen 2", activity.nameView.getText().toString());
		assertEquals("Kitchen 2", device.name);
	}

	@Test
	public void colourIsSetAndContentsListed() throws Exception {
		ChangeColorActivity colour = Robolectric.buildActivity(ChangeColorActivity.class).setup().get();
		((ViewGroup) colour.colorView.getParent()).getChildAt(3).performClick();
		waitFor(() -> "Blue".equals(colour.colorView.getText().toString()));
		assertEquals("Blue", hosts.speaker.state.get("color"));

		ListView list = Robolectric.buildActivity(DeviceContentActivity.class).setup().get().listView;
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("USB/Track 01.mp3", list.getAdapter().getItem(0));
	}
}
