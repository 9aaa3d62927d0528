package com.galsaza.action.alexa;

import com.galsaza.model.alexa.AmazonToken;

/**
 * Receives a session token of an Amazon sign-in, or an error.
 */
public interface TokenCallback {
    void onSuccess(AmazonToken token);

    /**
     * AmazonApi.getAccessToken uses the TokenCallback of the amazon package, not this one.
     */
    void onError(int error, Exception e);
}
