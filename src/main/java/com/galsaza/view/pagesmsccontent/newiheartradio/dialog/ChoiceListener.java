/*
 * Callbacks for the two-button MessageDialog: onCancel for its cancel button, onOption for its
 * option button.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.dialog;

public abstract interface ChoiceListener {
    public abstract void onCancel();

    public abstract void onOption();
}
