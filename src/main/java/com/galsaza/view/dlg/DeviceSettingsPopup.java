package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.callback.ActionCallback;
import com.galsaza.adapter.SettingsPanel;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.SettingItem;
import com.galsaza.service.SpeakerClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The speaker settings menu: its visible rows, a cancel row at the bottom and the sleep timer of
 * the selected speaker, asked for on opening and counted down on screen.
 */
public final class DeviceSettingsPopup extends PopupWindow {
	/** The seconds of one wheel index. */
	static final int STEP = 15 * 60;

	final Context activity;
	/**
	 * Bound to the looper of the thread that builds the popup. All posted UI work runs there.
	 */
	Handler handler = new Handler();
	/**
	 * Null while no countdown runs. dismiss and the sleep timer runnables cancel it and set it
	 * back to null.
	 */
	CountdownTimer countdownTimer;
	View cancelView;
	ListView listView;
	OnItemsSelectedListener itemsListener;
	private final SettingsPanel panel;

	public DeviceSettingsPopup(Context context) {
		super(context);
		activity = context;
		panel = new SettingsPanel(context, new WheelValueListener(this));
		listView = new ListView(context);
		TextView cancel = new TextView(context);
		cancel.setText(R.string.devset_cancel);
		cancel.setPadding(40, 40, 40, 40);
		cancelView = cancel;
		// The footer is added before setAdapter, which older platform versions require for footer
		// views.
		listView.addFooterView(cancelView);
		listView.setAdapter(panel);
		listView.setOnItemClickListener(new ItemClickHandler(this));
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes touches and key events while it is shown.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	/** Shows the visible ones, in their order. */
	public void setItems(List<SettingItem> items) {
		// An empty or all-hidden list leaves the panel with no rows, only the cancel footer.
		List<SettingItem> shown = new ArrayList<SettingItem>();
		for (SettingItem item : items) {
			if (item.visible) {
				shown.add(item);
			}
		}
		panel.setItems(shown);
	}

	public void setOnItemsSelectedListener(OnItemsSelectedListener listener) {
		itemsListener = listener;
	}

	public SettingsPanel getPanel() {
		return panel;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Each showing asks the speaker for its current sleep timer. The reply arrives through
		// GetSleepTimerCallback.
		send("getSleepTimer", null, new GetSleepTimerCallback(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The countdown is cancelled so it stops changing the text once the popup is closed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		// Posted, so the loading view is hidden after dismiss returns.
		handler.post(new HideLoadingRunnable(this));
	}

	/** Sets the speaker's sleep timer to index wheel steps. */
	public void selectIndex(int index) {
		// Shown here. The set-timer callback or its runnables hide it when the reply comes.
		WAApplication.instance.showProgress((Activity) activity, true, null);
		Map<String, String> params = new HashMap<String, String>();
		// For example, index 2 asks for 2 * 900 = 1800 seconds, and index 0 sends 0.
		params.put("sleepTimer", String.valueOf(index * STEP));
		send("setSleepTimer", params, new SetSleepTimerCallback(this, index * STEP));
	}

	public void setCountdownSeconds(int seconds) {
		// The text is formatted on the calling thread. Only the view update is posted.
		handler.post(new UpdateTextRunnable(this, seconds, formatTime(seconds)));
	}

	/** h:mm:ss */
	public static String formatTime(int seconds) {
		// For example, 3725 seconds give "1:02:05". Hours are not wrapped at 24.
		return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** The range bar's thumbs: from 0 to the steps the time takes, a part step counting whole. */
	public static int[] toThumbIndices(int seconds) {
		// For example, 901 seconds give {0, 2}, 900 give {0, 1}, and 0 gives {0, 0}.
		return new int[] { 0, (seconds + STEP - 1) / STEP };
	}

	/** Sends a timer command to the selected speaker. */
	private static void send(String command, Map<String, String> params, final ActionCallback cb) {
		// The reply body is passed on unparsed. Any failure becomes a plain onFailure with no
		// error.
		SpeakerClient.send(WAApplication.instance.selectedDevice, command, params, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				cb.onResponse(body);
			}

			@Override
			public void onFailure(Throwable error) {
				cb.onFailure();
			}
		});
	}
}
