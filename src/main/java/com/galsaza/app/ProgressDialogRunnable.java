/*
 * Shows or hides the application's single shared progress dialog on the UI thread that
 * WAApplication.showProgress posts it to. The dialog reference lives in the application, so a
 * later hide can reach a dialog an earlier show created.
 */
package com.galsaza.app;

import android.app.Activity;

import android.app.ProgressDialog;

final class ProgressDialogRunnable implements Runnable {
	final WAApplication application;
	final boolean show;
	final Activity activity;
	final String message;

	ProgressDialogRunnable(WAApplication application, boolean show,
			Activity activity, String message) {
		this.application = application;
		this.show = show;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			// Showing first dismisses any dialog still visible, so only one stays on screen, and
			// the new dialog cannot be cancelled by touch or the back key.
			if (show) {
				if (application.progressDialog != null
						&& application.progressDialog.isShowing()) {
					application.progressDialog.dismiss();
				}
				application.progressDialog = new ProgressDialog(activity);
				application.progressDialog.setMessage(message);
				application.progressDialog.setCanceledOnTouchOutside(false);
				application.progressDialog.setCancelable(false);
				application.progressDialog.show();
			} else if (application.progressDialog != null
					&& application.progressDialog.isShowing()) {
				// The reference is cleared only after a visible dialog is dismissed; a dialog that
				// is no longer showing keeps its reference.
				application.progressDialog.dismiss();
				application.progressDialog = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
