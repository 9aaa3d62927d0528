/*
 * Closes the alias editor when the cancel view is tapped, without calling the dialog's confirm
 * callback.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class AliasEditCancelListener implements android.view.View.OnClickListener {
    final AliasEditDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    AliasEditCancelListener(AliasEditDialog _dialog) {
        dialog = _dialog;
    }
}
