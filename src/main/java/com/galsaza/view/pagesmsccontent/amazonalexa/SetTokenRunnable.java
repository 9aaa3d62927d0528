/*
 * Posted by WaitForSpeakerRunnable. It sends the fragment's access and refresh tokens to its
 * source device through AmazonApi, and the reply goes to SetTokenCallback.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.action.alexa.AmazonApi;

final class SetTokenRunnable implements Runnable {
    final WaitForSpeakerRunnable parent;

    SetTokenRunnable(WaitForSpeakerRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AmazonApi.setAccessToken(parent.fragment.sourceDevice,
                parent.fragment.token.accessToken, parent.fragment.token.refreshToken,
                parent.fragment.setTokenCallback);
    }
}
