/*
 * Handles OK on the feedback-confirmation message by dismissing DialogHelper's current dialog; the
 * stored menu is not used.
 */
package com.galsaza.view.dlg;

import android.view.View;

import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

final class FeedbackOkClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View v) {
        DialogHelper.dismiss();
    }
    
    FeedbackOkClickListener(DeviceSettingsMenu _menu) {
        menu = _menu;
    }
    
    final DeviceSettingsMenu menu;
}
