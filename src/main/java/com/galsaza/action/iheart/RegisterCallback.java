package com.galsaza.action.iheart;

/**
 * Outcome of registering the radio client; registerRadioClient reports only its failure.
 */
public abstract interface RegisterCallback extends ErrorCallback
{
    /**
     * onFailure is inherited from ErrorCallback; the success value is an untyped Object.
     */
    public abstract void onSuccess(Object paramObject);
}
