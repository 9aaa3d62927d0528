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
            // An IOException (the log server unreachable, the zip not written) fails the upload as any other failure.
            excep.printStackTrace();
            new UploadLogCallback(this).onFailure(excep);
        }
    }
    
    SysLogUploadRunnable(LogFetchHandler _handler) {
        handler = _handler;
    }
    
    final LogFetchHandler handler;
}
