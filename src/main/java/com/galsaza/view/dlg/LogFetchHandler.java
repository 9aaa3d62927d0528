/*
 * Receives the result of fetching the device log. Success starts a new thread that uploads the
 * logs, and failure hides the progress indicator shown when the report began.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.util.Log;

import com.galsaza.app.WAApplication;

final class LogFetchHandler implements com.galsaza.action.log.catlog.LogCallback {

    @Override
    public final void onSuccess(String resultString) {
    	Log.i("aaaaaa", "sysLogHandler onSuccess: " + resultString);
        // The upload runs off the calling thread, and UploadLogCallback posts its outcome back to
        // the menu's handler.
        new Thread(new SysLogUploadRunnable(this)).start();
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.i("aaaaaa", "sysLogHandler onFailed: " + error.getMessage());
        WAApplication.instance.showProgress((Activity) DeviceSettingsMenu.appContext, false, null);
    }
    
    LogFetchHandler(DeviceSettingsMenu _menu) {
        menu = _menu;
    }
    
    final DeviceSettingsMenu menu;
}
