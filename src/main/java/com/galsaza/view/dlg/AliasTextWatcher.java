/*
 * Watches the alias field, but all three callbacks are empty, so typing triggers nothing and
 * validation happens only on confirm.
 */
package com.galsaza.view.dlg;

import android.text.Editable;
import android.text.TextWatcher;

final class AliasTextWatcher implements TextWatcher {
    final AliasEditDialog dialog;
    
    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    AliasTextWatcher(AliasEditDialog _dialog) {
        dialog = _dialog;
    }
}
