/*
 * Sends the primary button's click, with its view, to the dialog's primaryListener, read at click
 * time, and ignores it while none is set.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.dialog;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    PrimaryClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.primaryListener != null)
            this.dialog.primaryListener.onClick(view);
    }
}
