/*
 * Shows the thank-you message with the upload result formatted in, then hides the progress
 * indicator. Tapping confirm closes the message through FeedbackOkClickListener.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

final class UploadSuccessRunnable implements Runnable {

    @Override
    public final void run() {
        DeviceSettingsMenu  menu = callback.runnable.handler.menu;
        String message = menu.resources.getString(R.string.Thanks_for_your_feedback_Your_confirmation_ID_is);
        // The result fills the template's format specifier. Example: result "A1B2" with a template
        // ending "%s" gives a message ending "A1B2".
        message = String.format(message, result);
        DialogHelper.showMessage((Activity) DeviceSettingsMenu.appContext, menu.resources.getString(R.string.Hint), message, menu.resources.getString(R.string.global_confirm), new FeedbackOkClickListener(menu));
        WAApplication.instance.showProgress((Activity) DeviceSettingsMenu.appContext, false, null);
    }
    
    UploadSuccessRunnable(UploadLogCallback _callback, String _result) {
        callback = _callback;
        result    = _result;
    }
    
    final UploadLogCallback callback;
    final String                 result;
}
