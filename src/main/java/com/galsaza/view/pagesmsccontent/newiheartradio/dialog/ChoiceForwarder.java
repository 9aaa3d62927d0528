/*
 * Wraps a ChoiceListener and passes onCancel and onOption through only when it is non-null, so
 * DialogHelper.showChoice accepts a null listener and its buttons then do nothing.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.dialog;

final class ChoiceForwarder implements ChoiceListener {
    final ChoiceListener delegate;

    ChoiceForwarder(ChoiceListener listener) {
        this.delegate = listener;
    }

    @Override
    public final void onCancel() {
        if (this.delegate != null) {
            this.delegate.onCancel();
        }
    }

    @Override
    public final void onOption() {
        if (this.delegate != null) {
            this.delegate.onOption();
        }
    }
}
