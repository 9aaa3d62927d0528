/*
 * Checks the dialog kit views inside a Robolectric activity: the action sheet, the alias,
 * language, password and link-ok dialogs, two popups and the DialogHelper message dialogs. Each
 * test clicks views with performClick, and every handler appends a tag to the shared calls list.
 * The test then compares that list's string form, so the order of the clicks is part of what is
 * asserted. The helpers sheet and backgrounds build, fill and show an ActionSheet, then read how
 * its rows were drawn.
 */
package com.galsaza.view.dlg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.ChoiceListener;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class DialogKitTest {
	Activity activity;
	/**
	 * JUnit makes a new instance for each test method, so this log starts empty in every test.
	 */
	List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so the dialogs below are
		// built against a running activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * create() returns the sheet, and the title and rows are added to that sheet. A null title
	 * leaves it untitled. Every row logs the which value the sheet hands its handler.
	 */
	ActionSheet sheet(String title, int rows) {
		ActionSheet sheet = new ActionSheet(activity).create();
		if (title != null)
			sheet.setTitle(title);
		for (int i = 0; i < rows; i++)
			sheet.addItem("Row " + i, 0xFF000000, which -> calls.add("row " + which));
		sheet.show();
		return sheet;
	}

	/**
	 * vlinearlayout1 holds only the rows, since a one-row sheet yields one id with or without a
	 * title. getCreatedFromResId gives the drawable resource each row background was loaded from,
	 * in child order.
	 */
	int[] backgrounds(String title, int rows) {
		LinearLayout box = (LinearLayout) sheet(title, rows).dialog.findViewById(R.id.vlinearlayout1);
		int[] ids = new int[box.getChildCount()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = shadowOf(box.getChildAt(i).getBackground()).getCreatedFromResId();
		return ids;
	}

	@Test
	public void actionSheetRowReachesItsHandlerAndCancelCloses() {
		ActionSheet sheet = sheet("Pick", 3);
		LinearLayout box = (LinearLayout) sheet.dialog.findViewById(R.id.vlinearlayout1);
		box.getChildAt(1).performClick();
		// Clicking child index 1 reports which 2, so the number given to handlers is one above the
		// row's child index.
		assertEquals("[row 2]", calls.toString());
		// Choosing a row also closes the sheet.
		assertFalse(sheet.dialog.isShowing());

		// An untitled one-row sheet. Cancel closes it without calling any row handler, so the log
		// keeps only the earlier entry.
		sheet = sheet(null, 1);
		sheet.dialog.findViewById(R.id.vcancel).performClick();
		assertFalse(sheet.dialog.isShowing());
		assertEquals(1, calls.size());
	}

	@Test
	public void actionSheetBackgroundsFollowPositionAndTitle() {
		// Without a title the rows form their own group: one row gets single, and three rows get
		// top, middle, bottom. With a title, the first row joins the title's group, so it becomes
		// bottom (one row) or middle (three rows).
		int s = R.drawable.selector_actionsheet_single, t = R.drawable.selector_actionsheet_top,
				m = R.drawable.selector_actionsheet_middle, b = R.drawable.selector_actionsheet_bottom;
		assertArrayEquals(new int[] { s }, backgrounds(null, 1));
		assertArrayEquals(new int[] { b }, backgrounds("Title", 1));
		assertArrayEquals(new int[] { t, m, b }, backgrounds(null, 3));
		assertArrayEquals(new int[] { m, m, b }, backgrounds("Title", 3));
	}

	@Test
	public void actionSheetRowsAreTallEnoughForTheirText() {
		TextView row = (TextView) ((LinearLayout) sheet(null, 1).dialog.findViewById(R.id.vlinearlayout1)).getChildAt(0);
		// The row's fixed layout height must fit at least one line of its text.
		assertTrue(row.getLayoutParams().height >= row.getLineHeight());
	}

	@Test
	public void aliasEditPassesOnlyValidTrimmedNames() {
		// Even with the lenient name rule, a dotted name is refused, as the first confirm below
		// shows.
		AppConfig.strictNameCheck = false;
		AliasEditDialog dialog = new AliasEditDialog(activity);
		dialog.callback = (d, alias) -> calls.add(alias);
		dialog.show();
		dialog.setAlias("a.b");
		dialog.confirmView.performClick();
		// Leading and trailing spaces are trimmed before the callback. An inner space and an
		// underscore pass.
		dialog.setAlias("  Living room_2 ");
		dialog.confirmView.performClick();
		assertEquals("[Living room_2]", calls.toString());
	}

	@Test
	public void languageAndPasswordDialogsReportTheChoice() {
		LanguageDialog language = new LanguageDialog(activity);
		language.setListener(new LanguageDialogListener() {
			public void onCancel(Dialog d) { calls.add("cancel"); }
			public void onLanguageSelected(Dialog d, String lang) { calls.add(lang); }
		});
		// The code is passed on lower-cased. After setLanguage with an empty string, the next
		// confirm reports zh_cn.
		language.setLanguage("EN_US");
		language.confirmButton.performClick();
		language.setLanguage("");
		language.confirmButton.performClick();
		language.cancelButton.performClick();

		PasswordDialog password = new PasswordDialog(activity);
		password.setListener(new PasswordDialogListener() {
			public void onCancel(Dialog d) { calls.add("cancel"); }
			public void onPasswordEntered(Dialog d, String p) { calls.add("pwd " + p); }
			public void onOpenSelected(Dialog d) { calls.add("open"); }
		});
		// Security "0" hides the password box, and confirm then reports onOpenSelected. "WPA"
		// shows the box, and confirm passes the typed text.
		password.setSecurity("0");
		assertEquals(View.GONE, password.passwordBox.getVisibility());
		password.confirmButton.performClick();
		password.setSecurity("WPA");
		assertEquals(View.VISIBLE, password.passwordBox.getVisibility());
		((EditText) password.findViewById(R.id.pwd_inputer)).setText("secret");
		password.confirmButton.performClick();
		assertEquals("[en_us, zh_cn, cancel, open, pwd secret]", calls.toString());
	}

	@Test
	public void linkOkDialogAndPopupsDoWhatTheirButtonsSay() {
		LinkOkDialog link = new LinkOkDialog(activity);
		link.listener = new LinkOkDialogListener() {
			public void onCancel(LinkOkDialog d) { calls.add("cancel"); }
			public void onConfirm(LinkOkDialog d) { calls.add("confirm"); }
		};
		// showConfirmButton returns the dialog itself, so the click can be chained.
		link.showConfirmButton().confirmView.performClick();
		link.cancelView.performClick();
		assertEquals("[confirm, cancel]", calls.toString());

		ChooseSetsPopup sets = new ChooseSetsPopup(activity);
		GridView grid = (GridView) sets.getContentView().findViewById(R.id.dlg_xmly_choose_sets_gv);
		// The grid offers five set ranges, and the first is labelled 1~50.
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("1~50", grid.getAdapter().getItem(0));

		DragHolderPopup drag = new DragHolderPopup(activity);
		// The popup is shown anchored to the decor view. Its own close button dismisses it.
		drag.show(activity.getWindow().getDecorView());
		assertTrue(drag.isShowing());
		drag.getContentView().findViewById(R.id.vdev_drag_close).performClick();
		assertFalse(drag.isShowing());
	}

	@Test
	public void messageDialogsReachTheirListeners() {
		DialogHelper.showMessage(activity, "Hint", "Saved", "OK", v -> calls.add("ok"));
		// DialogHelper does not return its dialog, so the test takes the latest one Robolectric
		// recorded.
		Dialog one = ShadowDialog.getLatestDialog();
		Button ok = (Button) one.findViewById(R.id.btn_message_dlg);
		assertEquals("OK", ok.getText().toString());
		ok.performClick();

		DialogHelper.showChoice(activity, "Hint", "Sign out?", "No", "Yes", new ChoiceListener() {
			public void onCancel() { calls.add("no"); }
			public void onOption() { calls.add("yes"); }
		});
		Dialog two = ShadowDialog.getLatestDialog();
		assertFalse(one.isShowing());
		// The choice dialog uses the message dialog's layout with the single button hidden. Its
		// option and cancel views are the ones clicked.
		assertEquals(View.GONE, two.findViewById(R.id.btn_message_dlg).getVisibility());
		two.findViewById(R.id.voption).performClick();
		two.findViewById(R.id.vcancel).performClick();
		// This static call closes the dialog DialogHelper showed last, here the choice dialog.
		DialogHelper.dismiss();
		assertFalse(two.isShowing());
		assertEquals("[ok, yes, no]", calls.toString());
	}
}
