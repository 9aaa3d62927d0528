/*
 * Passes a click on to the wrapped View.OnClickListener only when it is non-null, so
 * DialogHelper.showMessage accepts a null listener.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.dialog;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    final View.OnClickListener listener;

    ClickForwarder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }
}
