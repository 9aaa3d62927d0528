/*
 * Builds one button for each entry of the devset_colors array, under a text view. A tap sends that
 * button's text as the colour with setColor. The text view shows the colour only once the speaker
 * replies with success.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.service.SpeakerClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the colour of the selected speaker's light: a button a colour; the colour the speaker took
 * is shown above them.
 */
public class ChangeColorActivity extends Activity implements View.OnClickListener {
	/**
	 * Empty until the first successful change; after that it holds the last colour accepted, not
	 * one read from the speaker.
	 */
	TextView colorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		colorView = new TextView(this);
		layout.addView(colorView);
		for (String color : getResources().getStringArray(R.array.devset_colors)) {
			Button button = new Button(this);
			button.setText(color);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// The label is the value sent, so the array's entries are exactly what the speaker
		// receives.
		final String color = ((Button) v).getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("color", color);
		SpeakerClient.send(WAApplication.instance.selectedDevice, "setColor", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				colorView.setText(color);
			}

			@Override
			public void onFailure(Throwable error) {
				// A failure leaves the shown colour as it was and only shows a toast.
				WAApplication.instance.showToast(ChangeColorActivity.this, getString(R.string.douban_login_2));
			}
		});
	}
}
