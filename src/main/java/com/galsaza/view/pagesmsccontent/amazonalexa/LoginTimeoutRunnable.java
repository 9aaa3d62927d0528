/*
 * Shows the failure screen after AccessTokenCallback's third consecutive failure. It sets the
 * timeout text and failed image, shows and enables the back and retry buttons, hides and disables
 * the extra retry button, and stops the spinner.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;

final class LoginTimeoutRunnable implements Runnable {
    final AccessTokenCallback callback;

    LoginTimeoutRunnable(AccessTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.fragment.statusText.setText(callback.fragment.resources.getString(R.string.Amazon_login_timeout));
        callback.fragment.prevButton.setVisibility(View.VISIBLE);
        callback.fragment.nextButton.setVisibility(View.VISIBLE);
        callback.fragment.retryButton.setVisibility(View.INVISIBLE);
        callback.fragment.prevButton.setEnabled(true);
        callback.fragment.nextButton.setEnabled(true);
        callback.fragment.retryButton.setEnabled(false);
        callback.fragment.statusImage.setBackgroundDrawable(callback.fragment.failedDrawable);
        // This already runs on the UI thread, so runOnUiThread runs the stop at once, before run
        // returns.
        callback.fragment.getActivity().runOnUiThread(new SpinnerStopRunnable(callback.fragment));
    }
}
