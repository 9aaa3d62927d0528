/*
 * Handles the speaker's reply to receiving the tokens. Success clears failCount and posts the
 * switch to the success page. Failure raises the shared count and resends the same tokens through
 * WaitForSpeakerRunnable, with no new login, until the third failure in a row shows the timeout
 * screen.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.util.Log;

import com.galsaza.http.JsonResponseHandler;

final class SetTokenCallback extends JsonResponseHandler {
    final AmazonTokenFragment fragment;

    SetTokenCallback(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String result) {
        Log.i("AMAZON_Alexa", "setAmazonAccessToken  onSuccess............... ");
        fragment.failCount = 0;
        // Posted rather than run here, so the page is replaced on the handler's looper after this
        // callback returns.
        fragment.handler.post(new ShowAlexaFragmentRunnable(this));
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.i("AMAZON_Alexa", "setAmazonAccessToken  onFailure............... ");
        fragment.failCount++;
        if ( fragment.failCount<3 ) {
            if ( (fragment.sourceDevice == null) ||
                    (fragment.token == null) ||
                    (fragment.account == null) )
            {
                fragment.getActivity().runOnUiThread(new MissingTokenRunnable(fragment));
            } else if (fragment.handler != null) {
                Log.i("AMAZON_Alexa", "setAmazonAccessToken  access_token:  ");
                Log.i("AMAZON_Alexa", "setAmazonAccessToken   refresh_token:  ");
                fragment.getActivity().runOnUiThread(new WaitForSpeakerRunnable(fragment));
            }
        } else {
            fragment.getActivity().runOnUiThread(new SetTokenTimeoutRunnable(this));
        }
    }
}
