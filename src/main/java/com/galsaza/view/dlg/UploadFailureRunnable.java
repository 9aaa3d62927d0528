/*
 * Posted to the menu's handler after a failed upload; it only hides the progress indicator, and
 * the stored callback is not used.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.app.WAApplication;

final class UploadFailureRunnable implements Runnable {

    @Override
    public final void run() {
        WAApplication.instance.showProgress((Activity) DeviceSettingsMenu.appContext, false, null);
    }
    
    UploadFailureRunnable(UploadLogCallback _callback) {
        callback = _callback;
    }
    
    final UploadLogCallback callback;
}
