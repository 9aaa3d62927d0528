/*
 * Failure screen shown when a token result arrives while device, token or account is missing. It
 * has the same look as the timeout screens: timeout text, failed image, back and retry enabled,
 * extra retry button hidden, and the spinner stopped.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;

final class MissingTokenRunnable implements Runnable {
    final AmazonTokenFragment fragment;

    MissingTokenRunnable(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.statusText.setText(fragment.resources.getString(R.string.Amazon_login_timeout));
        fragment.prevButton.setVisibility(View.VISIBLE);
        fragment.nextButton.setVisibility(View.VISIBLE);
        fragment.retryButton.setVisibility(View.INVISIBLE);
        fragment.prevButton.setEnabled(true);
        fragment.nextButton.setEnabled(true);
        fragment.retryButton.setEnabled(false);
        fragment.statusImage.setBackgroundDrawable(fragment.failedDrawable);
        fragment.getActivity().runOnUiThread(new SpinnerStopRunnable(fragment));
    }
}
