/*
 * Callbacks from PasswordDialog's buttons; onPasswordEntered is called only when WPA is chosen.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public interface PasswordDialogListener {
	void onCancel(Dialog dialog);
	void onPasswordEntered(Dialog dialog, String password);
	void onOpenSelected(Dialog dialog);
}
