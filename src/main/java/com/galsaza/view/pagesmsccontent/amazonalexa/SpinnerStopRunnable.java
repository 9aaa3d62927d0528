/*
 * Hides the spinner image and removes its rotation; every failure screen in this package ends with
 * it.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

final class SpinnerStopRunnable implements Runnable {
    final AmazonTokenFragment fragment;

    SpinnerStopRunnable(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        fragment.spinnerImage.setVisibility(View.INVISIBLE);
        fragment.spinnerImage.clearAnimation();
    }
}
