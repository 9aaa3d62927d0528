/*
 * Turns a tap on an About row, or on its action button through act, into a speaker command.
 * Editable rows open an alias dialog, and its confirm sends the stored command with the typed
 * text. The restore row asks first in the activity's restore dialog. Every command goes through
 * the activity's deviceHelper, with deviceCallback as the result handler; a row that matches no
 * case does nothing.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.InfoItem;
import com.galsaza.view.dlg.AliasEditDialog;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.dlg.LinkOkDialogListener;
import com.galsaza.view.dlg.OnAliasConfirmListener;

import java.util.Collections;

/**
 * Row actions by key: name (0) and, with actionType 1, SSID (1) are edited and sent; language (9)
 * and password (10) open their dialogs when actionType is 1; restore factory settings (11) asks
 * first; firmware (3) is updated when actionType is 2.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener,
		OnAliasConfirmListener, LinkOkDialogListener {
	final AboutDeviceActivity activity;
	/** The command the open edit dialog sends, and its parameter. */
	String command, param;

	ListItemClickListener(AboutDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		act((InfoItem) parent.getItemAtPosition(position));
	}

	/**
	 * Only the first matching key is acted on. A key 1 row whose actionType is not 1, or a key 3
	 * row whose actionType is not 2, does nothing.
	 */
	void act(InfoItem item) {
		DeviceInfo device = WAApplication.instance.selectedDevice;
		if (item.key == 0) {
			edit(item.label, device.name, "setName", "name");
		} else if (item.key == 1 && item.actionType == 1) {
			edit(item.label, device.ssid, "setSsid", "ssid");
		} else if (item.key == 9 && item.actionType == 1) {
			activity.showLanguageDialog(item.value);
		} else if (item.key == 10 && item.actionType == 1) {
			activity.showPasswordDialog(item.rawValue);
		} else if (item.key == 11) {
			LinkOkDialog dialog = activity.restoreDialog;
			dialog.setTitleText(activity.getString(R.string.about_restore_confirm));
			dialog.setAlias(device.name);
			// The dialog's confirm button then calls onConfirm below, which sends restoreFactory;
			// its cancel button only dismisses it.
			dialog.showConfirmButton().listener = this;
			dialog.show();
		} else if (item.key == 3 && item.actionType == 2) {
			activity.deviceHelper.send("updateFirmware", null, activity.deviceCallback);
		}
	}

	private void edit(String title, String value, String command, String param) {
		// Kept for onConfirm, which runs later, when the dialog's confirm button is pressed; a
		// second edit before confirming replaces them.
		this.command = command;
		this.param = param;
		AliasEditDialog dialog = new AliasEditDialog(activity);
		dialog.setTitle(title);
		dialog.setAlias(value);
		dialog.callback = this;
		dialog.show();
	}

	@Override
	public void onConfirm(Dialog dialog, String alias) {
		dialog.dismiss();
		// For example, the name row confirmed with "Kitchen" sends setName with the one-entry map
		// name=Kitchen.
		activity.deviceHelper.send(command, Collections.singletonMap(param, alias),
				activity.deviceCallback);
	}

	@Override
	public void onCancel(LinkOkDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirm(LinkOkDialog dialog) {
		dialog.dismiss();
		activity.deviceHelper.send("restoreFactory", null, activity.deviceCallback);
	}
}
