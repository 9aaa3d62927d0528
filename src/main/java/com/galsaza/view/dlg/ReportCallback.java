/*
 * Answers the report question. onOption posts ReportSubmitRunnable to the menu's handler so
 * submission runs on that looper, and onCancel just dismisses the dialog.
 */
package com.galsaza.view.dlg;

import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.ChoiceListener;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

final class ReportCallback implements ChoiceListener {
    
    @Override
    public final void onOption() {
        if(menu.handler != null) {
            menu.handler.post(new ReportSubmitRunnable(this));
        }
    }
    
    @Override
    public final void onCancel() { 
        DialogHelper.dismiss();
    }
    
    final DeviceSettingsMenu menu; 
    
    ReportCallback(DeviceSettingsMenu _menu) {
        menu = _menu;
    }
}
