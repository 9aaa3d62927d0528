/*
 * Token callback for the login fragment. A token of type "SessionId" is stored as sessionInfo and
 * triggers message 1 on the fragment's handler. An error shows a toast and posts
 * SessionErrorRunnable.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.os.Message;
import android.util.Log;

import com.galsaza.action.alexa.TokenCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.alexa.AmazonToken;

final class SessionCallback implements TokenCallback {

    final AmazonLoginFragment fragment;

    SessionCallback(AmazonLoginFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onError(int error, Exception e) {
        WAApplication.instance.showToast(fragment.getActivity(), "Error = " + error);
        // Posting moves the fragment switch onto the handler's thread.
        fragment.handler.post(new SessionErrorRunnable(this));
    }

    @Override
    public final void onSuccess(AmazonToken info) {
        // Tokens of any other type are ignored, with no message sent.
        if (info.type.equals("SessionId")) {
            Log.i("AMAZON_Alexa", "Amazon SessionId received");
            fragment.sessionInfo = info;

            Message msg = new Message();
            msg.what = 1;
            // The token data rides along as msg.obj, but AmazonUrlHandler builds its URL from the
            // account and does not read obj.
            msg.obj = info.data;
            fragment.handler.sendMessage(msg);
        }
    }

}
