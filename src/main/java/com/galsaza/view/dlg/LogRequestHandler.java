package com.galsaza.view.dlg;

import android.app.Activity;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.view.alarm.util.StringChecker;

/**
 * Receives the device's answer to the log request. An empty result hides the progress indicator,
 * and only the exact string "200" schedules the log fetch. Any other non-empty result leaves the
 * progress indicator showing.
 */
final class LogRequestHandler implements com.galsaza.action.log.catlog.LogCallback {
    
    @Override
    public final void onSuccess(String resultString) {
        if(StringChecker.isEmpty(resultString))
            WAApplication.instance.showProgress((Activity) DeviceSettingsMenu.appContext, false, null);
        else {
            Log.i("aaaaaa", "privateSysLogHandler onSuccess: " + resultString);
            if(resultString.equals("200")) {
                // 10 * 1000 ms is a 10,000 ms delay, and the fetch runs on the looper that the
                // menu's handler was created on.
                menu.handler.postDelayed(new LogFetchRunnable(this), 10 * 1000); // 10 seconds
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.i("aaaaaa", "privateSysLogHandler onFailed: " + error.getMessage());
        WAApplication.instance.showProgress((Activity) DeviceSettingsMenu.appContext, false, null);
    }
    
    final DeviceSettingsMenu menu;
    
    LogRequestHandler(DeviceSettingsMenu _menu) {
        menu = _menu;
    }
}
