/*
 * Retry button handler: reruns refreshState, which restarts the token request when device, token
 * and account are set. It does not reset failCount.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final AmazonTokenFragment fragment;

    RetryClickListener(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshState();
    }
}
