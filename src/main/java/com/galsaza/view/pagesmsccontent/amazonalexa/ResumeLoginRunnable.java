/*
 * Posted on the fragment's handler by WaitForLoginRunnable. It asks AmazonApi to trade the token's
 * authCode for tokens for the account, and the result goes to AccessTokenCallback.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.action.alexa.AmazonApi;

final class ResumeLoginRunnable implements Runnable {
    final WaitForLoginRunnable parent;

    ResumeLoginRunnable(WaitForLoginRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AmazonApi.getAccessToken(parent.fragment.account, parent.fragment.token.authCode, parent.fragment.loginCallback);
    }
}
