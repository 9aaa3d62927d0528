/*
 * Receives the result of AmazonApi.requestAuthInfo for the login fragment. On success it stores
 * the account; in both cases it sends message 1 so AmazonUrlHandler tries to load the authorize
 * URL on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.os.Message;

import com.galsaza.action.alexa.AuthInfoCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.alexa.AmazonAccount;

/**
 *
 * Amazon账号授权
 *
 */
final class AuthCallback implements AuthInfoCallback {

    final AmazonLoginFragment fragment;

    AuthCallback(AmazonLoginFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onError(int error) {
        // Shows the numeric error code in a toast.
        WAApplication.instance.showToast(fragment.getActivity(), "Error = " + error);

        // Message 1 is sent even on error; AmazonUrlHandler then loads nothing unless an account
        // was stored earlier.
        Message msg = new Message();
        msg.what = 1;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public final void onSuccess(AmazonAccount info) {
        // The account is stored before the message is sent, so the handler sees it when building
        // the URL.
        fragment.account = info;
        Message msg = new Message();
        msg.what = 1;
        fragment.handler.sendMessage(msg);
    }

}
