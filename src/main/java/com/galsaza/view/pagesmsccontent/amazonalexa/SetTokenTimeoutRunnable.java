/*
 * Failure screen after SetTokenCallback's third consecutive failure. It has the same timeout text,
 * failed image and button states as the login timeout, and it stops the spinner last. Pressing
 * retry here starts over from the token request instead of resending.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;

final class SetTokenTimeoutRunnable implements Runnable {
    final SetTokenCallback parent;

    SetTokenTimeoutRunnable(SetTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.statusText.setText(parent.fragment.resources.getString(R.string.Amazon_login_timeout));
        parent.fragment.prevButton.setVisibility(View.VISIBLE);
        parent.fragment.nextButton.setVisibility(View.VISIBLE);
        parent.fragment.retryButton.setVisibility(View.INVISIBLE);
        parent.fragment.prevButton.setEnabled(true);
        parent.fragment.nextButton.setEnabled(true);
        parent.fragment.retryButton.setEnabled(false);
        parent.fragment.statusImage.setBackgroundDrawable(parent.fragment.failedDrawable);
        parent.fragment.getActivity().runOnUiThread(new SpinnerStopRunnable(parent.fragment));
    }
}
