package com.galsaza.view.dlg;

import com.galsaza.WIFIControlQC.R;

import java.io.IOException;

/**
 * Runs off the main thread. The upload tag is the app name with its spaces removed.
 */
final class SysLogUploadRunnable implements Runnable {
    
    @Override
    public final void run() {
        try {
            com.galsaza.action.log.upload.LogUploader.upload(handler.menu.resources.getString(R.string.app_name).replaceAll(" ", ""), new UploadLogCallback(this));
        } catch (IOException excep) {
            // An IOException is only printed, so the progress indicator stays up.
            excep.printStackTrace();
        }
    }
    
    SysLogUploadRunnable(SysLogHandler _handler) {
        handler = _handler;
    }
    
    final SysLogHandler handler;
}
