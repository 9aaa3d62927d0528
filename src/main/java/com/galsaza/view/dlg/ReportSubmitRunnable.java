/*
 * Runs on the menu's handler after the user agrees to report. The progress indicator shown here
 * stays up until a later log or upload callback hides it.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

/**
 * Shows progress and then asks the master or slave device for its log; the result goes to
 * logRequestCallback.
 */
final class ReportSubmitRunnable implements Runnable {

    @Override
    public final void run() {
        WAApplication.instance.showProgress((Activity) DeviceSettingsMenu.appContext, true, callback.menu.resources.getString(R.string.pleasewait));
        // 提交报告
        if(callback.menu.isMaster)
            com.galsaza.action.log.catlog.CatLogClient.requestMasterLog(callback.menu.masterInfo, callback.menu.logRequestCallback);
        else
            com.galsaza.action.log.catlog.CatLogClient.requestSlaveLog(callback.menu.masterInfo, callback.menu.slaveInfo, callback.menu.logRequestCallback);
        // The choice dialog is closed only after the request has been started, while the progress
        // indicator stays visible.
        DialogHelper.dismiss();
    }
    
    ReportSubmitRunnable(ReportCallback _callback) {
        callback = _callback;
    }
    
    final ReportCallback callback;
}
