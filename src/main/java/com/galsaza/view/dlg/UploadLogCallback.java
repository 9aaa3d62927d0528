/*
 * Receives the log upload result and logs it. It then posts a success or failure runnable to the
 * menu's handler, so the dialog work runs on that handler's thread rather than on the upload
 * thread.
 */
package com.galsaza.view.dlg;

import android.util.Log;

import com.galsaza.http.JsonResponseHandler;

final class UploadLogCallback extends JsonResponseHandler {
    
    @Override
    public final void onSuccess(String t) {
        super.onSuccess(t);
        Log.i("aaaaaa", "uploadLogs onSuccess: " + t);
        // The response string t is later shown to the user as the confirmation ID.
        runnable.handler.menu.handler.post(new UploadSuccessRunnable(this, t));
    }
    
    @Override
    public final void onFailure(Throwable e) {
        super.onFailure(e);
        Log.i("aaaaaa", "uploadLogs onFailure: " + e);
        runnable.handler.menu.handler.post(new UploadFailureRunnable(this));
    }
    
    UploadLogCallback(SysLogUploadRunnable _runnable) {
        runnable = _runnable;
    }
    
    final SysLogUploadRunnable runnable;
}
