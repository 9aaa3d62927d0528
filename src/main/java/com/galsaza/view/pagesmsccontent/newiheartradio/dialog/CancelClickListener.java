/*
 * Sends the cancel button's click to the dialog's choiceListener.onCancel, read at click time, and
 * does nothing while no listener is set.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    CancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.choiceListener != null)
            this.dialog.choiceListener.onCancel();
    }
}
