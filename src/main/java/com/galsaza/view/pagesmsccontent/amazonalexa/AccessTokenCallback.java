/*
 * Handles the result of trading the token's authCode for tokens. Failures raise the fragment's
 * failCount, which SetTokenCallback also uses, and retry through refreshState until the third one
 * in a row shows the timeout screen. A success clears the count, copies the new access and refresh
 * tokens into the fragment's token, and goes on to send them to the speaker.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.util.Log;

import com.galsaza.action.amazon.TokenCallback;
import com.galsaza.model.alexa.AmazonToken;

final class AccessTokenCallback implements TokenCallback {
    final AmazonTokenFragment fragment;

    AccessTokenCallback(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailed(int responseCode, Exception e) {
        Log.i("AMAZON_Alexa", "getAmazonAccessToken    onFailed...............responseCode:" + responseCode + e.getMessage());
        // Trace: the first and second failures leave the count at 1 and 2 and retry; the third
        // reaches 3 and gives up.
        fragment.failCount++;
        if ( fragment.failCount<3 ) {
            fragment.refreshState();
        } else {
            fragment.getActivity().runOnUiThread(new LoginTimeoutRunnable(this));
        }
    }

    @Override
    public final void onSuccess(AmazonToken token) {
        Log.i("AMAZON_Alexa", "getAmazonAccessToken     onSuccess...............");
        // Any other token type leaves the screen as it is, with the spinner still turning.
        if (token.tokenType.equals("access_token")) {
            fragment.failCount = 0;
            if (fragment.token != null) {
                fragment.token.accessToken  = token.accessToken;
                fragment.token.refreshToken = token.refreshToken;
            }

            if ( (fragment.sourceDevice == null) || (fragment.token == null) || (fragment.account == null) ) {
                fragment.getActivity().runOnUiThread(new MissingTokenRunnable(fragment));
            } else if (fragment.handler != null) {
                Log.i("AMAZON_Alexa", "setAmazonAccessToken  access_token:  ");
                Log.i("AMAZON_Alexa", "setAmazonAccessToken   refresh_token:  ");
                fragment.getActivity().runOnUiThread(new WaitForSpeakerRunnable(fragment));
            }
        }
    }
}
