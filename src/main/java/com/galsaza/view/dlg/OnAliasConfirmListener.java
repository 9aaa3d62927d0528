/*
 * Receives the alias editor and the trimmed alias once it has passed validation.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;

public interface OnAliasConfirmListener {
    public void onConfirm(Dialog dialog, String alias);
}
