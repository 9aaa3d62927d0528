package com.galsaza.action.alexa;

import com.galsaza.model.alexa.AmazonAccount;

/**
 * The speaker's Alexa registration, or an error code (the HTTP status, 0 for no answer, -1 for an
 * answer without the registration).
 */
public interface AuthInfoCallback {
    void onSuccess(AmazonAccount account);

    /**
     * requestAuthInfo calls either this or onSuccess, once per request.
     */
    void onError(int error);
}
