/*
 * Wait screen while the tokens go to the speaker. It uses the same text and button states as
 * WaitForLoginRunnable, then posts SetTokenRunnable.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;

final class WaitForSpeakerRunnable implements Runnable {
    final AmazonTokenFragment fragment;

    WaitForSpeakerRunnable(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.statusText.setText(fragment.resources.getString(R.string.Amazon_landing__please_wait_a_moment));
        fragment.prevButton.setVisibility(View.INVISIBLE);
        fragment.nextButton.setVisibility(View.INVISIBLE);
        fragment.retryButton.setVisibility(View.VISIBLE);
        fragment.prevButton.setEnabled(false);
        fragment.nextButton.setEnabled(false);
        fragment.retryButton.setEnabled(false);
        if (fragment.failCount != 0) {
            fragment.statusImage.setBackgroundDrawable(fragment.waitDrawable);
        }
        // The spinner is not started here because it is still turning from the login step. Nothing
        // stops it before a login success or a resend reaches this point.
        fragment.handler.post(new SetTokenRunnable(this));
    }
}
