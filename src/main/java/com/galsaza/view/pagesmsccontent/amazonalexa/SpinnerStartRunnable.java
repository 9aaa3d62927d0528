/*
 * Makes the spinner image visible and rotates it without end until SpinnerStopRunnable clears the
 * animation.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class SpinnerStartRunnable implements Runnable {
    final AmazonTokenFragment fragment;

    SpinnerStartRunnable(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.spinnerImage.setVisibility(View.VISIBLE);
        // Each cycle is one full turn about the image's centre (0.5 of its own width and height).
        // A turn takes 3000 ms and eases in and out, so the spin speeds up and slows down every
        // three seconds.
        RotateAnimation animation = new RotateAnimation(
                0.0f,
                360.0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        fragment.spinnerImage.startAnimation(animation);
    }
}
