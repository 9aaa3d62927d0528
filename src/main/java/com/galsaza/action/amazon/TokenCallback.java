package com.galsaza.action.amazon;

import com.galsaza.model.alexa.AmazonToken;

/**
 * Receives the tokens an authorization code was exchanged for, or the status of a failed exchange.
 */
public interface TokenCallback {
    void onSuccess(AmazonToken token);

    /**
     * responseCode is the HTTP status; e is either the JSON parse error or a wrapped request
     * error.
     */
    void onFailed(int responseCode, Exception e);
}
