/*
 * Opens the rename dialog as soon as the screen is created, with the current name filled in.
 * Confirming sends setName to the selected speaker. Only a successful reply changes the stored
 * name and the shown name, and closes the dialog.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.SpeakerClient;
import com.galsaza.view.dlg.AliasEditDialog;
import com.galsaza.view.dlg.OnAliasConfirmListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames the selected speaker: the alias dialog checks the new name, the speaker takes it, and
 * the screen shows the name the speaker now has.
 */
public class AliasSettingActivity extends Activity implements OnAliasConfirmListener {
	TextView nameView;
	AliasEditDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceInfo device = WAApplication.instance.selectedDevice;
		nameView = new TextView(this);
		nameView.setText(device.name);
		setContentView(nameView);
		dialog = new AliasEditDialog(this);
		dialog.setTitle(getString(R.string.devset_rename));
		dialog.setAlias(device.name);
		// The activity is the dialog's confirm callback, so onConfirm below receives the typed
		// alias.
		dialog.callback = this;
		dialog.show();
	}

	@Override
	public void onConfirm(final Dialog dialog, final String alias) {
		final DeviceInfo device = WAApplication.instance.selectedDevice;
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", alias);
		SpeakerClient.send(device, "setName", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				// Updated only after the speaker accepts, so a rejected name is neither stored nor
				// shown.
				device.name = alias;
				nameView.setText(alias);
				dialog.dismiss();
			}

			@Override
			public void onFailure(Throwable error) {
				// On failure the dialog stays open with the typed name, so the user can confirm
				// again.
				WAApplication.instance.showToast(AliasSettingActivity.this, getString(R.string.douban_login_2));
			}
		});
	}
}
